/*
 * Sends a user's feedback text. initData sets the title and creates the presenter. The submit
 * click checks that the field has text, builds a map of app channel, content, timestamp in seconds
 * and a signature over those three, then posts it as a JSON body. On success it shows the server
 * message and closes the screen.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.http.BaseResponse;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.util.AppUtils;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class FeedbackActivity extends BaseActivity implements ActivityView {
    /**
     * Created in initData; the submit listener uses it for the request.
     */
    public ApiPresenter feedbackPresenter;
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.edfeedback)
    public AppCompatEditText edfeedback;
    @BindView(R.id.btn_submit)
    public AppCompatButton btnSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        titleBar.setTitle("意见反馈");
        feedbackPresenter = new ApiPresenter(this);
    }

    @Override
    public void initListener() {
        btnSubmit.setOnClickListener(v -> {
            String content = edfeedback.getText().toString();
            // Empty text stops here with a prompt and no request; text made only of spaces counts
            // as non-empty.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入您的宝贵意见！");
                return;
            }
            // The TreeMap keeps keys sorted by name; sign goes in last so it is computed over
            // appid, content and timestamp.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("appid", YunMagpieApp.channel);
            params.put("content", content);
            // Milliseconds divided down to whole seconds, e.g. 5999 ms gives "5".
            params.put("timestamp", (new Date().getTime() / 1000) + "");
            params.put("sign", (AppUtils.signParams(params)));
            feedbackPresenter.submitFeedback(AppUtils.buildJsonRequestBody(params), new Function1<BaseResponse<Boolean>,Unit>() {
                @Override
                public Unit invoke(BaseResponse<Boolean> state) {
                    if (state.isSuccess()) {
                        ToastUtils.showShort(state.getMessage());
                        // Failures show the server message and keep the text for another try.
                        // Network errors show a short notice and also keep the text.
                        finish();
                    } else
                        ToastUtils.showShort(state.getMessage());
                    return null;
                }
            },throwable -> {
                ToastUtils.showShort("提交失败，请检查网络后重试");
                return null;
            });
        });
    }

    @Override
    public void initExtra() {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void handleEvent(@NotNull Disposable viewEvent) {

    }
}
