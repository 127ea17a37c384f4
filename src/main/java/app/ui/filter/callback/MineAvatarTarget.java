/*
 * Last step of the avatar upload chain. Once Glide has loaded the uploaded image's URL, it shows
 * the bitmap as a circle in the fragment's head view and starts MineFragment's avatar upload with
 * that URL.
 */
package app.ui.filter.callback;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.renrobex.yunmagpie.entity.UploadEntity;
import com.renrobex.yunmagpie.ui.fragment.MineFragment;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * MineFragment Glide 上传头像后加载回调
 */
public class MineAvatarTarget extends SimpleTarget<Bitmap> {

    /**
     * The fragment is reached through this callback's listener field.
     */
    public final MineUploadCallback callback;
    /**
     * Upload response; its image URL is passed on when the bitmap is ready.
     */
    public final UploadEntity entity;

    public MineAvatarTarget(MineUploadCallback callback, UploadEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // setCircular crops the bitmap to a circle with the fragment's resources.
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(callback.listener.f.getContext().getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        callback.listener.f.ivHead.setImageDrawable(circularBitmapDrawable);
        // Runs only after the new head image is shown.
        MineFragment.startAvatarUpload(callback.listener.f, entity.getData().getImg_url());
    }
}
