/*
 * An identity verification screen: it loads the current verification state, lets the user pick
 * front and back ID photos, and submits name, phone and both photo URLs. initData fetches existing
 * data, fills the form, and locks it when the state is 1 or 2. Each photo row opens the EasyPhotos
 * album with request code 0 after setting imageType. onActivityResult reads imageType to place the
 * preview and starts Luban compression for that side. The static URL setters let code that only
 * holds the activity reference fill idFrontUrl and idBackUrl, which the submit button requires
 * before it sends anything.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.home.PersonalAuthDataEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import app.base.ActivityView;
import app.mine.callbacks.PersonalCertHandler;
import app.mine.callbacks.IdNumImageTarget;
import app.mine.callbacks.PersonalCertCompressListener;
import app.mine.callbacks.GifFilterPredicate;
import app.api.ApiPresenter;
import app.util.AppUtils;
import app.util.PhotoConfig;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import top.zibin.luban.Luban;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;

public class PersonalCertificationActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.ed_real_name)
    public AppCompatEditText edRealName;
    @BindView(R.id.ed_phone)
    public AppCompatEditText edPhone;
    @BindView(R.id.line_id_number)
    public LinearLayoutCompat lineIdNumber;
    @BindView(R.id.iv_id_num)
    public AppCompatImageView ivIdNum;
    @BindView(R.id.line_id_back)
    public LinearLayoutCompat lineIdBack;
    @BindView(R.id.iv_id_back)
    public AppCompatImageView ivIdBack;
    @BindView(R.id.btn_sure)
    public AppCompatButton btnSure;
    public ApiPresenter presenter;
    @BindView(R.id.tv_id_number)
    public AppCompatTextView tvIdNumber;
    @BindView(R.id.tv_id_back)
    public AppCompatTextView tvIdBack;
    /**
     * Which ID side the next album result belongs to, 1 for front and 2 for back. It is set on
     * each row tap and read in onActivityResult, so both rows can share one request code.
     */
    public int imageType = 1;
    /**
     * Stays empty until set through setIdFrontUrl; while empty, submitting is refused with a
     * toast.
     */
    public String idFrontUrl = "";
    public String idBackUrl = "";
    public List<String> photoPaths = new ArrayList<>();
    public Handler handler = new PersonalCertHandler(this);

    /**
     * Static so that code outside the activity can store the front URL given only an activity
     * reference. It returns the URL for the caller's use.
     */
    public static String setIdFrontUrl(PersonalCertificationActivity activity, String url) {
        activity.idFrontUrl = url;
        return url;
    }

    public static String setIdBackUrl(PersonalCertificationActivity activity, String url) {
        activity.idBackUrl = url;
        return url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_certification;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // The front and back rows open the same album with request code 0; only imageType tells
        // their results apart.
        lineIdNumber.setOnClickListener(v -> {
            imageType = 1;
            EasyPhotos.createAlbum(this, true, PhotoConfig.getEngine()).setFileProviderAuthority("com.renrobex.yunmagpie.fileprovider").start(0);
        });
        lineIdBack.setOnClickListener(v -> {
            imageType = 2;
            EasyPhotos.createAlbum(this, true, PhotoConfig.getEngine()).setFileProviderAuthority("com.renrobex.yunmagpie.fileprovider").start(0);
        });
        btnSure.setOnClickListener(v -> {
            String name = edRealName.getText().toString();
            String mobile = edPhone.getText().toString();
            // Fields are checked in order: name, phone, front URL, back URL. The first empty one
            // shows its toast and stops the submit.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入真实姓名");
                return;
            }
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(idFrontUrl)) {
                ToastUtils.showShort("请选择身份正面照");
                return;
            }
            if (TextUtils.isEmpty(idBackUrl)) {
                ToastUtils.showShort("请选择身份反面照");
                return;
            }
            // A TreeMap keeps the keys sorted, and the sign is computed before "sign" is put, so
            // it covers the mobile, name, both ID card URLs and the timestamp.
            TreeMap treeMap = new TreeMap<>();
            treeMap.put("mobile", mobile);
            treeMap.put("name", name);
            treeMap.put("zm_idcard", idFrontUrl);
            treeMap.put("fm_idcard", idBackUrl);
            treeMap.put("mobile", mobile);
            // Seconds since the epoch as a string, e.g. 1700000000123 ms becomes "1700000000".
            treeMap.put("timestamp", (new Date().getTime() / 1000) + "");
            treeMap.put("sign", AppUtils.signParams(treeMap));
            presenter.submitAuth(AppUtils.buildJsonRequestBody(treeMap), response -> {
                if (response.isSuccess()) {
                    ToastUtils.showShort(response.getMessage());
                    // The screen closes only on success; a failure leaves the form filled so the
                    // user can retry.
                    finish();
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }, throwable -> {
                // UnknownHostException gets a network message; other failures get a generic one.
                if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("网络未链接,请链接后重试。");
                } else {
                    ToastUtils.showShort("提交失败,请稍后重试。");
                }
            });
        });
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initData() {
        titleBar.setTitle("个人认证");
        presenter = new ApiPresenter(this);
        TreeMap treeMap = new TreeMap<>();
        treeMap.put("timestamp", (new Date().getTime() / 1000) + "");
        treeMap.put("sign", AppUtils.signParams(treeMap));
        // The request carries only a timestamp and its sign.
        presenter.loadAuthData(treeMap, response -> {
            if (response.isSuccess()) {
                PersonalAuthDataEntity data = response.getData();
                // States 1 and 2 make the fields unfocusable and disable the photo rows and the
                // submit button. State 1 labels the button as under review, and state 2 labels it
                // as passed.
                if (data.getAuth_state() == 1 || data.getAuth_state() == 2) {
                    edRealName.setFocusable(false);
                    edPhone.setFocusable(false);
                    lineIdNumber.setFocusable(false);
                    lineIdNumber.setEnabled(false);
                    lineIdBack.setFocusable(false);
                    lineIdBack.setEnabled(false);
                    btnSure.setEnabled(false);
                    if (data.getAuth_state() == 1) {
                        btnSure.setText("审核中");
                    } else {
                        btnSure.setText("已通过");
                    }

                }
                // Any non-zero state swaps the placeholders for the image views. Whatever the
                // state, the name, phone and both images are then loaded from the server data.
                if (data.getAuth_state() != 0) {
                    tvIdNumber.setVisibility(View.GONE);
                    ivIdNum.setVisibility(View.VISIBLE);
                    tvIdBack.setVisibility(View.GONE);
                    ivIdBack.setVisibility(View.VISIBLE);
                }
                edRealName.setText(data.getName());
                edPhone.setText(data.getMobile());
                Glide.with(this).load(data.getZm_idcard()).into(ivIdNum);
                Glide.with(this).load(data.getFm_idcard()).into(ivIdBack);
            } else {
                ToastUtils.showShort(response.getMessage());
            }

        }, throwable -> {
            if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("网络未链接,请链接后重试。");
            } else {
                ToastUtils.showShort("加载认证信息失败,请稍后重试。");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理返回值
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // Only the first selected photo is used, so its path is shown and compressed.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            Log.i("TAG", "url--" + resultPhotos.get(0).path);
            if (imageType == 1) {
                tvIdNumber.setVisibility(View.GONE);
                ivIdNum.setVisibility(View.VISIBLE);
                // The front side loads as a bitmap into IdNumImageTarget, while the back side
                // loads straight into ivIdBack.
                Glide.with(this)
                        .asBitmap()
                        .load(resultPhotos.get(0).path)
                        .into(new IdNumImageTarget(this));
                compressImage(resultPhotos.get(0).path, imageType);
            } else if (imageType == 2) {
                tvIdBack.setVisibility(View.GONE);
                ivIdBack.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(resultPhotos.get(0).path)
                        .into(ivIdBack);
                compressImage(resultPhotos.get(0).path, imageType);
            }

        }
    }

    /**
     * 压缩图片
     */
    private void compressImage(String files, int imageType) {
        Log.i("TAG", "file---" + new File(files).length());
        // Luban's ignoreBy(3000) skips compressing files under 3000 KB. The compress listener gets
        // imageType, so its result can be tied to the side that was picked.
        Luban.with(this).load(files).ignoreBy(3000).filter(new GifFilterPredicate(this)).setCompressListener(new PersonalCertCompressListener(this, imageType)).launch();
    }

    @Override
    public void addDisposable(@NotNull Disposable event) {

    }

    @Override
    @NotNull
    public AppCompatActivity getActivity() {
        return this;
    }


}
