/*
 * Shows a paged list of message templates, filtered by type ("1" or "2") and an optional name. The
 * user can switch type, search by name, and create a template of the current type. loadTemplates
 * creates the adapter on first use, then requests the current page with signed parameters and
 * appends the result to templates. requestSeq makes sure only responses from the latest fresh load
 * are applied. The tabs, search and onResume each reset page to 1 and clear the list before
 * loading. The static accessors expose page, type, presenter and a reload hook to the refresh and
 * item listeners built with this activity. Disposables passed to addTask are collected in tasks
 * and disposed in onDestroy.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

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
import app.listener.TemplateItemClickListener;
import app.listener.TemplateManagementItemChildClickListener;
import app.listener.TemplateRefreshListener;
import app.util.ActivityNavigator;
import app.util.AppUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class TemplateManagementActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;

    @BindView(R.id.btn_create_template)
    public AppCompatButton btnCreateTemplate;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tv_more)
    public AppCompatTextView tvMore;

    @BindView(R.id.tv_single)
    public AppCompatTextView tvSingle;

    @BindView(R.id.btn_search)
    public AppCompatButton btnSearch;

    @BindView(R.id.ed_template_name)
    public AppCompatEditText edTemplateName;

    @BindView(R.id.line1)
    public LinearLayoutCompat line1;

    public TemplateListAdater adapter;

    public String searchKey = "";
    /**
     * "1" selects single-variable templates and "2" multi-variable ones; the create button uses
     * this value to choose which creation screen to open.
     */
    public String templateType = "1";
    /**
     * One-based page number; loading with page 1 starts a new request sequence.
     */
    public int page = 1;
    /**
     * Becomes "1" once a non-empty "from_msg" extra is seen, and keeps that value.
     */
    public String fromMsg = "";
    /**
     * Taken from the search field; when empty, no "name" key goes into the signed parameters.
     */
    public String templateName = "";
    public ApiPresenter presenter;
    public boolean selectTemplate;

    /**
     * Shared with the adapter; each successful page response is appended here.
     */
    public List<TemplateListEntity.ListsBean> templates = new ArrayList<>();

    private final CompositeDisposable tasks = new CompositeDisposable();
    /**
     * Counts fresh (page 1) loads; each response compares the sequence it captured at request time
     * with this value.
     */
    private int requestSeq;

    public static int getPage(TemplateManagementActivity activity) {
        return activity.page;
    }

    public static void reload(TemplateManagementActivity activity) {
        activity.loadTemplates();
    }

    public static String getTemplateType(TemplateManagementActivity activity) {
        return activity.templateType;
    }

    public static ApiPresenter getPresenter(TemplateManagementActivity activity) {
        return activity.presenter;
    }

    public static boolean isSelectTemplate(TemplateManagementActivity activity) {
        return activity.selectTemplate;
    }

    /**
     * Stores the new page on the activity and returns the same value.
     */
    public static int setPage(TemplateManagementActivity activity, int page) {
        activity.page = page;
        return page;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_template_management;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("模版管理");
        presenter = new ApiPresenter(this);
        // An intent "type" of 1 or 2 picks that type and highlights its tab; any other value keeps
        // the default "1" and the colours from the layout.
        if (getIntent().getIntExtra("type", 0) == 1) {
            tvSingle.setTextColor(getResources().getColor(R.color.bule_corlor));
            tvMore.setTextColor(getResources().getColor(R.color.black_corlor));
            templateType = "1";
        } else if (getIntent().getIntExtra("type", 0) == 2) {
            tvMore.setTextColor(getResources().getColor(R.color.bule_corlor));
            tvSingle.setTextColor(getResources().getColor(R.color.black_corlor));
            templateType = "2";
        }
        selectTemplate = getIntent().getBooleanExtra("select_template", false);
    }

    /**
     * Creates the adapter on the first call, then requests one page and appends it to templates. A
     * fresh list needs templates cleared and page reset before the call.
     */
    private void loadTemplates() {
        // The adapter and layout manager are created only once, on the first load, which is
        // normally the one started from onResume.
        if (adapter == null) {
            adapter = new TemplateListAdater(R.layout.item_template_view2, templates);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
        // Example: page = 1 with requestSeq = 3 gives request = 4, and a later page 2 also
        // captures 4. If a tab switch starts a new page-1 load (requestSeq = 5) before that page-2
        // response arrives, the response sees 4 != 5 and is dropped.
        final int request = page == 1 ? ++requestSeq : requestSeq;
        TreeMap<String, Object> param = new TreeMap();
        // The signed map holds type, the optional name and from_msg, page and timestamp; the
        // presenter receives these values as separate arguments, and the empty third argument is
        // not part of the signature.
        param.put("type", templateType);
        if (!TextUtils.isEmpty(templateName)) {
            param.put("name", templateName);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from_msg"))) {
            fromMsg = "1";
            param.put("from_msg", "" + fromMsg);
        }
        param.put("page", "" + page);
        // Seconds since the epoch; the same string goes into the signed map and into the call.
        String timestamp = "" + new Date().getTime() / 1000;
        param.put("timestamp", timestamp);
        presenter.loadTemplateList(templateType, templateName, "", "" + page, fromMsg,
                timestamp,
                AppUtils.signParams(param),
                result -> {
                    // Drops a response that belongs to a load replaced by a newer page-1 load.
                    if (request != requestSeq) {
                        return;
                    }
                    if (result.isSuccess()) {
                        TemplateListEntity data = (TemplateListEntity) result.getData();
                        List<TemplateListEntity.ListsBean> temp = data.getLists();
                        // Appends rather than replaces; callers clear templates themselves when
                        // they reset page to 1.
                        if (temp.size() > 0) {
                            templates.addAll(temp);
                        }
                        // Only an exact match between the current page and the server's total page
                        // count switches the refresh layout to its no-more-data state.
                        if (page == data.getTotal_page()) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Passes the same shared list back to the adapter and then notifies it to
                        // redraw.
                        adapter.setNewData(templates);
                        adapter.notifyDataSetChanged();
                        // The empty view is checked against the whole accumulated list, not just
                        // the page that just arrived.
                        if (templates.size() == 0) {
                            adapter.setEmptyView(AppUtils.inflateView(TemplateManagementActivity.this, R.layout.nodata_empt_view));
                        }

                        // Listeners are attached to the adapter once data arrives.
                        adapter.setOnItemChildClickListener(new TemplateManagementItemChildClickListener(this));
                        // New listener objects replace the previous ones on every successful
                        // response.
                        adapter.setOnItemClickListener(new TemplateItemClickListener(this));
                    }
                },
                throwable -> {
                    // Errors from replaced loads are dropped as well.
                    if (request != requestSeq) {
                        return;
                    }
                    // Only an UnknownHostException shows the no-network view; any other error
                    // leaves the screen as it is.
                    if (throwable instanceof UnknownHostException)//网络无连接，提示： 确认当前设备是否能上外网,是否断网,原因： Unable to resolve host
                    {
                        View noView = AppUtils.inflateView(TemplateManagementActivity.this, R.layout.no_network_empt_view);
                        adapter.setEmptyView(noView);
                        recyclerView.setAdapter(adapter);
                        // Tapping the no-network view retries from page 1.
                        noView.setOnClickListener(view -> {
                            page = 1;
                            loadTemplates();
                        });
                    }
                });
    }

    @Override
    public void initListener() {
        // The current type decides the creation screen: "1" opens the single-variable screen,
        // anything else the multi-variable one.
        btnCreateTemplate.setOnClickListener(view -> {
            if (templateType.equals("1")) {
                ActivityNavigator.start((Context) TemplateManagementActivity.this, CreateSingleTemplateActivity2.class);
            } else {
                ActivityNavigator.start((Context) TemplateManagementActivity.this, CreateMoreTemplateActivity.class);
            }
        });
        // A search keeps the current type, uses the field's text as the name filter, and restarts
        // from page 1 with an empty list.
        btnSearch.setOnClickListener(view -> {
            templateName = edTemplateName.getText().toString();
            searchKey = "";
            templates.clear();
            page = 1;
            loadTemplates();
        });
        // Switching tabs keeps the current name filter, changes the type and button label, and
        // restarts from page 1.
        tvSingle.setOnClickListener(view -> {
            tvSingle.setTextColor(getResources().getColor(R.color.bule_corlor));
            tvMore.setTextColor(getResources().getColor(R.color.black_corlor));
            templateType = "1";
            btnCreateTemplate.setText("创建单变量模版");
            page = 1;
            templates.clear();
            loadTemplates();
        });
        tvMore.setOnClickListener(view -> {
            tvMore.setTextColor(getResources().getColor(R.color.bule_corlor));
            tvSingle.setTextColor(getResources().getColor(R.color.black_corlor));
            templateType = "2";
            btnCreateTemplate.setText("创建多变量模版");
            page = 1;
            templates.clear();
            loadTemplates();
        });
        // Pull-to-refresh and load-more are handed to a listener built with this activity.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new TemplateRefreshListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        templates.clear();
        loadTemplates();
    }

    @Override
    public void addTask(@NotNull Disposable task) {
        // Collected so that onDestroy can dispose every request started through this activity.
        tasks.add(task);
    }

    @Override
    public void onDestroy() {
        // After dispose, a CompositeDisposable disposes any task added later right away, so late
        // additions do not outlive the activity.
        tasks.dispose();
        super.onDestroy();
    }

    @Override
    @NotNull
    public AppCompatActivity getActivity() {
        return this;
    }
}
