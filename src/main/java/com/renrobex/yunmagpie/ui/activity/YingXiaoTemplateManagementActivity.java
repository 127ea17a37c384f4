/*
 * Shows a paged list of marketing templates and reloads it from page 1 whenever the screen
 * resumes, a search runs or the single-variable or multi-variable tab is tapped. Each reload
 * clears templateList, sets page to 1 and calls loadTemplates. loadTemplates signs a sorted
 * parameter map and appends the returned page to the list the adapter already displays. The create
 * button first asks the server for the user's certification state. It opens the create screen only
 * when either auth value is 2. The static accessors let listener objects built with this activity
 * read and change its page, list and presenter.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.content.Context;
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
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.TemplateListAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.TemplateListEntity;
import com.renrobex.yunmagpie.mine.activity.ChooseCerticationActivity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.util.ToastUtils;
import app.base.ActivityView;
import app.api.ApiPresenter;
import app.listener.TemplateManageClickListener;
import app.listener.TemplateItemClickListener2;
import app.listener.MarketingTemplateRefreshListener;
import app.dialog.misc.DialogHelper;
import app.util.ActivityNavigator;
import app.util.AppUtils;

import core.event.ViewEvent;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

/**
 * 营销模版管理
 */
public class YingXiaoTemplateManagementActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    public FrameLayout frameLayout;
    @BindView(R.id.ed_template_name)
    public AppCompatEditText edTemplateName;
    @BindView(R.id.btn_search)
    public AppCompatButton btnSearch;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.btn_create_template)
    public AppCompatButton btnCreateTemplate;
    @BindView(R.id.tv_single)
    public AppCompatTextView tvSingle;
    @BindView(R.id.tv_more)
    public AppCompatTextView tvMore;
    @BindView(R.id.line1)
    public LinearLayoutCompat line1;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initData, and both request methods below dereference it.
     */
    public ApiPresenter presenter;
    /**
     * Read from the search box only when the search button is tapped. An empty value leaves the
     * name parameter out of the signed map.
     */
    public String searchName = "";
    /**
     * Stays "3" until a tab is tapped, which sets "1" or "2". It is sent as the type parameter on
     * every load.
     */
    public String templateType = "3";
    /**
     * Becomes "1" the first time the launching intent carries a non-empty from_msg extra, and is
     * never reset. Otherwise an empty string is passed to the presenter.
     */
    public String fromMsg = "";
    /**
     * One-based page number, compared against the server's total page count to detect the last
     * page.
     */
    public int page = 1;
    public TemplateListAdater adapter;
    /**
     * Accumulates rows across pages. The adapter is given this same list, so clearing it empties
     * what is shown once the adapter is notified.
     */
    public List<TemplateListEntity.ListsBean> templateList = new ArrayList<>();
    /**
     * Comes from the select_template intent extra, false when absent. Outside listeners read it
     * through isSelectTemplate.
     */
    public boolean selectTemplate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_template_management;
    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("营销模版管理");
        presenter = new ApiPresenter(this);
        line1.setVisibility(View.GONE);
        // The adapter wraps templateList itself, so later addAll and clear calls on the field
        // change the adapter's data.
        adapter = new TemplateListAdater(R.layout.item_template_view2, templateList);
        recyclerView.setLayoutManager(new LinearLayoutManager(YingXiaoTemplateManagementActivity.this));
        recyclerView.setAdapter(adapter);
        selectTemplate = getIntent().getBooleanExtra("select_template", false);
    }

    @Override
    public void initListener() {

        // Creating a template goes through the certification check instead of opening the create
        // screen directly.
        btnCreateTemplate.setOnClickListener(v -> checkCertificationAndCreate());
        adapter.setOnItemChildClickListener(new TemplateManageClickListener(this));
        adapter.setOnItemClickListener(new TemplateItemClickListener2(this));
        btnSearch.setOnClickListener(v -> {
            // The query is taken at tap time. The list is then cleared and paging restarts,
            // because loadTemplates appends instead of replacing.
            searchName = edTemplateName.getText().toString();
            templateList.clear();
            page = 1;
            loadTemplates();
        });
        tvSingle.setOnClickListener(v -> {
            // Highlights the tapped tab, greys the other and relabels the create button before
            // reloading that template type from page 1.
            tvSingle.setTextColor(getResources().getColor(R.color.bule_corlor));
            tvMore.setTextColor(getResources().getColor(R.color.black_corlor));
            templateType = "1";
            btnCreateTemplate.setText("创建单变量模版");
            templateList.clear();
            page = 1;
            loadTemplates();
        });
        tvMore.setOnClickListener(v -> {
            // This is the mirror of the single-variable tab and switches the type to "2".
            tvMore.setTextColor(getResources().getColor(R.color.bule_corlor));
            tvSingle.setTextColor(getResources().getColor(R.color.black_corlor));
            templateType = "2";
            btnCreateTemplate.setText("创建多变量模版");
            templateList.clear();
            page = 1;
            loadTemplates();
        });

        // Pull-to-refresh and load-more are handled by a listener that drives this activity
        // through the static accessors below.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new MarketingTemplateRefreshListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means templates created on another screen appear when the user
        // returns.
        page = 1;
        templateList.clear();
        loadTemplates();
    }

    private void loadTemplates(){
        // A TreeMap keeps the keys sorted, so signParams sees them in a stable order. Only type,
        // page, optional name, optional from_msg and timestamp are signed.
        Map<String, Object> map = new TreeMap<>();
        map.put("type", templateType);
        map.put("page", page);
        if (!TextUtils.isEmpty(searchName)) {
            map.put("name", searchName);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from_msg"))){
            fromMsg =  "1";
            map.put("from_msg", "" + fromMsg);
        }

        // Seconds since the epoch. For example, 1700000000123 ms becomes 1700000000.
        map.put("timestamp", "" + (new Date().getTime() / 1000));

        presenter.loadTemplateList(templateType, searchName, "", "" + page,fromMsg, "" + (new Date().getTime() / 1000), AppUtils.signParams(map), response -> {
            if (response.isSuccess()) {
                TemplateListEntity data = response.getData();
                List<TemplateListEntity.ListsBean> lists = data.getLists();
                // Appends instead of replacing, so any caller that wants a fresh list must clear
                // templateList before loading page 1.
                templateList.addAll(lists);
                // When the returned total_page equals the current page, load-more is switched off.
                // For example, total_page 3 with page 3 stops further paging.
                if (data.getTotal_page() == page) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                adapter.setNewData(templateList);
                adapter.notifyDataSetChanged();

                // The empty-state view is installed only when this page came back with no rows.
                // The adapter displays it while its list is empty.
                if (lists.size() == 0) {
                    View view = View.inflate(YingXiaoTemplateManagementActivity.this, R.layout.nodata_empt_view, null);
                    adapter.setEmptyView(view);
                }
            }
        }, throwable -> {
            // Only an unknown-host failure is handled. It shows a no-network view, and tapping
            // that view retries from page 1.
            if (throwable instanceof UnknownHostException) {
                View view = View.inflate(YingXiaoTemplateManagementActivity.this, R.layout.no_network_empt_view, null);
                adapter.setEmptyView(view);
                view.setOnClickListener(v -> {
                    page = 1;
                    loadTemplates();
                });
            }
        });

    }

    /**
     * 检查授权、只有授权的用户才能继续操作
     */
    private void checkCertificationAndCreate() {
        // The certification query signs only appid and timestamp.
        Map<String, Object> map = new TreeMap<>();
        map.put("appid", YunMagpieApp.channel);
        map.put("timestamp", "" + (new Date().getTime() / 1000));
        presenter.loadAuthState(YunMagpieApp.channel, "" + (new Date().getTime() / 1000), AppUtils.signParams(map), response -> {
            if (response.isSuccess()) {
                int gr_auth = response.getData().getGr_auth();
                int qy_auth = response.getData().getQy_auth();
                // A value of 2 in either the personal or the enterprise auth field counts as
                // certified. Any other combination shows a dialog that leads to the certification
                // chooser, and cancelling it does nothing.
                if (gr_auth == 2 || qy_auth == 2) {  //认证通过
                    ActivityNavigator.navigate((Context) this, CreateYingXiaoTemplateActivity.class);
                } else {
                    String content = "请先完成实名认证";
                    new DialogHelper().showCustomSureDialog(this, "温馨提示", content, "去认证", s -> {
                        ActivityNavigator.navigate((Context) YingXiaoTemplateManagementActivity.this, ChooseCerticationActivity.class);
                    }, s -> {

                    });
                }
            } else {
                // A non-success response shows the server's message. A thrown error reaches the
                // empty lambda below and shows nothing.
                ToastUtils.showToast(response.getMessage());
            }
        }, throwable -> {

        });
    }

    @Override
    public void onViewEvent(@NotNull ViewEvent event) {
    }

    @Override
    @NotNull
    public AppCompatActivity getHostActivity() {
        // The activity is its own host for the ActivityView contract.
        return this;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initExtra() {
    }

    // 静态访问方法
    public static ApiPresenter getPresenter(YingXiaoTemplateManagementActivity activity) {
        return activity.presenter;
    }

    public static List getTemplateList(YingXiaoTemplateManagementActivity activity) {
        return activity.templateList;
    }

    public static int getPage(YingXiaoTemplateManagementActivity activity) {
        return activity.page;
    }

    /**
     * Loads whatever page and list the activity currently holds. A refreshing caller must set page
     * to 1 and clear the list first, because loadTemplates appends.
     */
    public static void requestTemplates(YingXiaoTemplateManagementActivity activity) {
        activity.loadTemplates();
    }

    public static boolean isSelectTemplate(YingXiaoTemplateManagementActivity activity) {
        return activity.selectTemplate;
    }

    /**
     * Returns the stored value so a caller can assign and use it in one expression. For example,
     * setPage(a, getPage(a) + 1) yields the next page number.
     */
    public static int setPage(YingXiaoTemplateManagementActivity activity, int page) {
        activity.page = page;
        return page;
    }
}
