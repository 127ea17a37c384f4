/*
 * Glide target that shows a loaded bitmap as a circular avatar in MineFragment's head view.
 */
package app.ui.filter.callback;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.renrobex.yunmagpie.ui.fragment.MineFragment;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * MineFragment Glide 头像加载回调
 */
public class MineHeadTarget extends SimpleTarget<Bitmap> {

    public final MineFragment f;

    public MineHeadTarget(MineFragment fragment) {
        f = fragment;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The fragment's context supplies the resources used to build the drawable.
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(f.getContext().getResources(), resource);
        // The circle is set before the drawable goes into ivHead.
        circularBitmapDrawable.setCircular(true);
        f.ivHead.setImageDrawable(circularBitmapDrawable);
    }
}
