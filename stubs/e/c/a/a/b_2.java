// Stand-in for the LoadingDialog library's LoadingDailog (com.android.tu.loadingdialog, not served),
// under the app build's short name: a dialog with a spinner and a message. Its Builder is the nested
// a_2: a(message) = setMessage, b(flag) = setCancelable, a(flag) = setCancelOutside, a() = create.
package e.c.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class b_2 extends Dialog {

    public b_2(Context context) {
        super(context);
    }

    public static class a_2 {
        private final Context context;
        private String message;
        private boolean cancelable = true;
        private boolean cancelOutside = false;

        public a_2(Context context) {
            this.context = context;
        }

        /** setMessage */
        public a_2 a(String message) {
            this.message = message;
            return this;
        }

        /** setCancelable */
        public a_2 b(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** setCancelOutside */
        public a_2 a(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        /** create */
        public b_2 a() {
            b_2 dialog = new b_2(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(pad / 2f);
            box.setBackground(bg);
            box.addView(new ProgressBar(context));
            if (message != null && message.length() > 0) {
                TextView text = new TextView(context);
                text.setText(message);
                text.setTextColor(Color.WHITE);
                text.setPadding(0, pad / 2, 0, 0);
                box.addView(text);
            }
            dialog.setContentView(box);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
