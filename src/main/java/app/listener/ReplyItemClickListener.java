/*
 * Opens the reply detail screen for a tapped row of the user reply list. The row's mobile number
 * goes into the Bundle as title and its record id as id.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.ReplyListEntity;
import com.renrobex.yunmagpie.ui.activity.UserReplyActivity;
import com.renrobex.yunmagpie.ui.activity.UserReplyDetailsActivity;

import app.util.ActivityNavigator;

import java.util.List;

/**
 * 回复 Item 点击事件
 */
public class ReplyItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final UserReplyActivity activity;

    public ReplyItemClickListener(UserReplyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data is read as reply list beans, so the item at position must be a
        // ListsBean.
        List<ReplyListEntity.ListsBean> data = adapter.getData();
        Bundle bundle = new Bundle();
        bundle.putString("title", data.get(position).getMobile());
        // Adding an empty string turns the record id into text whatever its type, matching
        // putString.
        bundle.putString("id", data.get(position).getRecord_id() + "");
        ActivityNavigator.startActivity(activity, UserReplyDetailsActivity.class, bundle);
    }
}
