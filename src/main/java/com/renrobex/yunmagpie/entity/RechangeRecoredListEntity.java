/*
 * Models one expandable group for a BaseQuickAdapter list. The outer class is a header row
 * carrying a month and a list of DataBean rows, and DataBean is a leaf row. The adapter library
 * tells the rows apart by getItemType, which is 0 for the header and 1 for a DataBean, and by
 * getLevel, where 0 marks the top level. Expanding the header shows the sub-item list inherited
 * from AbstractExpandableItem, which is a separate list from the data field.
 */
package com.renrobex.yunmagpie.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RechangeRecoredListEntity extends AbstractExpandableItem<RechangeRecoredListEntity.DataBean> implements MultiItemEntity {

    public int month;
    /**
     * This list is kept apart from the inherited sub items and is null until set, so callers must
     * check it before iterating. A DataBean placed here is not a child row until it is also added
     * as a sub item.
     */
    public List<RechangeRecoredListEntity.DataBean> data;

    public List<RechangeRecoredListEntity.DataBean> getData() {
        return data;
    }

    public int getMonth() {
        return month;
    }

    public void setData(List<RechangeRecoredListEntity.DataBean> data) {
        this.data = data;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public static class DataBean implements MultiItemEntity {

        public String createtime;
        public String id;
        /**
         * mz_money and zs_money are stored as text, so any sum must parse them first and must
         * handle null or empty values.
         */
        public String mz_money;
        public String num;
        public String state;
        public String zs_money;

        public String getCreatetime() {
            return createtime;
        }

        public String getId() {
            return id;
        }

        public String getMz_money() {
            return mz_money;
        }

        public String getNum() {
            return num;
        }

        public String getState() {
            return state;
        }

        public String getZs_money() {
            return zs_money;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMz_money(String mz_money) {
            this.mz_money = mz_money;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setZs_money(String zs_money) {
            this.zs_money = zs_money;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
