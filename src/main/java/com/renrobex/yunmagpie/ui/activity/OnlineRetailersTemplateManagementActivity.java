/*
 * Shows a server-loaded list of message templates in a RecyclerView, with a name search, two type
 * tabs, a create button and refresh/load-more through SmartRefreshLayout. initData must run before
 * onResume, because it creates the ApiPresenter and adapter that loadTemplates uses. Each onResume
 * resets to page 1 and reloads. loadTemplates builds a signed parameter map and calls
 * loadTemplateList; on success it swaps the adapter's data and reattaches the click listeners. The
 * static accessors expose page, templates, selectMode and reloading to code outside the class.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.TemplateListAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.TemplateListEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.base.ActivityView;
import app.api.ApiPresenter;
import app.listener.OnlineTemplateChildClickListener;
import app.listener.OnlineTemplateItemClickListener;
import app.listener.OnlineTemplateRefreshListener;
import app.util.AppUtils;
import app.util.ActivityNavigator;
import core.event.ViewEvent;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

/**
 * 描   述：电商模版管理页面
 */
public class OnlineRetailersTemplateManagementActivity extends BaseActivity implements ActivityView {


    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;

    @BindView(R.id.ed_template_name)
    public AppCompatEditText edTemplateName;

    @BindView(R.id.btn_search)
    public AppCompatButton btnSearch;

    @BindView(R.id.line1)
    public LinearLayoutCompat line1;

    @BindView(R.id.tv_single)
    public AppCompatTextView tvSingle;

    @BindView(R.id.tv_more)
    public AppCompatTextView tvMore;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.btn_create_template)
    public AppCompatButton btnCreateTemplate;
    /**
     * Created in initData around the templates list object itself, so refilling templates changes
     * what the adapter shows once it is notified.
     */
    public TemplateListAdater templateAdapter;

    public String templateName = "";
    /**
     * Type sent with each request. It starts as "4" until tvSingle or tvMore sets it to "1" or
     * "2".
     */
    public String templateType = "4";
    public ApiPresenter templateApi;
    /**
     * Page number sent with each request. The search button, onResume and the no-network retry
     * reset it to 1, and outside code can change it through setPage.
     */
    public int page = 1;
    public List<TemplateListEntity.ListsBean> templates = new ArrayList<>();
    public boolean selectMode;
    public FrameLayout emptyContainer;

    /**
     * These static accessors let code outside the class read and change page, templates and
     * selectMode, and run the private loadTemplates.
     */
    public static ApiPresenter getTemplateApi(OnlineRetailersTemplateManagementActivity activity) {
        return activity.templateApi;
    }

    public static int getPage(OnlineRetailersTemplateManagementActivity activity) {
        return activity.page;
    }

    public static void setPage(OnlineRetailersTemplateManagementActivity activity, int page) {
        activity.page = page;
    }

    public static List<TemplateListEntity.ListsBean> getTemplates(OnlineRetailersTemplateManagementActivity activity) {
        return activity.templates;
    }

    public static boolean isSelectMode(OnlineRetailersTemplateManagementActivity activity) {
        return activity.selectMode;
    }

    public static void reloadTemplates(OnlineRetailersTemplateManagementActivity activity) {
        activity.loadTemplates();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_template_management;
    }

    @Override
    public void initView() {

    }

    /**
     * Becomes "1" the first time the from_msg extra is non-empty and then stays "1". Otherwise ""
     * is passed to loadTemplateList.
     */
    public String fromMsg = "";
    //下载模版列表
    private void loadTemplates() {
        // TreeMap keeps keys sorted, so AppUtils.signParams always receives them in the order
        // from_msg, name, page, timestamp, type, with absent keys skipped.
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("type", templateType);
        param.put("page", page);

        // An empty name is left out of the signed map, yet it is still passed to loadTemplateList
        // below.
        if (!TextUtils.isEmpty(templateName))
            param.put("name", templateName);

        if(!TextUtils.isEmpty(getIntent().getStringExtra("from_msg"))) {
            fromMsg = "1";
            param.put("from_msg", "" + fromMsg);
        }
        // Seconds since the epoch as text, for example 12345678 ms gives "12345". The same string
        // goes into the signed map and into the request.
        String timestamp = "" + new Date().getTime() / 1000;
        param.put("timestamp", timestamp);

        templateApi.loadTemplateList(templateType, templateName, ""
                , "" + page, fromMsg, timestamp, AppUtils.signParams(param), response -> {
                    if (response.isSuccess()) {
                        TemplateListEntity templeciteData = response.getData();
                        List<TemplateListEntity.ListsBean> templeteList = templeciteData.getLists();
                        // Each response replaces the whole list rather than appending to it, so
                        // the adapter holds one page at a time.
                        templates.clear();
                        templates.addAll(templeteList);
                        // Load-more is switched off when the current page equals total_page. For
                        // example, page 3 with total_page 3 stops further loading, while a
                        // total_page of 0 never matches page 1.
                        if(page == templeciteData.getTotal_page()){
                            smartRefreshLayout.finishLoadMoreWithNoMoreData(); //设置没有更多数据啦
                        }
                        templateAdapter.setNewData(templates);
                        templateAdapter.notifyDataSetChanged();

                        if (templeteList.size() == 0) {
                            View emptyView = View.inflate(this, R.layout.nodata_empt_view, null);
                            templateAdapter.setEmptyView(emptyView);
                        }
                        // Listeners are rebuilt on every successful load. The child-click listener
                        // gets this response's list object, not the templates field.
                        templateAdapter.setOnItemChildClickListener(new OnlineTemplateChildClickListener(this,templeteList));
                        templateAdapter.setOnItemClickListener(new OnlineTemplateItemClickListener((OnlineRetailersTemplateManagementActivity) this));

                    }
                }, throwable -> {
                    // Only an unknown-host failure shows the no-network view; tapping it restarts
                    // from page 1.
                    if (throwable instanceof UnknownHostException) {
                        View emptyView = View.inflate(this, R.layout.no_network_empt_view, null);
                        templateAdapter.setEmptyView(emptyView);
                        emptyView.setOnClickListener(v -> {
                            page = 1;
                            loadTemplates();
                        });
                    }
                });

    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("电商模版管理");
        templateApi = new ApiPresenter(this);
        line1.setVisibility(View.GONE);


        templateAdapter = new TemplateListAdater(R.layout.item_template_view2, templates);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(templateAdapter);
        // Defaults to false when the extra is absent; outside code reads it via isSelectMode.
        selectMode = getIntent().getBooleanExtra("select_template", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, such as coming back from the
        // create screen. It clears the list and fetches page 1.
        page = 1;
        templates.clear();
        loadTemplates();
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void onActivityEvent(@NotNull ViewEvent event) {
    }

    @Override
    public void initListener() {
        btnCreateTemplate.setOnClickListener(v ->
                ActivityNavigator.startActivity(this, E_commerceExpressActivity.class));

        btnSearch.setOnClickListener(v -> {
            templateName = edTemplateName.getText().toString();
            page = 1;
            templates.clear();
            loadTemplates();
        });

        // Switching tabs changes the type, tab colours and button text only; the current page and
        // search name are reused in the reload.
        tvSingle.setOnClickListener(v -> {
            tvSingle.setTextColor(getResources().getColor(R.color.bule_corlor));
            tvMore.setTextColor(getResources().getColor(R.color.black_corlor));
            templateType = "1";
            btnCreateTemplate.setText("创建单变量模版");
            loadTemplates();
        });

        tvMore.setOnClickListener(v -> {
            tvMore.setTextColor(getResources().getColor(R.color.bule_corlor));
            tvSingle.setTextColor(getResources().getColor(R.color.black_corlor));
            templateType = "2";
            btnCreateTemplate.setText("创建多变量模版");
            loadTemplates();
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnlineTemplateRefreshListener(this));
    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

}
