package app.ui.filter.callback;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.fragment.HomeFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * HomeFragment Glide ivHomeTop 图片加载回调
 */
public class HomeTopImageTarget extends SimpleTarget<Bitmap> {

    public final HomeFragment f;

    public HomeTopImageTarget(HomeFragment fragment) {
        f = fragment;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // home_top_bg is passed to both placeholder and error, and ivHomeTop is the final argument of the chain.
        Glide.with(f.getActivity())
                .load(resource)
                .placeholder(R.drawable.home_top_bg)
                .error(R.drawable.home_top_bg)
                .into(f.ivHomeTop);
    }
}
