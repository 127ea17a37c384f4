// Stand-in for MagicIndicator's IPagerIndicator (library not served): the mark drawn under the selected
// tab, given the selected title's bounds.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onSelectedBounds(int left, int top, int right, int bottom);
}
