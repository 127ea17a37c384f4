/*
 * Receives each decode result for PreviewActivityAuto and accepts a mobile only when two reads in
 * a row agree. The first read is stored in the activity's scanType, and a matching second read
 * beeps, records mobile plus express text and schedules a delayed task. Every path, including
 * errors, ends by asking the activity for the next preview frame.
 */
package app.scan2;

import static com.renrobex.yunmagpie.scan.PreviewActivityAuto.getScannedPhones;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Log;

import com.renrobex.yunmagpie.scan.PreviewActivityAuto;

import cardscan.engine.MultiLineCallback;

import java.util.Timer;

public class ScanCodeCallback implements MultiLineCallback {
    public final PreviewActivityAuto.FrameProcessor owner;
    public final long createdTime;
    private static final Timer DELAY_TIMER = new Timer(true);

    public ScanCodeCallback(PreviewActivityAuto.FrameProcessor owner, long createdTime) {
        this.owner = owner;
        this.createdTime = createdTime;
    }

    @Override
    public void onResult(String sScanMobile, String sScanExpress) {
        // scanType holds the previous read. Null means nothing has been seen yet, so this read is
        // only remembered and the scan count is reset.
        if (owner.activity.scanType == null) {
            owner.activity.scanType = sScanMobile;
            PreviewActivityAuto.requestPreviewFrame(owner.activity);
            owner.activity.scanCount = 0;
        } else {
            if (sScanMobile.equals(owner.activity.scanType)) {
                final long delayTime = System.currentTimeMillis();
                if (owner.activity.toneGenerator == null)
                    owner.activity.toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
                owner.activity.toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
                // Keeps at most three entries. With three stored, the list is emptied before the
                // new one is added, so the fourth confirmed read leaves a single entry.
                if (getScannedPhones(owner.activity).size() >= 3) {
                    getScannedPhones(owner.activity).clear();
                }
                getScannedPhones(owner.activity).add(sScanMobile + sScanExpress);
                // The delayed task runs 2000 ms later on the thread of a Timer shared by all
                // confirmed reads.
                PreviewDelayedLogTask previewDelayedTask = new PreviewDelayedLogTask(this, sScanMobile, sScanExpress, delayTime);
                DELAY_TIMER.schedule(previewDelayedTask, 2000);
                owner.activity.scanType = sScanMobile;
                PreviewActivityAuto.requestPreviewFrame(owner.activity);
            } else {
                // A read that differs from the last one replaces it, so the new mobile needs one
                // more matching read before it is accepted.
                owner.activity.scanCount = 0;
                owner.activity.scanType = sScanMobile;
                PreviewActivityAuto.requestPreviewFrame(owner.activity);
            }
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onError(int errCode) {
        Log.e("DetectExpressBillBarCodeAndNumberROI", "false");
        PreviewActivityAuto.requestPreviewFrame(owner.activity);
    }
}
