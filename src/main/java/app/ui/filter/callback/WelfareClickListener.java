/*
 * Forwards a click that ButterKnife's debouncing base class lets through to the fragment's
 * onViewClicked.
 */
package app.ui.filter.callback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.renrobex.yunmagpie.ui.fragment.WelfareFragment;
import com.renrobex.yunmagpie.ui.fragment.WelfareFragment_ViewBinding;

public class WelfareClickListener extends DebouncingOnClickListener {

    public final WelfareFragment_ViewBinding binding;
    public final WelfareFragment fragment;

    public WelfareClickListener(WelfareFragment_ViewBinding binding, WelfareFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Only the clicked view is passed on; the fragment decides from it which action runs.
        fragment.onViewClicked(view);
    }
}
