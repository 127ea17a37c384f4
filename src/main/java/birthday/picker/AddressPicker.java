/*
 * Drives three linked wheels in a popup: province, city and area. citiesOf and areasOf supply the
 * names. The caller sets currentProvince, then getCityPosition records the province's city count
 * and fillCities copies that province's cities. getAreaPosition then picks currentCity from that
 * list and records its area count, and fillAreas copies that city's areas. Each step reads the
 * state the one before it left, so the calls depend on this order. The static accessors let
 * outside code read and replace the wheels' adapters, texts and current state.
 */
package birthday.picker;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.customtime.view.wheelview.WheelView;

import birthday.picker.wheel.adapter.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Province / city / area picker with three wheels, the sibling of BirthdayPicker. citiesOf maps a
 * province to its cities and areasOf a city to its areas; maxCity and maxArea hold how many cities
 * and areas the current choice offers.
 */
public class AddressPicker extends PopupWindow {
    public WheelView provinceWheel, cityWheel, areaWheel;
    public WheelTextAdapter provinceAdapter, cityAdapter, areaAdapter;
    /**
     * LinkedHashMap keeps insertion order, which getCityPosition relies on to turn a province into
     * a wheel position.
     */
    public Map<String, List<String>> citiesOf = new LinkedHashMap<>();
    public Map<String, List<String>> areasOf = new LinkedHashMap<>();
    public ArrayList<String> cities = new ArrayList<>();
    public ArrayList<String> areas = new ArrayList<>();
    /**
     * The counts are kept as decimal strings; "0" stands until a lookup has run.
     */
    public String currentProvince = "", currentCity = "", maxCity = "0", maxArea = "0";
    public String provinceText, cityText, areaText;
    /**
     * Sizes passed to each WheelTextAdapter and used by updateItemTextSizes.
     */
    public int selectedTextSize = 24, textSize = 14;

    /** Same as BirthdayPicker: the item showing currentText gets the large size, the rest the small one. */
    public void updateItemTextSizes(String currentText, WheelTextAdapter adapter) {
        ArrayList<View> itemsViews = adapter.getItemViews();
        for (int j = 0; j < itemsViews.size(); j++) {
            TextView itemView = (TextView) itemsViews.get(j);
            // The match is on exact text, so any item showing the same text is also enlarged;
            // currentText must not be null.
            itemView.setTextSize(currentText.equals(itemView.getText().toString()) ? selectedTextSize : textSize);
        }
    }

    /** Sets maxCity to the number of cities of the province; returns the province's position. */
    public int getCityPosition(String province) {
        // For citiesOf {A:[a1,a2,a3], B:[b1]}, getCityPosition("B") sets maxCity to "1" and
        // returns 1.
        List<String> list = citiesOf.get(province);
        maxCity = String.valueOf(list == null ? 0 : list.size());
        // For a province that is not a key, maxCity becomes "0" and -1 is returned.
        return new ArrayList<>(citiesOf.keySet()).indexOf(province);
    }

    public void fillCities(int count) {
        cities.clear();
        List<String> list = citiesOf.get(currentProvince);
        // The count caps the copy: with count 2 and three cities, only the first two are kept. An
        // unknown currentProvince leaves the list empty.
        for (int i = 0; list != null && i < count && i < list.size(); i++) {
            cities.add(list.get(i));
        }
    }

    /** Makes the first city whose name starts with the given text current and sets maxArea to its area count. */
    public int getAreaPosition(String city) {
        for (int i = 0; i < cities.size(); i++) {
            // A prefix match: "a" selects "a1", and "" selects the first city.
            if (cities.get(i).startsWith(city)) {
                currentCity = cities.get(i);
                List<String> list = areasOf.get(currentCity);
                maxArea = String.valueOf(list == null ? 0 : list.size());
                return i;
            }
        }
        // When nothing matches, currentCity keeps its old value while maxArea drops to "0" and
        // position 0 is returned.
        maxArea = "0";
        return 0;
    }

    public void fillAreas(int count) {
        areas.clear();
        List<String> list = areasOf.get(currentCity);
        // Uses the currentCity that getAreaPosition last set, so getAreaPosition must run first.
        for (int i = 0; list != null && i < count && i < list.size(); i++) {
            areas.add(list.get(i));
        }
    }

    /** Follows the city now on the city wheel: its areas become the area range. */
    public void updateMaxArea(String province, String maxCity) {
        // Both arguments are unused; the city comes from the wheel. The bound check keeps an old
        // wheel position from reading past a shorter cities list.
        if (cityWheel != null && cityWheel.getCurrentItem() < cities.size()) {
            getAreaPosition(cities.get(cityWheel.getCurrentItem()));
        }
    }

    /**
     * Each item uses the item_birth_year layout, with its text in tempValue. The base adapter
     * gives the large size only to the item at position current.
     */
    class WheelTextAdapter extends AbstractWheelAdapter {
        public ArrayList<String> items;

        public WheelTextAdapter(Context context, ArrayList<String> items, int current, int selectedSize, int normalSize) {
            super(context, R.layout.item_birth_year, 0, current, selectedSize, normalSize);
            this.items = items;
            // The base constructor receives 0, which would make the whole item view the text view;
            // this switches lookups to tempValue before any item is built.
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            // The concatenation turns a null entry into the text "null" instead of failing.
            return "" + items.get(index);
        }
    }

    /**
     * Plain field access for outside code; each setter returns the value it assigned.
     */
    public static WheelTextAdapter getProvinceAdapter(AddressPicker picker) {
        return picker.provinceAdapter;
    }

    public static WheelTextAdapter getCityAdapter(AddressPicker picker) {
        return picker.cityAdapter;
    }

    public static WheelTextAdapter setCityAdapter(AddressPicker picker, WheelTextAdapter adapter) {
        return picker.cityAdapter = adapter;
    }

    public static WheelTextAdapter getAreaAdapter(AddressPicker picker) {
        return picker.areaAdapter;
    }

    public static WheelTextAdapter setAreaAdapter(AddressPicker picker, WheelTextAdapter adapter) {
        return picker.areaAdapter = adapter;
    }

    public static WheelView getCityWheel(AddressPicker picker) {
        return picker.cityWheel;
    }

    public static WheelView getAreaWheel(AddressPicker picker) {
        return picker.areaWheel;
    }

    public static String setProvinceText(AddressPicker picker, String text) {
        return picker.provinceText = text;
    }

    public static String setCityText(AddressPicker picker, String text) {
        return picker.cityText = text;
    }

    public static String setAreaText(AddressPicker picker, String text) {
        return picker.areaText = text;
    }

    public static String getCurrentProvince(AddressPicker picker) {
        return picker.currentProvince;
    }

    public static String setCurrentProvince(AddressPicker picker, String province) {
        return picker.currentProvince = province;
    }

    public static String getMaxCity(AddressPicker picker) {
        return picker.maxCity;
    }

    public static String getMaxArea(AddressPicker picker) {
        return picker.maxArea;
    }

    public static ArrayList<String> getCities(AddressPicker picker) {
        return picker.cities;
    }

    public static ArrayList<String> getAreas(AddressPicker picker) {
        return picker.areas;
    }

    public static int getSelectedTextSize(AddressPicker picker) {
        return picker.selectedTextSize;
    }

    public static int getTextSize(AddressPicker picker) {
        return picker.textSize;
    }
}
