/*
 * Shows the enterprise verification form. It loads any earlier submission from the server and
 * fills the fields, locking them while that submission is under review or approved. It also lets
 * the user pick a licence photo, checks the form and submits it as a signed JSON request.
 * licensePath is what gets submitted as yyzz; it is filled by the load, and the compression
 * listeners receive this activity, which setLicensePath can update. formLocked is set only by the
 * load and decides whether tapping the licence area opens the album or previews the current image.
 * A full-screen overlay shows either the uploaded licence or a built-in sample.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

import app.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import app.base.ActivityView;
import app.mine.callbacks.CompressSuccessListener;
import app.mine.callbacks.CompressStartListener;
import app.api.ApiPresenter;
import app.dialog.misc.DialogHelper;
import app.util.AppUtils;
import app.util.PhotoConfig;
import core.event.ViewEvent;
import imaging.compress.core.ImageCompressor;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class CorporateCertificationActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.btn_sure)
    public AppCompatButton btnSure;
    @BindView(R.id.ed_real_name)
    public AppCompatEditText edRealName;
    @BindView(R.id.ed_phone)
    public AppCompatEditText edPhone;
    @BindView(R.id.ed_gs_address)
    public AppCompatEditText edGsAddress;
    @BindView(R.id.tv_zz)
    public AppCompatTextView tvZz;
    @BindView(R.id.iv_zz)
    public AppCompatImageView ivZz;
    @BindView(R.id.line_zz)
    public LinearLayoutCompat lineZz;
    @BindView(R.id.tv_fail_reason)
    public AppCompatTextView tvFailReason;
    @BindView(R.id.ed_qy_name)
    public AppCompatEditText edQyName;
    @BindView(R.id.ed_qy_sxname)
    public AppCompatEditText edQySxname;
    @BindView(R.id.ed_shxy_code)
    public AppCompatEditText edShxyCode;
    @BindView(R.id.ll_zz_sample)
    public LinearLayoutCompat llZzSample;
    @BindView(R.id.rl_sample)
    public RelativeLayout rlSample;
    @BindView(R.id.iv_sample_photo)
    public ImageView ivSamplePhoto;
    /**
     * Created in initView and used both for loading the earlier submission and for submitting the
     * form.
     */
    public ApiPresenter presenter;
    /**
     * Empty means there is no licence yet, and that blocks submission. After a load it holds the
     * server's yyzz value.
     */
    public String licensePath = "";
    /**
     * Set to true only when the server reports state 1 or 2 and never reset in this class. While
     * true, tapping the licence area previews the image instead of opening the album.
     */
    public boolean formLocked = false;

    // Stores the business licence path on the given activity and returns it
    public static String setLicensePath(CorporateCertificationActivity activity, String licensePath) {
        activity.licensePath = licensePath;
        return licensePath;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_corporate_certification;
    }

    @Override
    public void initView() {
        titleBar.setTitle("企业认证");
        presenter = new ApiPresenter(this);
        // Only the timestamp is signed here. The sign is added to the map after it is computed, so
        // it is not part of its own input.
        Map<String, String> params = new TreeMap<>();
        params.put("timestamp", (new Date().getTime() / 1000) + "");
        String sign = AppUtils.signParams(params);
        params.put("sign", sign);
        presenter.loadPersonalAuth(params, response -> {
            if (response.isSuccess()) {
                PersonalAuthDataEntity data = response.getData();
                // State 0 means nothing submitted, 1 under review, 2 approved and 3 rejected,
                // going by the button texts chosen below.
                Integer authState = data.getAuth_state();
                // Under review or approved: the fields stop taking focus and the button is
                // disabled, so the same data can't be sent again.
                if (authState == 1 || authState == 2) {
                    edRealName.setFocusable(false);
                    edPhone.setFocusable(false);
                    edGsAddress.setFocusable(false);
                    edQyName.setFocusable(false);
                    edQySxname.setFocusable(false);
                    edShxyCode.setFocusable(false);
                    formLocked = true;
                    btnSure.setEnabled(false);
                    if (authState == 1) {
                        btnSure.setText("您的资料已进入审核中");
                    } else {
                        btnSure.setText("您的资料已通过审核");
                    }
                }
                // Any state other than 0 means a licence already exists on the server, so the
                // placeholder text is hidden and the image view is shown.
                if (authState != 0) {
                    tvZz.setVisibility(View.GONE);
                    ivZz.setVisibility(View.VISIBLE);
                }
                // Traced: state 3 sets the resubmit text and shows the reason; state 0 sets the
                // submit text and hides the reason; states 1 and 2 keep the text set above and
                // hide the reason.
                if (authState == 3) {
                    btnSure.setText("重新提交审核");
                    tvFailReason.setVisibility(View.VISIBLE);
                    tvFailReason.setText(data.getFail_reason());
                } else {
                    if (authState != 1 && authState != 2) {
                        btnSure.setText("提交审核");
                    }
                    tvFailReason.setVisibility(View.GONE);
                }
                edRealName.setText(data.getFddbr_name());
                edPhone.setText(data.getCompany_tel());
                edQyName.setText(data.getCompany_name());
                edQySxname.setText(data.getShort_name());
                edShxyCode.setText(data.getTyshxydm());
                edGsAddress.setText(data.getCompany_address());
                // 加载图片
                licensePath = data.getYyzz();
                Glide.with(CorporateCertificationActivity.this).load(licensePath).into(ivZz);
            } else {
                ToastUtils.show(response.getMessage());
            }
        }, error -> {
            // An unknown host means there is no connection. Every other failure gets a general
            // retry message.
            if (error instanceof UnknownHostException) {
                ToastUtils.show("网络未链接,请链接后重试。");
            } else {
                ToastUtils.show("加载失败，请稍后重试");
            }
        });
    }

    @Override
    public void initExtra() {
    }

    @Override
    public void initListener() {
        // Reads all six fields and checks them in the order written, toasting only the first empty
        // one. licensePath is checked last.
        btnSure.setOnClickListener(view -> {
            String qyName = edQyName.getText().toString();
            String shortName = edQySxname.getText().toString();
            String shxyCode = edShxyCode.getText().toString();
            String phone1 = edPhone.getText().toString();
            String address = edGsAddress.getText().toString();
            String fddbrName = edRealName.getText().toString();

            if (TextUtils.isEmpty(qyName)) {
                ToastUtils.show("请输入企业名称");
            } else if (TextUtils.isEmpty(shortName)) {
                ToastUtils.show("请输入企业缩写名称");
            } else if (TextUtils.isEmpty(shxyCode)) {
                ToastUtils.show("请输入社会信用代码");
            }
            else if (TextUtils.isEmpty(address)) {
                ToastUtils.show("请输入公司注册地址");
            }
            else if (TextUtils.isEmpty(fddbrName)) {
                ToastUtils.show("请输入法定代表人");
            } else if (TextUtils.isEmpty(phone1)) {
                ToastUtils.show("请输入手机号");
            }
            else if (TextUtils.isEmpty(licensePath)) {
                ToastUtils.show("请上传营业执照");
            }
            else {
                // Warns that the data can't be changed once approved. The request is built and
                // sent only on confirm, and cancel does nothing.
                new DialogHelper().showCustomSureDialog(this, "温馨提示", "资料审核成功之后不可修改，请谨慎填写", "确认", onConfirm -> {
                    // The seven form values and the timestamp are signed together, the sign is
                    // added, and the whole map goes out as a JSON body.
                    Map<String, String> parms = new TreeMap<>();
                    parms.put("company_tel", phone1);
                    parms.put("fddbr_name", fddbrName);
                    parms.put("company_name", qyName);
                    parms.put("tyshxydm", shxyCode);
                    parms.put("short_name", shortName);
                    parms.put("company_address", address);
                    parms.put("yyzz", licensePath);
                    parms.put("timestamp", (new Date().getTime() / 1000) + "");
                    String sign = AppUtils.signParams(parms);
                    parms.put("sign", sign);
                    presenter.submitSign(AppUtils.buildJsonRequestBody(parms), res -> {
                                if (res.isSuccess()) {
                                    ToastUtils.show(res.getMessage());
                                    // Success closes the form. If it was opened from the choice
                                    // screen, that screen reloads both states in its onResume.
                                    finish();
                                } else {
                                    ToastUtils.show(res.getMessage());
                                }
                            }, error -> {
                                // An unknown-host error asks for a connection. Other failures
                                // close nothing and show a general message.
                                if (error instanceof UnknownHostException) {
                                    ToastUtils.show("网络未链接,请链接后重试。");
                                } else {
                                    ToastUtils.show("提交失败，请稍后重试");
                                }
                            }
                    );
                }, onCancel -> {

                });
            }
        });
        // While the form is locked, tapping previews the current licence image. Otherwise it opens
        // the album picker with request code 0, which onActivityResult checks.
        lineZz.setOnClickListener(view -> {
            if (formLocked) {
                showSample(ivZz.getDrawable());
            } else {
                EasyPhotos.createAlbum(CorporateCertificationActivity.this, true, PhotoConfig.create()).setFileProviderAuthority("com.renrobex.yunmagpie.fileprovider").start(0);
            }
        });
        // Shows the built-in sample licence image in the overlay.
        llZzSample.setOnClickListener(view -> showSample(getResources().getDrawable(R.mipmap.zz_icon)));
        // Tapping the overlay anywhere hides it again.
        rlSample.setOnClickListener(view -> view.setVisibility(View.GONE));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled. The first selected photo is shown at once
        // from its local path and then compressed.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // 拿到相册中选择的图片
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // 设置到 view 上
            tvZz.setVisibility(View.GONE);
            ivZz.setVisibility(View.VISIBLE);
            Glide.with(CorporateCertificationActivity.this).load(resultPhotos.get(0).path).into(ivZz);
            // 压缩
            compressLicense(resultPhotos.get(0).path);
        }
    }

    /**
     * Logs the original file size in bytes, then compresses the image with setMaxSize(3000). Start
     * and success events go to listeners built around this activity.
     */
    private void compressLicense(String path) {
        Log.i("TAG", "file---" + new File(path).length());
        ImageCompressor.with(CorporateCertificationActivity.this)
                .load(path)
                .setMaxSize(3000)
                .setCompressStartListener(new CompressStartListener(this))
                .setCompressSuccessListener(new CompressSuccessListener(this))
                .launch();    //启动压缩
    }

    /**
     * Sizes the preview to the screen width minus 200 pixels with wrapped height, so a
     * 1080-pixel-wide display gives 880. The overlay appears only when a drawable was given, so a
     * null drawable, such as an image view with nothing loaded, leaves it hidden.
     */
    private void showSample(Drawable rid) {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        ViewGroup.LayoutParams layoutParams = ivSamplePhoto.getLayoutParams();
        layoutParams.width = size.x - 200;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ivSamplePhoto.setImageDrawable(rid);
        ivSamplePhoto.setLayoutParams(layoutParams);
        if (rid != null) rlSample.setVisibility(View.VISIBLE);
    }

    /**
     * Renders a drawable into a new bitmap of its intrinsic size. It uses RGB_565 for opaque
     * drawables and ARGB_8888 for any other opacity, so transparency is kept.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;   // 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }

    @Override
    public void onViewEvent(@NotNull ViewEvent event) {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        // Returns this activity for the ActivityView contract.
        return this;
    }
}
