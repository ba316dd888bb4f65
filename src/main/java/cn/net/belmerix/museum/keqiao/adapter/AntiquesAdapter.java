package cn.net.belmerix.museum.keqiao.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.net.belmerix.expo.db.ARBean;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.util.GlideUtils;

import java.util.List;

/**
 * One page per exhibit of the AR hunt: child 0 of each page shows the exhibit's image from the
 * server; child 1, the found badge, is left to Antiques.
 */
public class AntiquesAdapter extends BoutiqueAdapter {
    private Context oContext;
    private List<ARBean> oBeans;

    public AntiquesAdapter(FrameLayout[] views, Context context, List<ARBean> beans) {
        super(views);
        oContext = context;
        oBeans = beans;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = (FrameLayout) super.instantiateItem(container, position);
        GlideUtils.loadImageThFitCenter(oContext, oBeans.get(position).getShowimageid(), R.mipmap.scroll_image_default, null, (ImageView) page.getChildAt(0));
        return page;
    }
}
