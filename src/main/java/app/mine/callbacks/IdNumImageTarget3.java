/*
 * Glide target that hands a finished bitmap to a new Glide load into ivIdNum, sized by
 * DensityUtil.getSize for that view, on the second certification activity.
 */
package app.mine.callbacks;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.mine.activity.PersonalCertificationActivity2;

import app.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import org.jetbrains.annotations.Nullable;

/**
 * The activity is held instead of the view, so ivIdNum is read only when the bitmap arrives.
 */
public class IdNumImageTarget3 extends SimpleTarget<Bitmap> {
    public final PersonalCertificationActivity2 activity;

    public IdNumImageTarget3(PersonalCertificationActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Element 0 then element 1 of DensityUtil.getSize(ivIdNum) is passed in order. The size is
     * read on each delivery.
     */
    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        ((RequestBuilder) Glide.with(activity).load(resource).override(DensityUtil.getSize(activity.ivIdNum)[0],
                DensityUtil.getSize(activity.ivIdNum)[1])).into(activity.ivIdNum);
    }
}
