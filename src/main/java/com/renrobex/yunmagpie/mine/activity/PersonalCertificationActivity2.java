/*
 * Runs a personal verification screen where the user picks three identity photos and submits their
 * paths for review. initData signs a timestamp-only request, loads the stored record into
 * authData, locks or unlocks the pick rows by auth_state, and copies the three stored paths into
 * zmIdcard, fmIdcard and scIdcard. Tapping a row records pickType, asks for
 * AppConstants.scanPermissions and opens the EasyPhotos album with request code 0.
 * onActivityResult then previews the first picked photo and hands its path and pickType to Luban
 * compression, while the static save helpers let outside callbacks replace a stored path. The
 * submit button checks the fields, confirms in a dialog and posts all three paths signed with a
 * fresh timestamp.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.home.PersonalAuthDataEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;
import com.renrobex.yunmagpie.views.RoundLinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import app.base.ActivityView;
import app.base.AppConstants;
import app.mine.callbacks.PersonalCertHandler2;
import app.mine.callbacks.IdNumImageTarget2;
import app.mine.callbacks.IdBackImageTarget2;
import app.mine.callbacks.ScIdImageTarget2;
import app.mine.callbacks.IdNumImageTarget3;
import app.mine.callbacks.IdBackImageTarget3;
import app.mine.callbacks.ScIdImageTarget3;
import app.mine.callbacks.PersonalCertCompressListener2;
import app.mine.callbacks.GifFilterPredicate2;
import app.api.ApiPresenter;
import app.dialog.misc.DialogHelper;
import app.util.PhotoConfig;
import app.util.AppUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import top.zibin.luban.Luban;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;

public class PersonalCertificationActivity2 extends BaseActivity
implements ActivityView
{

	@BindView(R.id.title_bar)
	public CrosheTabBarLayout titleBar;
	@BindView(R.id.btn_sure)
	public AppCompatButton btnSure;
	@BindView(R.id.line_id_num)
	public RoundLinearLayout lineIdNum;
	@BindView(R.id.iv_id_back)
	public AppCompatImageView ivIdBack;
	@BindView(R.id.line_id_back)
	public RoundLinearLayout lineIdBack;
	@BindView(R.id.iv_sc_id)
	public AppCompatImageView ivScId;
	@BindView(R.id.line_sc_id)
	public LinearLayoutCompat lineScId;
	@BindView(R.id.iv_id_num)
	public AppCompatImageView ivIdNum;
	@BindView(R.id.tv_fail_reason)
	public AppCompatTextView tvFailReason;

	/**
	 * Set in initData; each row click subscribes to a new permission request through it.
	 */
	public RxPermissions permissions;
	//1:zm
	public int pickType = 1; /* 1：zm， 2：fm 3：sc*/

	public List<String> photoPaths = new ArrayList<>();

	/**
	 * Each slot starts null, is overwritten with the server path after loadAuthData succeeds, and
	 * can be replaced through the save helpers; submit puts whatever each holds at that moment
	 * into the request map.
	 */
	public String zmIdcard;

	public String fmIdcard;

	public String scIdcard;

	public Handler handler =new PersonalCertHandler2(this);
	public ApiPresenter presenter;

	/**
	 * Stays null until loadAuthData succeeds; the submit check branches on it.
	 */
	public PersonalAuthDataEntity authData = null;

	@Override
	public void initExtra() {

	}

	@Override
	public void initView() {

	}

	@Override
	public void initListener() {

		//身份证正面
		lineIdNum.setOnClickListener(v -> {
			// Set before the asynchronous permission request so onActivityResult knows which slot
			// the returned photo belongs to.
			pickType = 1;
			permissions.request(AppConstants.scanPermissions)
					.subscribe(granted -> {
						if (granted) {
							// onActivityResult only handles request code 0, so this value and that
							// check must stay equal.
							EasyPhotos.createAlbum(this, true, PhotoConfig.getConfig())
									.setFileProviderAuthority("com.renrobex.yunmagpie.fileprovider")
									.start(0);
						} else {
							ToastUtils.showShort("请手动授权才可使用哦！");
						}
					});
		});

		//身份证反面
		lineIdBack.setOnClickListener(v -> {
			pickType = 2;
			permissions.request(AppConstants.scanPermissions)
					.subscribe(granted -> {
						if (granted) {
							EasyPhotos.createAlbum(this, true, PhotoConfig.getConfig())
									.setFileProviderAuthority("com.renrobex.yunmagpie.fileprovider")
									.start(0);
						} else {
							ToastUtils.showShort("请手动授权才可使用哦！");
						}
					});
		});

		//手持身份证照片
		lineScId.setOnClickListener(v -> {
			pickType = 3;
			permissions.request(AppConstants.scanPermissions)
					.subscribe(granted -> {
						if (granted) {
							EasyPhotos.createAlbum(this, true, PhotoConfig.getConfig())
									.setFileProviderAuthority("com.renrobex.yunmagpie.fileprovider")
									.start(0);
						} else {
							ToastUtils.showShort("请手动授权才可使用哦！");
						}
					});
		});
		//提交审核
		btnSure.setOnClickListener(v -> {

			// Once loadAuthData has succeeded, a side passes if either the server copy or a newly
			// picked path is non-empty. Before that authData is null and only the held paths are
			// checked. The handheld photo has no check.
			if(authData!=null) {
				if (TextUtils.isEmpty(authData.getZm_idcard()) && TextUtils.isEmpty(zmIdcard)) {
					ToastUtils.showShort("请选择身份正面照");
					return;
				}

				if (TextUtils.isEmpty(authData.getFm_idcard()) && TextUtils.isEmpty(fmIdcard)) {
					ToastUtils.showShort("请选择身份反面照");
					return;
				}
			} else {
				if (TextUtils.isEmpty(zmIdcard)) {
					ToastUtils.showShort("请选择身份正面照");
					return;
				}

				if (TextUtils.isEmpty(fmIdcard)) {
					ToastUtils.showShort("请选择身份反面照");
					return;
				}
			}

			// Nothing is sent until the user confirms; the second callback is the cancel action
			// and does nothing.
			new DialogHelper().showCustomSureDialog(this,
					"温馨提示",
					"资料审核成功之后不可修改，请谨慎填写",
					"确认",
					view -> {
						// TreeMap keeps its keys in sorted order, so signParams always iterates
						// them the same way whatever the insertion order.
						TreeMap<String, Object> params = new TreeMap<>();
						params.put("sc_idcard", scIdcard);
						params.put("zm_idcard", zmIdcard);
						params.put("fm_idcard", fmIdcard);
						// Seconds since the epoch as a string, for example getTime() of 12345 ms
						// gives "12".
						params.put("timestamp", "" + new Date().getTime() / 1000);
						// The signature is computed before sign is added, so it covers only the
						// four fields above; adding sign first would change its input.
						String sign = AppUtils.signParams(params);
						params.put("sign", sign);

						presenter.submitAuth(AppUtils.buildJsonRequestBody(params),
								response -> {
									// Success shows the server message and closes the screen; a
									// failed response keeps the screen open and only shows the
									// message.
									if (response.isSuccess()) {
										ToastUtils.showShort(response.getMessage());
										finish();
									} else {
										ToastUtils.showShort(response.getMessage());
									}
								}, throwable -> {
									// Only an unknown-host error gets a message; any other
									// throwable ends without feedback.
									if (throwable instanceof UnknownHostException) {
										ToastUtils.showShort("网络未链接,请链接后重试。");
									}
								});
					},
					view -> {
					});

		});

	}

	@Override
	public void initData() {
		titleBar.setTitle("个人认证");
		// RxPermissions and the presenter are created here, before the load request below that
		// uses the presenter.
		permissions = new RxPermissions(this);
		presenter = new ApiPresenter(this);
		// This request is signed over the timestamp alone, with the same build-then-sign order as
		// submit.
		TreeMap<String,Object> params = new TreeMap<>();
		params.put("timestamp",""+new Date().getTime()/1000);
		String sign = AppUtils.signParams(params);
		params.put("sign",sign);

		presenter.loadAuthData(params,response->{
			if(response.isSuccess()){
				authData = response.getData();

				// States 1 and 2 lock the three rows and the button and show a status text; any
				// other state unlocks the rows, and state 3 gets a resubmit label.
				if (authData.getAuth_state() == 1||authData.getAuth_state()==2) {
					lineIdNum.setEnabled(false);
					lineScId.setEnabled(false);
					lineIdBack.setEnabled(false);
					btnSure.setEnabled(false);
					if(authData.getAuth_state()==1) {
						btnSure.setText("您的资料已进入审核中");
					}else if(authData.getAuth_state()==2){
						btnSure.setText("您的资料已通过审核");
					}
				}else{
					if(authData.getAuth_state() == 3){
						btnSure.setText("重新提交审核");
					}else{
						btnSure.setText("提交审核");
					}

					lineIdNum.setEnabled(true);
					lineScId.setEnabled(true);
					lineIdBack.setEnabled(true);
				}

				// State 3 also shows the server's fail_reason in red.
				if(authData.getAuth_state()==3) {
					tvFailReason.setText(authData.getFail_reason());
					tvFailReason.setTextColor(getResources().getColor(R.color.red_corlor));
				}

				// Seeding the slots with the stored paths means a resubmission keeps any photo the
				// user does not replace.
				zmIdcard = authData.getZm_idcard();
				fmIdcard = authData.getFm_idcard();
				scIdcard = authData.getSc_idcard();

				// Each stored path goes to its own Glide bitmap target, one per slot.
				Glide.with(this)
						.asBitmap()
						.load(zmIdcard)
						.into(new IdNumImageTarget2(this));
				Glide.with(this)
						.asBitmap()
						.load(fmIdcard)
						.into(new IdBackImageTarget2(this));
				Glide.with(this)
						.asBitmap()
						.load(scIdcard)
						.into(new ScIdImageTarget2(this));

			}else{
				ToastUtils.showShort(response.getMessage());
			}
		},throwable -> {
			// A load failure leaves authData null, so submit falls back to checking only the held
			// paths.
			ToastUtils.showShort("加载认证资料失败，请重试");
		});

	}

	@Override
	public void bindPresenter(@NotNull Disposable event) {

	}

	/**
	 * Static setters let callback classes outside this type write a slot; each returns the value
	 * just stored.
	 */
	public static String saveZmIdcard(PersonalCertificationActivity2 activity,String path){
		activity.zmIdcard = path;
		return activity.zmIdcard;
	}

	public static String saveFmIdcard(PersonalCertificationActivity2 activity,String path){
		activity.fmIdcard = path;
		return activity.fmIdcard;
	}

	public static String saveScIdcard(PersonalCertificationActivity2 activity,String path){
		activity.scIdcard = path;
		return activity.scIdcard;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and any request code other than the album's 0 are ignored.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			// Only the first entry of the result list is used, both for the preview and for
			// compression.
			ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
			Log.i("TAG","url--"+resultPhotos.get(0).path);

			// pickType chooses the preview: 1, 2 and 3 each show loading and load into their own
			// target.
			if(pickType==1){
				showLoading();
				Glide.with(this)
						.asBitmap()
						.load(resultPhotos.get(0).path)
						.into(new IdNumImageTarget3(this));

			}

			if(pickType==2){
				showLoading();
				Glide.with(this)
						.asBitmap()
						.load(resultPhotos.get(0).path)
						.into(new IdBackImageTarget3(this));

			}

			if(pickType==3){
				showLoading();
				Glide.with(this)
						.asBitmap()
						.load(resultPhotos.get(0).path)
						.into(new ScIdImageTarget3(this));

			}

			// Compression runs for every accepted result, after the preview starts, and passes
			// pickType on to the compress listener.
			compressImage(resultPhotos.get(0).path,pickType);

		}

	}

	private void compressImage(String srcPath,int type){

		File newFile = new File(srcPath);
		// The length is only logged; File.length() gives 0 when the file does not exist.
		long length = newFile.length();
		Log.i("TAG","file---"+length);

		// Luban leaves images smaller than the ignoreBy size of 3000 KB uncompressed; the filter
		// decides which inputs are compressed, and the listener receives the result together with
		// the slot type.
		Luban.with(this)
				.load(srcPath)
				.ignoreBy(3000)
				.filter(new GifFilterPredicate2(this))
				.setCompressListener(new PersonalCertCompressListener2(this,type))
				.launch();

	}


	@Override
	public AppCompatActivity getActivity() {
		return this;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_personal_certification2;
	}
}
