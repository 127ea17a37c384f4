/*
 * Shows a screen titled with a fixed heading and a four-column grid of the home title entries from
 * AppConstants. A tap on a grid item goes to ChooseRetailersItemClickListener, which receives this
 * activity. The notices row and the template label are the two other bound views, and both get
 * click handlers that do nothing.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.ChooseTypeAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.home.HomeTitleEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.base.AppConstants;
import app.listener.ChooseRetailersItemClickListener;

public class ChooseOnlineRetailersActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.line_dianshangnotices)
    public LinearLayout lineDianshangnotices;
    @BindView(R.id.tv_dianshangtemlate)
    public AppCompatTextView tvDianshangtemlate;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public void initListener() {
        lineDianshangnotices.setOnClickListener(v -> {});

        tvDianshangtemlate.setOnClickListener(v -> {});
    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("电商快递模版");
        // The grid is filled from AppConstants.getHomeTitles, with each cell drawn from
        // item_chiald_home_view.
        BaseQuickAdapter<HomeTitleEntity, BaseViewHolder> adapter = new ChooseTypeAdater(R.layout.item_chiald_home_view, AppConstants.getHomeTitles());
        recyclerView.setAdapter(adapter);
        // The grid has four columns, so items fill the rows left to right, four at a time.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.setOnItemClickListener(new ChooseRetailersItemClickListener(this));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_online_retailers;
    }
}
