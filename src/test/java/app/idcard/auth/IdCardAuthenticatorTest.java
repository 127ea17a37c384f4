/*
 * Runs IdCardAuthenticator with no valid licence available. A null key is refused as
 * STATUS_LICENSE_MISSING. A long key goes to the engine, which also answers STATUS_LICENSE_MISSING
 * and leaves EngineInfo.code at -1. A short key goes to the licence server started by
 * TestSupport.server(), comes back STATUS_LICENSE_INVALID, and leaves the device id stored in the
 * "IDCardScanSDK" preferences. The background tasks, run directly, keep authorized false, and
 * TripleDesUtil throws InvalidKeyException both ways.
 */
package app.idcard.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrobex.yunmagpie.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.InvalidKeyException;

import app.idcard.scan.engine.EngineInfo;

/** The ID-card engine's licence check: it stays in force, no licence exists here, so every path refuses. */
@RunWith(RobolectricTestRunner.class)
public class IdCardAuthenticatorTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * This is the preferences file under which the test looks for the stored DEVICEID.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("IDCardScanSDK", Context.MODE_PRIVATE);
    }

    @Test
    public void missingLicenceIsRefused() {
        assertEquals(IdCardAuthenticator.STATUS_LICENSE_MISSING, new IdCardAuthenticator().authenticate(app, null));
    }

    @Test
    public void longLicenceIsCheckedByTheEngineWhichRefuses() {
        IdCardAuthenticator auth = new IdCardAuthenticator();
        // 26 characters and more before the last '-': the engine checks it itself.
        String licence = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1-nop";
        assertEquals(IdCardAuthenticator.STATUS_LICENSE_MISSING, auth.authenticate(app, licence));
        // EngineInfo.code is static, so the engine's verdict from the call above can be read
        // straight off the class.
        assertEquals(-1, EngineInfo.code);
        assertEquals(false, auth.authorized);
    }

    @Test
    public void shortLicenceIsAskedOfTheLicenceServerWhichRefuses() {
        // The short-key path asks the licence server, so the server is started before
        // authenticate.
        TestSupport.server();
        IdCardAuthenticator auth = new IdCardAuthenticator();
        assertEquals(IdCardAuthenticator.STATUS_LICENSE_INVALID, auth.authenticate(app, "short-key"));
        assertEquals(false, auth.authorized);
        // The device id is kept for the next check (plain: the build's 3DES key is blank).
        assertEquals(auth.deviceId, prefs().getString("DEVICEID", null));
        assertNotNull(auth.deviceId);
    }

    @Test
    public void backgroundChecksAreRefusedToo() {
        TestSupport.server();
        IdCardAuthenticator auth = new IdCardAuthenticator();
        auth.authenticate(app, "short-key");
        // The tasks' run() is called on the test thread, so each one has finished before the
        // assertion reads authorized.
        new RemoteAuthTask(auth, app, app.getPackageName(), "short-key", null, prefs()).run();
        new OfflineAuthTask(auth, app, app.getPackageName(), "short-key", null, prefs()).run();
        new UpdateCheckTask(auth).run();
        assertEquals(false, auth.authorized);
    }

    @Test
    public void tripleDesRefusesWithTheBlankKeyOfThisBuild() throws Exception {
        try {
            TripleDesUtil.encryptDesString("", "device");
            fail();
        } catch (InvalidKeyException expected) {
        }
        try {
            // Eight bytes make one DES block, so the exception comes from the key and not from the
            // input length.
            TripleDesUtil.decryptDesCbc(new byte[8]);
            fail();
        } catch (InvalidKeyException expected) {
        }
    }
}
