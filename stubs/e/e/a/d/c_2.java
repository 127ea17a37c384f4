// Stand-in for ConvenientBanner 2.1.x's OnPageChangeListener (library not served), under the app build's
// short name: a(recyclerView, state) = onScrollStateChanged, a(recyclerView, dx, dy) = onScrolled,
// onPageSelected(position).
package e.e.a.d;

import androidx.recyclerview.widget.RecyclerView;

public interface c_2 {
    void a(RecyclerView recyclerView, int newState);

    void a(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
