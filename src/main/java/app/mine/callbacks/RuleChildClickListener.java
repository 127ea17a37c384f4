package app.mine.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrobex.yunmagpie.entity.AccountRuleEntity;
import com.renrobex.yunmagpie.mine.activity.CreateAccountActivity;

import java.util.List;

/**
 * Ticks or unticks the tapped rule and counts the ticked rules. Picking single rules clears the
 * "all permissions" box, and the "select all" box follows whether every rule is ticked.
 */
public class RuleChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final CreateAccountActivity activity;

    public RuleChildClickListener(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<AccountRuleEntity> data = adapter.getData();
        AccountRuleEntity rule = data.get(position);
        rule.setSelect(!rule.isSelect());
        int count = CreateAccountActivity.getSelectedCount(activity) + (rule.isSelect() ? 1 : -1);
        CreateAccountActivity.setSelectedCount(activity, count);
        if (rule.isSelect()) {
            activity.boxQxOne.setChecked(false);
        }
        activity.boxQxAll.setChecked(count == data.size());
        adapter.notifyItemChanged(position);
    }
}
