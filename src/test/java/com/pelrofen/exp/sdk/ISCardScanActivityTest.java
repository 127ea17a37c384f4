package com.pelrofen.exp.sdk;

import static com.renrobex.yunmagpie.T15Kit.open;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.RelativeLayout;

import com.renrobex.yunmagpie.T15Kit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import app.idcard.auth.IdCardAuthenticator;

/** The vendor's card / number scanner (nothing in the app starts it): its engine refuses without a licence. */
@RunWith(RobolectricTestRunner.class)
public class ISCardScanActivityTest {
    private final Listener listener = new Listener();

    /** A caller's listener: what the scanner reports. */
    static class Listener implements ISCardScanActivity.ResultListener {
        Integer error;
        String result;
        Camera camera;

        @Override
        public void onResult(String code, String number) {
            result = code + "|" + number;
        }

        @Override
        public void onResult(String code, String recognized, int resultType) {
            result = code + "|" + recognized;
        }

        @Override
        public void onError(int resultType) {
            error = resultType;
        }

        @Override
        public void onCameraReady(Activity act, RelativeLayout container, Camera camera) {
            this.camera = camera;
        }
    }

    @After
    public void close() throws Exception {
        T15Kit.closeAll();
        ISCardScanActivity.setListener(null);
    }

    private ISCardScanActivity scanner(String appKey) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ISCardScanActivity.setListener(listener);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ISCardScanActivity.class)
                .putExtra(ISCardScanActivity.KEY_APP, appKey).putExtra(ISCardScanActivity.KEY_KEEP_PREVIEW, false);
        return open(ISCardScanActivity.class, intent);
    }

    @Test
    public void missingLicenceIsReportedAndTheScannerCloses() {
        ISCardScanActivity screen = scanner(null);
        assertNotNull("the camera is handed to the caller", listener.camera);
        assertSame(screen.camera, listener.camera);
        waitUntil(screen::isFinishing);
        assertEquals(IdCardAuthenticator.STATUS_LICENSE_MISSING, (int) listener.error);
    }

    @Test
    public void unverifiableLicenceIsReportedAndAFrameFindsNothing() {
        ISCardScanActivity screen = scanner("short-key");
        assertEquals(0, screen.processFrame(new byte[640 * 480 * 3 / 2], 640, 480, new int[]{0, 100, 480, 160}, true));
        assertEquals(0, screen.processFrame(new byte[640 * 480 * 3 / 2], 640, 480, new int[]{0, 100, 480, 160}, false));
        assertNull(listener.result);
        waitUntil(screen::isFinishing);
        // The vendor's licence server can't be reached from here: a network error, no licence.
        assertEquals(IdCardAuthenticator.STATUS_NETWORK_ERROR, (int) listener.error);
    }
}
