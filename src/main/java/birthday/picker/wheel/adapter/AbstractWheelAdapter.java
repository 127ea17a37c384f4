package birthday.picker.wheel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Items of a wheel: each is the item layout with the item's text in its text view; the item that
 * was current when the adapter was made gets the large text size, the others the small one.
 */
public abstract class AbstractWheelAdapter {

    public final Context context;
    public final int itemLayout;
    public int itemTextResource;
    public final int currentItem;
    public final int maxTextSize;
    public final int minTextSize;
    /** The text views handed out for the items now on the wheel. */
    public final ArrayList<View> itemViews = new ArrayList<>();

    public AbstractWheelAdapter(Context context, int itemLayout, int itemTextResource, int currentItem, int maxTextSize, int minTextSize) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.itemTextResource = itemTextResource;
        this.currentItem = currentItem;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    public View getItemView(int index, View cachedView, ViewGroup parent) {
        View view = cachedView != null ? cachedView : LayoutInflater.from(context).inflate(itemLayout, parent, false);
        TextView text = itemTextResource == 0 ? (TextView) view : (TextView) view.findViewById(itemTextResource);
        text.setText(getItemText(index));
        text.setTextSize(index == currentItem ? maxTextSize : minTextSize);
        itemViews.add(text);
        return view;
    }
}
