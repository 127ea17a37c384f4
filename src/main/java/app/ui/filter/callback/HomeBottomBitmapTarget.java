package app.ui.filter.callback;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.yunmagpie.ui.fragment.HomeFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * HomeFragment Glide ivHomeBottom Bitmap 加载回调
 */
public class HomeBottomBitmapTarget extends SimpleTarget<Bitmap> {

    public final HomeFragment f;

    public HomeBottomBitmapTarget(HomeFragment fragment) {
        f = fragment;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The loaded bitmap goes back through the Glide chain with ivHomeBottom as the final
        // argument and no fallback drawables.
        Glide.with(f.getActivity())
                .load(resource)
                .into(f.ivHomeBottom);
    }
}
