// Stand-in for the R class of com.leaf.library (StatusBarUtil, not served). The app reads only its
// id.checkbox, which in a merged build is the app's own R.id.checkbox; kept a compile-time constant so
// it works as a switch case label.
package com.leaf.library;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int checkbox = com.renrobex.yunmagpie.R.id.checkbox;
    }
}
