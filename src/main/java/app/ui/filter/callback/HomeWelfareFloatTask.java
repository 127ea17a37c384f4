/*
 * Delayed task that places HomeFragment's welfare float button at its starting spot, via the same
 * moveFloatView used for dragging.
 */
package app.ui.filter.callback;

import com.renrobex.yunmagpie.ui.fragment.HomeFragment;

import app.util.DensityUtil;

/**
 * HomeFragment 福利悬浮球延迟任务
 */
public class HomeWelfareFloatTask implements Runnable {

    public final HomeFragment f;

    public HomeWelfareFloatTask(HomeFragment fragment) {
        f = fragment;
    }

    @Override
    public void run() {
        // The target x is the screen width minus half the view width, and y is 60 dp above the
        // bottom edge less the view height. Both offset arguments are Integer.MAX_VALUE rather
        // than a drag delta. The view must already be laid out, or getWidth and getHeight return
        // 0.
        HomeFragment.moveFloatView(f, f.llWelfareFloat,
                f.screenSize.x - f.llWelfareFloat.getWidth() / 2,
                f.screenSize.y - f.llWelfareFloat.getHeight() - DensityUtil.dp2px(60.0F),
                Integer.MAX_VALUE, Integer.MAX_VALUE
        );
    }
}
