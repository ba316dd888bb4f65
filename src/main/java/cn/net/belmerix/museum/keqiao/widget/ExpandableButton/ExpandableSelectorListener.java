/*
 * Callback contract with separate start and end events for expanding and collapsing.
 */
package cn.net.belmerix.museum.keqiao.widget.ExpandableButton;

public interface ExpandableSelectorListener {
    void onExpand();
    void onExpanded();

    void onCollapse();
    void onCollapsed();
}
