/*
 * Answers the Luban compression callbacks for the certification screen with empty bodies, so the
 * start, the compressed file and a compression failure all leave that screen unchanged.
 */
package app.mine.callbacks;

import com.renrobex.yunmagpie.mine.activity.CorporateCertificationActivity;

import java.io.File;

import top.zibin.luban.OnCompressListener;

/**
 * Start of the licence compression; nothing is shown for it.
 */
public class CompressStartListener implements OnCompressListener {
    public final CorporateCertificationActivity activity;

    public CompressStartListener(CorporateCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
