package app.mine.callbacks;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.renrobex.yunmagpie.mine.activity.PersonalMessageSettingActivity;

import e.g.a.g.a.p;
import e.g.a.g.b.f_2;

/**
 * Shows the bitmap in ivHead, clipped to a circle. It has the same body as CircleHeadTarget.
 */
public class CircleHeadTarget2 extends p<Bitmap> {
    public final PersonalMessageSettingActivity activity;

    public CircleHeadTarget2(PersonalMessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> transition) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory
                .create(activity.getResources(), resource);
        // The circle uses the shorter side, so a 200x120 bitmap shows as a 120-wide circle.
        drawable.setCircular(true);
        activity.ivHead.setImageDrawable(drawable);
    }
}
