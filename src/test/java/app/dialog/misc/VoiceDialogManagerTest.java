/*
 * Drives one VoiceDialogManager on a Robolectric activity through its states. The check covers
 * calls before the dialog exists, the recording area, both warnings, and calls after dismissal.
 */
package app.dialog.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recording prompt: one dialog switching between its volume area and its warning area. */
@RunWith(RobolectricTestRunner.class)
public class VoiceDialogManagerTest {

    @Test
    public void switchesBetweenRecordingAndWarningsUntilDismissed() {
        VoiceDialogManager manager = new VoiceDialogManager(Robolectric.setupActivity(Activity.class));
        manager.showRecording();
        // showRecording before showDialog must not throw, because the views only exist once
        // showDialog has built them.
        assertNull("nothing before the dialog is shown", manager.volumeLayout);
        manager.showDialog();
        manager.showRecording();
        assertEquals(View.VISIBLE, manager.volumeLayout.getVisibility());
        assertEquals(View.GONE, manager.warningLayout.getVisibility());
        assertEquals("手指上滑，取消发送", manager.getTipText().getText().toString());
        // setVolume(7) has no assertion and only has to run without throwing in the recording
        // state.
        manager.setVolume(7);
        manager.showTooShort();
        assertEquals(View.GONE, manager.volumeLayout.getVisibility());
        assertEquals("录音时间过短", manager.warningText.getText().toString());
        manager.showCancel();
        assertEquals("松开手指，取消发送", manager.warningText.getText().toString());
        assertTrue(manager.dialog.isShowing());
        manager.dismissDialog();
        assertNull(manager.dialog);
        manager.showRecording();
        // tipText was last set to GONE by the warning states, so the GONE here shows that
        // showRecording changed nothing after dismissDialog.
        assertEquals("the guard keeps the closed dialog as it was", View.GONE, manager.tipText.getVisibility());
    }
}
