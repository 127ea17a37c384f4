// Stand-in for MagicIndicator's IPagerIndicator (library not served), under the app build's short name:
// the mark drawn under the selected tab, given the selected title's bounds.
package h.a.a.a.b.b.a;

public interface c_2 {
    void onSelectedBounds(int left, int top, int right, int bottom);
}
