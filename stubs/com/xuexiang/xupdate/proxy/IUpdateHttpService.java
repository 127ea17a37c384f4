// Stand-in for XUpdate's IUpdateHttpService (library not served): the network the app hands to XUpdate;
// the update manager downloads the new APK through it.
package com.xuexiang.xupdate.proxy;

import java.io.File;

public interface IUpdateHttpService {

    void download(String url, String path, String fileName, DownloadCallback callback);

    interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
