/*
 * A form that adds a customer or edits an existing one. initData fills the fields from intent
 * extras: a non-empty "title" extra switches to edit mode, and a non-empty "type" extra pre-fills
 * the phone and the name. It then loads the customer groups and builds the group popup once. The
 * static setGroupId and setGroupName accessors let code outside the class record the chosen group.
 * btnJixu adds a customer and clears the form for the next entry. btnSure either adds and closes,
 * or in edit mode sends an edit request carrying the "id" extra and closes.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.newGourpEntity;
import com.renrobex.yunmagpie.http.BaseResponse;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.api.ApiPresenter;
import app.base.ActivityView;
import app.mine.callbacks.GroupChooseListener;
import app.util.AppUtils;
import app.popup.NewGroupPopup;
import app.util.ToastUtils;

import core.event.ViewEvent;

import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class AddFrientActivity extends BaseActivity implements ActivityView{

    /**
     * Both stay empty until a group is chosen or the edit extras supply one. Both submit buttons
     * refuse to send while groupId is empty.
     */
    public String groupName="";
    public String groupId="";
    /**
     * Built once, after the first successful group load, and null until then. Tapping the chooser
     * before that does nothing.
     */
    public NewGroupPopup groupPopup;

    public ApiPresenter presenter;

    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;

    @BindView(R.id.tv_choose)
    public AppCompatTextView tvChoose;
    @BindView(R.id.ed_name)
    public AppCompatEditText edName;
    @BindView(R.id.ed_phone)
    public AppCompatEditText edPhone;
    @BindView(R.id.ed_nickname)
    public AppCompatEditText edNickname;
    @BindView(R.id.btn_sure)
    public AppCompatButton btnSure;
    @BindView(R.id.btn_jixu)
    public AppCompatButton btnJixu;

    public static String getGroupName(AddFrientActivity activity) {
        return activity.groupName;
    }

    /**
     * Returns the value that was passed in, not the previous one.
     */
    public static String setGroupId(AddFrientActivity activity, String groupId) {
        activity.groupId = groupId;
        return groupId;
    }

    public static String setGroupName(AddFrientActivity activity, String groupName) {
        activity.groupName = groupName;
        return groupName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_frient;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public void onViewEvent(@NotNull ViewEvent event) {

    }

    @Override
    @NotNull
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("添加客户");
        presenter=new ApiPresenter(this);
        // Edit mode depends only on the "title" extra. btnSure checks the same extra to choose
        // between editing and adding.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))){
            baseTitleLayout.setTitle(getIntent().getStringExtra("title"));
            edPhone.setText(getIntent().getStringExtra("mobile"));
            edNickname.setText(getIntent().getStringExtra("beizhu"));
            edName.setText(getIntent().getStringExtra("khname"));
            // This is overwritten a few lines below by groupName, so the group-name extra is the
            // text that stays on screen.
            tvChoose.setText(getIntent().getStringExtra("name"));
            // The extra keys are read exactly as gourp_id and gourp_name, and the caller must use
            // the same spelling.
            groupId=getIntent().getStringExtra("gourp_id");
            groupName=getIntent().getStringExtra("gourp_name");
            new TreeMap<>();

            // Hiding btnJixu in edit mode leaves btnSure as the only way to submit.
            btnJixu.setVisibility(View.GONE);
            tvChoose.setText(groupName);
            btnSure.setText("确定编辑");


        }

        // This check is independent of edit mode and runs after it, so when both extras are
        // present these values replace the phone and name set above.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("type"))){
            edPhone.setText(getIntent().getStringExtra("phone"));
            edName.setText(getIntent().getStringExtra("name"));
        }

        // The group request passes the signed map directly, while the customer requests below wrap
        // their maps in a JSON body.
        TreeMap<String,String> treeMap=new TreeMap<>();
        treeMap.put("appid",YunMagpieApp.channel);
        treeMap.put("timestamp", System.currentTimeMillis() / 1000 + "");
        treeMap.put("sign", AppUtils.signParams(treeMap));
        presenter.loadGroups(treeMap, (BaseResponse<List<newGourpEntity>> response)->{
            if (response.isSuccess()){
                List<newGourpEntity> groups=response.getData();

                // Only the first successful response builds the popup. The groups from any later
                // load would not be used.
                if (groupPopup==null){
                    groupPopup=new NewGroupPopup(this,groups);
                    groupPopup.setFocusable(true);
                    groupPopup.setOutsideTouchable(true);
                }


            }else {
                ToastUtils.show(response.getMessage());
            }

        },error->{
            ToastUtils.show("分组加载失败，请稍后重试");
        });
    }

    @Override
    public void initListener() {
        tvChoose.setOnClickListener(view -> {
            if (groupPopup!=null){
                // Opens below tvChoose, shifted 4 pixels to the right. The click listener is set
                // again each time the popup opens.
                groupPopup.showAsDropDown(tvChoose,4,0);
                groupPopup.setOnClickListener(new GroupChooseListener(this));


            }

        });

        // Checks name, phone and group in that order and stops with a toast at the first one that
        // is missing.
        btnJixu.setOnClickListener(view ->{
            String name=edName.getText().toString();
            String nickname=edNickname.getText().toString();
            final String phone=edPhone.getText().toString();


            if (TextUtils.isEmpty(name)){
                ToastUtils.show("请输入姓名");
                return;
            }

            if (TextUtils.isEmpty(phone)){
                ToastUtils.show("请输入手机号");
                return;
            }

            if (TextUtils.isEmpty(groupId)){
                ToastUtils.show("请选择客户分组");
                return;

            }

            TreeMap<String,String> treeMap=new TreeMap<>();
            treeMap.put("name",name);
            treeMap.put("mobile",phone);
            if (!TextUtils.isEmpty(groupId)){
                treeMap.put("group_id",groupId);
            }
            // beizhu is added only when it is non-empty, so the signed key set varies. With it the
            // sorted keys are beizhu, group_id, mobile, name, timestamp; without it the first key
            // is dropped.
            if (!TextUtils.isEmpty(nickname)){
                treeMap.put("beizhu",nickname);
            }

            treeMap.put("timestamp", System.currentTimeMillis() / 1000 + "");
            // The signature is computed over the keys present at this point and then added under
            // its own key.
            treeMap.put("sign", AppUtils.signParams(treeMap));

            presenter.addCustomer(AppUtils.buildJsonRequestBody(treeMap), (BaseResponse<Object> response)->{
                if (response.isSuccess()){
                    ToastUtils.show(response.getMessage());
                    // The inputs are cleared but groupId is kept, so the next customer goes into
                    // the same group.
                    edName.setText("");
                    edNickname.setText("");
                    edPhone.setText("");


                }else {
                    ToastUtils.show(response.getMessage());
                }

            },error->{
                ToastUtils.show("网络异常，请稍后重试");
            });



        });


        // Uses the same checks and the same map as btnJixu. The difference is what happens after a
        // successful request.
        btnSure.setOnClickListener(view -> {
            String name=edName.getText().toString();
            String nickname=edNickname.getText().toString();
            final String phone=edPhone.getText().toString();


            if (TextUtils.isEmpty(name)){
                ToastUtils.show("请输入姓名");
                return;
            }

            if (TextUtils.isEmpty(phone)){
                ToastUtils.show("请输入手机号");
                return;
            }

            if (TextUtils.isEmpty(groupId)){
                ToastUtils.show("请选择客户分组");
                return;

            }

            TreeMap<String,String> treeMap=new TreeMap<>();
            treeMap.put("name",name);
            treeMap.put("mobile",phone);
            if (!TextUtils.isEmpty(groupId)){
                treeMap.put("group_id",groupId);
            }
            if (!TextUtils.isEmpty(nickname)){
                treeMap.put("beizhu",nickname);
            }

            treeMap.put("timestamp", System.currentTimeMillis() / 1000 + "");
            treeMap.put("sign", AppUtils.signParams(treeMap));

            // With no "title" extra this is add mode: the same request as btnJixu, but the screen
            // closes on success.
            if (TextUtils.isEmpty(getIntent().getStringExtra("title"))){
                presenter.addCustomer(AppUtils.buildJsonRequestBody(treeMap), (BaseResponse<Object> response)->{
                    if (response.isSuccess()){
                        ToastUtils.show(response.getMessage());
                        finish();


                    }else {
                        ToastUtils.show(response.getMessage());
                    }

                },error->{
                    ToastUtils.show("网络异常，请稍后重试");
                });

            }
            else {
                // Edit mode builds a separate map that also carries the "id" extra. Sorted for
                // signing, the keys are beizhu (when present), group_id, id, mobile, name,
                // timestamp.
                TreeMap<String, String> treeMap1 = new TreeMap<>();
                treeMap1.put("name", name);
                treeMap1.put("mobile", phone);

                if (!TextUtils.isEmpty(nickname)) {
                    treeMap1.put("beizhu", nickname);
                }

                treeMap1.put("group_id", groupId);
                treeMap1.put("id", getIntent().getStringExtra("id"));
                treeMap1.put("timestamp", System.currentTimeMillis() / 1000 + "");
                treeMap1.put("sign", AppUtils.signParams(treeMap1));

                presenter.editCustomer(AppUtils.buildJsonRequestBody(treeMap1), (BaseResponse<Object> response) -> {
                    if (response.isSuccess()) {
                        ToastUtils.show(response.getMessage());
                        finish();
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                }, error -> {
                    ToastUtils.show("网络异常，请稍后重试");
                });
            }





        });

    }
}
