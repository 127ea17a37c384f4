/*
 * Runs a form that builds a message template from a name, a bracketed signature picked on another
 * screen, content text and a long-message switch, and posts it to the server. A signature pick
 * arrives through the EventBus subscriber, and the watchers and item listeners are given the
 * activity itself, so they can reach its public fields and static accessors. updateCharCount turns
 * a character total into the "n/ 70" or "n/ 350" counter and a billed message count. initData
 * creates the presenter and sets the default signature and baseLength, so it must run before
 * submit. Submit checks the three inputs, signs the sorted parameters and finishes the screen on
 * success.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.CodeListAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.ChooseSignEvent;
import com.renrobex.yunmagpie.entity.EditBean;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;
import com.renrobex.yunmagpie.views.SwitchButton;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.listener.TemplateNameWatcher;
import app.listener.SignTextWatcher;
import app.listener.TemplateItemClickListener3;
import app.listener.TemplateCodeSelectListener;
import app.listener.TemplateContentWatcher;
import app.dialog.misc.DialogHelper;
import app.dialog.misc.ImageDialog;
import app.popup.CodePopup;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class CreateMoreTemplateActivity extends BaseActivity implements ActivityView {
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
    @BindView(R.id.line)
    public LinearLayoutCompat line;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_jifei)
    public AppCompatTextView tvJifei;
    @BindView(R.id.look_anli)
    public AppCompatTextView lookAnli;

    /**
     * Holds the id from the last signature event; while it is empty, submit leaves sign_id out of
     * the request.
     */
    public String signId = "";

    public ApiPresenter presenter;
    public boolean isSubmitting = false;
    public boolean isLoading = false;
    /**
     * The trimmed bracketed signature as shown in tvChooseSign; its length goes into the character
     * total.
     */
    public String signText = "";
    public String SHORTSMS = "计费/ 1条";
    public CodeListAdater codeAdapter;
    public List<EditBean> items = new ArrayList<>();
    public int MAXLENGTH = 350;
    public int DEFAULT_SHORT = 70;

    public int signTextLength = 0;
    /**
     * Length of the template content; the switch handler uses it to refuse turning long messages
     * off above 70, and the signature subscriber adds it to the signature length.
     */
    public int contentTextLength = 0;
    public boolean isChecked = true;

    public String remark = "";
    public String note = "";
    /**
     * Billing tier from 1 to 5, rewritten by every updateCharCount call.
     */
    public int jifeiNum = 1;

    /**
     * Character total the counter resets to; initData sets it to the default signature length, and
     * setBaseLength lets other classes change it.
     */
    public int baseLength = 0;
    /**
     * Created on the first code click and reused after that.
     */
    public CodePopup codePopup;

    public EditBean selectedItem;

    //签名选择后事件
    @Subscribe
    public void ChooseSignEvent(ChooseSignEvent event) {
        // 处理签名选中事件
        this.signId = event.getSignId();
        // The name goes between full-width brackets with two trailing spaces, and trim drops the
        // spaces, so a four-character name gives signTextLength 6.
        tvChooseSign.setText("【" + event.getSignName() + "】" + "  ");
        signText = tvChooseSign.getText().toString().trim();
        signTextLength = signText.length();
        // Both branches show signature plus content length, whatever the switch state.
        if (switchOpen.isChecked()) {
            updateCharCount(signTextLength + contentTextLength);
        } else {
            updateCharCount(signTextLength + contentTextLength);
        }
    }

    @Override
    public void initListener() {
        // Each watcher and listener gets this activity so it can update the shared length and item
        // fields.
        edTemplateName.addTextChangedListener(new TemplateNameWatcher(this));
        tvChooseSign.setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putBoolean("select_sign", true);
            // Only the flag is passed; this screen changes its signature only when ChooseSignEvent
            // arrives.
            ActivityNavigator.start(this, SignListActivity.class, b);
        });
        lookAnli.setOnClickListener(v -> {
            // The example image dialog is sized to the current display width in pixels.
            int width = getWindowManager().getDefaultDisplay().getWidth();
            ImageDialog imageDialog = new ImageDialog(this, R.mipmap.more_shi_li);
            imageDialog.create(width);
            imageDialog.show();
        });
        tvChooseCode.setOnClickListener(v -> {
            if (codePopup == null) {
                codePopup = new CodePopup(this, YunMagpieApp.buildEditBeans());
                // Focusable plus outside-touchable lets a tap outside the popup close it.
                codePopup.setFocusable(true);
                codePopup.setOutsideTouchable(true);
            }
            // 显示PopupWindow，锚定在line下方
            codePopup.showAsDropDown(line, 0, 0);
            // 设置监听器
            if (codePopup != null) {
                // Picks from the popup go to a listener that holds this activity.
                codePopup.setOnClickListener(new TemplateCodeSelectListener(this));
            }
        });
        tvChooseSign.addTextChangedListener(new SignTextWatcher(this));
        //模版内容
        edContent.addTextChangedListener(new TemplateContentWatcher(this));
        if (switchOpen.isChecked()) {
            updateCharCount(baseLength);
        } else {
            updateCharCount(baseLength);
        }
        switchOpen.setOnClickListener(view -> {
            // An unchecked switch is treated as a request to go back to short messages.
            if (!switchOpen.isChecked()) {
                // Above 70 content characters the warning dialog's callback turns the switch back
                // on, so 80 characters cannot be sent as a short message.
                if (contentTextLength > 70) {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showTitledDialog(this, "温馨提示", "当前短信内容超过70字无法关闭长短信\n请修改短信内容。", dialog -> {
                        switchOpen.setChecked(true);
                    });
                } else {
                    switchOpen.setChecked(false);
                }

            } else {
                // Turning long messages on needs confirmation: confirm keeps it on, cancel turns
                // it off, and both reset the counter to baseLength.
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showCancelableDialog(this, "提示", "打开长短信后，字数增加到350字。输入每70个字，增加一条短信收费。", dialog -> {
                    switchOpen.setChecked(true);
                    updateCharCount(baseLength);
                }, dialog -> {
                    switchOpen.setChecked(false);
                    updateCharCount(baseLength);
                });
            }

        });

        btnSubmit.setOnClickListener(view -> {
            String name = edTemplateName.getText().toString();
            // The sign is read from the view text, so the default signature from initData passes
            // this check even without a pick.
            String sign = tvChooseSign.getText().toString();
            String content = edContent.getText().toString();

            if(TextUtils.isEmpty(name)){
                ToastUtils.showShort("请输入模版名称");
                return;
            }

            if(TextUtils.isEmpty(sign)){
                ToastUtils.showShort("请选择签名");
                return;
            }

            if(TextUtils.isEmpty(content)){
                ToastUtils.showShort("请输入模版内容");
                return;
            }

            // TreeMap keeps the parameter keys in sorted order for signing.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("name", name);
            if (!TextUtils.isEmpty(signId)) {
                map.put("sign_id", signId);
            }
            map.put("content", content);
            map.put("type", "2");
            // The timestamp is in whole seconds since the epoch.
            map.put("timestamp", "" + new Date().getTime() / 1000);
            // The signature is added last so it covers every other entry but not itself; any entry
            // put after this line would be unsigned.
            map.put("sign", AppUtils.signParams(map));
            // On success the server message is shown and the screen closes; on failure only the
            // message is shown and the form stays open.
            presenter.addTemplate(AppUtils.buildJsonRequestBody(map), baseResponse -> {
                if(baseResponse.isSuccess()){
                    ToastUtils.showShort(baseResponse.getMessage());
                    finish();
                }else {
                    ToastUtils.showShort(baseResponse.getMessage());
                }
            }, error -> {

            });
        });
    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("创建多变量模版");
        presenter = new ApiPresenter(this);
        // Placeholder signature shown before any pick.
        tvChooseSign.setText(" 【蓝鲸信】 ");
        signText = tvChooseSign.getText().toString().trim();
        signTextLength = signText.length();

        // The counter starts at the signature's own length, e.g. 5 for a three-character name in
        // brackets.
        baseLength = signTextLength;
        updateCharCount(baseLength);

        codeAdapter = new CodeListAdater(R.layout.item_code_view, YunMagpieApp.buildEditBeans());
        recyclerView.setAdapter(codeAdapter);
        // The variable items are laid out in a grid five columns wide.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        codeAdapter.setOnItemClickListener(new TemplateItemClickListener3(this));
    }

    @Override
    public void onEvent(@NotNull Disposable viewEvent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_template;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Static accessors let outside classes read or replace the activity's item list, base length
     * and selected item; each setter returns the value it stored.
     */
    public static List<EditBean> getCodeItems(CreateMoreTemplateActivity activity) {
        return activity.items;
    }

    public static List<EditBean> setCodeItems(CreateMoreTemplateActivity activity, List<EditBean> data) {
        activity.items = data;
        return data;
    }

    public static int getBaseLength(CreateMoreTemplateActivity activity) {
        return activity.baseLength;
    }

    public static int setBaseLength(CreateMoreTemplateActivity activity, int length) {
        activity.baseLength = length;
        return length;
    }

    public static EditBean setSelectedItem(CreateMoreTemplateActivity activity, EditBean currentItem) {
        activity.selectedItem = currentItem;
        return currentItem;
    }


    /**
     * When isCheck is true, templateText is appended to the content; otherwise every checked item
     * whose type appears in the text has all its occurrences stripped.
     */
    public void updateContent(boolean isCheck, String templateText) {
        if(isCheck){
            String original = edContent.getText().toString();
            String modified = original + templateText;
            edContent.setText(modified);
        }else {
            String original = edContent.getText().toString();
            String resultString = original;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isCheck() && resultString.contains(items.get(i).getType())) {
                    // 我们想要删除的变量
                    String variableToRemove = items.get(i).getType();
                    // The type's first and last characters are dropped to get the bare name, e.g.
                    // "{phone}" gives "phone".
                    String variable = variableToRemove.substring(0, variableToRemove.length() - 1);
                    variable = variable.substring(1, variable.length());

                    // The name goes into the regex between literal braces, and splitting then
                    // rejoining removes every match: "Hi {phone}!" becomes "Hi !".
                    String[] split = resultString.split("\\{" + variable + "\\}");
                    resultString = "";
                    for (int k = 0; k < split.length; k++) {
                        resultString += split[k];
                    }
                }
            }
            // If stripping would leave nothing, the original text is put back unchanged.
            if (original.length() > 0 && resultString.length() > 0) {
                edContent.setText(resultString);
            }else{
                edContent.setText(original);

            }
        }
    }

    /**
     * The limit shown is 350 once count passes 70, otherwise 70; count comes from signature plus
     * content length.
     */
    public void updateCharCount(int count) {
        if (count > 70) {
            tvTemplateContentLength.setText(count + "/ 350");
        } else {
            tvTemplateContentLength.setText(count + "/ 70");
        }
        // Characters beyond 70 are divided by 67. For 150 this is 80/67 ≈ 1.19, giving tier 2,
        // while any count of 70 or less gives a negative value and tier 1.
        float jifeiNum = (count - 70) / 67f;
        // 未超过70字时按1条计费
        this.jifeiNum = 1;
        if (jifeiNum > 1) {
            this.jifeiNum = 2;
        }
        if (jifeiNum > 2) {
            this.jifeiNum = 3;
        }
        if (jifeiNum > 3) {
            this.jifeiNum = 4;
        }
        if (jifeiNum > 4) {
            this.jifeiNum = 5;
        }
        // Above 70 the count shown is the tier plus one, in red, so 150 shows 3 messages; at most
        // it shows 6.
        if (count > 70) {
            // 获取字符串a的整数值
            int num_a = Integer.parseInt(this.jifeiNum + ""); // 将字符串转换为整数
            // 定义要相加的数值b
            int num_b = 1;
            // 计算a和b的和
            int sum = num_a + num_b;
            tvJifei.setText("计费/" + sum + "条");
            tvJifei.setTextColor(getResources().getColor(R.color.red_corlor));
        } else {
            tvJifei.setText("计费/" + this.jifeiNum + "条");
            tvJifei.setTextColor(getResources().getColor(R.color.black_corlor));
        }
    }
}
