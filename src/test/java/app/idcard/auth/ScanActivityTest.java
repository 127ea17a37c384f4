/*
 * Opens ScanActivity on a Robolectric back camera with the close button requested. The buttons are
 * the ImageView children of rootLayout. The flash button toggles the camera between torch and off,
 * and the close button finishes the screen.
 */
package app.idcard.auth;

import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import com.renrobex.yunmagpie.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.List;

/** The vendor scanner's base screen (nothing in the app starts it): camera, close and flash buttons. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @After
    public void close() throws Exception {
        // closeAll ends the screens each test opened, so a screen and its camera do not carry into
        // the next test.
        TestSupport.closeAll();
    }

    /**
     * The buttons are collected in child order, and the test relies on that order: index 0 is
     * close, index 1 is flash.
     */
    private static List<ImageView> buttons(ScanActivity screen) {
        List<ImageView> found = new ArrayList<>();
        for (int i = 0; i < screen.rootLayout.getChildCount(); i++) {
            View v = screen.rootLayout.getChildAt(i);
            if (v instanceof ImageView) {
                found.add((ImageView) v);
            }
        }
        return found;
    }

    @Test
    public void closeButtonEndsTheScanAndFlashFollowsTheTorch() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera id 0 as back-facing, so the screen finds a camera to open under
        // Robolectric.
        ShadowCamera.addCameraInfo(0, back);
        ScanActivity screen = open(ScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class)
                .putExtra(ScanActivity.KEY_SHOW_CLOSE, true));
        Camera.Parameters p = screen.camera.getParameters();
        // Supported modes are set on the shadow parameters and written back, so the flash button
        // has off and torch to switch between.
        shadowOf(p).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        screen.camera.setParameters(p);
        List<ImageView> buttons = buttons(screen);
        assertEquals("close and flash", 2, buttons.size());
        // The first click sets torch and the second sets off again; the screen stays open
        // throughout.
        buttons.get(1).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, screen.camera.getParameters().getFlashMode());
        buttons.get(1).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, screen.camera.getParameters().getFlashMode());
        assertFalse(screen.isFinishing());
        buttons.get(0).performClick();
        // idle() lets queued main-thread work run before the finishing state is read.
        idle();
        assertTrue(screen.isFinishing());
    }
}
