// Stand-in for ConvenientBanner 2.1.x's CBViewHolderCreator (library not served), under the app build's
// short name: a(itemView) = createHolder, a() = getLayoutId (the page layout).
package e.e.a.c;

import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;

public interface a_2 {
    Holder a(View itemView);

    int a();
}
