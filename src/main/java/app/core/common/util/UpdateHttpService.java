/*
 * Implements XUpdate's download hook on OkHttp. download() reports start at once, then enqueues a
 * GET for the APK URL. On OkHttp's callback thread it streams the body into path/fileName,
 * reporting progress after each chunk, and ends with success carrying the file. Network failures,
 * non-2xx answers, a missing body and write errors all reach callback.onError instead.
 */
package app.core.common.util;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate's network on OkHttp: the APK download with progress.
 */
public class UpdateHttpService implements IUpdateHttpService {

    /**
     * One client per service instance, shared by every download it starts.
     */
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void download(String url, String path, String fileName, DownloadCallback callback) {
        callback.onStart();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File dir = new File(path);
                // The result of mkdirs is ignored; if the folder can't be made, the
                // FileOutputStream below throws and the error reaches onError.
                dir.mkdirs();
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    // A non-2xx answer or a missing body becomes an IOException, so it takes the
                    // same catch path as a write failure; e.g. a 404 gives "HTTP 404".
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // contentLength is -1 when the server sends no length, and then no
                            // progress is reported rather than dividing by it; e.g. with total
                            // 16384, two 8192-byte reads report 0.5 then 1.0.
                            if (total > 0) {
                                callback.onProgress(done / (float) total, total);
                            }
                        }
                    }
                    // Reached only after both streams are closed, so the file is complete when it
                    // is handed over.
                    callback.onSuccess(file);
                } catch (IOException e) {
                    callback.onError(e);
                }
            }
        });
    }
}
