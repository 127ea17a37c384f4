package birthday.picker.wheel;

import com.renrobex.yunmagpie.customtime.view.wheelview.WheelView;

/**
 * Told when the user starts and stops turning a wheel.
 */
public interface WheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
