/*
 * Shows a screen that offers personal and enterprise verification, with a coloured status label
 * for each. Every time the screen comes to the foreground it asks the server for both verification
 * states. The presenter is created in initView and used by loadAuthState, so it must exist before
 * onResume sends the request. The two public click handlers open the personal form and the
 * corporate form. When the user comes back from either form, onResume refreshes both labels.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.AuthStateEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.util.ToastUtils;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import core.event.ViewEvent;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class ChooseCerticationActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;

    @BindView(R.id.tv_personal_auth)
    public AppCompatTextView tvPersonalAuth;
    @BindView(R.id.tv_enterprise_auth)
    public AppCompatTextView tvEnterpriseAuth;
    /**
     * Created in initView, and every status request goes through it, so it is null until initView
     * has run.
     */
    public ApiPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_certication;
    }

    @Override
    public void initExtra() {
    }

    @Override
    public void initView() {
        titleBar.setTitle("实名认证");
        presenter = new ApiPresenter(this);
    }

    /**
     * Its View parameter matches the click-handler signature, and the view itself is not used. It
     * opens the personal verification form.
     */
    public void PersonalCertificat(View view) {
        ActivityNavigator.start((Context) this, PersonalCertificationActivity2.class);
    }

    /**
     * Same shape as PersonalCertificat, but opens the corporate verification form.
     */
    public void corporateCation(View view) {
        ActivityNavigator.start((Context) this, CorporateCertificationActivity.class);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting here rather than in initData means the labels refresh on every return to this
        // screen, including after a form has been submitted and closed.
        loadAuthState();
    }

    /**
     * Builds a signed request from the channel, sent as appid, and the current time in seconds. It
     * then maps the returned personal code (gr_auth) and enterprise code (qy_auth) onto label text
     * and colour.
     */
    private void loadAuthState() {
        // A TreeMap keeps its keys in sorted order (appid, then timestamp), so signParams always
        // walks them in the same order.
        Map<String, String> parms = new TreeMap<>();
        parms.put("appid", YunMagpieApp.channel);
        // Dividing milliseconds by 1000 truncates to whole seconds, so 12345678 ms becomes
        // "12345".
        String timestamp = (new Date().getTime() / 1000) + "";
        parms.put("timestamp", timestamp);
        // The same channel and timestamp are passed both as plain arguments and inside the signed
        // map, so the two must stay identical.
        presenter.loadAuthState(YunMagpieApp.channel, timestamp, AppUtils.signParams(parms), response -> {
            if (response.isSuccess()) {
                AuthStateEntity data = response.getData();
                // Codes 0 to 3 show awaiting verification, under review, verified and rejected.
                // Any other code matches no case and leaves the label's previous text and colour.
                switch (data.getGr_auth()) {
                    case 0:
                        tvPersonalAuth.setText("待认证");
                        tvPersonalAuth.setTextColor(getResources().getColor(R.color.black_corlor));
                        break;
                    case 1:
                        tvPersonalAuth.setTextColor(getResources().getColor(R.color.green));
                        tvPersonalAuth.setText("审核中");
                        break;
                    case 2:
                        tvPersonalAuth.setTextColor(getResources().getColor(R.color.bule_corlor));
                        tvPersonalAuth.setText("已认证");
                        break;
                    case 3:
                        tvPersonalAuth.setText("认证不通过");
                        tvPersonalAuth.setTextColor(getResources().getColor(R.color.red_corlor));
                        break;
                }
                // Same four-way mapping as above, applied to the enterprise label.
                switch (data.getQy_auth()) {
                    case 0:
                        tvEnterpriseAuth.setText("待认证");
                        tvEnterpriseAuth.setTextColor(getResources().getColor(R.color.black_corlor));
                        break;
                    case 1:
                        tvEnterpriseAuth.setText("审核中");
                        tvEnterpriseAuth.setTextColor(getResources().getColor(R.color.green));
                        break;
                    case 2:
                        tvEnterpriseAuth.setText("已认证");
                        tvEnterpriseAuth.setTextColor(getResources().getColor(R.color.bule_corlor));
                        break;
                    case 3:
                        tvEnterpriseAuth.setText("认证不通过");
                        tvEnterpriseAuth.setTextColor(getResources().getColor(R.color.red_corlor));
                        break;
                }
            } else {
                // A non-success response shows the server's message. The error callback is empty,
                // so on a network failure both labels keep whatever they showed before.
                ToastUtils.show(response.getMessage());
            }
        }, error -> {
        });
    }

    @Override
    public void onViewEvent(@NotNull ViewEvent event) {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        // Returns this activity for the ActivityView contract.
        return this;
    }
}
