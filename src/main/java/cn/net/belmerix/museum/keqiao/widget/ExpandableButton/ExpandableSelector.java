/*
 * Each showExpandableItems call rebuilds the vertical list, one ImageView per item, and leaves it
 * collapsed. oExpanded is the only state. While collapsed, children after the first are GONE, and
 * a tap on the first expands the list. Once expanded, every tap, including the first button, goes
 * to the listener, and the list stays open until collapse is called.
 */
package cn.net.belmerix.museum.keqiao.widget.ExpandableButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A column of image buttons of which only the first shows while collapsed. Tapping the first
 * expands it; any other tap goes to the listener with the button's position in the list.
 */
public class ExpandableSelector extends LinearLayout {
    private OnExpandableItemClickListener oListener;
    private boolean oExpanded;

    public ExpandableSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void showExpandableItems(List<ExpandableItem> items) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            ImageView button = new ImageView(getContext());
            button.setImageResource(items.get(i).resourceId);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == 0 && !oExpanded) {
                        setExpanded(true);
                    } else {
                        oListener.onExpandableItemClickListener(index, v);
                    }
                }
            });
            addView(button);
        }
        // Every rebuild ends collapsed, even if the previous list was open.
        collapse();
    }

    public void setOnExpandableItemClickListener(OnExpandableItemClickListener listener) {
        oListener = listener;
    }

    public void collapse() {
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        oExpanded = expanded;
        // Starts at 1 so the first button stays visible in both states.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
