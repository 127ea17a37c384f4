/*
 * Glide target for the first certification activity: a delivered bitmap is reloaded through Glide
 * into ivIdNum, overridden to the width and height DensityUtil.getSize returns for that view.
 */
package app.mine.callbacks;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.yunmagpie.mine.activity.PersonalCertificationActivity;

import app.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The activity is held so ivIdNum and the Glide context are read only once the bitmap is ready.
 */
public class IdNumImageTarget extends SimpleTarget<Bitmap> {
    public final PersonalCertificationActivity activity;

    public IdNumImageTarget(PersonalCertificationActivity activity) {
        this.activity = activity;
    }

    /**
     * Element 0 and then element 1 of DensityUtil.getSize(ivIdNum) are passed in that order.
     * The size is read again on each delivery.
     */
    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        ((RequestBuilder) Glide.with(activity).load(resource).override(DensityUtil.getSize(activity.ivIdNum)[0],
                DensityUtil.getSize(activity.ivIdNum)[1])).into(activity.ivIdNum);
    }
}
