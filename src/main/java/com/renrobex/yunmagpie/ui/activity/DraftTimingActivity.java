/*
 * Shows a paged list of drafts or timed posts, switched by two tabs and narrowed by a search
 * keyword and an account chosen in a right-side drawer. Every reload goes through loadDrafts,
 * which builds a signed request from the shared fields viewType, account, keyword and page and
 * appends the returned page to draftList. Code that starts a fresh query clears draftList and sets
 * page back to 1 first; otherwise results pile up across queries. initListener attaches listeners
 * to draftAdapter, so it relies on initData having run, and the account grid is filled
 * asynchronously by loadAccounts.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.DraftTimingAdater;
import com.renrobex.yunmagpie.adapter.FilterAdater;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.AllAccountsEntity;
import com.renrobex.yunmagpie.entity.CaoGaoEntity;
import com.renrobex.yunmagpie.entity.FilterEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import app.base.ActivityView;
import app.event.DraftRefreshEvent;
import app.event.DraftSavedEvent;
import app.api.ApiPresenter;
import app.listener.DraftTimingRefreshListener;
import app.listener.DraftTimingItemClickListener;
import app.listener.DraftTimingItemLongClickListener;
import app.listener.DraftTimingFilterClickListener;
import app.listener.SearchTextWatcher;
import app.util.AppUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * 草稿定时
 */
public class DraftTimingActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.ed_sun_account)
    public AppCompatEditText edSunAccount;
    @BindView(R.id.btn_search)
    public AppCompatButton btnSearch;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_caogao)
    public AppCompatTextView tvCaogao;
    @BindView(R.id.tv_dingshi)
    public AppCompatTextView tvDingshi;
    @BindView(R.id.tv_filter)
    public AppCompatTextView tvFilter;
    @BindView(R.id.btn_reset)
    public AppCompatButton btnReset;
    @BindView(R.id.btn_sure)
    public AppCompatButton btnSure;
    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.base_title_layout2)
    public CrosheTabBarLayout baseTitleLayout2;
    @BindView(R.id.acount_recyclerview)
    public RecyclerView acountRecyclerview;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initData. loadDrafts and loadAccounts both call it, so it must be set before
     * either of them runs.
     */
    public ApiPresenter presenter;
    /**
     * Sent as the keyword parameter only when non-empty. The search button stores its query here.
     */
    public String keyword = "";
    //1草稿，2定时
    public String viewType = "1";
    /**
     * Account filter. When empty, no account parameter is sent. It is set from the drawer's
     * selected entry and cleared by reset.
     */
    public String account = "";
    /**
     * Page number sent with each list request. It is set back to 1 whenever draftList is cleared
     * for a new query.
     */
    public int page = 1;

    /**
     * Entries for the account drawer, filled by loadAccounts with the first account preselected.
     */
    public List<FilterEntity> filterList = new ArrayList<>();
    /**
     * Rows accumulated across pages. The adapter is given this same list, so clearing it empties
     * the view after the next notify.
     */
    public List<CaoGaoEntity.ListsBean> draftList = new ArrayList<>();
    public DraftTimingAdater draftAdapter;
    public FilterAdater filterAdapter;

    /**
     * Static accessors like this one let code that holds only an activity reference read or change
     * its paging and list state.
     */
    public static ApiPresenter getPresenter(DraftTimingActivity activity) {
        return activity.presenter;
    }

    public static String getViewType(DraftTimingActivity activity) {
        return activity.viewType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public static int getPage(DraftTimingActivity activity) {
        return activity.page;
    }

    public static void setPage(DraftTimingActivity activity, int page) {
        activity.page = page;
    }

    public static List<CaoGaoEntity.ListsBean> getDraftList(DraftTimingActivity activity) {
        return activity.draftList;
    }

    public FilterAdater getFilterAdapter() {
        return filterAdapter;
    }

    /**
     * Reloads with the current filters. It neither clears draftList nor resets page, so the result
     * is appended.
     */
    public static void refreshDrafts(DraftTimingActivity activity) {
        activity.loadDrafts();
    }

    @Override
    public void attach(@NotNull Disposable disposable) {

    }

    @Override
    @NotNull
    public AppCompatActivity getHostActivity() {
        return this;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The presenter is created first because loadAccounts, on the next line, issues a request
        // through it.
        presenter = new ApiPresenter(this);
        loadAccounts();
        baseTitleLayout.setTitle("草稿定时");
        draftAdapter = new DraftTimingAdater(R.layout.item_draft_list_view2, draftList);
        recyclerView.setAdapter(draftAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // An optional "type" extra chooses the starting tab. A value other than "1" or "2" is
        // still stored but leaves both tab colours unchanged.
        if (getIntent().getStringExtra("type") != null) {
            viewType = getIntent().getStringExtra("type");
            if (viewType.equals("2")) {
                tvDingshi.setTextColor(getResources().getColor(R.color.bule_corlor));
                tvCaogao.setTextColor(getResources().getColor(R.color.black_corlor));
            } else if (viewType.equals("1")) {
                tvCaogao.setTextColor(getResources().getColor(R.color.bule_corlor));
                tvDingshi.setTextColor(getResources().getColor(R.color.black_corlor));
            }
        }
    }

    /**
     * autoRefresh on the SmartRefreshLayout starts the refresh handler set in initListener, so
     * draft events reload the list the same way a pull does.
     */
    @Subscribe
    public void RefreshEvent(DraftRefreshEvent event) {
        smartRefreshLayout.autoRefresh();
    }

    @Subscribe
    public void RefreshKhListEvent(DraftSavedEvent event) {
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void initExtra() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_draft_timing;
    }

    @Override
    public void initListener() {
        // Switching tabs drops all loaded rows and restarts at page 1, so rows of the two types
        // never mix in draftList.
        tvCaogao.setOnClickListener(v -> {
            tvCaogao.setTextColor(getResources().getColor(R.color.bule_corlor));
            tvDingshi.setTextColor(getResources().getColor(R.color.black_corlor));
            viewType = "1";
            draftList.clear();
            page = 1;
            loadDrafts();

        });
        edSunAccount.addTextChangedListener(new SearchTextWatcher(DraftTimingActivity.this));
        btnSearch.setOnClickListener(v -> {
            String s = edSunAccount.getText().toString();
            // Empty input shows a toast instead of searching, so this button cannot clear an
            // earlier keyword.
            if (!TextUtils.isEmpty(s)) {
                draftList.clear();
                page = 1;
                keyword = s;
                loadDrafts();
            } else {
                ToastUtils.showShort("搜索内容不能为空");

            }

        });
        tvDingshi.setOnClickListener(v -> {
            tvDingshi.setTextColor(getResources().getColor(R.color.bule_corlor));
            tvCaogao.setTextColor(getResources().getColor(R.color.black_corlor));
            viewType = "2";
            draftList.clear();
            page = 1;
            loadDrafts();
        });
        // The filter view is looked up inside the title bar. Tapping it opens the account drawer
        // and unlocks it so it can also be swiped.
        baseTitleLayout.findViewById(R.id.tv_filter).setOnClickListener(v -> {
            drawerLayout.openDrawer(Gravity.RIGHT);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
        });
        btnReset.setOnClickListener(v -> {
            account = "";
            loadDrafts();
        });
        btnSure.setOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
            // Falls back to filterList when loadAccounts has not yet built the adapter. The loop
            // keeps the value from the last selected entry, so with several selected the later one
            // wins; with none selected, account keeps its previous value.
            List<FilterEntity> data = filterAdapter != null ? filterAdapter.getData() : filterList;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelect()) {
                    account = data.get(i).getRquest_type();

                }
            }
            draftList.clear();
            page = 1;
            loadDrafts();
        });
        // Closes the drawer, drops the account filter and reloads from page 1. The keyword stays
        // as it was.
        btnReset.setOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
            account = "";
            draftList.clear();
            page = 1;
            loadDrafts();
        });
        baseTitleLayout2.getNavigationImageView().setOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });
        // Needs draftAdapter from initData; these calls fail on null if initData has not run.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new DraftTimingRefreshListener(this));
        draftAdapter.setOnItemClickListener(new DraftTimingItemClickListener(this));
        draftAdapter.setOnItemLongClickListener(new DraftTimingItemLongClickListener(this));
    }

    /**
     * 草稿定时
     */
    private void loadDrafts() {
        // The TreeMap keeps parameters ordered by key. The sign is computed over every other
        // parameter, so it is put last.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("view_type", viewType);
        if (!TextUtils.isEmpty(account)) {
            map.put("account", account);
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        map.put("page", page);
        map.put("appid", YunMagpieApp.channel);
        // getTime() is in milliseconds, and integer division by 1000 gives whole seconds; for
        // example, 5999 ms becomes "5".
        map.put("timestamp", new Date().getTime() / 1000 + "");
        map.put("sign", AppUtils.signParams(map));
        presenter.getDraftTimingList(map, r -> {
            if (r.isSuccess()) {
                CaoGaoEntity data = (CaoGaoEntity) r.getData();
                List<CaoGaoEntity.ListsBean> lists = data.getLists();
                // A non-empty page is appended to draftList. An empty page tells the refresh
                // layout there are no more pages to load.
                if (lists.size() > 0) {
                    draftList.addAll(lists);

                }
                if (lists.size() == 0) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                draftAdapter.setNewData(draftList);
                draftAdapter.notifyDataSetChanged();
                // The empty view appears only when nothing has loaded for the current query, not
                // when a later page comes back empty.
                if (draftList.size() == 0) {
                    draftAdapter.setEmptyView(AppUtils.inflateView(this, R.layout.nodata_empt_view));
                }

            } else {
                // A failed result shows the server's message. Transport errors go to the second
                // callback, which shows a fixed network message.
                ToastUtils.showShort(r.getMessage());
            }
        }, throwable -> {
            ToastUtils.showShort("网络异常");
        });
    }

    /**
     * 加载账号列表
     */
    private void loadAccounts() {
        baseTitleLayout2.getNavigationImageView().setOnClickListener(v -> {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        });
        baseTitleLayout2.setTitle("选择账号");
        TreeMap<String, Object> map = new TreeMap<>();
        // The same timestamp string is both sent and signed, so the two values match.
        String timestamp = new Date().getTime() / 1000 + "";
        map.put("timestamp", timestamp);
        presenter.loadAllAccounts(YunMagpieApp.channel, timestamp, AppUtils.signParams(map), r -> {
            if (r.isSuccess()) {
                List<AllAccountsEntity> accounts = r.getData();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(DraftTimingActivity.this, 2);
                // Only index 0 starts selected, which gives the drawer a default choice. An empty
                // account list yields an empty grid.
                for (int i = 0; i < accounts.size(); i++) {
                    if (i == 0) {
                        filterList.add(new FilterEntity(accounts.get(i).getName(), true, accounts.get(i).getUid()));

                    } else {
                        filterList.add(new FilterEntity(accounts.get(i).getName(), false, accounts.get(i).getUid()));
                    }

                }

                // Each successful response builds a new adapter over filterList, which is appended
                // to and never cleared here.
                filterAdapter = new FilterAdater(R.layout.item_code_view, filterList);
                acountRecyclerview.setAdapter(filterAdapter);
                acountRecyclerview.setLayoutManager(gridLayoutManager);
                filterAdapter.setOnItemClickListener(new DraftTimingFilterClickListener(this));
            } else {
                ToastUtils.showShort(r.getMessage());
            }
        }, throwable -> {
            ToastUtils.showShort("网络异常");
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open drawer. Only when the drawer is closed does it finish the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                finish();
            }

        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first, discards loaded rows and fetches page 1 again, so
        // returning from another screen shows fresh data with the current filters.
        draftList.clear();
        draftAdapter.setNewData(draftList);
        draftAdapter.notifyDataSetChanged();
        page = 1;
        loadDrafts();

    }
}
