package app.ui.filter.callback;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.renrobex.yunmagpie.ui.fragment.MineFragment;

import e.g.a.g.a.p;
import e.g.a.g.b.f_2;

/**
 * MineFragment Glide 头像加载回调
 */
public class MineHeadTarget extends p<Bitmap> {

    public final MineFragment f;

    public MineHeadTarget(MineFragment fragment) {
        f = fragment;
    }

    @Override
    public void a(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> transition) {
        // getContext() is null once the fragment is detached, so this needs the fragment still
        // attached.
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(f.getContext().getResources(), resource);
        // setCircular clips the bitmap to a circle sized by its shorter side.
        circularBitmapDrawable.setCircular(true);
        f.ivHead.setImageDrawable(circularBitmapDrawable);
    }
}
