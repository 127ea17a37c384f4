package app.mine.callbacks;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.mine.activity.PersonalCertificationActivity2;

import app.util.DimensionUtils;
import e.g.a.d_2;
import e.g.a.j_2;
import e.g.a.g.a.p;
import e.g.a.g.b.f_2;

import org.jetbrains.annotations.Nullable;

/**
 * Shows an arriving bitmap in ivIdNum of the second certification screen.
 */
public class IdNumImageTarget2 extends p<Bitmap> {
    public final PersonalCertificationActivity2 activity;

    public IdNumImageTarget2(PersonalCertificationActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Element 0 then element 1 of DimensionUtils.getSize(ivIdNum) is passed in order. The size is
     * read on each delivery.
     */
    @Override
    public void a(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> transition) {
        ((j_2) d_2.a(activity).a(resource).b(DimensionUtils.getSize(activity.ivIdNum)[0],
                DimensionUtils.getSize(activity.ivIdNum)[1])).a(activity.ivIdNum);
    }
}
