/*
 * Shows a full-screen popup with year, month and day wheels, and passes the chosen texts to
 * BirthdayListener when the confirm button is tapped. The constructor sets a default date and then
 * builds the wheels one by one. getYearPosition and getMonthPosition also set maxMonth and maxDay
 * as side effects, and fillMonths and fillDays read those values right after. The listener classes
 * reach the shared fields through the static accessors at the end. Change listeners rebuild the
 * dependent wheel when the year or month changes, while scroll listeners only restyle items. Month
 * and day ranges are capped so nothing after today can be picked.
 */
package birthday.picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.customtime.view.wheelview.WheelView;

import birthday.picker.wheel.adapter.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 生日选择弹窗，包含年、月、日三个滚轮
 */
public class BirthdayPicker extends PopupWindow  implements View.OnClickListener {
    public Context context;
    public WheelView yearWheel, monthWheel, dayWheel;
    public TextView sureButton, cancelButton;
    public WheelTextAdapter yearAdapter;
    public WheelTextAdapter monthAdapter;
    public WheelTextAdapter dayAdapter;
    public ArrayList<String> years = new ArrayList<>();
    public ArrayList<String> months = new ArrayList<>();
    public ArrayList<String> days = new ArrayList<>();
    public BirthdayListener birthdayListener;
    /**
     * Field initializers run before the constructor body, so these start as today's year, month
     * (1–12) and day as unpadded digit strings. maxDay and maxMonth stay null until setDate or the
     * position helpers set them.
     */
    public String maxDay, maxMonth, currentYear = getYear(), currentMonth = getMonth(), currentDay = getDay();
    /**
     * These sizes go to every WheelTextAdapter and are used by updateItemTextSizes: the item
     * matching the current text gets 24, all others get 14.
     */
    public int selectedTextSize = 24, textSize = 14;
    /**
     * Each text carries its 年/月/日 suffix and is handed to BirthdayListener on confirm.
     */
    public String yearText, dayText, monthText;
    /**
     * Only setDate sets this to true.
     */
    public boolean hasSelectedDate = false;
    public TextView backgroundText;

    public BirthdayPicker(Context context) {
        super(context);
        this.context = context;
        View contentView = View.inflate(context, R.layout.dialog_myinfo_changebirth2, null);
        yearWheel = (WheelView) contentView.findViewById(R.id.wv_birth_year);
        monthWheel = (WheelView) contentView.findViewById(R.id.wv_birth_month);
        dayWheel = (WheelView) contentView.findViewById(R.id.wv_birth_day);
        sureButton = (TextView) contentView.findViewById(R.id.btn_myinfo_sure);
        cancelButton = (TextView) contentView.findViewById(R.id.btn_myinfo_cancel);
        backgroundText = (TextView) contentView.findViewById(R.id.bgtext);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // An alpha of 0xB0 over black gives a semi-transparent dim behind the wheels.
        setBackgroundDrawable(new ColorDrawable(0xB0000000));

        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The flag is still false at this point, so the default date is always applied here. A
        // later setDate changes the fields but not the wheels built below.
        if (!hasSelectedDate) {
            initDefaultDate();
        }
        fillYears();
        // getYearPosition must run before fillMonths because it sets maxMonth: today's month for
        // the current year, 12 otherwise.
        yearAdapter = new WheelTextAdapter(context, years, getYearPosition(currentYear), selectedTextSize, textSize);
        yearWheel.setVisibleItems(5);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(getYearPosition(currentYear));

        // With the defaults, maxMonth is today's month, so in May, for example, the month wheel
        // lists 1月 to 5月.
        fillMonths(Integer.parseInt(maxMonth));
        // getMonthPosition also calls updateMaxDay, so maxDay is set for currentYear and
        // currentMonth before fillDays reads it below.
        monthAdapter = new WheelTextAdapter(context, months, getMonthPosition(currentMonth), selectedTextSize, textSize);
        monthWheel.setVisibleItems(5);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItemWithCount(monthAdapter.getItemsCount(), getMonthPosition(currentMonth));

        fillDays(Integer.parseInt(maxDay));
        // Days are listed from 1, so a day's position is its number minus one; day "1" maps to 0.
        dayAdapter = new WheelTextAdapter(context, days, Integer.parseInt(currentDay) - 1, selectedTextSize, textSize);
        dayWheel.setVisibleItems(5);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(Integer.parseInt(currentDay) - 1);
        // Listeners are attached only after the wheels are positioned, so the positioning above
        // runs with no listener attached.
        yearWheel.addChangingListener(new YearChangeListener(this,context));
        yearWheel.addScrollingListener(new YearScrollListener(this));
        monthWheel.addChangingListener(new MonthChangeListener(this,context));
        monthWheel.addScrollingListener(new MonthScrollListener(this));
        dayWheel.addChangingListener(new DayChangeListener(this));
        dayWheel.addScrollingListener(new DayScrollListener(this));
    }


    /**
     * 点击确定或者取消
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The stored texts are already filled by initDefaultDate, so they are non-null even if no
        // wheel moved. The popup is dismissed whichever view was clicked.
        if (v == sureButton) {
            if (null != birthdayListener) {
                birthdayListener.onBirthdaySet(yearText, monthText, dayText);
                Log.d("birthday", yearText + monthText + dayText);
            }
        } else if (v != sureButton) {
            dismiss();
        }
        dismiss();
    }


    /**
     * 回调接口
     *
     * @param birthdayListener
     */
    public void setBirthdayListener(BirthdayListener birthdayListener) {
        this.birthdayListener = birthdayListener;
    }


    /**
     * 回调抽象方法
     */
    public interface BirthdayListener {
        /**
         * Each argument keeps its suffix, for example "5月" and "12日".
         */
        void onBirthdaySet(String year, String month, String day);
    }


    /**
     * 填充年
     */
    public void fillYears() {
        // Years run from the current year down to 2011, newest first. A year's index therefore
        // equals the current year minus that year, which matches what getYearPosition returns.
        for (int i = Integer.parseInt(getYear()); i > 2010; i--) {
            years.add(i + "年");
        }
    }


    /**
     * 获取当前年份
     *
     * @return
     */
    public String getYear() {
        return Calendar.getInstance().get(Calendar.YEAR) + "";
    }


    /**
     * 填充日
     *
     * @param days
     */
    public void fillDays(int days) {
        // The same list instance is cleared and refilled, so any adapter built from it sees the
        // new contents. A count of 0 leaves the list empty.
        this.days.clear();
        for (int i = 1; i <= days; i++) {
            this.days.add(i + "日");
        }
    }


    /**
     * 填充月
     *
     * @param months
     */
    public void fillMonths(int months) {
        // The count comes from maxMonth, so for the current year only months up to today's appear.
        this.months.clear();
        for (int i = 1; i <= months; i++) {
            this.months.add(i + "月");
        }
    }


    /**
     * Compares each item view's text with currentText: the matching view gets selectedTextSize and
     * the rest get textSize. Every item view is cast to TextView, so a view of another type throws
     * ClassCastException.
     */
    public void updateItemTextSizes(String currentText, WheelTextAdapter adapter) {
        ArrayList<View> itemsViews = adapter.getItemViews();
        int itemsViewCount = itemsViews.size();
        for (int j = 0; j < itemsViewCount; j++) {
            TextView itemView = (TextView) itemsViews.get(j);
            if (currentText.equals(itemView.getText().toString())) {
                itemView.setTextSize(selectedTextSize);
            } else {
                itemView.setTextSize(textSize);
            }
        }
    }

    /**
     * Temporary adapter
     */
    class WheelTextAdapter extends AbstractWheelAdapter {
        // items
        public ArrayList<String> items;

        /**
         * Passes the item layout, 0, the current index and both sizes to AbstractWheelAdapter. The
         * items list is kept by reference, so refilling it with fillDays or fillMonths changes
         * what this adapter shows.
         */
        public WheelTextAdapter(Context context, ArrayList<String> items, int current, int selectedSize, int normalSize) {
            super(context, R.layout.item_birth_year, 0, current, selectedSize, normalSize);
            this.items = items;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            View view = super.getItemView(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            // Concatenating with "" always yields a String, which is why the listeners can cast
            // getItemText results to String.
            return "" + items.get(index);
        }
    }

    /**
     * Besides returning a position, this sets maxMonth as a side effect: 12 for any year other
     * than the current one, today's month for the current year. The listeners call it only for
     * that side effect.
     */
    public int getYearPosition(String currentYear) {
        int yearPosition = 0;
        // 当前年份最多只能选到当前月
        if (!currentYear.equals(getYear())) {
            maxMonth = "12";
        } else {
            maxMonth = getMonth();
        }

        // Counts down from the current year, so a year three back returns 3. Any year from 1951 up
        // to the current one maps to the current year minus that year; otherwise the full
        // iteration count is returned.
        for (int i = Integer.parseInt(getYear()); i > 1950; i--) {
            if (i == Integer.parseInt(currentYear)) {
                return yearPosition;
            }
            yearPosition++;
        }
        return yearPosition;
    }

    public String getMonth() {
        // Calendar.MONTH is zero-based, hence the +1; the result has no leading zero.
        return (Calendar.getInstance().get(Calendar.MONTH) + 1) + "";
    }

    public String getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "";
    }

    /**
     * The arguments are bare digit strings, and the suffixes are added here. maxMonth follows the
     * same rule as in getYearPosition, and updateMaxDay then sets maxDay, so February in a
     * non-leap year gives 28.
     */
    public void setDate(String year, String month, String day) {
        this.yearText = year + "年";
        this.monthText = month + "月";
        this.dayText = day + "日";
        this.hasSelectedDate = true;
        this.currentYear = year;
        this.currentMonth = month;
        this.currentDay = day;
        if (getYear().equals(year)) {
            maxMonth = getMonth();
        } else {
            maxMonth = "12";
        }
        updateMaxDay(year, month);
    }

    /**
     * Turns the month wheel to the given month, a digit string without suffix.
     */
    public void selectMonth(String month) {
        monthWheel.setCurrentItem(getMonthPosition(month));
    }

    /**
     * setDate runs first so maxMonth and maxDay follow today. The month and day positions are then
     * set back to 1, and the month and day texts with them.
     */
    public void initDefaultDate() {
        setDate(getYear(), getMonth(), getDay());
        currentDay = "1";
        currentMonth = "1";
        monthText = currentMonth + "月";
        dayText = currentDay + "日";
    }

    /**
     * Calls updateMaxDay with the currentYear field and the given month, so maxDay is set as a
     * side effect. The loop returns the month minus one while the month is below maxMonth, and
     * maxMonth minus one otherwise. With maxMonth "12", "5" gives 4 and "12" gives 11; with
     * maxMonth "1" the loop never runs and 0 is returned.
     */
    public int getMonthPosition(String currentMonth) {
        updateMaxDay(currentYear, currentMonth);
        int monthPosition = 0;
        for (int i = 1; i < Integer.parseInt(maxMonth); i++) {
            if (Integer.parseInt(currentMonth) == i) {
                return monthPosition;
            }
            monthPosition++;
        }
        return monthPosition;
    }

    public void updateMaxDay(String currentYear, String currentMonth) {
        // This test counts a year as leap when it is divisible by 4 and not by 100; only the
        // February case uses it.
        boolean isLeapyear = Integer.parseInt(currentYear) % 4 == 0 && Integer.parseInt(currentYear) % 100 != 0;
        for (int i = 1; i <= 12; i++) {
            // A month outside 1–12 matches no case and leaves maxDay unchanged.
            switch (Integer.parseInt(currentMonth)) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    maxDay = "31";
                    break;
                case 2:
                    if (isLeapyear) {
                        maxDay = "29";
                    } else {
                        maxDay = "28";
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    maxDay = "30";
                    break;
            }
        }
        // 当前年月最多只能选到今天
        if (currentYear.equals(getYear()) && currentMonth.equals(getMonth())) {
            maxDay = getDay();
        }
    }

    /**
     * The listener classes read and replace the picker's fields through these static accessors;
     * each setter returns the value it assigns.
     */
    public static WheelTextAdapter getYearAdapter(BirthdayPicker picker) {
        return picker.yearAdapter;
    }

    public static String setYearText(BirthdayPicker picker,String text) {
         return   picker.yearText=text;
    }

    public static String getCurrentMonth(BirthdayPicker picker) {
        return picker.currentMonth;
    }

    public static String getMaxDay(BirthdayPicker picker) {
        return picker.maxDay;
    }

    public static WheelTextAdapter getDayAdapter(BirthdayPicker picker) {
        return picker.dayAdapter;
    }

    public static ArrayList getDays(BirthdayPicker picker) {
        return picker.days;
    }

    public static WheelView getDayWheel(BirthdayPicker picker) {
        return picker.dayWheel;
    }

    public static String getCurrentYear(BirthdayPicker picker) {
        return picker.currentYear;
    }

    public static String getMaxMonth(BirthdayPicker picker) {
       return picker.maxMonth;
    }

    public static WheelTextAdapter getMonthAdapter(BirthdayPicker picker) {
       return picker.monthAdapter;
    }

    public static ArrayList getMonths(BirthdayPicker picker) {
       return picker.months;
    }

    public static int getSelectedTextSize(BirthdayPicker picker) {
       return picker.selectedTextSize;
    }

    public static int getTextSize(BirthdayPicker picker) {
        return picker.textSize;
    }

    public static WheelView getMonthWheel(BirthdayPicker picker) {
        return picker.monthWheel;
    }

    public static TextView getBackgroundText(BirthdayPicker picker) {
       return picker.backgroundText;
    }

    public static String setMonthText(BirthdayPicker picker,String text) {
        return picker.monthText= text;
    }

    public static String setDayText(BirthdayPicker picker, String currentText) {
       return picker.dayText=currentText;
    }

    public static String setCurrentYear(BirthdayPicker picker, String s) {
       return picker.currentYear=s;
    }

    public static WheelTextAdapter setDayAdapter(BirthdayPicker picker, WheelTextAdapter adapter) {
       return picker.dayAdapter=adapter;
    }

    public static WheelTextAdapter setMonthAdapter(BirthdayPicker picker, WheelTextAdapter adapter) {
        return picker.monthAdapter=adapter;
    }
}
