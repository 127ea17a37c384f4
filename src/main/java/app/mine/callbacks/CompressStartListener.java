package app.mine.callbacks;

import com.renrobex.yunmagpie.mine.activity.CorporateCertificationActivity;

import java.io.File;

import l.a.a.k_2;

/**
 * Start of the licence compression; nothing is shown for it.
 */
public class CompressStartListener implements k_2 {
    public final CorporateCertificationActivity activity;

    public CompressStartListener(CorporateCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void a(File file) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
