/*
 * Variant of the single-variable template screen that also tracks content length and SMS billing.
 * It keeps content, textNum, initNum and istC as instance state, exposed through static accessors
 * that take the activity as argument. updateFeeDisplay turns a character count into the counter
 * text and the billed-message label. The long-SMS switch, its dialogs and the edit-mode load all
 * go through updateFeeDisplay. A toggle view appends or strips a fixed {手机后四位} token in the
 * content. Submit works as in the sibling screen, except that sign_id is left out when no sign id
 * is known.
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
import app.listener.SingleTemplateWatcher;
import app.dialog.misc.DialogHelper;
import app.dialog.misc.ImageDialog;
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
public class CreateSingleTemplateActivity2 extends BaseActivity implements ActivityView {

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

    public String signId = "";
    public String templateId = "";

    public boolean isuse = false;//是否是后四位

    public int signTextLength = 0;

    /**
     * Stores the picked sign id and shows its name wrapped in brackets; signTextLength is the
     * trimmed length with both brackets, e.g. 6 for a 4-character name.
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

    /**
     * Written only through setContent in this class; nothing here reads it back into the views.
     */
    public String content = "";
    /**
     * Character count the switch logic checks against 70. Here it is set only from edit data and
     * through setContentLength.
     */
    public int textNum = 0;//内容字数
    /**
     * Returned by getBaseCharLimit; the checks in this class use a literal 70 instead of this
     * field.
     */
    public int initNum = 70;//计费标准（短信字数）
    public int initTotalNum = 350;
    public boolean istC = false;
    /**
     * Recomputed by updateFeeDisplay on each call, in the range 1 to 5.
     */
    public int price = 1;//计费次数

    /**
     * These static accessors read or write the fields directly and refresh no view; callers must
     * call updateFeeDisplay themselves if the display should follow.
     */
    public static String getContent(CreateSingleTemplateActivity2 activity) {
        return activity.content;
    }

    public static void setContent(CreateSingleTemplateActivity2 activity, String content) {
        activity.content = content;
    }

    public static int getContentLength(CreateSingleTemplateActivity2 activity) {
        return activity.textNum;
    }

    public static void setContentLength(CreateSingleTemplateActivity2 activity, int textNum) {
        activity.textNum = textNum;
    }

    public static int getBaseCharLimit(CreateSingleTemplateActivity2 activity) {
        return activity.initNum;
    }

    public static void setOverLimit(CreateSingleTemplateActivity2 activity, boolean istC) {
        activity.istC = istC;
    }

    @Override
    public void initListener() {
        //选择签名
        tvChooseSign.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("select_sign", true);
            ActivityNavigator.startActivity(CreateSingleTemplateActivity2.this, SignListActivity.class, bundle);
        });
        edTemplateName.addTextChangedListener(new TemplateNameWatcher(this));
        // Both watchers receive this activity, so they can reach the accessors and fields above.
        edContent.addTextChangedListener(new SingleTemplateWatcher(this));
        //点击开关
        switchOpen.setOnClickListener(view -> {
            //是否打开开关
            if (switchOpen.isChecked()) {
                //打开长短信
                // 开启长短信，模板内容可输入350字，短信按照70个字数计费
                DialogHelper dialogHelper = new DialogHelper();
                // Confirm keeps long SMS on and cancel turns it back off; both refresh the display
                // with the stored textNum.
                dialogHelper.showCancelableDialog(this, "温馨提示", "打开长短信后，字数增加到350字。输入每70个字，增加一条短信收费。", dialogInterface -> {
                    switchOpen.setChecked(true);
                    updateFeeDisplay(textNum);
                }, dialogInterface -> {
                    switchOpen.setChecked(false);
                    updateFeeDisplay(textNum);
                });
            } else {
                //关闭长短信
                if (textNum > 70) {
                    new DialogHelper().showTitledDialog(CreateSingleTemplateActivity2.this, "温馨提醒", "内容已超过70字,现在不能关闭,请修改后重试。", dialogInterface -> {
                        switchOpen.setChecked(true);
                        updateFeeDisplay(textNum);
                    });
                } else if (textNum <= 70) {
                    updateFeeDisplay(textNum);
                    switchOpen.setChecked(false);
                }
            }
        });
        //确认按钮
        btnSubmit.setOnClickListener(view -> {
            String tempName = edTemplateName.getText().toString();
            String signName = tvChooseSign.getText().toString();
            String tempCont = edContent.getText().toString();
            if (TextUtils.isEmpty(tempName)) {
                ToastUtils.show("请输入模版名称");
                return;
            }
            if (TextUtils.isEmpty(signName)) {
                ToastUtils.show("请选择签名");
                return;
            }
            if (TextUtils.isEmpty(tempCont)) {
                ToastUtils.show("青输入模版内容");
                return;
            }
            TreeMap<String, String> param = new TreeMap<>();
            param.put("name", tempName);
            // With no sign id the key is omitted entirely, so the signed map lacks sign_id as
            // well.
            if (!TextUtils.isEmpty(signId)) {
                param.put("sign_id", signId);
            }
            param.put("content", tempCont);
            param.put("type", "1");
            param.put("timestamp", (new Date().getTime() / 1000) + "");

            if (getIntent().getSerializableExtra("data") != null) {
                //修改模版
                param.put("muban_id", templateId);
                // The signature is computed after muban_id is added, so the map passed to
                // signParams holds every other field.
                param.put("sign", AppUtils.signParams(param));
                // The update waits for confirmation; cancel does nothing and the screen stays
                // open.
                new DialogHelper().showCancelableDialog(CreateSingleTemplateActivity2.this, "温馨提示", "点击确定后,该模版将重新审核", dialogInterface -> {
                    this.presenter.updateTemplate(AppUtils.buildJsonRequestBody(param), (BaseResponse response) -> {
                        if (response.isSuccess()) {
                            ToastUtils.show(response.getMessage());
                            finish();
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }, (Throwable throwable) -> {
                        ToastUtils.show("网络错误，请稍后重试");
                    });
                }, dialogInterface -> {
                });
            } else {
                param.put("sign", AppUtils.signParams(param));
                this.presenter.addTemplate(AppUtils.buildJsonRequestBody(param),
                        (BaseResponse response) -> {
                            if (response.isSuccess()) {
                                ToastUtils.show(response.getMessage());
                                // Only creation saves the sign name, using the displayed bracketed
                                // text.
                                UserPrefs.saveSignName(tvChooseSign.getText().toString());
                                finish();
                            } else {
                                ToastUtils.show(response.getMessage());
                            }
                        }, (Throwable throwable) -> {
                            ToastUtils.show("网络错误，请稍后重试");
                        });
            }
        });
        //查看案例
        tvLookAnli.setOnClickListener(view -> {
            // The current display width is passed to create so the example image dialog can size
            // itself to the screen.
            int width = getWindowManager().getDefaultDisplay().getWidth();
            ImageDialog mdialog = new ImageDialog(this, R.mipmap.dan_shili);
            mdialog.create(width);
            mdialog.show();
        });
        //是否是后四位
        tvIsUse.setOnClickListener(view -> {
            // isuse is flipped only here and set in initData from the loaded content; the
            // background shows which state is active.
            if (isuse) {
                isuse = false;
                tvIsUse.setBackgroundResource(R.drawable.search_account_bg2);
                // The braces are escaped because split takes a regex. Joining the pieces removes
                // every occurrence: "A{手机后四位}B{手机后四位}" splits to ["A","B"] and becomes "AB".
                String[] myCon = edContent.getText().toString().split("\\{手机后四位\\}");
                String newNumsCon = "";
                for (int i = 0; i < myCon.length; i++) {
                    newNumsCon += myCon[i];
                }
                edContent.setText(newNumsCon);
            } else {
                isuse = true;
                tvIsUse.setBackgroundResource(R.drawable.search_account_bg);
                // The token is appended at the end of the text, never inserted at the cursor.
                edContent.setText(edContent.getText().toString() + "{手机后四位}");
                if (switchOpen.isChecked()) {
                }
            }
            // setText leaves the cursor at the start, so it is moved to the end of the new text.
            edContent.setSelection(edContent.getText().length());
        });
    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("创建单变量模版");
        presenter = new ApiPresenter(this);
        // Default bracketed sign text; in edit mode the stored sign_name replaces it, with no
        // brackets added.
        tvChooseSign.setText(" 【星河科技】 ");
        if (getIntent().getSerializableExtra("data") != null) {
            baseTitleLayout.setTitle("修改单变量模版");
            TemplateListEntity.ListsBean lists = (TemplateListEntity.ListsBean) getIntent().getSerializableExtra("data");
            edTemplateName.setText(lists.getName());
            edContent.setText(lists.getContent());
            tvChooseSign.setText(lists.getSign_name());
            signId = lists.getSign_id() + "";
            templateId = lists.getMuban_id() + "";
            tvTeamplateLength.setText(edTemplateName.getText().toString().length() + "/" + 10);
            // textNum comes from the stored zi_nums, not from counting the loaded content.
            textNum = lists.getZi_nums();
            //是否开启
            if (lists.getZi_nums() > 70) {
                switchOpen.setChecked(true);
                updateFeeDisplay(lists.getZi_nums());
            } else {
                switchOpen.setChecked(false);
                updateFeeDisplay(lists.getZi_nums());
            }
            // The toggle state mirrors whether the loaded content already contains the token.
            if (edContent.getText().toString().contains("{手机后四位}")) {
                isuse = true;
                tvIsUse.setBackgroundResource(R.drawable.search_account_bg);
            } else {
                isuse = false;
                tvIsUse.setBackgroundResource(R.drawable.search_account_bg2);
            }
        }
        // Recomputed after edit data may have replaced the sign text.
        signTextLength = tvChooseSign.getText().toString().trim().length();
    }

    /**
     * 根据输入内容长度来改变后面的状态（字数、短信条数）
     *
     * @param length 输入内容的长度
     */
    public void updateFeeDisplay(int length) {
        // The denominator switches at 70: 70 shows "70/ 70", and 71 shows "71/ 350".
        if (length > 70) {
            tvTemplateContentLength.setText(length + "/ 350");
        } else {
            tvTemplateContentLength.setText(length + "/ 70");
        }

        // Each 67 characters past 70 raises price by one. For 71 characters, c≈0.015 and price is
        // 1. For 138, c≈1.01 and price is 2. For 137, c=1.0 and price stays 1. Anything over 338
        // gives the cap of 5.
        // 70字以内只计一条
        price = 1;
        // Float division, so a count of 70 or less gives zero or a negative c and price stays 1.
        float c = (float) (length - 70) / 67;
        if (c > 0) {
            price = 1;
        }
        if (c > 1) {
            price = 2;
        }
        if (c > 2) {
            price = 3;
        }
        if (c > 3) {
            price = 4;
        }
        if (c > 4) {
            price = 5;
        }
        // Above 70 the label shows price plus one, in red: 71 gives price 1 and shows 2 messages,
        // 138 shows 3, and 350 (c≈4.18, price 5) shows 6. At 70 or less it shows price in black.
        if (length > 70) {
            tvTemplateJf.setText("计费/" + (Integer.parseInt(price + "") + 1) + "条");
            tvTemplateJf.setTextColor(getResources().getColor(R.color.red_corlor));
        } else {
            tvTemplateJf.setText("计费/" + price + "条");
            tvTemplateJf.setTextColor(getResources().getColor(R.color.black_corlor));
        }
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
        // Layout shared with CreateSingleTemplateActivity, so both look up the same view ids.
        return R.layout.activity_create_single_template;
    }

    @Override
    public void initExtra() {

    }
}
