/*
 * Loads one of two tutorial pages into the help web view when the segmented control reports a tab
 * change.
 */
package app.ui.filter.callback;

import android.text.TextUtils;

import com.biandanquan.segmentview.SegmentedControlView;
import com.renrobex.yunmagpie.ui.fragment.UseHelpFragment;

import app.base.AppConstants;

public class UseHelpSegmentListener implements SegmentedControlView.a_2 {
    public final UseHelpFragment fragment;

    public UseHelpSegmentListener(UseHelpFragment fragment) {
        this.fragment = fragment;
    }

    //切换标签时加载对应的页面
    @Override
    public void a(String prevTabTitle, String curTabTitle) {
        // Only the current title is checked and prevTabTitle is ignored: 行业介绍 loads
        // hyjsTutorialUrl, and a null, empty or any other title loads useTutorialUrl.
        if (!TextUtils.isEmpty(curTabTitle) && curTabTitle.equals("行业介绍")) {
            // reload() always runs before the industry page loads, and never on the other branch.
            UseHelpFragment.getWebView(fragment).reload();
            UseHelpFragment.getWebView(fragment).loadUrl(AppConstants.hyjsTutorialUrl);
        } else {
            UseHelpFragment.getWebView(fragment).loadUrl(AppConstants.useTutorialUrl);
        }
    }
}
