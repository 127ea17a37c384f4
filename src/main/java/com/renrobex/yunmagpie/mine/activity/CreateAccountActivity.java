/*
 * Runs a screen that creates a sub-account, or edits one when the intent extra "data" carries a
 * SunAccountsEntity. initData loads the rule list from the server, builds the adapter and, when
 * editing, pre-selects the stored rules. initListener wires two checkboxes (a wildcard box and a
 * select-all box), the verification-code button and the submit button. Submit collects the
 * selected rule ids, signs the parameters with a timestamp in seconds and calls createSubAccount
 * or updateSubAccount, closing the screen on success. Rule selection lives on the
 * AccountRuleEntity objects held by ruleAdapter, which stays null until the rule request succeeds.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.AccoutRuleListAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.AccountRuleEntity;
import com.renrobex.yunmagpie.entity.SunAccountsEntity;
import com.renrobex.yunmagpie.http.BaseResponse;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.mine.callbacks.RuleChildClickListener;
import app.mine.callbacks.CodeCountDownTimer;
import app.api.ApiPresenter;
import app.util.AppUtils;
import app.util.UserPrefs;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class CreateAccountActivity extends BaseActivity implements ActivityView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_account;
    }
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.tv_get_code)
    public AppCompatTextView tvGetCode;
    @BindView(R.id.btn_sure)
    public AppCompatButton btnSure;
    @BindView(R.id.ed_sun_account)
    public AppCompatEditText edSunAccount;
    @BindView(R.id.ed_code)
    public AppCompatEditText edCode;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Created in initData; the rule, code, create and update requests all go through it.
     */
    public ApiPresenter accountPresenter;
    /**
     * Null until getAccountRules succeeds; the checkbox listeners test for that before touching
     * rules.
     */
    public AccoutRuleListAdater ruleAdapter;
    /**
     * Non-null only when editing; read when the rule list arrives to pre-select the stored rules.
     */
    public SunAccountsEntity subAccount;
    @BindView(R.id.tv_part_phone)
    public AppCompatTextView tvPartPhone;
    @BindView(R.id.line_is_show)
    public LinearLayout lineIsShow;
    @BindView(R.id.box_qx_one)
    public AppCompatCheckBox boxQxOne;
    @BindView(R.id.box_qx_all)
    public AppCompatCheckBox boxQxAll;
    /**
     * Started only after a successful code send, and only while codeSent is false.
     */
    public CountDownTimer countDownTimer = new CodeCountDownTimer(this, 60000, 1000);
    /**
     * Written only through setCodeSent; while true, a further successful send does not restart the
     * countdown or change the button.
     */
    public boolean codeSent;
    /**
     * Reset to 0 on every click of either checkbox; checking the select-all box leaves it equal to
     * the number of rules.
     */
    public int selectedCount = 0;
    @Override
    public void initListener() {
       // Checking this box clears the select-all box and deselects every rule; submit then sends
       // "*" instead of rule ids. Unchecking it changes no rule.
       boxQxOne.setOnClickListener(v -> {
           selectedCount = 0;
           if (ruleAdapter != null) {
               if (boxQxOne.isChecked()) {
                   boxQxAll.setChecked(false);
                   List<AccountRuleEntity> data = ruleAdapter.getData();
                   for (int i = 0; i < data.size(); i++) {
                       (data.get(i)).setSelect(false);
                   }
                   // Pushes the same list back and redraws it so the cleared checkmarks show.
                   ruleAdapter.setNewData(data);
                   ruleAdapter.notifyDataSetChanged();
               }
           }
       });
       // Checking selects every rule and counts them, so 4 rules leave selectedCount at 4;
       // unchecking deselects them all.
       boxQxAll.setOnClickListener(v -> {
           selectedCount = 0;
           if (ruleAdapter != null) {
               if (boxQxAll.isChecked()) {
                   boxQxOne.setChecked(false);
                   List<AccountRuleEntity> data = ruleAdapter.getData();
                   for (int i = 0; i < data.size(); i++) {
                       (data.get(i)).setSelect(true);
                       selectedCount++;
                   }
                   ruleAdapter.setNewData(data);
                   ruleAdapter.notifyDataSetChanged();
               } else {
                   List<AccountRuleEntity> data = ruleAdapter.getData();
                   for (int i = 0; i < data.size(); i++) {
                       (data.get(i)).setSelect(false);
                       selectedCount--;
                   }
                   ruleAdapter.setNewData(data);
                   ruleAdapter.notifyDataSetChanged();
               }
         }
        });
        // Both branches send mobile, rules, timestamp and sign; only creation also sends yzm and
        // requires a non-empty account and code.
        btnSure.setOnClickListener(v -> {
            String mobile = edSunAccount.getText().toString();
            String code = edCode.getText().toString();
            TreeMap<String, String> params = new TreeMap<>();
            // Before the rule list has loaded (or when it failed) no rule is selected.
            List<AccountRuleEntity> data = ruleAdapter == null ? new ArrayList<>() : ruleAdapter.getData();
            // comma-separated ids of the selected rules
            String  rules="";
            for (int i=0;i<data.size();i++){
                if(data.get(i).isSelect()){
                    rules=rules+data.get(i).getRule_id()+",";
                }
            }
            // The wildcard overrides any individual selection; "*," becomes "*" once the trailing
            // comma is cut.
            if (boxQxOne.isChecked())
                rules="*,";

            // Edit mode: mobile comes from the prefilled, non-focusable field, and no code is
            // needed.
            if (getIntent().getSerializableExtra("data") != null) {
                // With the wildcard box checked, rules is already "*," here, so this only stops an
                // edit with nothing selected.
                if (TextUtils.isEmpty(rules)&&!boxQxOne.isChecked()) {
                    ToastUtils.showShort("请选择子账号所拥有权限");
                    return;
                }
                params.put("mobile", mobile);
                // Drops the trailing comma, so rule ids 3 and 7 give "3,7," and send "3,7"; the
                // guard above keeps rules non-empty here.
                params.put("rules", rules.substring(0, rules.length() - 1));
                // Milliseconds divided down to whole seconds, e.g. 5999 ms gives "5".
                params.put("timestamp", (new Date().getTime() / 1000) + "");
                // Added last so the signature is computed over every other entry; a put moved
                // below this line would not be part of what signParams received.
                params.put("sign", AppUtils.signParams(params));
                // On success the server message is shown and the screen closes; a failure shows
                // the message and keeps the form, and network errors are ignored.
                accountPresenter.updateSubAccount(AppUtils.buildJsonRequestBody(params), new Function1<BaseResponse<Boolean>,Unit>() {
                    @Override
                    public Unit invoke(BaseResponse<Boolean> result) {
                        if (result.isSuccess()) {
                            ToastUtils.showShort(result.getMessage());
                            finish();
                        } else
                            ToastUtils.showShort(result.getMessage());
                        return null;
                    }
                }, throwable -> null);
            } else {
                // Creation checks run in order (account, code, then rule selection) and stop at
                // the first missing one.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请输入子账号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                // No wildcard test is needed here: a checked wildcard box has already made rules
                // "*,".
                if (TextUtils.isEmpty(rules)) {
                    ToastUtils.showShort("请选择子账号所拥有权限");
                    return;
                }
                params.put("mobile", mobile);
                params.put("yzm", code);
                params.put("rules",rules.substring(0, rules.length() - 1));
                params.put("timestamp", (new Date().getTime() / 1000) + "");
                params.put("sign", AppUtils.signParams(params));
                accountPresenter.createSubAccount(AppUtils.buildJsonRequestBody(params), new Function1<BaseResponse<Boolean>,Unit>() {
                    @Override
                    public Unit invoke(BaseResponse<Boolean> result) {
                        if (result.isSuccess()) {
                            ToastUtils.showShort(result.getMessage());
                            finish();
                        } else
                            ToastUtils.showShort(result.getMessage());
                        return null;
                    }
                }, throwable -> null);
            }
        });
        // Requests a code for the entered number; the signature covers only mobile and timestamp,
        // which are also passed separately along with the app channel.
        tvGetCode.setOnClickListener(v -> {
            String phoneNumber = edSunAccount.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            TreeMap<String, String> params = new TreeMap<>();
            params.put("mobile", phoneNumber);
            String timestamp = (new Date().getTime() / 1000) + "";
            params.put("timestamp", timestamp);
            accountPresenter.sendVerifyCode(YunMagpieApp.channel, phoneNumber, timestamp, AppUtils.signParams(params), new Function1<BaseResponse<Boolean>,Unit>() {
                @Override
                public Unit invoke(BaseResponse<Boolean> result) {
                    if (result.isSuccess()) {
                        ToastUtils.showShort(result.getMessage());
                        // A send while codeSent is true still shows the server message but leaves
                        // the timer and button alone.
                        if (codeSent) {
                            return null;
                        }
                        countDownTimer.start();
                        // Disabling the button stops repeat requests while the countdown runs.
                        tvGetCode.setEnabled(false);
                        tvGetCode.setText("正在发送");
                    } else
                        ToastUtils.showShort(result.getMessage());
                    return null;
                }
            }, throwable -> null);
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
       // Default title; edit mode replaces it with the intent's "title" extra.
       titleBar.setTitle("创建账户");
        accountPresenter= new ApiPresenter(this);
      // Shows the stored registration mobile, or a masked placeholder when none is stored.
      if (!TextUtils.isEmpty(UserPrefs.getMobile()))
          tvPartPhone.setText("注册手机号："+UserPrefs.getMobile());
      else
          tvPartPhone.setText("注册手机号："+"****");
        // Edit mode hides lineIsShow, locks the account field to the sub-account's mobile and
        // relabels the submit button.
        if (getIntent().getSerializableExtra("data")!=null) {
            subAccount = (SunAccountsEntity) getIntent().getSerializableExtra("data");
            titleBar.setTitle(getIntent().getStringExtra("title"));
            lineIsShow.setVisibility(View.GONE);
            edSunAccount.setText(subAccount.getMobile());
            edSunAccount.setFocusable(false);
            btnSure.setText("确定修改");
        }
        // The rule request is signed over the timestamp alone.
        TreeMap<String,String> params = new TreeMap<>();
        String timestamp = (new Date().getTime()/1000)+"";
        params.put("timestamp",timestamp);
        accountPresenter.getAccountRules(YunMagpieApp.channel,timestamp,AppUtils.signParams(params),new Function1<BaseResponse<List<AccountRuleEntity>>,Unit>() {
            @Override
            public Unit invoke(BaseResponse<List<AccountRuleEntity>> data) {
                if (data.isSuccess()) {
                    // The layout manager and adapter are set only once rules arrive, so a failed
                    // request leaves the list empty and ruleAdapter null.
                    recyclerView.setLayoutManager(new LinearLayoutManager(CreateAccountActivity.this));
                    List<AccountRuleEntity> mData = data.getData();
                    ruleAdapter = new AccoutRuleListAdater(R.layout.item_sun_accout_rule_view, mData);
                    recyclerView.setAdapter(ruleAdapter);
                    if (subAccount!=null) {
                        // A stored "*" checks the wildcard box, while the loop still marks any
                        // rule whose id is in the stored list, so "2,5" selects rules 2 and 5.
                        if(subAccount.getRules().equals("*"))
                            boxQxOne.setChecked(true);
                        for (int i = 0; i < mData.size(); i++) {
                            // A rule counts as selected when its id is one of the stored
                            // comma-separated rule ids.
                            if (Arrays.asList(subAccount.getRules().split(",")).contains(mData.get(i).getRule_id() + ""))
                                mData.get(i).setSelect(true);
                           else
                                mData.get(i).setSelect(false);
                         }
                    }
                    // Clicks on child views inside items go to RuleChildClickListener, which is
                    // given this activity.
                    ruleAdapter.setOnItemChildClickListener(new RuleChildClickListener(CreateAccountActivity.this));
                } else
                 ToastUtils.showShort(data.getMessage());
                return null;
            }
        }, new Function1<Throwable,Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                // Network failures of the rule request are ignored, leaving ruleAdapter null.
                return null;
            }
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


    /**
     * Sets codeSent on the given activity and returns the same value.
     */
    public static boolean setCodeSent(CreateAccountActivity activity, boolean codeSent) {
        activity.codeSent = codeSent;
        return codeSent;
    }

    public static int getSelectedCount(CreateAccountActivity activity) {
        return activity.selectedCount;
    }

    /**
     * Sets selectedCount on the given activity and returns the value it set.
     */
    public static int setSelectedCount(CreateAccountActivity activity, int selectedCount) {
        activity.selectedCount = selectedCount;
        return selectedCount;
    }

}
