// Stand-in for PagerBottomTabStrip's SimpleTabItemSelectedListener (library not served):
// onSelected(index, old).
package me.majiajie.pagerbottomtabstrip.listener;

public interface SimpleTabItemSelectedListener {
    void onSelected(int index, int old);
}
