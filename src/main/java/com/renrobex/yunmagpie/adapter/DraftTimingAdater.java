/*
 * Binds each draft entry to a template card. The card shows the template name, the date part of
 * updatetime as send time and the full updatetime as creation time. It also shows the content, the
 * operator, the send count and the notice method.
 */
package com.renrobex.yunmagpie.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrobex.yunmagpie.Enum.NoticeMethod;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.CaoGaoEntity;

import java.util.List;

public class DraftTimingAdater extends BaseQuickAdapter<CaoGaoEntity.ListsBean, BaseViewHolder> {

    public DraftTimingAdater(int item_timing_send, @Nullable List<CaoGaoEntity.ListsBean> listsBeans) {
        super(item_timing_send, listsBeans);
    }

    @Override
    public void convert(BaseViewHolder helper, CaoGaoEntity.ListsBean item) {
        helper.setText(R.id.tv_template_name,item.getMb_name());
        // The send-time field gets only the text before the first space of updatetime. It is
        // cleared when updatetime is null or empty, because split would fail on null.
        if(!TextUtils.isEmpty(item.getUpdatetime())){
            helper.setText(R.id.tv_send_time,item.getUpdatetime().split(" ")[0]);
        } else {
            helper.setText(R.id.tv_send_time,"");
        }
        // The full updatetime string is shown here, where the send-time field above shows only its
        // first part.
        helper.setText(R.id.tv_create_time,item.getUpdatetime());
        helper.setText(R.id.tv_content,item.getMb_content());
        helper.setText(R.id.tv_caozuozh,"操作人："+item.getCzr());
        // The count gets a fixed suffix, e.g. 30 gives "30条".
        helper.setText(R.id.tv_send_num,item.getSend_nums()+"条");
        // methodOf turns tzfs into a NoticeMethod whose name is formatted into the label; methodOf
        // must return a non-null value or getName throws.
        helper.setText(R.id.tv_send_type, String.format("发送方式：%s", NoticeMethod.methodOf(item.getTzfs()).getName()));
    }
}
