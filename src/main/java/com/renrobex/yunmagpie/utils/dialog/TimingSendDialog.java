/*
 * A bottom-anchored dialog for picking a scheduled send time on three wheels: a date (today or one
 * of the next two days), an hour and a minute. showWithTime shows the dialog, fixes selectedTime
 * and fills the wheels, then attaches picker listeners built with this dialog; the static getters
 * expose its state to them. The setting button checks that selectedTime is at least
 * minMinutesAhead whole minutes ahead, then reports it in seconds with mode. The clear button
 * cancels the dialog and reports onClearTiming. dismiss drops the listener and selectedTime, so a
 * later showing needs showWithTime again.
 */
package com.renrobex.yunmagpie.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrobex.yunmagpie.R;

import app.dialog.misc.DatePickerListener;
import app.dialog.misc.HourPickerListener;
import app.dialog.misc.SecondPickerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimingSendDialog extends Dialog {

    public Unbinder unbinder;
    @BindView(R.id.dialog_timing_send_dv_time)
    public DateView dvDate;
    @BindView(R.id.dialog_timing_send_wv_hour)
    public DateView wvHour;
    @BindView(R.id.dialog_timing_send_wv_second)
    public DateView wvSecond;

    public OnSettingTimeListener listener;
    public Calendar selectedTime = null;
    public List<Long> dateMillis = null;
    /**
     * Set once the setting button passes the time check; nothing in this class resets it.
     */
    public boolean confirmed = false;

    // 标志，用于标注调用当前dialog的模式
    public int mode = 0;

    /**
     * Minimum lead in whole minutes, used both by the confirm check and by showWithTime when
     * choosing the default time.
     */
    public int minMinutesAhead = 1;
    public int defaultStep = 3;

    public TimingSendDialog(@NonNull Context context) {
        super(context,R.style.share_animation);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        listener = null;
        selectedTime = null;
        if (unbinder != null) {
            // The binding throws if it is unbound twice, so the field is nulled to make repeated
            // dismiss calls harmless.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.dialog_timing_send_tv_clear, R.id.dialog_timing_send_tv_setting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_timing_send_tv_clear:
                // Copied before cancel(), because cancel leads to dismiss, which nulls listener;
                // the copy keeps the clear callback reachable.
                OnSettingTimeListener clearListener = listener;
                cancel();
                if (clearListener != null) {
                    clearListener.onClearTiming(mode);
                }
                break;
            case R.id.dialog_timing_send_tv_setting:
                Calendar instance = Calendar.getInstance();
                // Compares whole minutes, so seconds are ignored: now 10:00:59 and selected
                // 10:01:00 give 601 - 600 = 1 and pass. Relies on showWithTime having set
                // selectedTime to the time the wheels show.
                if ((selectedTime.getTimeInMillis() / 1000 / 60) - (instance.getTimeInMillis() / 1000 / 60) < minMinutesAhead) {
                    Toast.makeText(getContext(), "不能小于当前时间的" + minMinutesAhead + "分钟", Toast.LENGTH_SHORT).show();
                    return;
                }
                confirmed = true;
                if (listener != null) {
                    if (confirmed) {
                        // Milliseconds divided by 1000, so the reported time is in whole epoch
                        // seconds and any sub-second part is dropped.
                        listener.onTimeSet(selectedTime.getTimeInMillis() / 1000, mode);
                    } else {
                        listener.onTimeSet(0, mode);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_timing_send);
        // The wheel fields are bound here, on first show, so they stay null until then;
        // showWithTime calls show() before touching them.
        unbinder = ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Anchors the dialog to the bottom of the screen at full width, with its height following
        // the content.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public void setOnSettingTimeListener(OnSettingTimeListener listener) {
        this.listener = listener;
    }

    public void showWithTime(long seconds, int mode) {
        show();
        this.mode = mode;
        // Labels are zero-padded and start at 0, so each list index equals the hour or minute
        // value, which the setSeletion calls below depend on.
        List<String> hours = new ArrayList<>(24);
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(i + "");
            }
        }

        List<String> minutes = new ArrayList<>(60);
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(i + "");
            }
        }

        //选取当前时间的后1分钟
        if (seconds / 60 - Calendar.getInstance().getTimeInMillis() / 1000 / 60 > minMinutesAhead) {
            // A preset time more than minMinutesAhead whole minutes ahead is used as is. Otherwise
            // any earlier selectedTime is kept, or the current time is taken.
            selectedTime = Calendar.getInstance();
            selectedTime.setTimeInMillis(seconds * 1000);
        } else {
            if (selectedTime == null) {
                // The locale affects calendar rules only; the time fields still use the default
                // time zone.
                selectedTime = Calendar.getInstance(Locale.CHINA);
            }
        }

        List<String> dates = new ArrayList<>();
        // Holds, at the same index as each date label, an instant on that day at the current time
        // of day, for readers of getDateMillis.
        dateMillis = new ArrayList<>();
        //显示从今天起三天的日期
        Calendar instance = Calendar.getInstance();
        dates.add(instance.get(Calendar.YEAR) + "年" + (instance.get(Calendar.MONTH) + 1) + "月" + instance.get(Calendar.DAY_OF_MONTH) + "日");
        dateMillis.add(instance.getTimeInMillis());

        // A lenient Calendar rolls a day past the month's end over, e.g. day 31 + 1 in a 31-day
        // month becomes day 1 of the next month.
        instance.set(Calendar.DAY_OF_MONTH, instance.get(Calendar.DAY_OF_MONTH) + 1);
        dates.add(instance.get(Calendar.YEAR) + "年" + (instance.get(Calendar.MONTH) + 1) + "月" + instance.get(Calendar.DAY_OF_MONTH) + "日");
        dateMillis.add(instance.getTimeInMillis());

        instance.set(Calendar.DAY_OF_MONTH, instance.get(Calendar.DAY_OF_MONTH) + 1);
        dates.add(instance.get(Calendar.YEAR) + "年" + (instance.get(Calendar.MONTH) + 1) + "月" + instance.get(Calendar.DAY_OF_MONTH) + "日");
        dateMillis.add(instance.getTimeInMillis());

        // Taken from selectedTime, not from seconds, and read before instance is reused for the
        // date lookup below.
        int selectHour = selectedTime.get(Calendar.HOUR_OF_DAY);
        int selectMinute = selectedTime.get(Calendar.MINUTE);
        //默认选中预约时间所在的日期
        instance.setTimeInMillis(seconds * 1000);
        // Matches the preset time's date against the three labels. A preset outside today and the
        // next two days, including 0, falls back to today at index 0.
        int selectData = dates.indexOf(instance.get(Calendar.YEAR) + "年" + (instance.get(Calendar.MONTH) + 1) + "月" + instance.get(Calendar.DAY_OF_MONTH) + "日");
        if (selectData < 0) {
            selectData = 0;
        }

        //检查选择时间必达下一分钟，否则根据选择时间自动滚动到下一个分钟和小时
        if (seconds / 60 - Calendar.getInstance().getTimeInMillis() / 1000 / 60 <= minMinutesAhead) {
            // When the preset is not far enough ahead, the wheels move one minute past
            // selectedTime: 14:25 becomes 14:26 and 14:59 becomes 15:00. At 23:59 the hour cannot
            // advance, so both stay as they are.
            if (selectMinute >= minutes.size() - 1) {
                if (selectHour < hours.size() - 1) {
                    selectHour = selectHour + 1;
                    selectMinute = 0;
                }
            } else {
                selectMinute += 1;
            }
            // Writing back keeps selectedTime in step with the wheels, so the confirm check tests
            // the time shown. The date part of selectedTime is left unchanged.
            selectedTime.set(Calendar.HOUR_OF_DAY, selectHour);
            selectedTime.set(Calendar.MINUTE, selectMinute);
        }

        dvDate.setOffset(2);
        dvDate.setItems(dates);
        dvDate.setSeletion(selectData);
        wvHour.setOffset(2);
        wvHour.setItems(hours);
        wvHour.setSeletion(selectHour);
        wvSecond.setOffset(2);
        wvSecond.setItems(minutes);
        wvSecond.setSeletion(selectMinute);

        dvDate.setOnWheelViewListener(new DatePickerListener(this));
        wvHour.setOnWheelViewListener(new HourPickerListener(this));
        wvSecond.setOnWheelViewListener(new SecondPickerListener(this));
    }

    /**
     * Returns the dialog's own Calendar and list, so changes made through them are what onClick
     * later checks and reports.
     */
    public static Calendar getSelectedTime(TimingSendDialog dialog) {
        return dialog.selectedTime;
    }

    public static List<Long> getDateMillis(TimingSendDialog dialog) {
        return dialog.dateMillis;
    }

    /**
     * onTimeSet gets the chosen time in epoch seconds and the mode passed to showWithTime.
     * onClearTiming gets that mode after the dialog is cancelled.
     */
    public interface OnSettingTimeListener {
        void onTimeSet(long time, int mode);

        void onClearTiming(int mode);
    }

}
