/*
 * Wires an AddressPicker by hand: three WheelViews on a Robolectric activity, small city and area
 * maps, and the change and scroll listeners. Turning the province wheel fills provinceText and
 * refills cities from citiesOf, where 浙江省 is looked up as 浙江. Turning the city wheel refills
 * areas, and the area wheel sets areaText. Last, the picker is shown over a laid-out dialog
 * layout, and OutsideTouchListener is checked to dismiss it only for a touch above the wheels'
 * container.
 */
package birthday.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.customtime.view.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The area pickers beside BirthdayPicker: province, city and area wheels that refill each other. */
@RunWith(RobolectricTestRunner.class)
public class AddressPickerTest {

    /**
     * Builds a single-point event at x 10 and the given y, with both down time and event time set
     * to now and meta state 0.
     */
    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
    }

    @Test
    public void turningAWheelRefillsTheNextOnesAndATapAboveTheWheelsCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AddressPicker picker = new AddressPicker();
        picker.citiesOf.put("广东", List.of("广州市", "深圳市"));
        picker.citiesOf.put("浙江", List.of("杭州市", "宁波市"));
        picker.areasOf.put("杭州市", List.of("西湖区"));
        picker.areasOf.put("宁波市", List.of("海曙区", "江北区"));
        picker.provinceWheel = new WheelView(activity);
        picker.cityWheel = new WheelView(activity);
        picker.areaWheel = new WheelView(activity);
        // WheelTextAdapter is an inner class, so it is built through the picker instance. Its last
        // two numbers, 24 and 14, are the text sizes whose ratio is checked below.
        picker.provinceAdapter = picker.new WheelTextAdapter(activity, new ArrayList<>(List.of("广东省", "浙江省")), 0, 24, 14);
        picker.provinceWheel.setViewAdapter(picker.provinceAdapter);
        picker.provinceWheel.addChangingListener(new ProvinceChangeListener(picker, activity));
        picker.provinceWheel.addScrollingListener(new ProvinceScrollListener(picker));
        picker.cityWheel.addChangingListener(new CityChangeListener(picker, activity));
        picker.cityWheel.addScrollingListener(new CityScrollListener(picker));
        picker.areaWheel.addChangingListener(new AreaChangeListener(picker));
        picker.areaWheel.addScrollingListener(new AreaScrollListener(picker));

        // The changing listener runs inside setCurrentItem, which is why the province, city and
        // maxArea fields can be read right after it.
        picker.provinceWheel.setCurrentItem(1);
        assertEquals("浙江省", picker.provinceText);
        assertEquals("浙江", picker.currentProvince);
        assertEquals(List.of("杭州市", "宁波市"), picker.cities);
        assertEquals("1", picker.maxArea);
        // An ACTION_UP is dispatched before the sizes are read. After it, the selected item 1 must
        // be 24 / 14 ≈ 1.71 times item 0's text size.
        picker.provinceWheel.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0));
        TextView selected = (TextView) picker.provinceAdapter.getItemViews().get(1);
        assertEquals(24f / 14f, selected.getTextSize() / ((TextView) picker.provinceAdapter.getItemViews().get(0)).getTextSize(), 0.01f);

        // Choosing 宁波市 refills areas from areasOf with its two districts; the area wheel can then
        // select the second of them.
        picker.cityWheel.setCurrentItem(1);
        assertEquals("宁波市", picker.cityText);
        assertEquals(List.of("海曙区", "江北区"), picker.areas);
        picker.areaWheel.setCurrentItem(1);
        assertEquals("江北区", picker.areaText);

        View content = View.inflate(activity, R.layout.dialog_myinfo_changebirth2, null);
        picker.setContentView(content);
        picker.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The content is 480x800 and the wheels' container takes y 500 to 800. A touch at y 600
        // falls inside and keeps the picker open, while one at y 100 is above and dismisses it.
        content.layout(0, 0, 480, 800);
        content.findViewById(R.id.ly_myinfo_changeaddress_child).layout(0, 500, 480, 800);
        OutsideTouchListener outside = new OutsideTouchListener(picker, content);
        outside.onTouch(content, touch(MotionEvent.ACTION_UP, 600));
        assertTrue(picker.isShowing());
        outside.onTouch(content, touch(MotionEvent.ACTION_UP, 100));
        assertFalse(picker.isShowing());
    }
}
