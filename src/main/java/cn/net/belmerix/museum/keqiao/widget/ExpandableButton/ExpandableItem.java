package cn.net.belmerix.museum.keqiao.widget.ExpandableButton;

/**
 * One button of an ExpandableSelector: the image it shows.
 */
public class ExpandableItem {
    int resourceId;

    public ExpandableItem() {
    }

    public ExpandableItem(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
