package app.ui.filter.callback;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.yunmagpie.ui.fragment.HomeFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * HomeFragment Glide 底部图片加载回调
 */
public class HomeBottomImageTarget extends SimpleTarget<Bitmap> {

    public final HomeFragment f;

    public HomeBottomImageTarget(HomeFragment fragment) {
        f = fragment;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The bitmap goes back through the Glide chain with ivHomeBottom as the final argument and
        // no fallback drawables.
        Glide.with(f.getActivity())
                .load(resource)
                .into(f.ivHomeBottom);
    }
}
