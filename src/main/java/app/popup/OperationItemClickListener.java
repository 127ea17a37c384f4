/*
 * Tap handler for OperationPopup. It reads the tapped label from the popup's operations list at
 * click time, passes it to the popup's listener if one is set, and then dismisses the popup.
 */
package app.popup;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class OperationItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        public final OperationPopup  popup;

        public OperationItemClickListener(OperationPopup popup) {
            this.popup = popup;
        }

        @Override
        public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
            if (popup.listener != null) {
                // The list the adapter displays is the same one read here, so the position selects
                // the label shown.
                popup.listener.onSelected((String) OperationPopup.getOperations(popup).get(position));
            }
            popup.dismiss();
        }
}
