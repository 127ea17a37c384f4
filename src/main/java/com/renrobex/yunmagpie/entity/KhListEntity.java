/*
 * Holds one group record for an expandable, multi-type list built on the
 * BaseRecyclerViewAdapterHelper entity types. The outer object reports item type 0 and level 0,
 * and each nested DataBean reports item type 1, so an adapter that switches on getItemType can
 * tell outer rows from nested rows. The group's own entries are carried in the data list, while
 * the expandable children inherited from AbstractExpandableItem are typed as KhListChildEntity.
 * Every field is public, so the accessors and direct field access reach the same state.
 */
package com.renrobex.yunmagpie.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class KhListEntity extends AbstractExpandableItem<KhListChildEntity> implements MultiItemEntity {

    public String id;
    public String name;
    public String gname;
    public String mobile;
    public String beizhu;
    /**
     * Kept apart from data, and nothing here keeps count equal to data.size(), so whoever fills
     * the object must set both.
     */
    public int count;
    /**
     * Read through isIs_show and written through setIs_show; it starts false and nothing in this
     * class changes it.
     */
    public boolean is_show;
    /**
     * Null until set; getData returns the same list reference, so changes made through it show up
     * in this object.
     */
    public List<DataBean> data;

    /**
     * Leaves every field at its default: null strings and list, count 0 and is_show false.
     */
    public KhListEntity() {

    }

    public boolean isIs_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGname() {
        return gname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Always 0 for the outer record; DataBean returns 1, and an adapter keyed on these values
     * relies on the two staying different.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 places this record at the top of the expansion hierarchy that AbstractExpandableItem
     * tracks.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * One entry inside data; its id and group_id are strings here, unlike the int ids in
     * NewKhListEntity.ListsBean, and select starts false for a caller to toggle.
     */
    public static class DataBean implements MultiItemEntity {

        public String id;
        public String khname;
        public String mobile;
        public String beizhu;
        public String group_id;
        public String createtime;
        public String name;
        public boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getId() {
            return id;
        }

        public String getKhname() {
            return khname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setKhname(String khname) {
            this.khname = khname;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Always 1, which separates these entries from the outer KhListEntity rows (type 0) in a
         * multi-type adapter.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }
}
