/*
 * Renders home categories as section rows, each holding its own title and a nested grid whose
 * adapter depends on the section's index. Index 0 gets ChildAdapter1 in a 4-span
 * CateGridLayoutManager, index 1 gets ChildAdapter2 in a 2-span CateGridLayoutManager2, index 2
 * gets ChildAdapter3 in a 4-span CateGridLayoutManager3, and any later index gets no child
 * adapter. The inner adapters share the outer inflater, context and messageFlag. ChildAdapter3
 * reads messageFlag to decide whether its 用户回复 entry shows a badge.
 */
package com.renrobex.yunmagpie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.home.HomeNewSecondTitleEntity;
import com.renrobex.yunmagpie.entity.home.HomeNewTitleEntity;
import com.renrobex.yunmagpie.views.RoundLinearLayout;

import com.bumptech.glide.Glide;
import app.ui.handler.CateGridLayoutManager;
import app.ui.handler.CateGridLayoutManager2;
import app.ui.handler.CateGridLayoutManager3;
import app.ui.handler.CateNoticeClickListener;
import app.ui.handler.CateTemplateClickListener;
import app.ui.handler.CateNavClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeCateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this default with the caller's list, so a null argument makes
     * getItemCount throw.
     */
    public List<HomeNewTitleEntity> items=new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;
    /**
     * Only ChildAdapter3 reads this, and only while binding, so it drives the badge on the 用户回复
     * entry.
     */
    public boolean messageFlag;

    public HomeCateAdapter(Context context, List<HomeNewTitleEntity> items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    /**
     * Static accessor that lets code holding only the adapter reach its context.
     */
    public static Context getContext(HomeCateAdapter adapter) {
        return adapter.context;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever produces CategoryViewHolder.
        CategoryViewHolder hodler = (CategoryViewHolder) holder;
        RecyclerView recyclerView=hodler.recyclerView;

        LinearLayout lineLayout=hodler.lineLayout;

        // Declares that content changes do not resize the nested grid, so RecyclerView can skip
        // relayouts when the child data changes.
        recyclerView.setHasFixedSize(true);
        // Each section's second-level entries feed whichever child adapter the index selects
        // below.
        List<HomeNewSecondTitleEntity> temps=items.get(position).getSecondTitleEntities();
        // Section index decides the layout: for example, index 1 yields a 2-column grid of 68x70
        // icons, and index 2 yields a 4-column grid of 58x60 icons.
        if(position==0){

            recyclerView.setLayoutManager(new CateGridLayoutManager(this,context,4));
            ChildAdapter1 childAdapter=new ChildAdapter1(temps,position);
            recyclerView.setAdapter(childAdapter);
        }
        else if(position==1){
            // Sections 1 and 2 force a white background on the rounded container; section 0 keeps
            // whatever the layout defines.
            recyclerView.setLayoutManager(new CateGridLayoutManager2(this,context,2));
            ChildAdapter2 childAdapter=new ChildAdapter2(temps,position);
            recyclerView.setAdapter(childAdapter);
            lineLayout.setBackgroundColor(context.getResources().getColor(R.color.white_color));
        }

        else if(position==2){
            recyclerView.setLayoutManager(new CateGridLayoutManager3(this,context,4));
            ChildAdapter3 childAdapter=new ChildAdapter3(temps,position);
            recyclerView.setAdapter(childAdapter);
            lineLayout.setBackgroundColor(context.getResources().getColor(R.color.white_color));
        }
        else {
            // Sections past index 2 drop any child adapter a recycled row carried from an earlier
            // section, so their grid shows nothing.
            recyclerView.setAdapter(null);
        }



        hodler.title.setText(items.get(position).getTitle());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_home_view,parent,false);
        CategoryViewHolder categoryViewHolder=new CategoryViewHolder(view);
        return categoryViewHolder;
    }


    /**
     * Holds the section title, the nested grid and the rounded container found in item_home_view.
     */
    private class CategoryViewHolder extends RecyclerView.ViewHolder{
        public RecyclerView recyclerView;
        public TextView title;
        public RoundLinearLayout lineLayout;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.tv_title);
            recyclerView=itemView.findViewById(R.id.recyclerView);
            lineLayout=itemView.findViewById(R.id.line);
        }
    }

    /**
     * Does not notify any adapter, so the badge changes only when ChildAdapter3 rows are bound
     * again.
     */
    public void setMessageFlag(boolean messageFlag) {
        this.messageFlag = messageFlag;
    }

    /**
     * Grid adapter for section 0, showing 130x130 icons loaded by Glide with their content text.
     */
    public  class ChildAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Outer adapter reference kept public so code that only has the child adapter can reach
         * the parent.
         */
        public final HomeCateAdapter homeCateAdapter = HomeCateAdapter.this;
        public List<HomeNewSecondTitleEntity> entities;
        /**
         * Index of the section this adapter was created for, not a row position.
         */
        public int position;
        public ChildAdapter1(List<HomeNewSecondTitleEntity> entities, int position) {
            this.entities = entities;
            this.position=position;
        }

        /**
         * Replaces the list wholesale and redraws every row; the list must not be null because
         * getItemCount reads its size.
         */
        public void setEntities(List<HomeNewSecondTitleEntity> entities) {
            this.entities = entities;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChildAdapter1.ChildViewHolder1 hodler = (ChildViewHolder1) holder;

            // override(130,130) makes Glide decode the image at that pixel size rather than at the
            // view's measured size.
            Glide.with(context).load(entities.get(position).getIms()).override(130,130).into(hodler.icon);
            hodler.title.setText(entities.get(position).getContent());

            // A fresh CateNoticeClickListener built from this adapter and the row index is
            // attached on every bind, replacing the one a recycled view held.
            hodler.itemView.setOnClickListener(new CateNoticeClickListener(this,position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_chiald_home_view, parent, false);
            ChildAdapter1.ChildViewHolder1 chiildViewHolder = new ChildAdapter1.ChildViewHolder1(view);
            return chiildViewHolder;
        }

        class ChildViewHolder1 extends RecyclerView.ViewHolder  {
            public AppCompatImageView icon;
            public AppCompatTextView title;
            public RecyclerView recyclerView;
            public View messageFlag;

            public ChildViewHolder1(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_icon);
                title = itemView.findViewById(R.id.tv_title);
                messageFlag=itemView.findViewById(R.id.iv_message_flag);
            }

        }
    }


    /**
     * Grid adapter for section 1 with smaller 68x70 icons and its own layout file.
     */
    public class ChildAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final HomeCateAdapter homeCateAdapter = HomeCateAdapter.this;
        public List<HomeNewSecondTitleEntity> entities;
        public int position;
        public ChildAdapter2(List<HomeNewSecondTitleEntity> entities, int position) {
            this.entities = entities;
            this.position=position;
        }

        public void setEntities(List<HomeNewSecondTitleEntity> entities) {
            this.entities = entities;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChildViewHolder2 hodler = (ChildViewHolder2) holder;

            Glide.with(context).load(entities.get(position).getIms()).override(68,70).into(hodler.icon);
            hodler.title.setText(entities.get(position).getContent());

            // Clicks here go to CateTemplateClickListener, while the other sections use their own
            // listener classes.
            hodler.itemView.setOnClickListener(new CateTemplateClickListener(this,position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_chiald_home_view2, parent, false);
            ChildViewHolder2 chiildViewHolder = new ChildViewHolder2(view);
            return chiildViewHolder;
        }

        class ChildViewHolder2 extends RecyclerView.ViewHolder{
            public AppCompatImageView icon;
            public AppCompatTextView title;
            public View messageFlag;

            public ChildViewHolder2(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_icon);
                title = itemView.findViewById(R.id.tv_title);
                messageFlag=itemView.findViewById(R.id.iv_message_flag);

            }
        }
    }

    /**
     * Grid adapter for section 2, the only child adapter that toggles the message badge.
     */
    public class ChildAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final HomeCateAdapter homeCateAdapter = HomeCateAdapter.this;
        public List<HomeNewSecondTitleEntity> entities;
        public int position;

        public ChildAdapter3(List<HomeNewSecondTitleEntity> entities, int position) {
            this.entities = entities;
            this.position = position;
        }


        public void setEntities(List<HomeNewSecondTitleEntity> entities) {
            this.entities = entities;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChildViewHolder3 hodler = (ChildViewHolder3) holder;
            Glide.with(context).load(entities.get(position).getIms()).override(58,60).into(hodler.icon);

            hodler.title.setText(entities.get(position).getContent());


            // The badge appears only when the entry's content is exactly 用户回复 and the outer
            // messageFlag is true; every other row hides it, which also clears a badge left on a
            // recycled view. A null content here would throw.
            if (entities.get(position).getContent().equals("用户回复")) {
                if (messageFlag) {
                    hodler.messageFlag.setVisibility(View.VISIBLE);
                } else {
                    hodler.messageFlag.setVisibility(View.GONE);
                }
            } else {
                hodler.messageFlag.setVisibility(View.GONE);
            }
            // CateNavClickListener receives this adapter and the row index at bind time.
            hodler.itemView.setOnClickListener(new CateNavClickListener(this, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_chiald_home_view3, parent, false);
            ChildViewHolder3 chiildViewHolder = new ChildViewHolder3(view);
            return chiildViewHolder;
        }

        /**
         * Holds the icon, title and badge view from item_chiald_home_view3.
         */
        class ChildViewHolder3 extends RecyclerView.ViewHolder {
            public AppCompatImageView icon;
            public AppCompatTextView title;
            public View messageFlag;

            public ChildViewHolder3(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_icon);
                title = itemView.findViewById(R.id.tv_title);
                messageFlag = itemView.findViewById(R.id.iv_message_flag);

            }
        }
    }


}
