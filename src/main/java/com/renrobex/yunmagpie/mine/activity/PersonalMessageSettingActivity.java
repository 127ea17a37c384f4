/*
 * Lets the user change the avatar and nickname, and closes the screen once the server accepts a
 * change. The avatar row opens a bottom dialog with camera, album and cancel actions; a photo
 * returning with request code 0 is previewed, and its path goes to Luban compression with
 * HeadCompressListener, while callUpdateAvatar exposes updateAvatar to outside callers. The
 * nickname row opens NicknameInputDialog with a MessageSettingCallback as its item listener, and
 * callUpdateNickname exposes updateNickname. Both updates sign their field with a timestamp, post
 * through presenter.submitAvatar and, on success, post sticky MineRefreshEvent and
 * DraftRefreshEvent before finishing.
 */
package com.renrobex.yunmagpie.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import app.base.ActivityView;
import app.event.MineRefreshEvent;
import app.event.DraftRefreshEvent;
import app.mine.callbacks.CircleHeadTarget;
import app.mine.callbacks.MessageSettingCallback;
import app.mine.callbacks.CameraClickListener;
import app.mine.callbacks.AlbumClickListener;
import app.mine.callbacks.CircleHeadTarget2;
import app.mine.callbacks.HeadCompressListener;
import app.mine.callbacks.GifFilterPredicate3;
import app.api.ApiPresenter;
import app.dialog.misc.NicknameInputDialog;
import app.dialog.misc.CustomDialog;
import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;
import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;

public class PersonalMessageSettingActivity extends BaseActivity
implements ActivityView
{

	@BindView(R.id.title_bar)
	public CrosheTabBarLayout titleBar;
	@BindView(R.id.line_head)
	public LinearLayoutCompat lineHead;

	@BindView(R.id.iv_head)
	public AppCompatImageView ivHead;

	@BindView(R.id.tv_nickname)
	public AppCompatTextView tvNickname;
	@BindView(R.id.line_update_nickname)
	public LinearLayoutCompat lineUpdateNickname;

	/**
	 * Replaced by the nickname extra in initData and passed to the dialog as its starting text.
	 */
	public String nickname = "";

	public ApiPresenter presenter;

	/**
	 * Kept as a field because updateNickname dismisses it after a successful save.
	 */
	public NicknameInputDialog nicknameDialog;

	@Override
	public void initExtra() {

	}

	@Override
	public void initView() {

	}

	@Override
	public void initListener() {
		lineHead.setOnClickListener(v -> {
			showHeadDialog();
		});
		lineUpdateNickname.setOnClickListener(view->{
			int screenW = 0;
			WindowManager wm = getWindowManager();
			screenW = wm.getDefaultDisplay().getWidth();

			// A new dialog is built on every tap, seeded with the current nickname field and the
			// default display's width.
			nicknameDialog = new NicknameInputDialog(this,nickname);
			nicknameDialog.create(screenW);
			nicknameDialog.show();
			nicknameDialog.setOnItemClickListener(new MessageSettingCallback(this));

		});

	}

	@Override
	public void initData() {
		titleBar.setTitle("修改头像");
		presenter = new ApiPresenter(this);

		// The avatar extra is read under the key head_ims; an empty or absent value skips loading
		// and leaves the view as the layout set it.
		String head_img = getIntent().getStringExtra("head_ims");
		if(!TextUtils.isEmpty(head_img)) {
			Glide.with(this)
					.asBitmap()
					.load(getIntent().getStringExtra("head_ims"))
					.into(new CircleHeadTarget(this));
		}
		// The empty default only holds until this line runs.
		nickname = getIntent().getStringExtra("nickname");
		tvNickname.setText(nickname);
	}

	@Override
	public void bindPresenter(@NotNull Disposable event) {

	}

	/**
	 * Static entry points give callback classes outside this type access to the private update
	 * methods.
	 */
	public static void callUpdateAvatar(PersonalMessageSettingActivity activity,String path){
		activity.updateAvatar(path);
	}

	public static void callUpdateNickname(PersonalMessageSettingActivity activity,String nickname){
		activity.updateNickname(nickname);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with RESULT_OK is handled; the loading message shown here is
		// dismissed in every branch of updateAvatar.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			showLoadingMessage("头像上传中...");
			ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
			// The preview loads from the photo uri, while the upload uses its file path.
			Glide.with(this)
					.asBitmap()
					.load(resultPhotos.get(0).uri)
					.into(new CircleHeadTarget2(this));
			uploadAvatarFile(resultPhotos.get(0).path);
		}

	}

	private void uploadAvatarFile(String srcPath){
		//本地文件路径
		File newFile = new File(srcPath);
		// Images smaller than about 3000 KB pass through uncompressed; the result goes to
		// HeadCompressListener.
		Luban.with(this)
				.load(srcPath)
				.ignoreBy(3000)
				.filter(new GifFilterPredicate3(this))
				.setCompressListener(new HeadCompressListener(this))
				.launch();
	}

	private void updateAvatar(String path) {
		// The signature covers avatar and timestamp, and is computed before sign itself is added.
		TreeMap<String, Object> params = new TreeMap<>();
		params.put("avatar",path );
		// Seconds since the epoch, stored as a long in this map.
		params.put("timestamp", new Date().getTime() / 1000);
		String sign = AppUtils.signParams(params);
		params.put("sign", sign);

		presenter.submitAvatar(AppUtils.buildJsonRequestBody(params), response -> {
			if (response.isSuccess()) {
				ToastUtils.showShort(response.getMessage());
				// Sticky posts stay available to subscribers that register after this screen has
				// closed.
				EventBus.getDefault().postSticky(new MineRefreshEvent());
				EventBus.getDefault().postSticky(new DraftRefreshEvent());
				// Loading is dismissed on success, on a failed response and on an error alike.
				dismissLoading();
				finish();
			} else {
				dismissLoading();
				ToastUtils.showShort(response.getMessage());
			}
		}, throwable -> {
			dismissLoading();
			ToastUtils.showShort("头像上传失败");
		});

	}

	private void updateNickname(String nickname){
		TreeMap<String, Object> params = new TreeMap<>();
		params.put("nickname", nickname);
		params.put("timestamp", new Date().getTime() / 1000);
		String sign = AppUtils.signParams(params);
		params.put("sign", sign);

		// Uses the same submit call as the avatar, with only nickname and timestamp in the signed
		// map.
		presenter.submitAvatar(AppUtils.buildJsonRequestBody(params), response -> {
			if (response.isSuccess()) {
				ToastUtils.showShort(response.getMessage());
				EventBus.getDefault().postSticky(new MineRefreshEvent());
				EventBus.getDefault().postSticky(new DraftRefreshEvent());
				// The dialog is dismissed only on success, so after a failed response it stays
				// open.
				nicknameDialog.dismiss();
				finish();
			} else {
				ToastUtils.showShort(response.getMessage());
			}
		}, throwable -> {
			ToastUtils.showShort("昵称修改失败");
		});
	}

	private void showHeadDialog(){
		CustomDialog dialog = new CustomDialog(this);

		View view = dialog.inflateView(this,R.layout.image_header);
		Window window = dialog.getWindow();
		// The dialog sits at the bottom, spans the full width and wraps its content height, using
		// the share_animation style.
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.share_animation);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();

		TextView tvTakePhoto = (TextView) view.findViewById(R.id.tv_takePhoto);
		TextView tvPhotoAlbum = (TextView) view.findViewById(R.id.album_takePhoto);
		TextView tvCancel = (TextView) view.findViewById(R.id.cancel_btn);

		tvTakePhoto.setOnClickListener(new CameraClickListener(this,dialog));

		tvPhotoAlbum.setOnClickListener(new AlbumClickListener(this,dialog));

		// Only cancel is handled inline, and it just dismisses the dialog.
		tvCancel.setOnClickListener(view1 -> {
			dialog.dismiss();
		});

	}

	@NotNull
	@Override
	public AppCompatActivity getActivity() {
		return this;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_personal_message_setting;
	}
}
