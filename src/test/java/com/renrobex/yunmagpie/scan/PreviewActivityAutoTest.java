/*
 * Checks the phone-number scanner over the OCR engine on an emulated phone with one back camera.
 * Started with a key the engine cannot use, the screen shows an init-failed dialog whose OK button
 * finishes it. Tests still drive results by feeding a ScanCodeCallback built around the screen's
 * FrameProcessor. A number read on two results in a row is listed, and later reads list it again
 * marked as a repeat. Ending the scan saves the list to the customer table, or for scantype
 * "yingxiao" to the marketing table, and finishes the screen.
 */
package com.renrobex.yunmagpie.scan;

import static com.renrobex.yunmagpie.TestSupport.open;
import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;
import com.renrobex.yunmagpie.entity.dao.KhMessage;
import com.renrobex.yunmagpie.entity.dao.YxKhMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.util.List;

import app.base.GreenDaoManager;
import app.scan2.ScanCodeCallback;

/** The waybill / phone scanner over the OCR engine (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityAutoTest {

    @After
    public void close() throws Exception {
        // Closes what TestSupport opened, so the camera, screens and stored rows do not carry into
        // the next test.
        TestSupport.closeAll();
    }

    /** The screen on a phone with one back camera, as a caller starts it with the engine key extra. */
    private static PreviewActivityAuto scanner(String scantype) {
        // A back camera with orientation 90 is registered as id 0 before the screen opens, so the
        // screen's camera lookup finds it.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivityAuto.class)
                .putExtra(PreviewActivityAuto.EXTRA_KEY_APP_KEY, "no-licence").putExtra("scantype", scantype);
        return open(PreviewActivityAuto.class, intent);
    }

    private static AlertDialog initFailedDialog() {
        // The dialog appears only after the engine fails to start, so tests wait for it before
        // reading it.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** What the OCR engine's callback does when it reads the same number on two frames in a row. */
    private static ScanCodeCallback readTwice(PreviewActivityAuto screen, String phone) {
        // Feeds the same number on two consecutive results with an empty second argument, the case
        // in which the screen lists the number.
        ScanCodeCallback callback = new ScanCodeCallback(screen.new FrameProcessor(), System.currentTimeMillis());
        callback.onResult(phone, "");
        callback.onResult(phone, "");
        return callback;
    }

    @Test
    public void engineWithoutLicenceShowsInitFailedAndOkCloses() {
        PreviewActivityAuto screen = scanner(null);
        AlertDialog dialog = initFailedDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // startsWith lets any engine detail follow the fixed message text.
        assertTrue(message.getText().toString().startsWith("识别库初始失败,请检查 app key是否正确"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The finish follows the click through pending work, so that work is run before the check.
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void confirmedNumbersAreListedMarkedWhenRepeatedAndSavedOnEnd() {
        PreviewActivityAuto screen = scanner(null);
        initFailedDialog();
        ScanCodeCallback callback = readTwice(screen, "13800150401");
        waitUntil(() -> screen.phoneList.size() == 1);
        // getIshas is 0 for a number's first listing and 1 for a repeat.
        assertEquals(0, screen.phoneList.get(0).getIshas());
        // The number stays confirmed: the next frame showing it lists it again, marked as a repeat.
        callback.onResult("13800150401", "");
        waitUntil(() -> screen.phoneList.size() == 2);
        assertEquals(1, screen.phoneList.get(1).getIshas());
        screen.findViewById(R.id.line_end_scan).performClick();
        // Ending the scan stores every listed entry, repeats included, so two rows are saved.
        List<KhMessage> saved = GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().loadAll();
        assertEquals(2, saved.size());
        assertEquals("13800150401", saved.get(0).getMobile());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void marketingScanSavesToTheMarketingTableAndAFrameFindsNothing() {
        PreviewActivityAuto screen = scanner("yingxiao");
        initFailedDialog();
        Camera camera = PreviewActivityAuto.getCamera(screen);
        // A blank frame of 640 by 480 at 1.5 bytes per pixel (460800 bytes) goes through the
        // preview callback and yields no number, so the list holds only the read that follows.
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        readTwice(screen, "13800150402");
        waitUntil(() -> screen.phoneList.size() == 1);
        screen.findViewById(R.id.line_end_scan).performClick();
        List<YxKhMessage> saved = GreenDaoManager.getInstance().getDaoSession().getYxKhMessageDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals("13800150402", saved.get(0).getMobile());
        // A marketing scan leaves the customer table empty.
        assertEquals(0, GreenDaoManager.getInstance().getDaoSession().getKhMessageDao().count());
    }
}
