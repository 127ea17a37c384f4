/*
 * Opens a web page from the welfare list: position 0 opens the invite page with sharing turned on
 * and position 1 opens smrzUrl, both in BaseWebUrlActivity.
 */
package app.ui.filter.callback;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.base.BaseWebUrlActivity;
import com.renrobex.yunmagpie.ui.fragment.WelfareFragment;

import app.base.AppConstants;
import app.util.ActivityNavigator;
import app.util.UserPrefs;

/**
 * 福利
 */

public class WelfareItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final WelfareFragment fragment;

    public WelfareItemClickListener(WelfareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Only positions 0 and 1 have cases; a tap on any other position does nothing.
        switch (position) {
            case 0://邀请
                bundle.putBoolean("InitShare", true);
                // The query joins the token, team count and balance: with activityUrl A, token T,
                // team count 3 and balance 10 the url is A?token=T&yqrs=3&jlje=10.
                bundle.putString("url", String.format("%s?token=%s&yqrs=%s&jlje=%s", AppConstants.activityUrl, UserPrefs.getToken(), WelfareFragment.getTeamNums(fragment), WelfareFragment.getBalance(fragment)));
                ActivityNavigator.startActivity(fragment.getActivity(), BaseWebUrlActivity.class, bundle);
                break;
            case 1://验证
                // This case sends only the url, so InitShare is not set in the bundle.
                bundle.putString("url", AppConstants.smrzUrl);
                ActivityNavigator.startActivity(fragment.getActivity(), BaseWebUrlActivity.class, bundle);
                break;
        }
    }
}
