/*
 * Lets the user create or edit a marketing SMS template from a name, a sign chosen through
 * SignListActivity, and content whose counted length drives the long-message switch and the
 * displayed billing count. initData fills the form and switches to edit mode when the intent
 * carries a "data" entity, then calls updateCostInfo; the switch handler calls it again with
 * baseLength. The submit handler validates the three inputs, builds a sorted parameter map, signs
 * it with AppUtils.signParams and sends it through ApiPresenter as either an add or an update. The
 * text watchers receive this activity, and the static accessors expose its counters to code
 * outside the class.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.ChooseSignEvent;
import com.renrobex.yunmagpie.entity.TemplateListEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;
import com.renrobex.yunmagpie.views.SwitchButton;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.listener.TemplateNameWatcher;
import app.listener.YingXiaoTemplateWatcher;
import app.dialog.misc.DialogHelper;
import app.popup.CodePopup;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import app.util.UserPrefs;

import java.util.Date;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;

public class CreateYingXiaoTemplateActivity extends BaseActivity implements ActivityView {

    /**
     * signId is sent as sign_id only when it is non-empty; mubanId is sent as muban_id in edit
     * mode and is filled from the loaded entity.
     */
    public String signId = "", mubanId = "";
    /**
     * True while the content ends with the phone-last-four placeholder that the tvIsUse handler
     * appends.
     */
    public boolean isUse = false;
    /**
     * Trimmed length of the sign label including the 【】 brackets, for example 5 for the sample
     * 【示例签】; the tvIsUse handler subtracts it from the content length cap.
     */
    public int signLength = 0;
    public boolean flagUnused = false;
    public String signName = "";
    /**
     * Content length fed to updateCostInfo, which adds 4 before comparing it with 70; in edit mode
     * it starts at the entity's zi_nums minus 4, so the two cancel out.
     */
    public int baseLength = 0;
    /**
     * Read only through the static getters below; nothing in this class changes them.
     */
    public int shortLimit = 70;
    public int longLimit = 350;
    /**
     * Billing tier computed by updateCostInfo, from 1 to 5; once the length passes 70, the
     * displayed message count is this value plus one.
     */
    public int jfLevel = 1;

    /**
     * These static accessors take the activity as an argument, which lets code outside this class
     * read or write the counters of a given instance.
     */
    public static String getSignName(CreateYingXiaoTemplateActivity activity) {
        return activity.signName;
    }

    public static void setSignName(CreateYingXiaoTemplateActivity activity, String signName) {
        activity.signName = signName;
    }

    public static int getBaseLength(CreateYingXiaoTemplateActivity activity) {
        return activity.baseLength;
    }

    public static void setBaseLength(CreateYingXiaoTemplateActivity activity, int baseLength) {
        activity.baseLength = baseLength;
    }

    public static int getShortLimit(CreateYingXiaoTemplateActivity activity) {
        return activity.shortLimit;
    }

    public static int getLongLimit(CreateYingXiaoTemplateActivity activity) {
        return activity.longLimit;
    }

    public static int getJfLevel(CreateYingXiaoTemplateActivity activity) {
        return activity.jfLevel;
    }

    public static void setJfLevel(CreateYingXiaoTemplateActivity activity, int jfLevel) {
        activity.jfLevel = jfLevel;
    }

    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.ed_template_name)
    public AppCompatEditText edTemplateName;
    @BindView(R.id.tv_choose_sign)
    public AppCompatTextView tvChooseSign;
    @BindView(R.id.switch_open)
    public SwitchButton switchOpen;
    @BindView(R.id.ed_content)
    public AppCompatEditText edContent;
    @BindView(R.id.tv_choose_code)
    public AppCompatTextView tvChooseCode;
    @BindView(R.id.tv_template_name_length)
    public AppCompatTextView tvTeamplateLength;
    @BindView(R.id.btn_submit)
    public AppCompatButton btnSubmit;
    @BindView(R.id.tv_template_content_length)
    public AppCompatTextView tvTemplateContentLength;
    @BindView(R.id.tv_template_jf)
    public AppCompatTextView tvTemplateJf;
    @BindView(R.id.tv_is_use)
    public AppCompatTextView tvIsUse;
    public CodePopup presenterConfig;
    /**
     * Created in initData; both network calls in the submit handler go through it.
     */
    public ApiPresenter presenter;
    /**
     * zi_nums of the template being edited; it stays 0 in create mode.
     */
    public int ziNums;

    /**
     * EventBus delivers the chosen sign here. The name is shown inside " 【…】 " and signLength is
     * recomputed from the trimmed label, so a three-character name gives 5; baseLength and the
     * cost label are left unchanged.
     */
    @Subscribe
    public void ChooseSignEvent(ChooseSignEvent event) {
        signId = event.getSignId();
        tvChooseSign.setText(" 【" + event.getSignName() + "】 ");
        signLength = tvChooseSign.getText().toString().trim().length();
    }

    @Override
    public void initListener() {

        // Opens SignListActivity with a boolean select_sign extra set to true.
        tvChooseSign.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("select_sign", true);
            ActivityNavigator.start(this, SignListActivity.class, bundle);
        });
        // Both watchers receive this activity, so they can reach its views and fields as the text
        // changes.
        edTemplateName.addTextChangedListener(new TemplateNameWatcher(CreateYingXiaoTemplateActivity.this));

        edContent.addTextChangedListener(new YingXiaoTemplateWatcher(CreateYingXiaoTemplateActivity.this));

        switchOpen.setOnClickListener(view -> {
            // isChecked() reports the state at the time of the click. This branch handles the
            // switch reading off, and it refuses to leave long mode when the content plus the 4
            // fixed characters already exceeds 70.
            if (!switchOpen.isChecked()) {
                // For example, baseLength 68 gives 72, so the dialog appears and confirming forces
                // the switch back on; baseLength 60 gives 64 and the switch stays off.
                if (baseLength + 4 > 70) {
                    new DialogHelper().showTitledDialog(CreateYingXiaoTemplateActivity.this, "提示", "当前短信内容超过70字无法关闭长短信\n请修改短信内容。"
                            , confirmed -> switchOpen.setChecked(true));

                } else {
                    switchOpen.setChecked(false);
                    updateCostInfo(baseLength);

                }


            } else {
                // Turning long mode on needs confirmation: confirming sets the switch on and
                // cancelling sets it back off. Both paths recompute the cost label so that its "/
                // 350" or "/ 70" suffix matches the final state.
                new DialogHelper().showCancelableDialog(CreateYingXiaoTemplateActivity.this, "提示", "打开长短信后，字数增加到350字。输入每70个字，增加一条短信收费。"
                        , confirmed -> {
                    switchOpen.setChecked(true);
                    updateCostInfo(baseLength);
                }, cancel -> {
                    switchOpen.setChecked(false);
                    updateCostInfo(baseLength);
                });

            }


        });
        btnSubmit.setOnClickListener(view -> {
            String templateName = edTemplateName.getText().toString();
            String signName = tvChooseSign.getText().toString();
            String content = edContent.getText().toString();
            // The checks run in the order name, sign label, content; the first empty value shows a
            // toast and stops the submit.
            if (TextUtils.isEmpty(templateName)) {
                ToastUtils.showShort("请输入模版名称");
                return;
            }
            if (TextUtils.isEmpty(signName)) {
                ToastUtils.showShort("请选择签名");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("青输入模版内容");
                return;
            }
            // TreeMap keeps its keys sorted, so signParams sees the fields in a fixed alphabetical
            // order whatever the insertion order.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("name", templateName);
            if (!TextUtils.isEmpty(signId)) {
                params.put("sign_id", signId);
            }

            // The opt-out suffix is appended on every submit; initData strips it again when
            // loading a template, so editing does not double it.
            params.put("content", content + "退订回T");
            params.put("type", "3");
            // Seconds since the epoch, from integer division of the millisecond clock.
            params.put("timestamp", "" + new Date().getTime() / 1000);
            // Same edit-mode test as initData: a "data" extra means the template already exists.
            if (getIntent().getSerializableExtra("data") != null) {
                params.put("muban_id", mubanId);
                // The signature is computed after muban_id is added and before sign itself is put,
                // so it covers every other key, including muban_id.
                params.put("sign", AppUtils.signParams(params));
                new DialogHelper().showCancelableDialog(this, "温馨提示", "点击确定后,该模版需要重新审核", confirmed -> {
                    // The error lambda is empty, so a failed request shows no message and the
                    // screen stays open.
                    presenter.updateTemplate(AppUtils.buildJsonRequestBody(params), resp -> {
                        if (resp.isSuccess()) {
                            ToastUtils.showShort(resp.getMessage());
                            finish();
                        } else {
                            ToastUtils.showShort(resp.getMessage());
                        }
                    }, t -> {
                    });
                }, cancelled -> {
                });
            } else {
                // In create mode the signature covers name, sign_id if set, content, type and
                // timestamp.
                params.put("sign", AppUtils.signParams(params));
                presenter.addTemplate(AppUtils.buildJsonRequestBody(params), resp -> {
                    if (resp.isSuccess()) {
                        ToastUtils.showShort(resp.getMessage());
                        // Only a successful create saves the sign label text to UserPrefs; an
                        // update does not.
                        UserPrefs.saveSignName(tvChooseSign.getText().toString());
                        finish();
                    } else {
                        ToastUtils.showShort(resp.getMessage());
                    }
                }, t -> {
                });
            }

        });
        tvIsUse.setOnClickListener(view -> {
            // To remove the placeholder, the content is split on the escaped literal and the
            // pieces are joined again, which drops every occurrence, not only the trailing one.
            if (isUse) {
                isUse = false;
                tvIsUse.setBackgroundResource(R.drawable.search_account_bg2);
                // The label shows the trimmed sign length, plus 4 when the placeholder is on,
                // without the "/ 70" suffix that updateCostInfo writes.
                tvTemplateContentLength.setText("" + tvChooseSign.getText().toString().trim().length());
                String[] apks = edContent.getText().toString().split("\\{手机后四位\\}");
                String result = "";
                for (int i = 0; i < apks.length; i++) {
                    result = result + apks[i];
                }
                edContent.setText(result);
                if (switchOpen.isChecked()) {
                    // setFilters replaces any existing filters. With the sample sign (signLength
                    // 5), the cap is 129 characters in long mode and 66 in short mode.
                    edContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(134 - signLength)});
                } else {
                    edContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(71 - signLength)});
                }
            } else {
                isUse = true;
                tvIsUse.setBackgroundResource(R.drawable.search_account_bg);
                tvTemplateContentLength.setText("" + (tvChooseSign.getText().toString().trim().length() + 4));
                // Both this setText and the one that removes the placeholder also fire the content
                // watcher added above.
                edContent.setText(edContent.getText().toString() + "{手机后四位}");
                if (switchOpen.isChecked()) {
                    // With the placeholder on, each cap is 3 higher, for example 132 and 68 for
                    // the sample sign.
                    edContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(137 - signLength)});
                } else {
                    edContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(73 - signLength)});
                }

            }
            // setText moves the cursor to the start, so this puts it back after the last
            // character.
            edContent.setSelection(edContent.getText().length());
        });
    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("创建营销模版");
        presenter = new ApiPresenter(this);
        tvChooseSign.setText(" 【示例签】 ");
        // The sample label trims to 【示例签】, so signLength and baseLength start at 5.
        signLength = tvChooseSign.getText().toString().trim().length();
        baseLength = signLength;
        if (getIntent().getSerializableExtra("data") != null) {
            baseTitleLayout.setTitle("修改营销模版");
            TemplateListEntity.ListsBean entity = (TemplateListEntity.ListsBean) getIntent().getSerializableExtra("data");
            edTemplateName.setText(entity.getName());
            // Removes every 退订回T from the stored content, since that is the suffix the submit
            // handler appends.
            edContent.setText(entity.getContent().replace("退订回T", ""));
            tvChooseSign.setText(entity.getSign_name());
            signId = "" + entity.getSign_id();
            mubanId = "" + entity.getMuban_id();
            tvTeamplateLength.setText(edTemplateName.getText().toString().length() + "/10");
            ziNums = entity.getZi_nums();
            signLength = tvChooseSign.getText().toString().trim().length();
            baseLength = signLength;
            // Overrides the sign-based value just set, so that baseLength + 4 equals the stored
            // zi_nums.
            baseLength = ziNums - 4;

            // A template longer than 70 counted characters opens with the long-message switch on.
            if (baseLength + 4 > 70) {
                switchOpen.setChecked(true);
            } else {
                switchOpen.setChecked(false);
            }

        }
        // Runs in both modes so the length and billing labels show a value before any typing; in
        // create mode baseLength 5 gives "9/ 70" and 计费/1条.
        updateCostInfo(baseLength);
        switchOpen.setVisibility(View.VISIBLE);
        // The placeholder toggle is hidden in both create and edit mode.
        tvIsUse.setVisibility(View.GONE);
    }

    /**
     * The counted length is contentText plus 4 fixed characters; the suffix shows 350 when that
     * length passes 70 or long mode is on.
     */
    public void updateCostInfo(int contentText) {
        int fixedLength = contentText + 4;
        if (fixedLength > 70 || switchOpen.isChecked()) {
            tvTemplateContentLength.setText(fixedLength + "/ 350");
        } else {
            tvTemplateContentLength.setText(fixedLength + "/ 70");
        }
        //超过70字后，每多67字多计费一条
        jfLevel = 1;
        // jf1s is negative at 70 or below, so jfLevel stays 1. Each full 67 characters past 70
        // raises it by one, up to a cap of 5, which is reached beyond 338.
        float jf1s = (((float) fixedLength - 70) / 67);
        if (jf1s > 0) {
            jfLevel = 1;
        }
        if (jf1s > 1) {
            jfLevel = 2;
        }
        if (jf1s > 2) {
            jfLevel = 3;
        }
        if (jf1s > 3) {
            jfLevel = 4;
        }
        if (jf1s > 4) {
            jfLevel = 5;
        }
        // For example, fixedLength 138 gives 68/67 ≈ 1.01 and jfLevel 2, shown in red as 计费/3条.
        // fixedLength 137 gives exactly 1.0 and jfLevel 1, shown as 计费/2条. Parsing the string form
        // of jfLevel returns the same number, so the displayed count is jfLevel + 1.
        if (fixedLength > 70) {
            int updateLevel = Integer.parseInt("" + jfLevel) + 1;
            tvTemplateJf.setText("计费/" + updateLevel + "条");
            tvTemplateJf.setTextColor(getResources().getColor(R.color.red_corlor));
        } else {
            tvTemplateJf.setText("计费/" + jfLevel + "条");
            tvTemplateJf.setTextColor(getResources().getColor(R.color.black_corlor));
        }

    }

    /**
     * Disposable callback required by ActivityView; nothing is tracked here.
     */
    @Override
    public void onEvent(@NotNull Disposable event) {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_yingxiao_template;
    }

    @Override
    public void initExtra() {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        // Returns this activity as the ActivityView host.
        return CreateYingXiaoTemplateActivity.this;
    }
}
