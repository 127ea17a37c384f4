/*
 * Shows home sections as rows, each with a title and a nested grid of items built from that
 * section's item list. Section 0 uses a 3-span HomePageGridLayoutManager and every other section
 * uses a 4-span HomePageGridLayoutManager2. All sections share one ItemAdapter class, which gets
 * the section index as its level to choose the icon size. The outer messageFlag is read by
 * ItemAdapter to badge the 用户回复 item.
 */
package com.renrobex.yunmagpie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.home.HomeItemEntity;
import com.renrobex.yunmagpie.entity.home.HomeTitleEntity;

import com.bumptech.glide.Glide;
import app.ui.handler.HomePageGridLayoutManager;
import app.ui.handler.HomePageGridLayoutManager2;
import app.ui.handler.HomePageNavClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdaptr extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "MultipleAdapter";
    public LayoutInflater inflater;
    public Context context;
    /**
     * Overwritten by the constructor argument; a null list makes getItemCount throw.
     */
    public List<HomeTitleEntity> items=new ArrayList<>();
    /**
     * Read only by ItemAdapter during binding; setting it does not redraw anything.
     */
    public boolean messageFlag;

    public HomePageAdaptr(Context context, List<HomeTitleEntity>items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items=items;
    }

    public static Context getContext(HomePageAdaptr adapter) {
        return adapter.context;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       HomePageViewHolder hodler = (HomePageViewHolder) holder;
       RecyclerView recyclerView=hodler.recyclerView;
        recyclerView.setHasFixedSize(true);
        // Only the first section gets 3 columns; for example, index 2 gets a 4-column grid.
        if(position==0){
            recyclerView.setLayoutManager(new HomePageGridLayoutManager(this,context,3));
        }else {
            recyclerView.setLayoutManager(new HomePageGridLayoutManager2(this,context,4));
        }
        List<HomeItemEntity> temps=items.get(position).getItem();
        // A new child adapter is built on every bind, with the section index passed as its level.
        ItemAdapter itemAdapter1=new ItemAdapter(temps,position);
        recyclerView.setAdapter(itemAdapter1);
        hodler.title.setText(items.get(position).getTitle());


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_home_view,parent,false);
        HomePageViewHolder categoryViewHolder=new HomePageViewHolder(view);
        return categoryViewHolder;
    }


    private class HomePageViewHolder extends RecyclerView.ViewHolder{
        public RecyclerView recyclerView;
        public TextView title;
        public HomePageViewHolder(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.tv_title);
            recyclerView=itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Nested grid adapter whose own items field shadows the outer items, so inside this class
     * items means the section's item list.
     */
    public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final HomePageAdaptr homePageAdapter = HomePageAdaptr.this;
        public List<HomeItemEntity> items;
        /**
         * Equal to the section index: 0 loads 180x180 icons, 1 loads 150x150, and anything else
         * loads 80x80.
         */
        public int level;//指定类型
        public ItemAdapter(List<HomeItemEntity> items,int level) {
            this.items = items;
            this.level=level;
        }

        public void setItems(List<HomeItemEntity> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


            ItemViewHolder itemHolder=(ItemViewHolder)holder;
            if(level==0) {

                Glide.with(context).load(items.get(position).getImas()).override(180,180).into(itemHolder.icon);
            }else if(level==1) {

                Glide.with(context).load(items.get(position).getImas()).override(150,150).into(itemHolder.icon);
            } else {

                Glide.with(context).load(items.get(position).getImas()).override(80,80).into(itemHolder.icon);
            }
            itemHolder.title.setText(items.get(position).getTitle());



            // Badge shows only for the item titled exactly 用户回复 while messageFlag is true; all
            // other rows hide it, which also covers recycled views. A null title would throw here.
            if(items.get(position).getTitle().equals("用户回复")){
                if (messageFlag) {
                    itemHolder.messageFlag.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.messageFlag.setVisibility(View.GONE);
                }
            }
            else {
                itemHolder.messageFlag.setVisibility(View.GONE);
            }
            // Each bind attaches a new HomePageNavClickListener holding this adapter and the row
            // index.
            itemHolder.itemView.setOnClickListener(new HomePageNavClickListener(this,position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view=inflater.inflate(R.layout.item_chiald_home_view,parent,false);
            ItemViewHolder chiildViewHolder=new ItemViewHolder(view);
            return chiildViewHolder;
        }

        class ItemViewHolder extends RecyclerView.ViewHolder  {
            public AppCompatImageView icon;
            public AppCompatTextView title;
            public RecyclerView recyclerView;
            public View messageFlag;

            public ItemViewHolder(View itemView) {
                super(itemView);
                icon=itemView.findViewById(R.id.iv_icon);
                title=itemView.findViewById(R.id.tv_title);
                messageFlag=itemView.findViewById(R.id.iv_message_flag);

            }
        }
    }

    /**
     * Callers must trigger a rebind themselves for a new flag value to show.
     */
    public void setMessageFlag(boolean messageFlag) {
        this.messageFlag = messageFlag;
    }
}
