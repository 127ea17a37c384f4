package app.ui.filter.callback;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.yunmagpie.ui.fragment.HomeFragment;

import e.g.a.d_2;
import e.g.a.g.a.p;
import e.g.a.g.b.f_2;

/**
 * HomeFragment Glide 底部图片加载回调
 */
public class HomeBottomImageTarget extends p<Bitmap> {

    public final HomeFragment f;

    public HomeBottomImageTarget(HomeFragment fragment) {
        f = fragment;
    }

    @Override
    public void a(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> transition) {
        // The bitmap goes back through the d_2 chain with ivHomeBottom as the final argument and
        // no fallback drawables.
        d_2.a(f.getActivity())
                .a(resource)
                .a(f.ivHomeBottom);
    }
}
