/*
 * Completion callback for MediaScannerConnection scans that ignores the reported path and Uri.
 */
package app.widget;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
