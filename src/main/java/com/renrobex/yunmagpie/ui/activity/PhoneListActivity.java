/*
 * Lists the device's contacts with their phone numbers, lets the user tick rows, and uploads the
 * ticked rows to the server. initData creates the presenter and the adapter over phoneList before
 * it calls loadContacts, which fills that list and refreshes the adapter, so this order is
 * required. Selection state lives on each PhoneListEntity in the adapter's data. The title bar's
 * choose label sets or clears it for every row, and the submit button reads it to build the
 * upload. The upload turns the selected name and phone pairs into JSON, adds a timestamp and a
 * signature, and sends the result through the presenter.
 */
package com.renrobex.yunmagpie.ui.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.adapter.TongxunluAdapter;
import com.renrobex.yunmagpie.base.BaseActivity;
import com.renrobex.yunmagpie.entity.PhoneListEntity;
import com.renrobex.yunmagpie.entity.PhoneListEntity2;
import com.renrobex.yunmagpie.views.CrosheTabBarLayout;

import com.blankj.utilcode.util.ToastUtils;

import app.base.ActivityView;
import app.api.ApiPresenter;
import app.listener.PhoneListChildClickListener;
import app.listener.PhoneListItemClickListener;
import app.util.AppUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class PhoneListActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.base_title_layout)
    public CrosheTabBarLayout baseTitleLayout;
    @BindView(R.id.btn_submit)
    public AppCompatButton btnSubmit;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public TongxunluAdapter adapter;
    /**
     * Backing list handed to the adapter; loadContacts appends one entry per phone number, so a
     * contact with two numbers becomes two rows.
     */
    public List<PhoneListEntity> phoneList = new ArrayList<>();
    public ApiPresenter presenter;

    @Override
    public void initListener() {
        // Looked up once, so the click handler reads and rewrites this same label on every tap.
        AppCompatTextView tvChoose = baseTitleLayout.findViewById(R.id.tv_choose);
        // Toggles between selecting and deselecting every contact
        baseTitleLayout.findViewById(R.id.tv_choose).setOnClickListener(view -> {
            // The label text doubles as the state: a tap while it shows the select-all text marks
            // every row and switches the label to the cancel text, and any other text leaves the
            // rows unchanged.
            if (tvChoose.getText().toString().equals("全选")) {
                tvChoose.setText("取消全选");
                List<PhoneListEntity> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(true);
                }
                // The same list is set back and then the adapter is notified, so every row redraws
                // with its new flag.
                adapter.setNewData(data);
                adapter.notifyDataSetChanged();
            } else if (tvChoose.getText().toString().equals("取消全选")) {
                tvChoose.setText("全选");
                List<PhoneListEntity> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(false);
                }
                adapter.setNewData(data);
                adapter.notifyDataSetChanged();
            }
        });
        // Uploads the selected contacts as a signed request
        btnSubmit.setOnClickListener(v -> {
            // TreeMap keeps keys sorted, so signParams sees groupid, param and timestamp in that
            // order; sign is put in only after it is computed from them.
            SortedMap<String, String> paramMap3 = new TreeMap<>();
            List<PhoneListEntity> data = adapter.getData();
            List<PhoneListEntity2> data2 = new ArrayList<>();
            // Only ticked rows are copied; with none ticked, data2 is empty and Gson writes param
            // as [].
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelect()) {
                    PhoneListEntity2 phoneListEntity2 = new PhoneListEntity2(data.get(i).getName(), data.get(i).getPhone());
                    data2.add(phoneListEntity2);
                }
            }
            paramMap3.put("groupid", "4");
            paramMap3.put("param", new Gson().toJson(data2));
            // Whole seconds since the epoch, truncated by integer division; for example, 12,345 ms
            // becomes "12".
            paramMap3.put("timestamp", new Date().getTime() / 1000 + "");
            paramMap3.put("sign", AppUtils.signParams(paramMap3));
            presenter.importContacts(AppUtils.buildJsonRequestBody(paramMap3), response -> {
                // On success the screen closes. A failed response shows the server message, and a
                // thrown error shows a failure notice.
                if (response.isSuccess()) {
                    ToastUtils.showShort("导入成功");
                    finish();
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }, throwable -> {
                ToastUtils.showShort("导入失败");
            });
        });
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        baseTitleLayout.setTitle("通讯录");
        // Created before loadContacts runs, because that method calls into the adapter.
        presenter = new ApiPresenter(this);
        adapter = new TongxunluAdapter(R.layout.item_txl_view, phoneList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadContacts();
    }

    @Override
    public void onEvent(@NotNull Disposable viewEvent) {

    }

    @NotNull
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_list;
    }

    private void loadContacts() {
        // 获取联系人
        Cursor cur = null;
        ContentResolver cr = getContentResolver();
        // Queries every contact with all columns; the result may be null, which both checks below
        // allow for.
        cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        // 不为空，遍历列表
        if ((cur != null ? cur.getCount() : 0) > 0) {
            while (cur != null && cur.moveToNext()) {
                String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // 查看电话号码
                if (cur.getInt(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                    // A second query for each contact, filtered by its _ID, returns one row per
                    // stored number.
                    Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id}, null);
                    // 遍历该联系人的电话号码
                    while (pCur.moveToNext()) {
                        String phone = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Every number starts unselected, so the select-all label's starting text
                        // matches the rows.
                        PhoneListEntity phoneListEntity = new PhoneListEntity(name, phone, false);
                        phoneList.add(phoneListEntity);
                    }
                    pCur.close();
                }
            }
        }
        // Closed whether or not any rows were read.
        if (cur != null) {
            cur.close();
        }
        // Runs even when no contacts were found, leaving an empty list; clicks on rows and on
        // their children go to the listener classes, which are given this activity.
        adapter.setNewData(phoneList);
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(new PhoneListChildClickListener(this));
        adapter.setOnItemClickListener(new PhoneListItemClickListener(this));
    }
}
