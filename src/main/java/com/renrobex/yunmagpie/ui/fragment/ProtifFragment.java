/*
 * Shows the fragment_protif layout; newInstance stores the given text in the public content field,
 * which none of the empty lifecycle hooks here read.
 */
package com.renrobex.yunmagpie.ui.fragment;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.base.BaseFragment;

public class ProtifFragment extends BaseFragment {

    public String content;

    public static ProtifFragment newInstance(String content) {

        ProtifFragment agreementFragment = new ProtifFragment();
        // content is set directly on the instance, not placed in the fragment's arguments bundle.
        agreementFragment.content = content;
        return agreementFragment;
    }



    @Override
    public void initView() { }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_protif;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadVisibleData() { }
}
