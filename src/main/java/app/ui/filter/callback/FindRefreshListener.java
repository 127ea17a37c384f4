package app.ui.filter.callback;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.fragment.FindFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * FindFragment SmartRefreshLayout — OnRefreshListener
 */
public class FindRefreshListener implements OnRefreshListener {

    public final FindFragment f;

    public FindRefreshListener(FindFragment fragment) {
        f = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // finishRefresh() is called on the layout before the fragment reload starts.
        refreshLayout.finishRefresh();
        FindFragment.refresh(f);
    }
}
