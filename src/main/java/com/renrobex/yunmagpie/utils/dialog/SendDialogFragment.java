/*
 * Confirmation dialog built in code: configure stores the count, method and balance strings plus a
 * fromDraft flag, and showValues copies them into three text rows whenever those rows exist. Both
 * configure and onCreateView call showValues, so the values appear whichever of the two runs
 * first. The confirm button dismisses and posts SendMessageEvent on the default EventBus when
 * fromDraft is set, SendEvent otherwise; cancel only dismisses.
 */
package com.renrobex.yunmagpie.utils.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;

import app.event.SendEvent;
import app.event.SendMessageEvent;
import app.util.DensityUtil;

/**
 * Confirms a send: shows how many messages go out, the notice method and the balance. 确认发送
 * posts the send event the host screen waits for (SendMessageEvent from a draft edit screen,
 * SendEvent from a new notice screen) and closes the dialog.
 */
public class SendDialogFragment extends DialogFragment {

    /**
     * Empty defaults mean the rows show their labels with nothing after them if configure is never
     * called.
     */
    private String count = "";
    private String method = "";
    private String money = "";
    private boolean fromDraft;
    private TextView countView, methodView, moneyView;

    public static SendDialogFragment newInstance() {
        return new SendDialogFragment();
    }

    /** Sets what the dialog shows; fromDraft tells which send event the confirm button posts. */
    public void configure(String count, String method, String money, boolean fromDraft) {
        this.count = count;
        this.method = method;
        this.money = money;
        this.fromDraft = fromDraft;
        showValues();
    }

    private void showValues() {
        // The text views are null before onCreateView and after onDestroyView; all three are set
        // and cleared together, so checking one covers them.
        if (countView != null) {
            countView.setText("发送数量：" + count);
            methodView.setText("通知方式：" + method);
            moneyView.setText("账户余额：" + money);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = DensityUtil.dpToPx(getContext(), 16);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(getContext());
        title.setText("确认发送");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        countView = new TextView(getContext());
        methodView = new TextView(getContext());
        moneyView = new TextView(getContext());
        root.addView(countView);
        root.addView(methodView);
        root.addView(moneyView);
        // Applies values that configure may already have stored before the view existed.
        showValues();

        LinearLayout buttons = new LinearLayout(getContext());
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button sure = new Button(getContext());
        sure.setText("确认发送");
        sure.setOnClickListener(v -> {
            dismiss();
            // The event goes out only from this button; cancel or any other dismissal posts
            // nothing.
            EventBus.getDefault().post(fromDraft ? new SendMessageEvent() : new SendEvent());
        });
        // Zero width with weight 1 on both buttons splits the row into two equal halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references lets a later configure store its values without writing into
        // views of a destroyed layout.
        countView = methodView = moneyView = null;
    }
}
