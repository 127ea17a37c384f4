package birthday.picker.wheel;

import com.renrobex.yunmagpie.customtime.view.wheelview.WheelView;

/**
 * Told when a wheel's current item changes.
 */
public interface WheelChangeListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
