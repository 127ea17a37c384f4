// Stand-in for PagerBottomTabStrip's SimpleTabItemSelectedListener (library not served), under the app
// build's short name: a(index, old) = onSelected.
package g.a.a.c;

public interface b_2 {
    void a(int index, int old);
}
