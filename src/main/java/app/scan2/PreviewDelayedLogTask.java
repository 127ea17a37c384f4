/*
 * Timer task that reports a detected phone to the preview activity, together with the gap between
 * its start time and the owning callback's createdTime as text; for example, 1500 and 1200 give
 * "300ms".
 */
package app.scan2;

import java.util.TimerTask;

/**
 * record scan timestamp info
 */
public class PreviewDelayedLogTask extends TimerTask {
    public final ScanCodeCallback owner;
    public final String tag;
    public final String detail;
    public final long startTime;

    public PreviewDelayedLogTask(ScanCodeCallback owner, String tag, String detail, long startTime) {
        super();
        this.owner = owner;
        this.tag = tag;
        this.detail = detail;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // Runs on the Timer's own thread, not the main thread.
        owner.owner.activity.onPhoneDetected(tag, detail, (startTime - owner.createdTime) + "ms");
    }
}
