/*
 * Callback that receives the clicked view's id together with the item view itself.
 */
package cn.net.belmerix.museum.keqiao.widget.ExpandableButton;

import android.view.View;

public interface OnExpandableItemClickListener {
    void onExpandableItemClickListener(int viewId, View selectableItem);
}
