/*
 * Shows a history of send batches as rows, each with its time, operator, a resend link and a
 * nested list of recipients with their delivery status. Binding a row gives its nested
 * RecyclerView a fresh SubListAdapter over that row's sub-items. SubListAdapter is a non-static
 * inner class, so both adapters share the outer context, inflater, permission helper and the three
 * counters. Selection lives in each sub-item's select flag: a tap flips it, a rebind recounts it
 * across every row, and a tap can post a SelectAllEvent on the default EventBus. The call icon
 * asks for the phone permission, then for confirmation in a dialog, before it dials.
 */
package com.renrobex.yunmagpie.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.SendRecordEntity;
import com.renrobex.yunmagpie.ui.activity.BatchAgainSendActivity;

import app.base.AppConstants;
import app.event.SelectAllEvent;
import app.util.ActivityNavigator;
import app.dialog.misc.DialogHelper;
import app.ui.handler.SendRecordLayoutManager;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer list of send batches. Each row hosts a nested RecyclerView of its sub-items, and the
 * adapter keeps three counters; the selected and total counts are recomputed from the data as rows
 * bind, and the checked count follows taps.
 */
public class SendRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate views, read colours, open screens and show dialogs; the constructor casts it
     * to Activity, so it must be one.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Built once in the constructor from the activity and shared by the call icon of every
     * sub-item.
     */
    private RxPermissions rxPermissions;
    /**
     * Overwritten with a fresh count over all rows each time a sub-item binds, so it reflects the
     * flags at the latest bind, not at the latest tap.
     */
    private int selectedCount = 0;
    /**
     * Moves by exactly one per checkbox tap, down on uncheck and up on check, and is zeroed by
     * setDataList; binding does not recompute it.
     */
    private int checkedCount = 0;
    /**
     * Counts sub-items over all rows, not rows; for example, two batches with 2 and 3 recipients
     * give 5.
     */
    private int totalCount = 0;

    /**
     * Starts as an empty list, so getItemCount returns 0 and nothing binds until setDataList is
     * called.
     */
    private List<SendRecordEntity.ListsBean> dataList=new ArrayList<>();

    /**
     * The counters are zeroed here and filled in again as rows bind. Nothing here notifies the
     * RecyclerView, so the caller must trigger a refresh after swapping the list.
     */
    public void setDataList(List<SendRecordEntity.ListsBean> dataList) {
        // Stores the caller's list itself, with no copy, so later changes the caller makes to it
        // are what the adapter binds; a null list would make getItemCount throw
        // NullPointerException.
        this.dataList = dataList;
        selectedCount = 0;
        totalCount = 0;
        checkedCount = 0;
    }

    /**
     * Hands back the same list the adapter binds from, so flag changes made through it are seen by
     * countSelected.
     */
    public List<SendRecordEntity.ListsBean> getDataList() {
        return dataList;
    }

    /**
     * The adapter must be built with an Activity, since the RxPermissions helper here is created
     * from it.
     */
    public SendRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // The cast throws ClassCastException when the context is not an Activity, such as an
        // application context.
        rxPermissions = new RxPermissions((Activity) this.context);
    }

    @Override
    public int getItemCount() {
        // One outer row per batch; the sub-items of a batch are counted in totalCount, not here.
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns SendRecordViewHolder
        // instances.
        SendRecordViewHolder holder1 = (SendRecordViewHolder) holder;
        // The nested list gets a new layout manager on every bind, built with this adapter and the
        // context, replacing whatever a recycled holder carried.
        holder1.subRecyclerView.setHasFixedSize(true);
        holder1.subRecyclerView.setLayoutManager(new SendRecordLayoutManager(this, context));

        holder1.sendTimeText.setText(dataList.get(position).getCreatetime());
        // The operator label is a fixed prefix followed by the row's czr value.
        holder1.operatorText.setText("操作人：" + dataList.get(position).getCzr());
        // The listener captures the position of this bind and reads the row again at tap time,
        // sending its pici as "batch_id" in the bundle for BatchAgainSendActivity.
        holder1.resendText.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("batch_id", dataList.get(position).getPici());
            ActivityNavigator.startActivity(context, BatchAgainSendActivity.class, bundle);
        });

        // This row's sub-items become the nested adapter's data; calling size() on a null
        // sub-list, here or in the loop below, throws NullPointerException.
        List<SendRecordEntity.ListsBean.SubListsBean> sub_lists = dataList.get(position).getSub_lists();
        // The sum of sub-items over every row is recomputed on each bind, so rebinds do not
        // inflate it.
        totalCount = 0;
        // Sums the sizes of every row's sub-list, not just this row's; with three rows of 1, 4 and
        // 2 sub-items the result is 7 on whichever row binds.
        for (SendRecordEntity.ListsBean bean : dataList) {
            totalCount += bean.getSub_lists().size();
        }
        // A new SubListAdapter replaces the old one on each bind, so the nested list always shows
        // this row's items even when the holder was recycled from another row.
        holder1.subRecyclerView.setAdapter(new SubListAdapter(sub_lists, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take the parent's layout params
        // while RecyclerView does the attaching itself.
        View view = inflater.inflate(R.layout.item_send_record_view, parent, false);
        return new SendRecordViewHolder(view);

    }

    /**
     * Caches the row's views so each bind only sets text and listeners; statusIcon and
     * actionLayout are not looked up in the constructor.
     */
    private class SendRecordViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView statusIcon;
        TextView sendTimeText;
        TextView resendText;
        LinearLayoutCompat actionLayout;
        TextView operatorText;
        RecyclerView subRecyclerView;

        SendRecordViewHolder(View itemView) {
            super(itemView);
            // The view ids come from item_send_record_view, so each lookup must match an id in
            // that layout or the field stays null.
            sendTimeText = itemView.findViewById(R.id.tv_send_time);
            resendText = itemView.findViewById(R.id.tv_again_send);
            operatorText = itemView.findViewById(R.id.tv_caozuoren);
            subRecyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Adapter for one batch's recipients; being an inner class, it reads the outer context and
     * inflater and writes the outer selectedCount and checkedCount.
     */
    private class SubListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The recipients bound by this adapter, read by index in every bind and tap handler.
         */
        List<SendRecordEntity.ListsBean.SubListsBean> subList;
        /**
         * Index of the outer row this adapter was created for, fixed at construction.
         */
        int position;

        SubListAdapter(List<SendRecordEntity.ListsBean.SubListsBean> subList, int position) {
            // Keeps the list given by the outer bind, with no copy.
            this.subList = subList;
            this.position = position;
        }

        /**
         * Swaps in a new recipient list and redraws every sub-row at once.
         */
        void setSubList(List<SendRecordEntity.ListsBean.SubListsBean> subList) {
            this.subList = subList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Number of recipients shown in this batch; an empty sub-list shows no sub-rows.
            return subList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
            // The cast holds because this adapter's onCreateViewHolder only creates
            // SubItemViewHolder instances.
            SubItemViewHolder holder1 = (SubItemViewHolder) holder;
            // Message content and mobile number come straight from the sub-item at this index.
            holder1.contentText.setText(subList.get(position1).getContent());
            holder1.mobileText.setText(subList.get(position1).getMobile());
            // selectedCount is recomputed on each bind from the select flags of all items.
            if (subList.get(position1).isSelect()) {
                // setChecked does not fire the OnClickListener set below, so restoring the box
                // from the flag here never runs the toggle logic.
                holder1.checkBox.setChecked(true);
                // countSelected walks every row, so with flags [true, false] in one batch and
                // [true, true, false] in another selectedCount becomes 3 whichever item binds.
                selectedCount = countSelected();
            } else {
                holder1.checkBox.setChecked(false);
                selectedCount = countSelected();
            }

            // mb_type 1 to 4 only changes the label prefix; the tzfs and state handling is the
            // same in every case. Any other mb_type leaves the state texts and the call line as a
            // recycled holder last had them.
            holder1.smsStateText.setVisibility(View.VISIBLE);
            // mb_type picks the label set; inside each case tzfs picks the channel (1 SMS only, 2
            // phone only, 4 both), and any other tzfs leaves both state texts as they were.
            switch (subList.get(position1).getMb_type()) {
                // Only this case touches goodsNumText, showing the pickup code line when
                // serial_num is non-empty and hiding it otherwise.
                case 4:
                    //电商快递
                    if (!TextUtils.isEmpty(subList.get(position1).getSerial_num())) {
                        // The line is made visible only after its text is set, so an empty
                        // serial_num never shows a bare prefix.
                        holder1.goodsNumText.setText("取货码:" + subList.get(position1).getSerial_num());
                        holder1.goodsNumText.setVisibility(View.VISIBLE);
                    } else {
                        holder1.goodsNumText.setVisibility(View.GONE);
                    }

                    //sms_state 1-发送中，2-成功，3-失败
                    //qh_state 1-呼叫中，2-成功，3-失败
                    if (subList.get(position1).getTzfs() == 1) {
                        //只有短信
                        holder1.callStateText.setVisibility(View.GONE);
                        // Each state maps to a colour: 1 orange, 2 green, 3 red_corlor; any other
                        // sms_state leaves the previous text and colour in place.
                        if (subList.get(position1).getSms_state() == 1) {
                            holder1.smsStateText.setText("电商快递短信发送中");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.orange));
                        } else if (subList.get(position1).getSms_state() == 2) {
                            holder1.smsStateText.setText("电商快递短信发送成功");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.green));
                        } else if (subList.get(position1).getSms_state() == 3) {
                            holder1.smsStateText.setText("电商快递短信发送失败");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.red_corlor));
                        }
                    } else if (subList.get(position1).getTzfs() == 2) {
                        //只有电话
                        holder1.callStateText.setVisibility(View.GONE);
                        //qh_state 1-呼叫中，2-成功，3-失败
                        if (subList.get(position1).getQh_state() == 1) {
                            // With phone only, the call status is written into smsStateText
                            // because callStateText was just hidden, so one line carries either
                            // kind of status.
                            holder1.smsStateText.setText("电话呼叫中");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.orange));
                        } else if (subList.get(position1).getQh_state() == 2) {
                            holder1.smsStateText.setText("电话呼叫成功");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.green));
                        } else if (subList.get(position1).getQh_state() == 3) {
                            holder1.smsStateText.setText("电话呼叫失败");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.red_corlor));
                        }

                    } else if (subList.get(position1).getTzfs() == 4) {
                        //短信+电话

                        //先显示短信状态
                        if (subList.get(position1).getSms_state() == 1) {
                            // With both channels the SMS status is written first into
                            // smsStateText, then the call status goes into its own line below.
                            holder1.smsStateText.setText("电商快递短信发送中");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.orange));
                        } else if (subList.get(position1).getSms_state() == 2) {
                            holder1.smsStateText.setText("电商快递短信发送成功");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.green));
                        } else if (subList.get(position1).getSms_state() == 3) {
                            holder1.smsStateText.setText("电商快递短信发送失败");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.red_corlor));
                        }

                        //再显示电话状态
                        holder1.callStateText.setVisibility(View.VISIBLE);
                        // callStateText is made visible first because the SMS-only and phone-only
                        // branches hide it, and a recycled holder may carry that state.
                        if (subList.get(position1).getQh_state() == 1) {
                            holder1.callStateText.setText("电话呼叫中");
                            holder1.callStateText.setTextColor(context.getResources().getColor(R.color.orange));
                        } else if (subList.get(position1).getQh_state() == 2) {
                            holder1.callStateText.setText("电话呼叫成功");
                            holder1.callStateText.setTextColor(context.getResources().getColor(R.color.green));
                            // A successful call hides the SMS line so only the call result shows;
                            // the VISIBLE call before the switch restores it on the next bind.
                            holder1.smsStateText.setVisibility(View.GONE);
                        } else if (subList.get(position1).getQh_state() == 3) {
                            holder1.callStateText.setText("电话呼叫失败");
                            holder1.callStateText.setTextColor(context.getResources().getColor(R.color.red_corlor));
                        }

                    }
                    // Ends this label set; without the break, control would fall into the mb_type
                    // 3 case and overwrite the texts just set.
                    break;
                // Follows the same tzfs branches as mb_type 4 but has no pickup code step, so
                // goodsNumText is left as it was.
                case 3:
                    //营销
                    if (subList.get(position1).getTzfs() == 1) {
                        //只有短信
                        holder1.callStateText.setVisibility(View.GONE);
                        // Same colour mapping as above: 1 orange, 2 green, 3 red_corlor, other
                        // values change nothing.
                        if (subList.get(position1).getSms_state() == 1) {
                            holder1.smsStateText.setText("营销短信发送中");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.orange));
                        } else if (subList.get(position1).getSms_state() == 2) {
                            holder1.smsStateText.setText("营销短信发送成功");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.green));
                        } else if (subList.get(position1).getSms_state() == 3) {
                            holder1.smsStateText.setText("营销短信发送失败");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.red_corlor));
                        }
                    } else if (subList.get(position1).getTzfs() == 2) {
                        //只有电话
                        holder1.callStateText.setVisibility(View.GONE);
                        //qh_state 1-呼叫中，2-成功，3-失败
                        if (subList.get(position1).getQh_state() == 1) {
                            // As in the other cases, the phone-only status reuses smsStateText
                            // while callStateText stays hidden.
                            holder1.smsStateText.setText("电话呼叫中");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.orange));
                        } else if (subList.get(position1).getQh_state() == 2) {
                            holder1.smsStateText.setText("电话呼叫成功");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.green));
                        } else if (subList.get(position1).getQh_state() == 3) {
                            holder1.smsStateText.setText("电话呼叫失败");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.red_corlor));
                        }

                    } else if (subList.get(position1).getTzfs() == 4) {
                        //短信+电话

                        //先显示短信状态
                        if (subList.get(position1).getSms_state() == 1) {
                            holder1.smsStateText.setText("营销短信发送中");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.orange));
                        } else if (subList.get(position1).getSms_state() == 2) {
                            holder1.smsStateText.setText("营销短信发送成功");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.green));
                        } else if (subList.get(position1).getSms_state() == 3) {
                            holder1.smsStateText.setText("营销短信发送失败");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.red_corlor));
                        }

                        //再显示电话状态
                        holder1.callStateText.setVisibility(View.VISIBLE);
                        // Call state for the both-channels case, with the same values and colours
                        // as qh_state elsewhere.
                        if (subList.get(position1).getQh_state() == 1) {
                            holder1.callStateText.setText("电话呼叫中");
                            holder1.callStateText.setTextColor(context.getResources().getColor(R.color.orange));
                        } else if (subList.get(position1).getQh_state() == 2) {
                            holder1.callStateText.setText("电话呼叫成功");
                            holder1.callStateText.setTextColor(context.getResources().getColor(R.color.green));
                            // A successful call again hides the SMS line, so the row shows only
                            // the call success text.
                            holder1.smsStateText.setVisibility(View.GONE);
                        } else if (subList.get(position1).getQh_state() == 3) {
                            holder1.callStateText.setText("电话呼叫失败");
                            holder1.callStateText.setTextColor(context.getResources().getColor(R.color.red_corlor));
                        }

                    }
                    // The break keeps the mb_type 2 case below from overwriting this one's texts.
                    break;
                // Same branch layout as mb_type 3, differing only in the label text.
                case 2:
                    //多变量
                    if (subList.get(position1).getTzfs() == 1) {
                        //只有短信
                        holder1.callStateText.setVisibility(View.GONE);
                        if (subList.get(position1).getSms_state() == 1) {
                            // SMS-only states for this label set; a value outside 1 to 3 keeps the
                            // text from an earlier bind.
                            holder1.smsStateText.setText("多变量短信发送中");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.orange));
                        } else if (subList.get(position1).getSms_state() == 2) {
                            holder1.smsStateText.setText("多变量短信发送成功");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.green));
                        } else if (subList.get(position1).getSms_state() == 3) {
                            holder1.smsStateText.setText("多变量短信发送失败");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.red_corlor));
                        }
                    } else if (subList.get(position1).getTzfs() == 2) {
                        //只有电话
                        holder1.callStateText.setVisibility(View.GONE);
                        //qh_state 1-呼叫中，2-成功，3-失败
                        if (subList.get(position1).getQh_state() == 1) {
                            holder1.smsStateText.setText("电话呼叫中");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.orange));
                        } else if (subList.get(position1).getQh_state() == 2) {
                            holder1.smsStateText.setText("电话呼叫成功");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.green));
                        } else if (subList.get(position1).getQh_state() == 3) {
                            holder1.smsStateText.setText("电话呼叫失败");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.red_corlor));
                        }
                    } else if (subList.get(position1).getTzfs() == 4) {
                        //短信+电话

                        //先显示短信状态
                        if (subList.get(position1).getSms_state() == 1) {
                            holder1.smsStateText.setText("多变量短信发送中");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.orange));
                        } else if (subList.get(position1).getSms_state() == 2) {
                            holder1.smsStateText.setText("多变量短信发送成功");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.green));
                        } else if (subList.get(position1).getSms_state() == 3) {
                            holder1.smsStateText.setText("多变量短信发送失败");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.red_corlor));
                        }

                        //再显示电话状态
                        holder1.callStateText.setVisibility(View.VISIBLE);
                        if (subList.get(position1).getQh_state() == 1) {
                            holder1.callStateText.setText("电话呼叫中");
                            holder1.callStateText.setTextColor(context.getResources().getColor(R.color.orange));
                        } else if (subList.get(position1).getQh_state() == 2) {
                            holder1.callStateText.setText("电话呼叫成功");
                            holder1.callStateText.setTextColor(context.getResources().getColor(R.color.green));
                            // Hides the SMS line when the call succeeded, matching the other label
                            // sets.
                            holder1.smsStateText.setVisibility(View.GONE);
                        } else if (subList.get(position1).getQh_state() == 3) {
                            holder1.callStateText.setText("电话呼叫失败");
                            holder1.callStateText.setTextColor(context.getResources().getColor(R.color.red_corlor));
                        }

                    }

                    break;
                // Last label set; the same tzfs and state branches apply, and no default case
                // follows it.
                case 1:
                    //普通
                    if (subList.get(position1).getTzfs() == 1) {
                        //只有短信
                        holder1.callStateText.setVisibility(View.GONE);
                        if (subList.get(position1).getSms_state() == 1) {
                            // SMS-only sending state for this label set, shown in orange.
                            holder1.smsStateText.setText("普通短信发送中");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.orange));
                        } else if (subList.get(position1).getSms_state() == 2) {
                            holder1.smsStateText.setText("普通短信发送成功");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.green));
                        } else if (subList.get(position1).getSms_state() == 3) {
                            holder1.smsStateText.setText("普通短信发送失败");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.red_corlor));
                        }
                    } else if (subList.get(position1).getTzfs() == 2) {
                        //只有电话
                        holder1.callStateText.setVisibility(View.GONE);
                        //qh_state 1-呼叫中，2-成功，3-失败
                        if (subList.get(position1).getQh_state() == 1) {
                            holder1.smsStateText.setText("电话呼叫中");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.orange));
                        } else if (subList.get(position1).getQh_state() == 2) {
                            holder1.smsStateText.setText("电话呼叫成功");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.green));
                        } else if (subList.get(position1).getQh_state() == 3) {
                            holder1.smsStateText.setText("电话呼叫失败");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.red_corlor));
                        }
                    } else if (subList.get(position1).getTzfs() == 4) {
                        //短信+电话

                        //先显示短信状态
                        if (subList.get(position1).getSms_state() == 1) {
                            holder1.smsStateText.setText("普通短信发送中");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.orange));
                        } else if (subList.get(position1).getSms_state() == 2) {
                            holder1.smsStateText.setText("普通短信发送成功");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.green));
                        } else if (subList.get(position1).getSms_state() == 3) {
                            holder1.smsStateText.setText("普通短信发送失败");
                            holder1.smsStateText.setTextColor(context.getResources().getColor(R.color.red_corlor));
                        }

                        //再显示电话状态
                        holder1.callStateText.setVisibility(View.VISIBLE);
                        if (subList.get(position1).getQh_state() == 1) {
                            holder1.callStateText.setText("电话呼叫中");
                            holder1.callStateText.setTextColor(context.getResources().getColor(R.color.orange));
                        } else if (subList.get(position1).getQh_state() == 2) {
                            holder1.callStateText.setText("电话呼叫成功");
                            holder1.callStateText.setTextColor(context.getResources().getColor(R.color.green));
                            // Hides the SMS line on a successful call so the call result stands
                            // alone.
                            holder1.smsStateText.setVisibility(View.GONE);
                        } else if (subList.get(position1).getQh_state() == 3) {
                            holder1.callStateText.setText("电话呼叫失败");
                            holder1.callStateText.setTextColor(context.getResources().getColor(R.color.red_corlor));
                        }

                    }

                    // The break ends the switch; an unmatched mb_type falls through to the
                    // listeners with no texts changed.
                    break;
            }

            // Taps toggle the item's flag and adjust checkedCount. Any uncheck posts
            // SelectAllEvent(false). A check posts true only when the select-all condition
            // below holds.
            holder1.checkBox.setOnClickListener(v -> {
                // The tap reads the flag at tap time, not at bind time, so it flips whatever the
                // item holds when clicked.
                if (subList.get(position1).isSelect()) {
                    subList.get(position1).setSelect(false);
                    checkedCount--;
                    // Any uncheck clears select-all, since at least one item is now unselected.
                    EventBus.getDefault().post(new SelectAllEvent(false));
                } else {
                    subList.get(position1).setSelect(true);
                    checkedCount++;
                    //全部选中时发送全选事件
                    if (totalCount == countSelected()) {
                        // Compares the count over all rows with totalCount from the last outer
                        // bind; for example, with totalCount 5 and four items selected, checking
                        // the fifth makes countSelected 5 and posts true.
                        EventBus.getDefault().post(new SelectAllEvent(true));
                    }
                }
                // Rebinding this sub-row redraws the checkbox from the new flag and refreshes
                // selectedCount through countSelected.
                notifyItemChanged(position1);
            });
            // Dialing is gated twice: the permission request must grant, then the user must
            // confirm in a dialog.
            holder1.callIcon.setOnClickListener(v -> {
                // Requests AppConstants.callPhonePermissions through RxPermissions, which emits
                // one boolean telling whether all of them were granted.
                rxPermissions.request(AppConstants.callPhonePermissions)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                // The dialog shows the sub-item's mobile number; the first
                                // callback dials it and the second, for cancel, does nothing.
                                new DialogHelper().showCancelableDialog(context, "提示", "确认拨打：" + subList.get(position1).getMobile(),
                                        obj -> {
                                            ActivityNavigator.callPhone(context, subList.get(position1).getMobile());
                                        }, obj -> {});
                            } else {
                                // On denial only a short toast shows, and nothing is dialled.
                                ToastUtils.showShort("请手动授权才可使用哦！");
                            }
                        });

            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent1, int viewType) {
            // Each recipient row comes from item_send_record_view_content, attached to the nested
            // list by RecyclerView itself.
            View view = inflater.inflate(R.layout.item_send_record_view_content, parent1, false);
            return new SubItemViewHolder(view);
        }

        /**
         * Caches a recipient row's views; smsStateText and callStateText are the two status lines
         * the switch fills.
         */
        class SubItemViewHolder extends RecyclerView.ViewHolder {
            AppCompatCheckBox checkBox;
            AppCompatTextView mobileText;
            AppCompatTextView sendStateText;
            AppCompatTextView contentText;
            AppCompatImageView callIcon;
            AppCompatTextView smsStateText;
            AppCompatTextView callStateText;
            AppCompatTextView goodsNumText;

            SubItemViewHolder(View itemView) {
                super(itemView);
                // Ids come from item_send_record_view_content; a missing id leaves its field null
                // and the bind that uses it throws.
                checkBox = itemView.findViewById(R.id.box);
                mobileText = itemView.findViewById(R.id.tv_mobile);
                sendStateText = itemView.findViewById(R.id.tv_send_state);
                contentText = itemView.findViewById(R.id.tv_content);
                callIcon = itemView.findViewById(R.id.iv_call);
                smsStateText = itemView.findViewById(R.id.tv_sms_state);
                callStateText = itemView.findViewById(R.id.tv_call_state);
                goodsNumText = itemView.findViewById(R.id.tv_goods_num);
            }
        }
    }

    /**
     * The number of items whose select flag was set at the last bind.
     */
    public int getSelectedCount() {
        // Holds its last bound value; after setDataList it reads 0 until a sub-item binds again.
        return selectedCount;
    }

    /**
     * Counts flags over every row's sub-list, not one adapter's, which is what lets the tap
     * handler compare it with totalCount.
     */
    private int countSelected() {
        int count = 0;
        // Walks rows in list order and each row's sub-items in turn, so the cost grows with the
        // total number of sub-items.
        for (SendRecordEntity.ListsBean bean : dataList) {
            for (SendRecordEntity.ListsBean.SubListsBean item : bean.getSub_lists()) {
                if (item.isSelect()) {
                    count++;
                }
            }
        }
        // An empty dataList, or rows with empty sub-lists, yields 0.
        return count;
    }


    /**
     * Recomputed from all rows on each row bind and zeroed by setDataList.
     */
    public int getTotalCount() {
        // Can be stale between a data change and the next row bind, since only onBindViewHolder
        // sets it.
        return totalCount;
    }
}
