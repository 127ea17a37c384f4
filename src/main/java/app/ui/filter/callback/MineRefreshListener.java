/*
 * Pull-to-refresh handler for MineFragment; it closes the indicator and reloads user info.
 */
package app.ui.filter.callback;

import androidx.annotation.NonNull;

import com.renrobex.yunmagpie.ui.fragment.MineFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * MineFragment SmartRefreshLayout.OnRefreshListener
 */
public class MineRefreshListener implements OnRefreshListener {

    /**
     * Fragment whose user info is reloaded.
     */
    public final MineFragment f;

    public MineRefreshListener(MineFragment fragment) {
        f = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // finishRefresh() is called on the layout before user info is reloaded.
        refreshLayout.finishRefresh();
        // Only user info is reloaded here.
        MineFragment.refreshUserInfo(f);
    }
}
