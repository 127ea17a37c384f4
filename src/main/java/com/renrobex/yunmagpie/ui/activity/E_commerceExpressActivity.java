/*
 * Lets the user create or edit an express-delivery SMS template: a name, a body that may hold
 * three fixed placeholders picked from chips, and a signature chosen on another screen. A content
 * change reaches onContentChanged through dispatchContentChanged, which estimates the sent length
 * from the body, its placeholders and signTextLength. It stores that length in contentLength and
 * passes it to updateLengthAndFee, which shows the character counter and the billed message count.
 * The long-SMS switch and checkLongSmsLimit put lengths above 70 behind a confirmation dialog. A
 * "data" intent extra switches the screen into edit mode: it pre-fills the form, and submit then
 * calls updateTemplate instead of addTemplate.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.EmptlateTypeAdapter;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.ChooseSignEvent;
import com.renrobex.yunmagpie.entity.EmptlateContentEntity;
import com.renrobex.yunmagpie.entity.TemplateListEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;
import com.renrobex.yunmagpie.views.SwitchButton;

import app.util.ToastUtils;
import app.base.ActivityView;
import app.base.AppConstants;
import app.api.ApiPresenter;
import app.listener.ExpressTemplateClickListener;
import app.listener.TemplateNameWatcher;
import app.listener.ExpressContentWatcher;
import app.dialog.misc.DialogHelper;
import app.util.ActivityNavigator;
import app.util.AppUtils;
import app.util.UserPrefs;
import core.event.ViewEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class E_commerceExpressActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.ed_template_name)
    public AppCompatEditText edTemplateName;
    @BindView(R.id.tv_template_name_length)
    public AppCompatTextView tvTemplateNameLength;
    @BindView(R.id.tv_choose_sign)
    public AppCompatTextView tvChooseSign;
    @BindView(R.id.switch_open)
    public SwitchButton switchOpen;
    @BindView(R.id.ed_content)
    public AppCompatEditText edContent;
    @BindView(R.id.tv_template_content_length)
    public AppCompatTextView tvTemplateContentLength;
    @BindView(R.id.tv_template_jf)
    public AppCompatTextView tvTemplateJf;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    public AppCompatButton btnSubmit;
    public ApiPresenter presenter;
    public EmptlateTypeAdapter templateTypeAdapter;
    public String signId = "";//短信模版签名id
    public String templateId = "";//修改模版id
    /**
     * Trimmed length of the signature text shown in tvChooseSign, added to every length estimate;
     * set in initData and in each ChooseSignEvent.
     */
    public int signTextLength = 0;
    /**
     * Text that edContent is reset to when the user declines the long-SMS dialog in
     * checkLongSmsLimit.
     */
    public String originalContent="";
    /**
     * Last estimated SMS length; the switch listener reads it to decide whether long SMS may be
     * turned off.
     */
    public int contentLength=0;
    /**
     * Read and written through the static setContentEntities and getContentEntities helpers below.
     */
    public List<EmptlateContentEntity> contentEntities=new ArrayList<>();
    /**
     * Extra-message step, 1 to 5; 1 for up to 70 characters.
     */
    public int jfNum=1;
    /**
     * The branches test placeholder combinations from all three down to one, so a body holding all
     * three takes the first branch; each adds its own fixed offset plus signTextLength to the raw
     * length. Example: a 40-character body with all three placeholders and signTextLength 7 gives
     * 40-20+33+7=60, while a 40-character body with none gives 47. In the first seven branches a
     * chip is selected exactly when the body contains its nickname; the last branch clears every
     * chip.
     */
    private void onContentChanged(String charSequence) {
        if (charSequence.contains("取货码{货号}") && charSequence.contains("单号{运单号}") && charSequence.contains("{快递公司}")){
            int  length=charSequence.length()-20+33+signTextLength;
            // checkLongSmsLimit may open the long-SMS dialog and already refreshes the counter, so
            // updateLengthAndFee below repeats that with the same value.
            checkLongSmsLimit(length);
            contentLength=length;
            updateLengthAndFee(length);

            // Each chip's select flag is rewritten in place, then setNewData and
            // notifyDataSetChanged redraw the chip list.
            List<EmptlateContentEntity> emptlateContentEntities = templateTypeAdapter.getData();
            for (int i = 0; i < emptlateContentEntities.size(); i++) {
                if (!charSequence.contains(emptlateContentEntities.get(i).getNickname())) {
                    emptlateContentEntities.get(i).setSelect(false);
                }else {
                    emptlateContentEntities.get(i).setSelect(true);
                }
            }
            templateTypeAdapter.setNewData(emptlateContentEntities);
            templateTypeAdapter.notifyDataSetChanged();
        }else if (charSequence.contains("取货码{货号}") && charSequence.contains("单号{运单号}")){
            int  length=charSequence.length()-14+29+signTextLength;
            checkLongSmsLimit(length);
            contentLength=length;
            updateLengthAndFee(length);
            List<EmptlateContentEntity> emptlateContentEntities = templateTypeAdapter.getData();
            for (int i = 0; i < emptlateContentEntities.size(); i++) {
                if (!charSequence.contains(emptlateContentEntities.get(i).getNickname())) {
                    emptlateContentEntities.get(i).setSelect(false);
                }else {
                    emptlateContentEntities.get(i).setSelect(true);
                }
            }
            templateTypeAdapter.setNewData(emptlateContentEntities);
            templateTypeAdapter.notifyDataSetChanged();
        }else if (charSequence.contains("取货码{货号}") && charSequence.contains("{快递公司}")){
            int  length=charSequence.length()-13+15+signTextLength;
            checkLongSmsLimit(length);
            contentLength=length;
            updateLengthAndFee(length);
            List<EmptlateContentEntity> emptlateContentEntities = templateTypeAdapter.getData();
            for (int i = 0; i < emptlateContentEntities.size(); i++) {
                if (!charSequence.contains(emptlateContentEntities.get(i).getNickname())) {
                    emptlateContentEntities.get(i).setSelect(false);
                }else {
                    emptlateContentEntities.get(i).setSelect(true);
                }
            }
            templateTypeAdapter.setNewData(emptlateContentEntities);
            templateTypeAdapter.notifyDataSetChanged();
        }else if (charSequence.contains("单号{运单号}") && charSequence.contains("{快递公司}")){
            int  length=charSequence.length()-13+22+signTextLength;
            checkLongSmsLimit(length);
            contentLength=length;
            updateLengthAndFee(length);
            List<EmptlateContentEntity> emptlateContentEntities = templateTypeAdapter.getData();
            for (int i = 0; i < emptlateContentEntities.size(); i++) {
                if (!charSequence.contains(emptlateContentEntities.get(i).getNickname())) {
                    emptlateContentEntities.get(i).setSelect(false);
                }else {
                    emptlateContentEntities.get(i).setSelect(true);
                }
            }
            templateTypeAdapter.setNewData(emptlateContentEntities);
            templateTypeAdapter.notifyDataSetChanged();
        }else if (charSequence.contains("取货码{货号}") ){
            // A 30-character body holding only this placeholder, with signTextLength 7, gives
            // 30+11-7+7=41.
            int  length=charSequence.length()+11-7+signTextLength;
            checkLongSmsLimit(length);
            contentLength=length;
            updateLengthAndFee(length);
            List<EmptlateContentEntity> emptlateContentEntities = templateTypeAdapter.getData();
            for (int i = 0; i < emptlateContentEntities.size(); i++) {
                if (!charSequence.contains(emptlateContentEntities.get(i).getNickname())) {
                    emptlateContentEntities.get(i).setSelect(false);
                }else {
                    emptlateContentEntities.get(i).setSelect(true);
                }
            }
            templateTypeAdapter.setNewData(emptlateContentEntities);
            templateTypeAdapter.notifyDataSetChanged();
        }else if (charSequence.contains("单号{运单号}") ){
            // A 30-character body holding only this placeholder, with signTextLength 7, gives
            // 30+11+7=48.
            int  length=charSequence.length()+11+signTextLength;
            checkLongSmsLimit(length);
            contentLength=length;
            updateLengthAndFee(length);
            List<EmptlateContentEntity> emptlateContentEntities = templateTypeAdapter.getData();
            for (int i = 0; i < emptlateContentEntities.size(); i++) {
                if (!charSequence.contains(emptlateContentEntities.get(i).getNickname())) {
                    emptlateContentEntities.get(i).setSelect(false);
                }else {
                    emptlateContentEntities.get(i).setSelect(true);
                }
            }
            templateTypeAdapter.setNewData(emptlateContentEntities);
            templateTypeAdapter.notifyDataSetChanged();
        }else if (charSequence.contains("{快递公司}")){
            int  length=charSequence.length()-2+signTextLength;
            checkLongSmsLimit(length);
            contentLength=length;
            updateLengthAndFee(length);
            List<EmptlateContentEntity> emptlateContentEntities = templateTypeAdapter.getData();
            for (int i = 0; i < emptlateContentEntities.size(); i++) {
                if (!charSequence.contains(emptlateContentEntities.get(i).getNickname())) {
                    emptlateContentEntities.get(i).setSelect(false);
                }else {
                    emptlateContentEntities.get(i).setSelect(true);
                }
            }
            templateTypeAdapter.setNewData(emptlateContentEntities);
            templateTypeAdapter.notifyDataSetChanged();
        }else{
            // No placeholder found: the estimate is the raw length plus the signature length.
            int  length=charSequence.length()+signTextLength;
            checkLongSmsLimit(length);
            contentLength=length;
            updateLengthAndFee(length);
            List<EmptlateContentEntity> emptlateContentEntities = templateTypeAdapter.getData();
            for (int i = 0; i < emptlateContentEntities.size(); i++) {
                emptlateContentEntities.get(i).setSelect(false);
            }
            templateTypeAdapter.setNewData(emptlateContentEntities);
            templateTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives a chosen signature id and name; signTextLength counts the trimmed display text, so
     * the 【 】 brackets are counted but the outer spaces are not, and a 3-character name gives 5.
     * contentLength and the counter take the new signature length only on the next content change.
     */
    @Subscribe
    public void ChooseSignEvent(ChooseSignEvent event) {
        signId = event.getSignId();
        tvChooseSign.setText(" 【" + event.getSignName() + "】 ");
        signTextLength=tvChooseSign.getText().toString().trim().length();

    }

    @Override
    public void onEvent(@NotNull ViewEvent event) {

    }

    @Override
    @NotNull
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_e_commerce_express;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    /**
     * 对输入的内容和字符内容进行校验
     */
    @Override
    public void initListener() {
        edTemplateName.addTextChangedListener(new TemplateNameWatcher(this));
        edContent.addTextChangedListener(new ExpressContentWatcher(this));
        // Submit rejects an empty name or body with a toast, then builds the request in a TreeMap,
        // which keeps its keys in sorted order; sign_id is sent only when a signature id is set.
        btnSubmit.setOnClickListener(v -> {
            String name = edTemplateName.getText().toString();
            String content = edContent.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("请输入模版名称");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("请输入模版内容");
                return;
            }
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("name", name);
            if (!TextUtils.isEmpty(signId)) {
                treeMap.put("sign_id", signId);
            }
            treeMap.put("content", content);
            treeMap.put("type", "4");//电商快递
            // Seconds since the epoch: the millisecond Date value divided by 1000.
            treeMap.put("timestamp", "" + (new Date().getTime() / 1000));//时间戳
            // Same edit-mode test as in initData: a "data" extra means an existing template is
            // being changed.
            if (getIntent().getSerializableExtra("data")!=null){
                treeMap.put("muban_id",templateId);
                // In both branches the sign entry is added last, once every other key is already
                // in the map passed to signParams.
                treeMap.put("sign", AppUtils.signParams(treeMap));
                // The update request goes out only after the user confirms the re-review prompt;
                // cancelling does nothing and keeps the screen open.
                new DialogHelper().showCancelableDialog(this, "温馨提示", "点击确定后,该模版将重新审核？", result -> {
                    presenter.updateTemplate(AppUtils.buildJsonRequestBody(treeMap), onNextResult -> {
                        if (onNextResult.isSuccess()) {
                            ToastUtils.show(onNextResult.getMessage());
                            this.finish();
                        } else {
                            ToastUtils.show(onNextResult.getMessage());
                        }
                    }, error -> {
                        // Errors from the presenter show a generic retry toast and leave the
                        // screen open with the form intact.
                        ToastUtils.show("请求失败，请稍后重试");
                    });
                }, v1 -> {
                });
            }else{
                treeMap.put("sign", AppUtils.signParams(treeMap));
                presenter.addTemplate(AppUtils.buildJsonRequestBody(treeMap), onNextResult -> {
                    if (onNextResult.isSuccess()) {
                        ToastUtils.show(onNextResult.getMessage());
                        // Only a successful new template stores the shown signature text in
                        // UserPrefs before the screen closes.
                        UserPrefs.saveSignName(tvChooseSign.getText().toString());
                        this.finish();
                    } else {
                        ToastUtils.show(onNextResult.getMessage());
                    }

                }, error -> {
                    ToastUtils.show("请求失败，请稍后重试");
                });
            }

        });

        // Opens the signature list in selection mode; the ChooseSignEvent handler above takes the
        // chosen id and name.
        tvChooseSign.setOnClickListener(v->{
            Bundle bundle=new Bundle();
            bundle.putBoolean("select_sign",true);
            ActivityNavigator.navigate(this,SignListActivity.class,bundle);
        });
    }

    @Override
    public void initData() {
        // Builds the presenter, a sample signature and the chip list, then seeds contentLength
        // with the signature length so an empty body already shows that count.
        presenter = new ApiPresenter(this);
        baseTitleLayout.setTitle("创建电商快递模版");
        tvChooseSign.setText(" 【示例店】 ");
        // Chips flow in rows packed toward the end edge by Flexbox.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_END);
        templateTypeAdapter = new EmptlateTypeAdapter(R.layout.item_emmplate_type_view, AppConstants.getTemplateContents());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(templateTypeAdapter);
        // Trimming drops the spaces around 【 】, so the count covers the brackets and the name.
        signTextLength=tvChooseSign.getText().toString().trim().length();
        contentLength=signTextLength;
        updateLengthAndFee(contentLength);
        // Edit mode: the serialized list item fills the form, and its ids are kept as strings for
        // the submit request.
        if (getIntent().getSerializableExtra("data")!=null){
            baseTitleLayout.setTitle("修改电商模版");
            TemplateListEntity.ListsBean listsBean = (TemplateListEntity.ListsBean) getIntent().getSerializableExtra("data");
            edTemplateName.setText(listsBean.getName());
            edContent.setText(listsBean.getContent());
            tvChooseSign.setText(listsBean.getSign_name());
            signId=""+listsBean.getSign_id();
            templateId=""+listsBean.getMuban_id();
            List<EmptlateContentEntity> emptlateContentEntities = templateTypeAdapter.getData();
            // The name counter is shown against a limit of 10.
            tvTemplateNameLength.setText(edTemplateName.getText().toString().length()+"/10");
            // Chips follow the stored body: a chip is selected when the body contains its
            // nickname.
            for (int i = 0; i < emptlateContentEntities.size(); i++) {
                if (listsBean.getContent().contains(emptlateContentEntities.get(i).getNickname())){
                    emptlateContentEntities.get(i).setSelect(true);
                }else{
                    emptlateContentEntities.get(i).setSelect(false);
                }
            }
            templateTypeAdapter.setNewData(emptlateContentEntities);
            templateTypeAdapter.notifyDataSetChanged();

            //修改的
            if (listsBean.getZi_nums()>70){
                switchOpen.setChecked(true);
                contentLength=listsBean.getZi_nums();
                updateLengthAndFee(listsBean.getZi_nums());

            }else{
                switchOpen.setChecked(false);
                updateLengthAndFee(listsBean.getZi_nums());
                contentLength=listsBean.getZi_nums();
            }

        }

        // Turning the switch off is refused while contentLength is over 70, because the dialog
        // puts it back on. Otherwise an unchecked switch after the click just refreshes the
        // counter, and a checked one asks for confirmation, with cancel switching it back off.
        switchOpen.setOnClickListener(v->{
            if (contentLength>70){
                //弹窗给出提示
                new DialogHelper().showTitledDialog(E_commerceExpressActivity.this, "温馨提示", "当前短信内容超过70字符,请编辑后关闭。", confirmResult -> {
                    switchOpen.setChecked(true);
                    updateLengthAndFee(contentLength);
                });

                return;
            }
            if (!switchOpen.isChecked()){
                switchOpen.setChecked(false);
                updateLengthAndFee(contentLength);
            }else{
                //弹窗给出提示
                new DialogHelper().showCancelableDialog(E_commerceExpressActivity.this, "温馨提示", "打开长短信后，字数增加到350字。输入每70个字，增加一条短信收费。", confirmResult -> {
                    switchOpen.setChecked(true);
                    updateLengthAndFee(contentLength);

                }, v1 -> {
                    switchOpen.setChecked(false);
                    updateLengthAndFee(contentLength);

                });

            }
        });

        // Chip taps go to ExpressTemplateClickListener, which is given this activity.
        templateTypeAdapter.setOnItemClickListener(new ExpressTemplateClickListener(this));
    }

    /**
     * The raw List parameter is stored as contentEntities without element type checks, and the
     * same list is returned.
     */
    public static List setContentEntities(E_commerceExpressActivity activity, List entities) {
        activity.contentEntities = entities;
        return entities;
    }

    /**
     * Gives code outside the class a way to run the private onContentChanged.
     */
    public static void dispatchContentChanged(E_commerceExpressActivity activity, String content) {
        activity.onContentChanged(content);
    }

    /**
     * Returns the field itself, so changes made to the list by the caller show in the activity.
     */
    public static List<EmptlateContentEntity> getContentEntities(E_commerceExpressActivity activity) {
        return activity.contentEntities;
    }

    /**
     * While the switch is off, a length over 70 asks the user to turn on long SMS: confirming
     * turns it on, and declining turns it off and resets the body to originalContent. Both
     * branches at the end refresh the counter with the same length, whatever the switch state.
     */
    private void checkLongSmsLimit(int contentLength) {
        if (!switchOpen.isChecked() && contentLength > 70){
                //弹窗给出提示
            new DialogHelper().showCancelableDialog(E_commerceExpressActivity.this, "温馨提示", "打开长短信后，字数增加到350字。输入每70个字，增加一条短信收费。", confirmResult -> {
                switchOpen.setChecked(true);
                updateLengthAndFee(contentLength);
            }, v -> {
                //恢复状态，关闭开关
                switchOpen.setChecked(false);
                updateLengthAndFee(contentLength);
                // setText notifies the registered ExpressContentWatcher again with the reset text.
                edContent.setText(originalContent);
            });

        }


        float v = (contentLength - 70)/67f;
        if (v>0){
        }
        if (v>1){
        }
        if (v>2){
        }
        if (v>3){
        }
        if (v>4){
        }
    if (switchOpen.isChecked()){
        updateLengthAndFee(contentLength);
    }else{
        updateLengthAndFee(contentLength);

    }



    }

    /**
     * The counter shows length/70 up to 70 and length/350 above it. The float v1=(length-70)/67
     * raises jfNum by one each time it passes a whole number, up to 5, and lengths over 70 show
     * jfNum+1 messages. Examples: 70 gives 1; 71 gives v1≈0.01, jfNum 1, shown 2; 150 gives
     * 80/67≈1.19, jfNum 2, shown 3; 400 gives ≈4.93, jfNum 5, shown 6.
     */
    public void updateLengthAndFee(int contentLength) {
        if (contentLength>70){
            tvTemplateContentLength.setText(contentLength+"/ 350");
        }else{
            tvTemplateContentLength.setText(contentLength+"/ 70");
        }

        jfNum=1;
        float v1 = (contentLength - 70)/67f;
        if ( v1 > 0){
            jfNum=1;
        }
        if (v1>1){
            jfNum=2;
        }
        if (v1>2){
            jfNum=3;
        }
        if (v1>3){
            jfNum=4;
        }
        if (v1>4){
            jfNum=5;
        }
        if (contentLength>70){
            // parseInt of jfNum's own string gives back jfNum, so the parentheses add 1
            // numerically instead of appending text; red text marks billing for more than one
            // message.
            tvTemplateJf.setText("计费/" +(Integer.parseInt(""+jfNum)+1)+"条");
            tvTemplateJf.setTextColor(getResources().getColor(R.color.red_corlor));
        }else{
            tvTemplateJf.setText("计费/" +(jfNum)+"条");
            tvTemplateJf.setTextColor(getResources().getColor(R.color.black_corlor));

        }
    }

    /**
     * Selecting appends the chip's nickname to the end of the text. Deselecting removes the
     * placeholder of that chip only.
     */
    public void insertOrRemovePlaceholder(boolean selected, String nickName) {
        // Appends at the end of the body, not at the cursor; setText then notifies the content
        // watcher.
        if (selected){
            String content = edContent.getText().toString();
            edContent.setText(content+nickName);
        }else{
          // String.replace drops every occurrence of the placeholder, and a nickname other than
          // the three tested ones leaves the body unchanged.
          String original=  edContent.getText().toString();
            if (nickName.equals("{快递公司}")){
                String substring = original.replace("{快递公司}", "");
                edContent.setText(substring);
            }
            if (nickName.equals("取货码{货号}")){
                String substring = original.replace("取货码{货号}", "");
                edContent.setText(substring);
            }
            if (nickName.equals("单号{运单号}")){
                String substring = original.replace("单号{运单号}", "");
                edContent.setText(substring);
            }

        }
    }
}
