package app.mine.callbacks;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.yunmagpie.mine.activity.PersonalCertificationActivity;

import app.util.DimensionUtils;
import e.g.a.d_2;
import e.g.a.j_2;
import e.g.a.g.a.p;
import e.g.a.g.b.f_2;

/**
 * Shows an arriving bitmap in ivIdNum only.
 */
public class IdNumImageTarget extends p<Bitmap> {
    public final PersonalCertificationActivity activity;

    public IdNumImageTarget(PersonalCertificationActivity activity) {
        this.activity = activity;
    }

    /**
     * Element 0 and then element 1 of DimensionUtils.getSize(ivIdNum) are passed in that order.
     * The size is read again on each delivery.
     */
    @Override
    public void a(@NonNull Bitmap resource, @Nullable f_2<? super Bitmap> transition) {
        ((j_2) d_2.a(activity).a(resource).b(DimensionUtils.getSize(activity.ivIdNum)[0],
                DimensionUtils.getSize(activity.ivIdNum)[1])).a(activity.ivIdNum);
    }
}
