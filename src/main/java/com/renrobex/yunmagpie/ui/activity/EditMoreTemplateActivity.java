/*
 * Screen for editing an existing SMS template: it loads the template passed in the intent into
 * name, sign and content fields, keeps a running character count of sign plus content, and submits
 * the edited template for review. initData fills the fields and computes contentLength, counting
 * each code placeholder in the content at its configured length rather than its written length.
 * initListener wires the watchers, code popup, long-SMS switch and submit button. signLength,
 * contentLength, codeList and chargeUnits are shared between these methods, the sign event
 * subscriber and the listener objects, which are handed the activity itself; updateLengthHint
 * reads a total back to draw the counter and the charge label.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.CodeListAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.ChooseSignEvent;
import com.renrobex.yunmagpie.entity.EditBean;
import com.renrobex.yunmagpie.entity.TemplateListEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;
import com.renrobex.yunmagpie.views.SwitchButton;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.listener.MoreTemplateItemClickListener;
import app.listener.TemplateChooseListener;
import app.listener.TemplateNameWatcher;
import app.listener.SignTextWatcher;
import app.listener.EditMoreTextWatcher;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import app.dialog.misc.DialogHelper;
import app.dialog.misc.ImageDialog;
import app.popup.CodePopup;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class EditMoreTemplateActivity extends BaseActivity implements ActivityView {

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
    @BindView(R.id.look_anli)
    public AppCompatTextView lookAnli;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * initData points codeList at this same list object, so a change made through either field is
     * seen through the other.
     */
    public List<EditBean> allBeans;
    public EditBean selectedCode;
    public String signId="";
    @BindView(R.id.tv_jifei)
    public AppCompatTextView tvJifei;
    public ApiPresenter presenter;
    public TemplateListEntity.ListsBean template;
    public boolean isDirty=false;
    public boolean isSubmitting=false;
    public String signText="";
    public List<EditBean> codeList=new ArrayList<>();
    /**
     * Limit shown by the counter when long SMS is on during sign selection and initial wiring;
     * updateLengthHint and the switch dialog write the literal 350 instead.
     */
    public int maxLength=350;
    public int signLength=0;
    public int contentLength=0;
    public boolean isSmsEnabled =true;
    public String pendingText="";
    public String lastText="";
    public CodeListAdater codeAdapter;
    public CodePopup codePopup;
    /**
     * Tier from the length calculation, from 1 to 5; once the count passes 70 the label shows this
     * value plus one.
     */
    public int chargeUnits=1;

    /**
     * These static accessors give outside code, such as the listener objects built with this
     * activity, access to the adapter, code list and selected code; both setters return the value
     * they stored.
     */
    public static CodeListAdater getCodeAdapter(EditMoreTemplateActivity activity) {
        return activity.codeAdapter;
    }

    public static List<EditBean> getCodeList(EditMoreTemplateActivity activity) {
        return activity.codeList;
    }

    public static List setCodeList(EditMoreTemplateActivity activity, List codeList) {
        activity.codeList = codeList;
        return codeList;
    }

    public static EditBean setSelectedCode(EditMoreTemplateActivity activity, EditBean selectedCode) {
        activity.selectedCode = selectedCode;
        return selectedCode;
    }

    /**
     * Receives a chosen sign: the name is wrapped in 【】 with two trailing spaces, which trim
     * removes, so signLength includes both brackets. For a four-character name, signLength is 6.
     * Only the counter is redrawn here; chargeUnits and the charge label keep their old values.
     */
    @Subscribe
    public  void ChooseSignEvent(ChooseSignEvent event) {
        signId = event.getSignId();
        tvChooseSign.setText("【" + event.getSignName() + "】  ");
        signText = tvChooseSign.getText().toString().trim();
        signLength = signText.length();
        // Shows maxLength when long SMS is on, otherwise the short limit of 70.
        tvTemplateContentLength.setText((signLength + contentLength) + " / " + (switchOpen.isChecked() ? maxLength : 70));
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

    @Override
    public void initListener() {
        edTemplateName.addTextChangedListener(new TemplateNameWatcher(this));
        // Opens the sign list in selection mode; the subscriber above updates the sign fields from
        // a ChooseSignEvent.
        tvChooseSign.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("select_sign", true);
            ActivityNavigator.start(EditMoreTemplateActivity.this,SignListActivity.class,bundle);
        });
        tvChooseCode.setOnClickListener(view -> {
            // The popup is built on the first tap with the codeList current at that moment and
            // reused afterwards. Its click listener is replaced on every tap by a new
            // TemplateChooseListener bound to this activity.
            if (codePopup==null){
                codePopup = new CodePopup(this,codeList);
                codePopup.setFocusable(true);
                codePopup.setOutsideTouchable(true);
            }
            codePopup.showAsDropDown(baseTitleLayout,4,0);
            if (null!=codePopup){
                codePopup.setOnClickListener(new TemplateChooseListener(this));
            }
        });
        tvChooseSign.addTextChangedListener(new SignTextWatcher(this));
        edContent.addTextChangedListener(new EditMoreTextWatcher(this));

        // Same tiering as updateLengthHint, applied to the counts at the time the listeners are
        // wired, but without resetting chargeUnits first, so a total of 70 or less keeps its
        // existing value. For a total of 150, (150 - 70) / 67 is about 1.19, which gives
        // chargeUnits 2 and a label of 3 in red. The same test also sets the switch.
        int lengths = signLength + contentLength;
        float subLength = (lengths-70)*1.0f/67;
        if(subLength>0){
            chargeUnits=1;
        }
        if(subLength>1){
            chargeUnits=2;

        }
        if(subLength>2){
            chargeUnits=3;
        }
        if(subLength>3){
            chargeUnits=4;

        }
        if(subLength>4){
            chargeUnits=5;

        }
        if(lengths>70){
            tvJifei.setText("计费/"+(Integer.parseInt(chargeUnits+"")+1)+"条");
            tvJifei.setTextColor(getResources().getColor(R.color.red_corlor));
            //打开长短信

            switchOpen.setChecked(true);
            tvTemplateContentLength.setText((signLength + contentLength) + " / " + maxLength);
        }else{
            tvJifei.setText("计费/"+chargeUnits+"条");
            tvJifei.setTextColor(getResources().getColor(R.color.black_corlor));
            switchOpen.setChecked(false);
            tvTemplateContentLength.setText((signLength + contentLength) + " / " + 70);
        }
        // Acts on the switch state read after the tap. When it reads unchecked and the total is
        // over 70, the switch can't be turned off; the dialog turns it back on. When it reads
        // checked, a confirmation appears: confirming keeps it on and shows the 350 limit only
        // above 70, while cancelling turns it off and resets the counter to 70 and the charge to
        // one unit.
        switchOpen.setOnClickListener(v -> {
            if (!switchOpen.isChecked()){
                //如果是已经超过70个字，关闭的时候。
                if ((contentLength+ signLength)>70){
                    new DialogHelper().showTitledDialog(EditMoreTemplateActivity.this, "温馨提示", "当前短信内容超过70字无法关闭长短信\n请修改短信内容。",
                            dialog -> {
                        switchOpen.setChecked(true);
                    });
                }else {
                    switchOpen.setChecked(false);
                    tvTemplateContentLength.setText((signLength + contentLength) + "/"+70);
                    tvJifei.setText("计费/1条");
                    tvJifei.setTextColor(getResources().getColor(R.color.black_corlor));
                }
            }else {
                // 要开启的时候
                new DialogHelper().showCancelableDialog(EditMoreTemplateActivity.this, "提示", "打开长短信后，字数增加到350字。输入每70个字，增加一条短信收费。",
                        dialog -> {
                    switchOpen.setChecked(true);
                    // Over 70 only the limit changes here; the charge label keeps whatever the
                    // last length update set.
                    if ((contentLength+ signLength)>70){
                        tvTemplateContentLength.setText((contentLength+ signLength) + "/"+350);
                    }else {
                        tvTemplateContentLength.setText((signLength + contentLength) + "/"+70);
                        tvJifei.setText("计费/1条");
                        tvJifei.setTextColor(getResources().getColor(R.color.black_corlor));
                    }

                }, dialog -> {
                    switchOpen.setChecked(false);
                    tvTemplateContentLength.setText((signLength + contentLength) + "/"+70);
                    tvJifei.setText("计费/1条");
                    tvJifei.setTextColor(getResources().getColor(R.color.black_corlor));
                    // Moves the cursor to the end of the content after the switch is forced off.
                    edContent.setSelection(edContent.getText().toString().length());
                });
            }

        });

        btnSubmit.setOnClickListener(view -> {
            String etTitle = edTemplateName.getText().toString();
            String selectSign = tvChooseSign.getText().toString();
            String etCotent = edContent.getText().toString();
            // Checks name, then sign text, then content, and toasts only the first one that is
            // empty; the confirmation dialog appears only when all three have text.
            if (TextUtils.isEmpty(etTitle)) {
                ToastUtils.showShort("请输入模版名称");
            } else if (TextUtils.isEmpty(selectSign)) {
                ToastUtils.showShort("请选择签名");
            } else if (TextUtils.isEmpty(etCotent)) {
                ToastUtils.showShort("请输入模版内容");
            } else {
                new DialogHelper().showCancelableDialog(EditMoreTemplateActivity.this, "温馨提示", "点击确定后,该模版将重新审核",
                        (dialog) -> {
                    // A TreeMap keeps the keys in sorted order, so signParams always sees them in
                    // the same sequence. The timestamp is in whole seconds since the epoch.
                    // template must have been loaded by initData, or getMuban_id throws.
                    TreeMap map = new TreeMap<>();
                    map.put("name", etTitle);
                    map.put("sign_id", signId);//签名的ID
                    map.put("muban_id", template.getMuban_id());//模板的ID
                    map.put("content", etCotent);//模板的内容
                    map.put("type", "2");
                    map.put("timestamp", (new Date().getTime() / 1000) + "");

                    // The signature is computed before "sign" is added, so it never covers itself.
                    String sign = AppUtils.signParams(map);
                    map.put("sign", sign);
                    // A successful response shows the server message and closes the screen. A
                    // failed response shows the message and stays open. A request error shows a
                    // fixed network notice.
                    presenter.updateTemplate(AppUtils.buildJsonRequestBody(map), (res) -> {
                        if (res.isSuccess()) {
                            ToastUtils.showShort(res.getMessage());
                            finish();
                        } else {
                            ToastUtils.showShort(res.getMessage());
                        }

                    }, (t) -> {
                        ToastUtils.showShort("网络异常，请稍后重试");
                    });
                }, (d) -> {

                });


            }
        });


        // Shows the example image in a dialog sized to the current screen width.
        lookAnli.setOnClickListener(v -> {
            int width = getWindowManager().getDefaultDisplay().getWidth();
            final ImageDialog dialog = new ImageDialog(EditMoreTemplateActivity.this, R.mipmap.more_shi_li);
            dialog.create(width);
            dialog.show();
        });

    }
    @Override
    public void onEvent(@NotNull Disposable event) {

    }

    @Override
    @NotNull
    public AppCompatActivity getHostActivity() {
        return this;
    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle(getIntent().getStringExtra("title"));
        presenter=new ApiPresenter(this);
        // The "data" extra must hold a TemplateListEntity.ListsBean; without it template is null
        // and the next line throws.
        template = (TemplateListEntity.ListsBean) getIntent().getSerializableExtra("data");
        edTemplateName.setText(template.getName());
        // The name counter is shown against a limit of 10.
        tvTeamplateLength.setText(edTemplateName.getText().toString().length()+"/10");
        tvChooseSign.setText(template.getSign_name());
        edContent.setText(template.getContent());
        signText = tvChooseSign.getText().toString().trim();
        signLength=signText.length();
        String contents=edContent.getText().toString();
        allBeans=YunMagpieApp.buildEditBeans();
        codeList=allBeans;

        // Marks each code as checked exactly when its type text occurs in the loaded content, so
        // the adapter built below receives the codes already in use as checked.
        for (int i = 0; i <  YunMagpieApp.buildEditBeans().size(); i++) {
            if (contents.contains(codeList.get(i).getType())){
                codeList.get(i).setCheck(true);
            }else {
                codeList.get(i).setCheck(false);
            }
        }
        signId=template.getSign_id()+"";
        contentLength=contents.length();
        for (int i = 0; i < codeList.size(); i++) {
            if (contents.contains(codeList.get(i).getType())){
                codeList.get(i).setCheck(true);
                if (codeList.get(i).isCheck()){
                    int num=codeList.get(i).getNum();
                    String type=codeList.get(i).getType();
                    // Counts occurrences by how much the content shrinks when the type is removed.
                    // For "Hi {a} and {a}" with type "{a}", the content loses 6 characters, so
                    // count is 6 / 3 = 2; with num 8, contentLength then grows by (8 - 3) * 2 =
                    // 10.
                    int count=(contents.length()-contents.replace(type,"").length())/type.length();
                    //减去原来的长度，加上真实的长度。
                    contentLength = contentLength+(num-type.length())*count;
                }
            }
        }
        codeAdapter = new CodeListAdater(R.layout.item_code_view,codeList);
        recyclerView.setAdapter(codeAdapter);
        // Codes are laid out in a grid of five columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this,5));
        codeAdapter.setOnItemClickListener(new MoreTemplateItemClickListener(this));
    }
    /**
     * Redraws the counter and the charge label for a total length. Up to 70 the limit shown is 70;
     * above it, 350. For a length of 60 the counter reads "60/ 70" and the label shows 1 in black.
     */
    public void updateLengthHint(int length) {
        // 更新提示信息
        if (length > 70) {
            tvTemplateContentLength.setText(length + "/ " + 350);
        } else {
            tvTemplateContentLength.setText(+length + "/ " + 70);
        }
        float subLength = (length-70)*1.0f/67;
        // 70字以内只计一条
        chargeUnits=1;
        if(subLength>0){
            chargeUnits=1;
        }
        if(subLength>1){
            chargeUnits=2;

        }
        if(subLength>2){
            chargeUnits=3;
        }
        if(subLength>3){
            chargeUnits=4;

        }
        // The tiers stop here, so any length above 70 + 4 * 67 = 338 gives chargeUnits 5 and a
        // label of 6.
        if(subLength>4){
            chargeUnits=5;

        }
        if(length>70){
            tvJifei.setText("计费/"+(Integer.parseInt(chargeUnits+"")+1)+"条");
            tvJifei.setTextColor(getResources().getColor(R.color.red_corlor));
        }else{
            tvJifei.setText("计费/"+chargeUnits+"条");
            tvJifei.setTextColor(getResources().getColor(R.color.black_corlor));
        }
    }
    /**
     * Changes the content through setText, which fires the content watcher attached in
     * initListener. With isMore set, newText is appended to the current content. Otherwise newText
     * is not used; every occurrence of each checked code is stripped from the content instead.
     */
    public void applyTemplateText(boolean isMore, String newText) {
        if (isMore){
            String contents=edContent.getText().toString();
            edContent.setText(contents+newText);
        }else {
            String contents=edContent.getText().toString();
            String ns="";
            String rest=contents;
            for (int i = 0; i < codeList.size(); i++) {
                if (codeList.get(i).isCheck()){
                    if (contents.contains(codeList.get(i).getType())){
                        String type = codeList.get(i).getType();
                        // Drops the closing character, and the next line keeps everything after
                        // the opening character, wrapped in escaped braces; for a type written as
                        // {name} this gives the pattern \{name\}.
                        type = type.substring(0,type.length() - 1);
                        String pattern = "\\{" + type.substring(1, type.length()) + "\\}";
                        // Splitting on the pattern and joining the pieces removes every
                        // occurrence. For "Dear {name}, hi" this gives "Dear , hi". rest carries
                        // each removal forward, so several codes are stripped in turn.
                        String[] lengths  = rest.split(pattern);
                        ns="";
                        for (int j = 0; j < lengths.length; j++) {
                            ns+=lengths[j];
                        }
                        rest=ns;
                    }

                }
            }
            // ns stays empty when no checked code occurs in the content, and also when removal
            // leaves nothing; in both cases the original content is set again.
            if (contents.length()>0&&ns.length()>0){
                edContent.setText(ns);
            }else {
                edContent.setText(contents);
            }
        }

    }


}
