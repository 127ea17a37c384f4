// Stand-in for MagicIndicator's IPagerTitleView (library not served), under the app build's short name:
// a tab title told when its page is selected or left.
package h.a.a.a.b.b.a;

public interface d_2 {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
