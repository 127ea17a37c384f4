package app.ui.filter.callback;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.renrobex.yunmagpie.entity.UploadEntity;
import com.renrobex.yunmagpie.ui.fragment.MineFragment;

import e.g.a.g.a.p;
import e.g.a.g.b.f_2;

/**
 * MineFragment Glide 上传头像后加载回调
 */
public class MineAvatarTarget extends p<Bitmap> {

    public final MineUploadCallback callback;
    public final UploadEntity entity;

    public MineAvatarTarget(MineUploadCallback callback, UploadEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void a(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> transition) {
        // The fragment is reached through callback.listener, so this target depends on the chain
        // built in MineUploadFileListener.
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(callback.listener.f.getContext().getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        callback.listener.f.ivHead.setImageDrawable(circularBitmapDrawable);
        // The uploaded URL is submitted only here, after the new image is already on ivHead.
        MineFragment.submitAvatar(callback.listener.f, entity.getData().getImg_url());
    }
}
