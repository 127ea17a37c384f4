/*
 * Last step of the head upload: after Glide decodes the image from the URL the server returned, it
 * is drawn as a circle in ivHead and the same URL is passed to the activity's callUpdateAvatar.
 */
package app.mine.callbacks;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.renrobex.yunmagpie.entity.UploadEntity;
import com.renrobex.yunmagpie.mine.activity.PersonalMessageSettingActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class HeadUploadTarget extends SimpleTarget<Bitmap> {
    public final HeadUploadCallback callback;
    /**
     * Parsed upload response whose image URL is both shown and saved.
     */
    public final UploadEntity entity;

    public HeadUploadTarget(HeadUploadCallback callback, UploadEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory
                .create(callback.listener.activity.getResources(), resource);
        drawable.setCircular(true);
        callback.listener.activity.ivHead.setImageDrawable(drawable);
        // This runs only after the image has loaded, so callUpdateAvatar is reached from here only
        // for a URL that Glide could load.
        PersonalMessageSettingActivity.callUpdateAvatar
                (callback.listener.activity, entity.getData().getImg_url());
    }
}
