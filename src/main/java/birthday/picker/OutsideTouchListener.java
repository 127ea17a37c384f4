/*
 * Dismisses the address picker when a touch is released above the top of the layout's
 * ly_myinfo_changeaddress_child view. Every touch event is consumed, wherever it lands.
 */
package birthday.picker;

import android.view.MotionEvent;
import android.view.View;

import com.renrobex.yunmagpie.R;

public class OutsideTouchListener implements View.OnTouchListener {
    public final AddressPicker addressPicker;
    public final View view;

    public OutsideTouchListener(AddressPicker addressPicker, View view) {
        this.addressPicker=addressPicker;
        this.view=view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getTop is measured within the child's parent, while getY is relative to the touched view
        // v.
        int height = view.findViewById(R.id.ly_myinfo_changeaddress_child).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                addressPicker.dismiss();
            }
        }
        return true;
    }



    }
