/*
 * Shows the user's customer groups in a list, lets them search customers by mobile number, and
 * opens screens for adding a customer or group, watching an instruction video or browsing phone
 * contacts. initData builds the presenter, the permission helper and KhAdapter, initListener wires
 * the buttons, and onResume reloads the full group list through loadKhList each time the screen
 * comes back. Both loadKhList and the search path replace the adapter's groups and switch between
 * the list and the relNotate empty view. The chosen customers leave through EventBus, as a
 * DraftSavedEvent followed by the list of selected mobiles, and then the activity finishes.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.CustomerManagementListAdapter;
import com.renrobex.yunmagpie.adapter.KhAdapter;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.KhListEntity;
import com.renrobex.yunmagpie.mine.activity.AddFrientActivity;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import app.api.ApiPresenter;
import app.base.ActivityView;
import app.base.AppConstants;
import app.listener.SearchTextWatcher;
import app.util.ActivityNavigator;
import app.util.AppUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import app.event.DraftSavedEvent;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class CustomerManagementActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.ed_sun_account)
    public AppCompatEditText edSunAccount;
    @BindView(R.id.btn_search)
    public AppCompatButton btnSearch;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_add_friend)
    public AppCompatImageView ivAddFriend;
    @BindView(R.id.tv_telephone_list)
    public AppCompatTextView tvTelephoneList;
    @BindView(R.id.tv_create_gourp)
    public AppCompatTextView tvCreateGourp;
    @BindView(R.id.btn_submit)
    public AppCompatButton btnSubmit;
    @BindView(R.id.logo)
    public AppCompatImageView logo;
    @BindView(R.id.rel_notate)
    public RelativeLayout relNotate;
    public RecyclerView contactRecycler;
    public CustomerManagementListAdapter listAdapter;

    public ArrayList<MultiItemEntity> multiItems;
    public ApiPresenter presenter;
    public RxPermissions permissionRequester;
    public List<KhListEntity> khList = new ArrayList<>();
    public KhAdapter khAdapter;
    public int page = 1;
    /**
     * Holds the text taken from the search box when the search button was last pressed.
     */
    public String searchText;


    /**
     * Lets code outside this class run the private loadKhList on the given instance.
     */
    public static void refreshList(CustomerManagementActivity customerManagementActivity) {
        customerManagementActivity.loadKhList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_management;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        baseTitleLayout.findViewById(R.id.iv_add_friend).setOnClickListener(view -> {
            ActivityNavigator.startActivity((Context) this, AddFrientActivity.class);
        });
        // Passes the instruction video address to VideoUrlActivity under the "url" key.
        baseTitleLayout.findViewById(R.id.iv_video).setOnClickListener(v -> {
            Bundle bl = new Bundle();
            bl.putString("url", AppConstants.mailInstructionUrl);
            ActivityNavigator.startActivity(this, VideoUrlActivity.class, bl);
        });
        // The watcher is given this activity, so it can act on the screen while the user types.
        edSunAccount.addTextChangedListener(new SearchTextWatcher(CustomerManagementActivity.this));
        btnSearch.setOnClickListener(view -> {
            searchText = edSunAccount.getText().toString();
            // An empty box does not search; it reloads every group instead.
            if (TextUtils.isEmpty(searchText)) {
                loadKhList();
            } else {
                TreeMap<String, String> map = new TreeMap<>();
                if (!TextUtils.isEmpty(searchText)) {
                    map.put("mobile", searchText);
                }
                // The timestamp is in whole seconds, so 1700000000123 ms becomes "1700000000". The
                // sign is computed after mobile and timestamp are in the map, so it covers both
                // but not itself. The TreeMap hands the keys over in sorted order.
                map.put("timestamp", (new Date().getTime()) / 1000 + "");
                map.put("sign", AppUtils.signParams(map));
                presenter.loadCustomersPage(AppUtils.buildJsonRequestBody(map), response -> {
                    if (response.isSuccess()) {
                        // Each search hit becomes its own group with one member. The group takes
                        // the hit's gname, has is_show set to true and gets count i + 1. For
                        // example, two hits give groups counted 1 and 2, each holding a single
                        // DataBean copied from its hit.
                        List<KhListEntity> khList = response.getData();
                        List<KhListEntity> list = new ArrayList<>();
                        for (int i = 0; i < khList.size(); i++) {
                            List<KhListEntity.DataBean> glist = new ArrayList<>();
                            KhListEntity khListEntity = new KhListEntity();
                            khListEntity.setName(khList.get(i).getGname());
                            khListEntity.setIs_show(true);
                            khListEntity.setCount(i + 1);
                            list.add(khListEntity);
                            KhListEntity.DataBean dataBean = new KhListEntity.DataBean();
                            dataBean.setBeizhu(khList.get(i).getBeizhu());
                            dataBean.setGroup_id(khList.get(i).getBeizhu());
                            dataBean.setId(khList.get(i).getId());
                            dataBean.setMobile(khList.get(i).getMobile());
                            dataBean.setName(khList.get(i).getName());
                            glist.add(dataBean);
                            // list.get(i) is the entity added just above, because list grows by
                            // exactly one item on each pass.
                            list.get(i).setData(glist);


                        }
                        khAdapter.setGroups(list);
                        khAdapter.notifyDataSetChanged();

                        // An empty result hides the list and shows relNotate; a non-empty one does
                        // the reverse.
                        if (list.size() == 0) {
                            relNotate.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            relNotate.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }
                }, e -> {
                });
            }

        });

        tvCreateGourp.setOnClickListener(v -> {
            ActivityNavigator.startActivity((Context) this, AddGourpActivity.class);
        });
        tvTelephoneList.setOnClickListener(view -> {
            // RxPermissions emits true only when every permission in contactPermissions is
            // granted. Only then does the contacts list open; otherwise a toast asks the user to
            // grant it by hand.
            permissionRequester.request(AppConstants.contactPermissions).subscribe((Boolean aBoolean) -> {
                if (aBoolean) {
                    ActivityNavigator.startActivity((Context) this, PhoneListActivity.class);
                } else {
                    ToastUtils.showShort("请手动授权才可使用哦！");
                }
            });
        });

        btnSubmit.setOnClickListener(view -> {
            // Gathers the mobile of every selected customer across all groups, in group order and
            // then child order.
            List<String> listAll = new ArrayList<>();
            if (khAdapter != null) {
                List<KhListEntity> list = khAdapter.getGroups();
                for (int i = 0; i < list.size(); i++) {
                    List<KhListEntity.DataBean> dataBeanList = list.get(i).getData();
                    for (int j = 0; j < dataBeanList.size(); j++) {
                        if (dataBeanList.get(j).isSelect()) {
                            listAll.add(dataBeanList.get(j).getMobile());
                        }
                    }

                }
                // DraftSavedEvent is posted before the mobiles list, so subscribers get them in
                // that order, and the list itself is the event object. When khAdapter is null,
                // nothing is posted and the screen stays open.
                EventBus.getDefault().post(new DraftSavedEvent());
                EventBus.getDefault().post(listAll);
                finish();
            }
        });
    }

    @Override
    public void initExtra() {

    }

    /**
     * Fetches all groups with only a timestamp and a sign. It hands the server's list to khAdapter
     * unchanged except for one is_show flag, and toggles the empty view the same way the search
     * path does.
     */
    private void loadKhList() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("timestamp", (new Date().getTime()) / 1000 + "");
        map.put("sign", AppUtils.signParams(map));
        presenter.loadCustomers(AppUtils.buildJsonRequestBody(map), response -> {
            if (response.isSuccess()) {
                multiItems = new ArrayList<>();
                List<KhListEntity> khList = response.getData();
                for (int i = 0; i < khList.size(); i++) {
                    // Only index 1, the second group, gets is_show set to true. With three groups,
                    // groups 0 and 2 keep whatever the server sent, and a one-group list is left
                    // untouched.
                    if (i == 1) {
                        khList.get(i).setIs_show(true);
                    }
                }
                khAdapter.setGroups(khList);
                khAdapter.notifyDataSetChanged();
                if (khList.size() == 0) {
                    relNotate.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    relNotate.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils.showShort(response.getMessage());
            }
        }, e -> {
            // Any error passed to this callback shows a load-failed toast and leaves the current
            // list on screen.
            ToastUtils.showShort("加载失败，请检查网络!");
        });


    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("客户管理");
        // The presenter and permission helper are created here and used by the click handlers from
        // initListener, so this must run before any of those clicks happen.
        presenter = new ApiPresenter(this);
        permissionRequester = new RxPermissions(this);

        khAdapter = new KhAdapter(CustomerManagementActivity.this);
        recyclerView.setAdapter(khAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The launching intent must carry a "type" string, because equals is called on it
        // directly. The value "look" hides the submit button and puts the adapter into edit mode;
        // any other value keeps submit visible.
        String type = getIntent().getStringExtra("type");
        if (type.equals("look")) {
            btnSubmit.setVisibility(View.GONE);
            khAdapter.setEditMode(true);
        }
    }

    @Override
    public void onPageState(@NotNull Disposable viewEvent) {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return CustomerManagementActivity.this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 0 that carries data is handled.
        if (resultCode == RESULT_OK && data != null && requestCode == 0) {
            ContentResolver reContentResolverol = getContentResolver();
            Uri contactData = data.getData();
            Cursor cursor = null;
            if (contactData != null) {
                // Asks the picked contact URI for just its display_name and data1 columns.
                cursor = reContentResolverol.query(contactData, new String[]{"display_name", "data1"}, null, null, null);
            }
            String phone_number = null;
            String name = null;
            if (cursor != null) {
                // If the cursor has several rows, the name and number from the last row win.
                while (cursor.moveToNext()) {
                    name = cursor.getString(cursor.getColumnIndex("display_name"));
                    phone_number = cursor.getString(cursor.getColumnIndex("data1"));
                }
                cursor.close();
                if (phone_number != null) {
                    // Dashes first become spaces and then all spaces are removed, so "12-34 56"
                    // ends as "123456".
                    phone_number = phone_number.replaceAll("-", " ");
                    phone_number = phone_number.replaceAll(" ", "");
                }
            }
            // AddFrientActivity opens in "add" mode even when no row was read; in that case name
            // and phone are null.
            Bundle bl = new Bundle();
            bl.putString("type", "add");
            bl.putString("name", name);
            bl.putString("phone", phone_number);
            ActivityNavigator.startActivity(this, AddFrientActivity.class, bl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the list is rebuilt whenever the user returns from another
        // screen.
        loadKhList();
    }

    /**
     * Reads the first row of a contact URI to get its display name, then uses that contact's _ID
     * to find its first phone number in the phone data table. It returns {name, number}, or null
     * when the first query yields no cursor.
     */
    private String[] readContact(Uri data) {
        String[] contact = new String[2];
        ContentResolver reContentResolverol = getContentResolver();
        Cursor cursor = reContentResolverol.query(data, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        cursor.moveToFirst();
        contact[0] = cursor.getString(cursor.getColumnIndex("display_name"));
        String hasPhone = cursor.getString(cursor.getColumnIndex(
                ContactsContract.Contacts._ID));
        //ContactsContract.CommonDataKinds.Phone.CONTENT_URI:这个是已经定义好的常量，是用来检索电话的Uri
        Cursor phoneCursor = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + hasPhone, null, null);
        if (phoneCursor != null) {
            phoneCursor.moveToFirst();
            contact[1] = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
        }
        phoneCursor.close();
        cursor.close();
        return contact;
    }
}
