/*
 * Click listener for the web page activity's views: each click that gets through the debounce is
 * forwarded, with the clicked view, to the activity's onViewClicked.
 */
package app.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.renrobex.yunmagpie.base.BaseWebUrlActivity;
import com.renrobex.yunmagpie.base.BaseWebUrlActivity_ViewBinding;

// 继承 DebouncingOnClickListener 防止重复点击
public class ViewClickListener extends DebouncingOnClickListener{

    public final BaseWebUrlActivity_ViewBinding binding;
    public final BaseWebUrlActivity activity;

    public ViewClickListener(BaseWebUrlActivity_ViewBinding binding, BaseWebUrlActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }


}
