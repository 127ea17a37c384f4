/*
 * Glide target that takes a decoded bitmap, wraps it in a RoundedBitmapDrawable built with the
 * activity's resources, and shows it in the activity's ivHead view.
 */
package app.mine.callbacks;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.renrobex.yunmagpie.mine.activity.PersonalMessageSettingActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class CircleHeadTarget extends SimpleTarget<Bitmap> {
    public final PersonalMessageSettingActivity activity;

    public CircleHeadTarget(PersonalMessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory
                .create(activity.getResources(), resource);
        // A circular drawable is drawn centred, using the bitmap's smaller side as the diameter,
        // so a non-square image is cropped rather than stretched.
        drawable.setCircular(true);
        activity.ivHead.setImageDrawable(drawable);
    }
}
