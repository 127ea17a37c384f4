// Stand-in for Luban (library not served) under the readable names one screen uses: with, load,
// setMaxSize (= ignoreBy KB), setCompressStartListener, setCompressSuccessListener, launch. It runs the
// same compression as l.a.a.j_2: the start listener hears onStart, the success listener hears the
// compressed file (a) or the error.
package imaging.compress.core;

import android.content.Context;

import java.io.File;

import l.a.a.j_2;
import l.a.a.k_2;

public class ImageCompressor {
    private final j_2 luban;
    private k_2 startListener;
    private k_2 successListener;

    private ImageCompressor(Context context) {
        this.luban = j_2.a(context);
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(String path) {
        luban.b(path);
        return this;
    }

    public ImageCompressor setMaxSize(int kb) {
        luban.a(kb);
        return this;
    }

    public ImageCompressor setCompressStartListener(k_2 listener) {
        this.startListener = listener;
        return this;
    }

    public ImageCompressor setCompressSuccessListener(k_2 listener) {
        this.successListener = listener;
        return this;
    }

    public void launch() {
        luban.a(new k_2() {
            @Override
            public void onStart() {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void a(File file) {
                if (successListener != null) {
                    successListener.a(file);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (successListener != null) {
                    successListener.onError(e);
                }
            }
        }).b();
    }
}
