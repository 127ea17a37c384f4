// Stand-in for Luban (library not served) under the readable names one screen uses: with, load,
// setMaxSize (= ignoreBy KB), setCompressStartListener, setCompressSuccessListener, launch. It runs the
// same compression as top.zibin.luban.Luban: the start listener hears onStart, the success listener
// hears the compressed file (onSuccess) or the error.
package imaging.compress.core;

import android.content.Context;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageCompressor {
    private final Luban luban;
    private OnCompressListener startListener;
    private OnCompressListener successListener;

    private ImageCompressor(Context context) {
        this.luban = Luban.with(context);
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(String path) {
        luban.load(path);
        return this;
    }

    public ImageCompressor setMaxSize(int kb) {
        luban.ignoreBy(kb);
        return this;
    }

    public ImageCompressor setCompressStartListener(OnCompressListener listener) {
        this.startListener = listener;
        return this;
    }

    public ImageCompressor setCompressSuccessListener(OnCompressListener listener) {
        this.successListener = listener;
        return this;
    }

    public void launch() {
        luban.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onSuccess(File file) {
                if (successListener != null) {
                    successListener.onSuccess(file);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (successListener != null) {
                    successListener.onError(e);
                }
            }
        }).launch();
    }
}
