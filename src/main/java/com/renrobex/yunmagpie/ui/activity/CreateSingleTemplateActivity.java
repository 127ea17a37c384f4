/*
 * Screen for creating or editing a single-variable SMS template: it collects a name, a sign and
 * content, then submits them through ApiPresenter. Whether it edits or creates depends only on a
 * serializable "data" extra in the launching intent. In edit mode, initData copies that template
 * into the views and stores its ids in signId and templateId, which the submit handler later
 * reads. A ChooseSignEvent can replace the sign at any time. Submit builds a key-sorted parameter
 * map and adds a "sign" entry. Editing then asks for confirmation before it updates; creating
 * sends at once and saves the sign name.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.ChooseSignEvent;
import com.renrobex.yunmagpie.entity.TemplateListEntity;
import com.renrobex.yunmagpie.http.BaseResponse;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;
import com.renrobex.yunmagpie.views.SwitchButton;

import app.util.ToastUtils;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.listener.TemplateNameWatcher;
import app.listener.LongSmsContentWatcher;
import app.listener.LongSmsSwitchListener;
import app.dialog.misc.DialogHelper;
import app.popup.CodePopup;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import app.util.UserPrefs;
import core.event.ViewEvent;

import java.util.Date;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * 创建单变量模版
 */
public class CreateSingleTemplateActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.ed_template_name)
    public AppCompatEditText edTemplateName;//模版名称
    @BindView(R.id.tv_choose_sign)
    public AppCompatTextView tvChooseSign;//签名
    @BindView(R.id.switch_open)
    public SwitchButton switchOpen;
    @BindView(R.id.ed_content)
    public AppCompatEditText edContent;//模板内容
    @BindView(R.id.tv_choose_code)
    public AppCompatTextView tvChooseCode;//选择号码
    @BindView(R.id.tv_template_name_length)
    public AppCompatTextView tvTeamplateLength;//模版名称字数
    @BindView(R.id.btn_submit)
    public AppCompatButton btnSubmit;//确定按钮
    @BindView(R.id.tv_template_content_length)
    public AppCompatTextView tvTemplateContentLength;//模板内容字数
    @BindView(R.id.tv_template_jf)
    public AppCompatTextView tvTemplateJf;//模版计费

    @BindView(R.id.tv_is_use)
    public AppCompatTextView tvIsUse;//是否是后四位
    @BindView(R.id.tv_look_anli)
    public AppCompatTextView tvLookAnli;//查看案例

    public CodePopup templateModel;//模版列表

    public ApiPresenter presenter;

    /**
     * Empty until a ChooseSignEvent or the edit data sets it; this class sends it as sign_id even
     * when it is still empty.
     */
    public String signId = "";
    /**
     * Set only in edit mode, from the template's muban_id, and sent back under that key.
     */
    public String templateId = "";

    public boolean isuse = false;//是否是后四位

    /**
     * Trimmed length of the sign text as shown, refreshed by initData and ChooseSignEvent.
     */
    public int signTextLength = 0;

    /**
     * Receives the sign chosen in SignListActivity. signId is sent on submit, and the name is
     * shown wrapped as " 【name】 ". signTextLength is the trimmed length including both brackets, so a
     * 4-character name gives 6.
     */
    @Subscribe
    public void ChooseSignEvent(ChooseSignEvent event) {
        signId = event.getSignId();
        tvChooseSign.setText(" 【" + event.getSignName() + "】 ");
        signTextLength = tvChooseSign.getText().toString().trim().length();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // Both watchers receive this activity, so they can reach its views and fields while the
        // user types.
        edTemplateName.addTextChangedListener(new TemplateNameWatcher(this));
        edContent.addTextChangedListener(new LongSmsContentWatcher(this));
        //选择签名
        tvChooseSign.setOnClickListener(view -> {
            // Only the select_sign flag is passed and no result is read here; the chosen sign
            // comes back through ChooseSignEvent.
            Bundle bundle = new Bundle();
            bundle.putBoolean("select_sign", true);
            ActivityNavigator.startActivity(CreateSingleTemplateActivity.this, SignListActivity.class, bundle);
        });
        //查看案例
        tvLookAnli.setOnClickListener(view -> {

        });
        //选择号码
        tvChooseCode.setOnClickListener(view -> {

        });
        switchOpen.setOnCheckedChangeListener(new LongSmsSwitchListener(this));
        //确认按钮
        btnSubmit.setOnClickListener(view -> {
            String tempName = edTemplateName.getText().toString();
            String signName = tvChooseSign.getText().toString();
            String tempCont = edContent.getText().toString();
            // Checks run in order: name, sign text, content. The first empty one shows a toast and
            // returns, so nothing is sent. A string of spaces is not empty and passes.
            if (TextUtils.isEmpty(tempName)) {
                ToastUtils.show("请输入模版名称");
                return;
            }
            if (TextUtils.isEmpty(signName)) {
                ToastUtils.show("请选择签名");
                return;
            }
            if (TextUtils.isEmpty(tempCont)) {
                ToastUtils.show("请输入模版内容");
                return;
            }
            // TreeMap iterates in ascending key order, so signParams receives the entries sorted
            // by key whatever the put order.
            TreeMap<String, String> param = new TreeMap<>();
            param.put("name", tempName);
            param.put("sign_id", signId);
            param.put("content", tempCont);
            param.put("type", "1");
            // Milliseconds divided by 1000 in long arithmetic gives whole seconds, e.g. 12345 ms
            // becomes "12".
            param.put("timestamp", (new Date().getTime() / 1000) + "");

            // Same test initData uses, so the mode chosen here matches the one the screen was
            // filled for.
            if (getIntent().getSerializableExtra("data") != null) {
                //修改模版
                param.put("muban_id", templateId);
                // The sign entry is added after muban_id and timestamp, so the map handed to
                // signParams already holds every other field.
                param.put("sign", AppUtils.signParams(param));
                // The update is sent only after the user confirms; the cancel callback does
                // nothing and the screen stays open. A successful response finishes the activity,
                // a failed response shows the server message, and a thrown error shows a fixed
                // toast.
                new DialogHelper().showCancelableDialog(CreateSingleTemplateActivity.this, "温馨提示", "点击确定后,该模版需要重新审核", dialogInterface -> {
                    this.presenter.updateTemplate(AppUtils.buildJsonRequestBody(param), (BaseResponse response) -> {
                        if (response.isSuccess()) {
                            ToastUtils.show(response.getMessage());
                            finish();
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }, (Throwable throwable) -> {
                        ToastUtils.show("修改失败,请稍后重试");
                    });
                }, dialogInterface -> {
                });
            } else {
                param.put("sign", AppUtils.signParams(param));
                this.presenter.addTemplate(AppUtils.buildJsonRequestBody(param),
                        (BaseResponse response) -> {
                            if (response.isSuccess()) {
                                ToastUtils.show(response.getMessage());
                                // Only the create path saves the sign name, and it saves the
                                // displayed text, brackets and spaces included.
                                UserPrefs.saveSignName(tvChooseSign.getText().toString());
                                finish();
                            } else {
                                ToastUtils.show(response.getMessage());
                            }
                        }, (Throwable throwable) -> {
                            ToastUtils.show("创建失败,请稍后重试");
                        });
            }
        });
    }

    @Override
    public void initData() {
        // The create title is set first and replaced below when edit data is present.
        baseTitleLayout.setTitle("创建单变量模版");
        presenter = new ApiPresenter(this);
        // Gives the sign view bracketed text before any sign is chosen; edit mode overwrites it
        // with the stored sign_name as returned, with no brackets added here.
        tvChooseSign.setText(" 【星河科技】 ");
        if (getIntent().getSerializableExtra("data") != null) {
            baseTitleLayout.setTitle("修改单变量模版");
            TemplateListEntity.ListsBean lists = (TemplateListEntity.ListsBean) getIntent().getSerializableExtra("data");
            edTemplateName.setText(lists.getName());
            edContent.setText(lists.getContent());
            tvChooseSign.setText(lists.getSign_name());
            // Appending "" turns the stored ids into strings for the parameter map.
            signId = lists.getSign_id() + "";
            templateId = lists.getMuban_id() + "";
            // Name counter shown as length over 10, e.g. "4/10"; it is set here only in edit mode.
            tvTeamplateLength.setText(edTemplateName.getText().toString().length() + "/" + 10);
        }
        // The content counter starts from the sign text's trimmed length, not from zero.
        tvTemplateContentLength.setText(tvChooseSign.getText().toString().trim().length() + "");
        signTextLength = tvChooseSign.getText().toString().trim().length();
    }

    @Override
    public void onEvent(@NotNull ViewEvent event) {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        // Same layout as CreateSingleTemplateActivity2, so both look up the same view ids.
        return R.layout.activity_create_single_template;
    }

    @Override
    public void initExtra() {

    }
}
