/*
 * Shows customer groups as collapsible rows, each with a header giving the name and count, and a
 * nested list of that group's customers. A group's is_show flag decides whether its nested list is
 * visible and which arrow icon appears. Tapping the header flips that flag and rebinds the row.
 * Each customer row shows mobile, name, remark and a selection mark, and its right arrow hands the
 * customer's fields to ActivityNavigator with AddFrientActivity. The groups list is supplied
 * through setGroups, and the adapter does not refresh itself when it changes.
 */
package com.renrobex.yunmagpie.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.KhListEntity;
import com.renrobex.yunmagpie.mine.activity.AddFrientActivity;

import com.bumptech.glide.Glide;
import app.ui.handler.KhLinearLayoutManager;
import app.ui.handler.KhItemClickListener;
import app.ui.handler.KhItemSelectListener;
import app.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class KhAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Starts empty, so the adapter reports zero rows until setGroups supplies data.
     */
    public List<KhListEntity> groups = new ArrayList<>();
    /**
     * Stored here and exposed through the static getEditMode; binding in this class does not
     * consult it.
     */
    public boolean editMode;
    public LayoutInflater inflater;
    public Context context;

    public KhAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public static boolean getEditMode(KhAdapter adapter) {
        return adapter.editMode;
    }

    public static Context getContext(KhAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder hodler = (GroupViewHolder) holder;
        RecyclerView recyclerView = hodler.recyclerView;
        recyclerView.setHasFixedSize(true);
        // Each bind installs a new KhLinearLayoutManager built with this adapter and the context.
        recyclerView.setLayoutManager(new KhLinearLayoutManager(this, context));

        // Expanded groups show their list with the down icon; collapsed ones hide it and show the
        // right-pointing icon.
        if (groups.get(position).isIs_show()) {
            recyclerView.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.down).into(hodler.flag);
        } else {
            Glide.with(context).load(R.mipmap.man_right).into(hodler.flag);
            recyclerView.setVisibility(View.GONE);
        }

        // A new CustomerAdapter is created on every bind, carrying the group's index so callbacks
        // can tell which group a customer belongs to.
        List<KhListEntity.DataBean>temps = groups.get(position).getData();
        CustomerAdapter adapter = new CustomerAdapter(temps, position);
        recyclerView.setAdapter(adapter);
        // KhItemClickListener receives both this outer adapter and the new child adapter.
        adapter.setClickListener(new KhItemClickListener(this,adapter));
        hodler.groupTitle.setText(groups.get(position).getName());
        hodler.count.setText(groups.get(position).getCount() + "");
        // The lambda captures the index from bind time, so the toggle acts on the group that sat
        // at that position when the row was bound.
        hodler.headerLayout.setOnClickListener(view -> {
            if (groups.get(position).isIs_show()) {
                groups.get(position).setIs_show(false);
            } else {
                groups.get(position).setIs_show(true);
            }
            // Rebinding this one row rebuilds its nested adapter and applies the new visibility
            // and icon.
            notifyItemChanged(position);
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_kehu_view2, parent, false);
        GroupViewHolder categoryViewHolder = new GroupViewHolder(view);
        return categoryViewHolder;
    }


    private class GroupViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView groupTitle, count;
        public AppCompatImageView flag;
        public LinearLayoutCompat headerLayout;

        public GroupViewHolder(View itemView) {
            super(itemView);
            groupTitle = itemView.findViewById(R.id.tv_group_title);
            count = itemView.findViewById(R.id.tv_count);
            flag = itemView.findViewById(R.id.iv_flag);
            headerLayout = itemView.findViewById(R.id.line2);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Callback type held by CustomerAdapter, taking a row index within a group.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public class CustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * Customers of one group; they must not be null because getItemCount reads the size.
         */
        public List<KhListEntity.DataBean> customers;
        public int groupIndex;
        /**
         * Set after construction by KhAdapter's binding; null until setClickListener runs.
         */
        public OnItemClickListener listener;


        public void setClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Static accessor that returns the listener a given child adapter holds.
         */
        public static OnItemClickListener getClickListener(CustomerAdapter adapter) {
            return adapter.listener;
        }

        public CustomerAdapter(List<KhListEntity.DataBean> customers, int groupIndex) {
            this.customers = customers;
            this.groupIndex = groupIndex;
        }

        public List<KhListEntity.DataBean> getCustomers() {
            return customers;
        }

        /**
         * Swaps the list and redraws all rows of this group.
         */
        public void setCustomers(List<KhListEntity.DataBean> customers) {
            this.customers = customers;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return customers.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CustomerViewHolder hodler = (CustomerViewHolder) holder;
            hodler.phone.setText(customers.get(position).getMobile());
            hodler.name.setText(customers.get(position).getKhname());

            // The remark line stays visible either way: it shows the note after the prefix, or the
            // fixed placeholder text when the note is null or empty.
            if (!TextUtils.isEmpty(customers.get(position).getBeizhu())) {
                hodler.nickname.setText("备注:" + customers.get(position).getBeizhu());
                hodler.nickname.setVisibility(View.VISIBLE);
            } else {
                hodler.nickname.setVisibility(View.VISIBLE);
                hodler.nickname.setText("备注:暂无");
            }

            // Unselected rows use INVISIBLE rather than GONE, so the mark keeps its space and the
            // row layout does not shift.
            if(customers.get(position).isSelect()){
                hodler.selectFlag.setVisibility(View.VISIBLE);
            }else{
                hodler.selectFlag.setVisibility(View.INVISIBLE);
            }
            // Tapping the row body goes to KhItemSelectListener with this adapter and the row
            // index.
            hodler.line.setOnClickListener(new KhItemSelectListener(this,position));
            // The bundle keys are read by the screen being opened, so renaming any of them breaks
            // that screen's reading of the extras.
            hodler.rightArrow.setOnClickListener(view -> {
                Bundle bundle=new Bundle();
                bundle.putString("title","编辑客户");
                bundle.putString("name",customers.get(position).getName());
                bundle.putString("mobile",customers.get(position).getMobile());
                bundle.putString("beizhu",customers.get(position).getBeizhu());
                bundle.putString("gourp_id",customers.get(position).getGroup_id());
                bundle.putString("id",customers.get(position).getId());
                bundle.putString("khname",customers.get(position).getKhname());
                ActivityNavigator.startActivity(context, AddFrientActivity.class,bundle);
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_custommangerment_content_view, parent, false);
            CustomerViewHolder chiildViewHolder = new CustomerViewHolder(view);
            return chiildViewHolder;
        }


        class CustomerViewHolder extends RecyclerView.ViewHolder {

            public AppCompatTextView phone;
            public AppCompatTextView name, nickname;
            public LinearLayoutCompat line;
            public AppCompatImageView selectFlag;
            public AppCompatImageView rightArrow;

            public CustomerViewHolder(View itemView) {
                super(itemView);

                name = itemView.findViewById(R.id.tv_name);
                phone = itemView.findViewById(R.id.tv_phone);
                nickname = itemView.findViewById(R.id.tv_nickname);
                selectFlag=itemView.findViewById(R.id.iv_select_flag);
                rightArrow=itemView.findViewById(R.id.iv_right);
                line=itemView.findViewById(R.id.line);
            }
        }
    }

    /**
     * Only stores the flag; nothing is redrawn.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public List<KhListEntity> getGroups() {
        return groups;
    }

    /**
     * Replaces the list reference without notifying, so callers must refresh the adapter
     * themselves.
     */
    public void setGroups(List<KhListEntity> groups) {
        this.groups = groups;
    }

}
