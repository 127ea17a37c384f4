/*
 * Opens ISCardScanActivity on a Robolectric back camera with a proxy listener that records
 * callbacks by name. A null app key ends in onError(STATUS_LICENSE_MISSING). A short key ends in
 * onError(STATUS_LICENSE_INVALID), while processFrame returns 0 for both flag values and no
 * onResult arrives. Both cases hand the camera to onCameraReady. The third test swaps in a
 * ScanEngine whose release records the detector thread's state, to show that release runs only
 * after that thread has left WAITING.
 */
package com.pelrofen.exp.sdk;

import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.hardware.Camera;

import com.renrobex.yunmagpie.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import app.idcard.auth.IdCardAuthenticator;
import cardscan.engine.ScanEngine;

/** The vendor's card / number scanner (nothing in the app starts it): its engine refuses without a licence. */
@RunWith(RobolectricTestRunner.class)
public class ISCardScanActivityTest {
    /** A caller's listener: what the scanner reports, by method name. */
    private final Map<String, Object> reports = new HashMap<>();
    /**
     * Each listener call stores its last argument under the method name and returns null. A
     * repeated callback overwrites its earlier value.
     */
    private final ISCardScanActivity.ResultListener listener = (ISCardScanActivity.ResultListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{ISCardScanActivity.ResultListener.class},
            (proxy, method, args) -> reports.put(method.getName(), args[args.length - 1]) == null ? null : null);

    @After
    public void close() throws Exception {
        TestSupport.closeAll();
        // The listener is static, so it is cleared so that it does not outlive this test.
        ISCardScanActivity.setListener(null);
    }

    private ISCardScanActivity scanner(String appKey) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera id 0 as back-facing, so the scanner has a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        ISCardScanActivity.setListener(listener);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ISCardScanActivity.class)
                .putExtra(ISCardScanActivity.KEY_APP, appKey).putExtra(ISCardScanActivity.KEY_KEEP_PREVIEW, false);
        return open(ISCardScanActivity.class, intent);
    }

    @Test
    public void missingLicenceIsReportedAndTheScannerCloses() {
        ISCardScanActivity screen = scanner(null);
        assertSame("the camera is handed to the caller", screen.camera, reports.get("onCameraReady"));
        waitUntil(screen::isFinishing);
        assertEquals(IdCardAuthenticator.STATUS_LICENSE_MISSING, reports.get("onError"));
    }

    @Test
    public void unverifiableLicenceIsReportedAndAFrameFindsNothing() {
        ISCardScanActivity screen = scanner("short-key");
        // The same frame and border are tried with both values of the last flag; each returns 0
        // and reports no result.
        assertEquals(0, screen.processFrame(new byte[640 * 480 * 3 / 2], 640, 480, new int[]{0, 100, 480, 160}, true));
        assertEquals(0, screen.processFrame(new byte[640 * 480 * 3 / 2], 640, 480, new int[]{0, 100, 480, 160}, false));
        assertFalse(reports.containsKey("onResult"));
        waitUntil(screen::isFinishing);
        // The vendor's licence server (the stand-in) refuses: no licence.
        assertEquals(IdCardAuthenticator.STATUS_LICENSE_INVALID, reports.get("onError"));
    }

    @Test
    public void theEngineIsReleasedOnlyOnceTheDetectThreadHasStopped() {
        ISCardScanActivity screen = scanner("short-key");
        Thread.State[] detectAtRelease = new Thread.State[1];
        // Only release is overridden, so the test can record the moment the screen releases its
        // engine.
        screen.scanner = new ScanEngine() {
            @Override
            public void release() {
                // The detector is read as a Thread, and its state is captured at the instant
                // release runs.
                detectAtRelease[0] = ((Thread) screen.detector).getState();
            }
        };
        // One preview frame hands work to the detector. The wait below expects the thread to be
        // idle in WAITING before the screen is closed.
        screen.onPreviewFrame(new byte[640 * 480 * 3 / 2], screen.camera);
        waitUntil(() -> ((Thread) screen.detector).getState() == Thread.State.WAITING);
        // Closing the screen is what triggers release, so detectAtRelease is filled from the
        // screen's shutdown path.
        TestSupport.closeAll();
        waitUntil(() -> detectAtRelease[0] != null);
        assertNotEquals("released while the detect thread could still take a frame", Thread.State.WAITING, detectAtRelease[0]);
    }
}
