package app.ui.filter.callback;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.ui.fragment.HomeFragment;

import e.g.a.d_2;
import e.g.a.g.a.p;
import e.g.a.g.b.f_2;

/**
 * HomeFragment Glide ivHomeTop 图片加载回调
 */
public class HomeTopImageTarget extends p<Bitmap> {

    public final HomeFragment f;

    public HomeTopImageTarget(HomeFragment fragment) {
        f = fragment;
    }

    @Override
    public void a(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> transition) {
        // home_top_bg is passed to both e and b, and ivHomeTop is the final argument of the chain.
        d_2.a(f.getActivity())
                .a(resource)
                .e(R.drawable.home_top_bg)
                .b(R.drawable.home_top_bg)
                .a(f.ivHomeTop);
    }
}
