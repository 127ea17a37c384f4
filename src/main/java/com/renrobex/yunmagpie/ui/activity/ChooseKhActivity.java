/*
 * Shows a paged list of customer records from the server and lets the user select rows to delete
 * them, put them in a group, or, when opened with a template type, import them as contacts.
 * initData builds the adapter over the shared list field, switches to import mode when needed and
 * loads the groups for the group dialog; onResume then clears the list and loads page 1.
 * loadKhList appends each page to that list, and the refresh, row, checkbox, popup and group
 * listener classes read and change the activity's page, count and list through its static
 * accessors. The bottom button's text picks which action a tap runs.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renrobex.yunmagpie.Enum.TemplateType;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.YunMagpieApp;
import com.renrobex.yunmagpie.adapter.NewKhListAdapter;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.NewKhListEntity;
import com.renrobex.yunmagpie.entity.newGourpEntity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import app.base.ActivityView;
import app.base.AppConstants;
import app.event.ChooseContactEvent;
import app.event.ContactItem;
import app.event.DraftSavedEvent;
import app.event.FinishEvent;
import app.api.ApiPresenter;
import app.listener.ChooseKhGroupCallback;
import app.listener.ChooseKhBoxClickListener;
import app.listener.ChooseKhItemClickListener;
import app.listener.ChooseKhPermissionCallback;
import app.listener.ChooseKhRefreshListener;
import app.dialog.misc.DialogHelper;
import app.dialog.misc.GroupDialog;
import app.popup.OperationPopup;
import app.util.ActivityNavigator;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.NotNull;

public class ChooseKhActivity extends BaseActivity implements ActivityView {

    /**
     * The view fields below are assigned by ChooseKhActivity_ViewBinding from the id in each
     * annotation and set back to null by its unbind.
     */
    @BindView(R.id.title_bar)
    public CrosheTabBarLayout titleBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_pi_liang)
    public AppCompatTextView tvPiLiang;
    @BindView(R.id.btn_upload)
    public AppCompatButton btnUpload;
    @BindView(R.id.all_box)
    public AppCompatCheckBox allBox;
    @BindView(R.id.tv_all_select)
    public AppCompatTextView tvAllSelect;
    @BindView(R.id.btn_del)
    public AppCompatButton btnDel;
    @BindView(R.id.line_bottom)
    public LinearLayoutCompat lineBottom;

    /**
     * The server page number, starting at 1. Listener classes change it through setPage, and
     * onResume resets it to 1.
     */
    public int page = 1;
    public RxPermissions permissions;
    public ApiPresenter presenter;
    public NewKhListAdapter adapter;
    public GroupDialog groupDialog;
    /**
     * Rows shown on screen; the adapter is built over this same instance, loadKhList appends to
     * it, and onResume clears it.
     */
    public List<NewKhListEntity.ListsBean> list = new ArrayList<>();
    /**
     * Count of rows marked selected, kept by the select-all box, onResume and the listener
     * classes; the delete and group actions stop with a toast while it is 0.
     */
    public int selectedCount = 0;
    public int totalCount = 0;
    /**
     * Any value other than None puts the screen in import mode in initData.
     */
    public TemplateType templateType = TemplateType.None;
    /**
     * Read from the isDraft extra in initData, false when that extra is absent.
     */
    public boolean isDraft = false;
    /**
     * Built again on each tap of the batch label, so its items follow the current title.
     */
    public OperationPopup popupWindow;

    /**
     * Filled by the group request in initData; stays null until that request succeeds.
     */
    public List<newGourpEntity> groups;

    // Accessors used by the listener classes.
    public static int getSelectedCount(ChooseKhActivity activity) {
        return activity.selectedCount;
    }

    public static int getPage(ChooseKhActivity activity) {
        return activity.page;
    }

    /**
     * Requests whatever page the page field holds and appends the result, so a caller sets page
     * first.
     */
    public static void fetchKhList(ChooseKhActivity activity) {
        activity.loadKhList();
    }

    /**
     * Returns the same list the adapter shows, so changes to it appear after the adapter is
     * notified.
     */
    public static List getList(ChooseKhActivity activity) {
        return activity.list;
    }

    public static int getTotalCount(ChooseKhActivity activity) {
        return activity.totalCount;
    }

    public static RxPermissions getPermissions(ChooseKhActivity activity) {
        return activity.permissions;
    }

    public static NewKhListAdapter getAdapter(ChooseKhActivity activity) {
        return activity.adapter;
    }

    public static ApiPresenter getPresenter(ChooseKhActivity activity) {
        return activity.presenter;
    }

    /**
     * Builds the query from the appid, the optional gourpid and searchkey extras, the page, a
     * timestamp in seconds and a sign. It then appends the returned rows to list. Entries go into
     * a TreeMap, so they are kept in key order.
     */
    private void loadKhList() {
        TreeMap<String, String> urlParams = new TreeMap<>();
        urlParams.put("appid", YunMagpieApp.channel);
        if(!TextUtils.isEmpty(getIntent().getStringExtra("gourpid"))){
            urlParams.put("group_id", getIntent().getStringExtra("gourpid"));
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("searchkey"))){
            urlParams.put("keyword", getIntent().getStringExtra("searchkey"));
        }
        urlParams.put("page", page + "");
        urlParams.put("timestamp", System.currentTimeMillis() / 1000 + "");
        // signParams gets the map with every other entry already in it, so sign has to be put
        // last.
        urlParams.put("sign", AppUtils.signParams(urlParams));
        presenter.loadCustomerList(urlParams, response -> {
            if (response.isSuccess()) {
                List<NewKhListEntity.ListsBean> data = response.getData().getLists();
                // Pages accumulate rather than replace, so reloading from page 1 needs list
                // cleared first, as onResume does.
                list.addAll(data);
                adapter.setNewData(list);
                adapter.notifyDataSetChanged();
                // When nothing was returned the bottom bar is hidden. On the phone-contacts title
                // the upload button and a titled empty view appear; any other title gets the plain
                // empty view.
                if (list.size() == 0) {
                    lineBottom.setVisibility(View.GONE);
                    if(getIntent().getStringExtra("title").equals("手机通讯录")){
                        adapter.setEmptyView(AppUtils.inflateTitledView(this, R.layout.nodata_empt_view2, "暂无上传通讯录,请上传"));
                        btnUpload.setVisibility(View.VISIBLE);
                    }else {
                        adapter.setEmptyView(AppUtils.inflateView(this, R.layout.nodata_empt_view));
                    }
                }
                // Stops load-more once the rows held equal the server total. For example, with a
                // total of 45, pages of 20, 20 and 5 rows reach 45 on the third page.
                if (list.size() == response.getData().getTotal()) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, error -> {});
    }

    @Override
    public void initListener() {
        // Asks for the contact permissions. If they are granted, it opens PhoneListActivity and
        // closes this screen; if not, it only shows a toast.
        btnUpload.setOnClickListener(view -> permissions.request(AppConstants.contactPermissions).subscribe(aBoolean -> {
            if(aBoolean){
                ActivityNavigator.startActivity((Context) this, PhoneListActivity.class);
                finish();
            }else {
                ToastUtils.showShort("请手动授权才可使用哦！");
            }
        }));
        titleBar.findViewById(R.id.tv_pi_liang).setOnClickListener(view -> {
            // Only the phone-contacts title gets the three operations; other titles pass a null
            // item list to the popup.
            if(getIntent().getStringExtra("title").equals("手机通讯录")){
                List<String> items = new ArrayList<>();
                items.add("重新上传");
                items.add("批量删除");
                items.add("批量分组");
                popupWindow = new OperationPopup(this, items);
            }else {
                popupWindow = new OperationPopup(this, null);
            }
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(tvPiLiang, 4, 0);
            // Popup item taps go to ChooseKhPermissionCallback along with the tapped label.
            popupWindow.setOnClickListener(new ChooseKhPermissionCallback(this, view));
        });
        adapter.setOnItemChildClickListener(new ChooseKhBoxClickListener(this));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new ChooseKhRefreshListener(this));
        adapter.setOnItemClickListener(new ChooseKhItemClickListener(this));
        // The action depends on the button's current text: initData sets 确定导入 in import mode.
        // Changing a label means changing the matching string here as well.
        btnDel.setOnClickListener(view -> {
            if (btnDel.getText().toString().equals("批量删除")) {
                if (selectedCount == 0) {
                    ToastUtils.showShort("请选择要删除的人员");
                    return;
                }
                new DialogHelper().showCancelableDialog(this, "温馨提示", "确认删除所选成员,删除后不可恢复？", s -> {
                    List<NewKhListEntity.ListsBean> data = adapter.getData();
                    String khIds = "";
                    // Joins the ids of the selected rows with commas; for example, ids 3 and 7
                    // give "3,7," and the substring below drops the final comma to send "3,7".
                    for (int index = 0; index < data.size(); index++) {
                        if (data.get(index).isSelect()) {
                            khIds = khIds + data.get(index).getId() + ",";
                        }
                    }
                    TreeMap<String, String> deleteParams = new TreeMap<>();
                    deleteParams.put("appid", YunMagpieApp.channel);
                    deleteParams.put("khids", khIds.substring(0, khIds.length() - 1));
                    deleteParams.put("timestamp", System.currentTimeMillis() / 1000 + "");
                    deleteParams.put("sign", AppUtils.signParams(deleteParams));
                    // Unlike the list query, the delete parameters are sent as a request body.
                    presenter.deleteKh(AppUtils.toRequestBody(deleteParams), response -> {
                        if (response.isSuccess()) {
                            // On success it triggers the refresh layout, which is handled by
                            // ChooseKhRefreshListener, and resets the select-all box and its
                            // label.
                            smartRefreshLayout.autoRefresh();
                            allBox.setChecked(false);
                            tvAllSelect.setText("全选(0)");
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }, error -> {});
                }, s -> {});
            } else if (btnDel.getText().toString().equals("批量分组")) {
                if (selectedCount == 0) {
                    ToastUtils.showShort("请选择要分组的人员");
                    return;
                }
                // The dialog exists only after loadGroups has succeeded; until then a tap does
                // nothing.
                if (groupDialog != null) {
                    groupDialog.show();
                }
            } else if (btnDel.getText().toString().equals("确定导入")) {
                if (adapter != null) {
                    List<NewKhListEntity.ListsBean> data = adapter.getData();
                    List<ContactItem> contacts = new ArrayList<>();
                    for (int index = 0; index < data.size(); index++) {
                        if (data.get(index).isSelect()) {
                            // Each selected row becomes a ContactItem of mobile, beizhu and
                            // khname, in that order.
                            contacts.add(new ContactItem(data.get(index).getMobile(),
                                    data.get(index).getBeizhu(),
                                    data.get(index).getKhname()));
                        }
                    }
                    // Posted sticky so that a subscriber which registers after this screen closes
                    // still gets the selection; then FinishEvent and DraftSavedEvent are sent
                    // before finishing.
                    EventBus.getDefault().postSticky(new ChooseContactEvent(contacts));
                    EventBus.getDefault().post(new FinishEvent());
                    EventBus.getDefault().post(new DraftSavedEvent());
                    finish();
                }
            }
        });
        // Checking the box selects every row, for example 20 rows give selectedCount 20 and
        // "全选(20)". Unchecking resets it to 0.
        allBox.setOnClickListener(view -> {
            List<NewKhListEntity.ListsBean> data = adapter.getData();
            if (allBox.isChecked()) {
                // Reset before counting so the result equals the row count and not the old count
                // plus it.
                selectedCount = 0;
                tvAllSelect.setText("全选(" + data.size() + ")");
                for (int index = 0; index < data.size(); index++) {
                    selectedCount++;
                    data.get(index).setSelect(true);
                }
            } else {
                for (int index = 0; index < data.size(); index++) {
                    selectedCount = 0;
                    data.get(index).setSelect(false);
                }
                tvAllSelect.setText("全选(0)");
            }
            // Passes back the same list it read, only to redraw every row with its new check
            // state.
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_kh;
    }

    @Override
    public void initData() {
        titleBar.setTitle(getIntent().getStringExtra("title"));
        permissions = new RxPermissions(this);
        presenter = new ApiPresenter(this);
        adapter = new NewKhListAdapter(R.layout.item_new_kh_list_view, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        templateType = TemplateType.typeOf(getIntent().getIntExtra("type", 0));
        isDraft = getIntent().getBooleanExtra("isDraft", false);
        if(templateType!=TemplateType.None){
            titleBar.findViewById(R.id.tv_pi_liang).setVisibility(View.GONE);
            lineBottom.setVisibility(View.VISIBLE);
            btnDel.setText("确定导入");
            tvAllSelect.setText("全选(0)");
            adapter.setEditMode(true);
        }
        TreeMap<String, String> urlParams3 = new TreeMap<>();
        urlParams3.put("appid", YunMagpieApp.channel);
        urlParams3.put("timestamp", System.currentTimeMillis() / 1000 + "");
        urlParams3.put("sign", AppUtils.signParams(urlParams3));
        presenter.loadGroups(urlParams3, response -> {
            if (response.isSuccess()) {
                groups = response.getData();
                // The screen width in pixels is handed to the group dialog when it is created.
                int sceenWidth = getWindowManager().getDefaultDisplay().getWidth();
                groupDialog = new GroupDialog(this);
                groupDialog.create(sceenWidth, groups);
                // Group picks from the dialog are handled by ChooseKhGroupCallback.
                groupDialog.setOnItemClickListener(new ChooseKhGroupCallback(this));
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, error -> {});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears list and selection before reloading so returning to the screen does not duplicate
        // rows or keep a count for rows that are gone.
        list.clear();
        page = 1;
        selectedCount = 0;
        allBox.setChecked(false);
        tvAllSelect.setText("全选(0)");
        // Runs on every resume, the first one included, so the list always starts again from page
        // 1.
        loadKhList();
    }

    /**
     * These setters return the value they store, so a caller can use them inside an expression,
     * for example setPage(activity, page + 1).
     */
    public static int setSelectedCount(ChooseKhActivity activity, int selectedCount) {
        activity.selectedCount = selectedCount;
        return selectedCount;
    }

    public static int setPage(ChooseKhActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static int setTotalCount(ChooseKhActivity activity, int totalCount) {
        activity.totalCount = totalCount;
        return totalCount;
    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {}

    @Override
    public void onDestroy() {
        // The presenter keeps the subscriptions of every request made here and by the listeners.
        if (presenter != null) {
            presenter.getDisposables().dispose();
        }
        super.onDestroy();
    }

    /**
     * Satisfies ActivityView by handing back this activity.
     */
    @Override
    @NotNull
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void initView() {}

    @Override
    public void initExtra() {}
}
