/*
 * Opens BatchAgainSendActivity for a tapped batch row, passing that row's getPici() value under
 * "batch_id" through ActivityNavigator from the fragment's activity.
 */
package app.ui.filter.callback;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.SendRecordEntity2;
import com.renrobex.yunmagpie.ui.activity.BatchAgainSendActivity;
import com.renrobex.yunmagpie.ui.fragment.BatchFragment;

import app.util.ActivityNavigator;

import java.util.List;

public class BatchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BatchFragment fragment;

    public BatchItemClickListener(BatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // getData() is raw here, so every row must be a ListsBean; a row of another type throws
        // ClassCastException at getPici().
        List<SendRecordEntity2.ListsBean> data = baseQuickAdapter.getData();
        Bundle bundle = new Bundle();
        bundle.putString("batch_id", data.get(i).getPici());//送审批次
        ActivityNavigator.startActivity(fragment.getActivity(), BatchAgainSendActivity.class, bundle);
    }
}
