/*
 * Feeds a swipe deck of place cards, one per PlaceBean, each with a translated name, an image and
 * three tappable views besides the card itself. getView builds or reuses a Holder, then attaches
 * one new CardListener to all four views. The listener switches on the clicked view's id to open a
 * collection detail, a listening screen, a collection list or the map guide. The constructor and
 * notifyData rebuild titles, the translated place titles in list order, and the map action hands
 * that array to MyMapGuideDetail.
 */
package cn.net.belmerix.museum.keqiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.PlaceBean;
import cn.net.belmerix.expo.db.TranslateTool;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.ui.activity.Collection;
import cn.net.belmerix.museum.keqiao.ui.activity.CollectionBoutiqueDetail;
import cn.net.belmerix.museum.keqiao.ui.activity.MyMapGuideDetail;
import cn.net.belmerix.museum.keqiao.ui.activity.StartListenerActivity;
import cn.net.belmerix.museum.keqiao.util.GlideUtils;

import java.util.List;

public class SwipeDeckAdapter extends BaseAdapter {
    private List<PlaceBean> data;
    private Context oContext;
    private LayoutInflater oLayoutInflater;
    private TranslateTool oTranslateTool;
    private int len;
    private String[] titles;

    public SwipeDeckAdapter(List<PlaceBean> data, Context context) {
        this.data = data;
        oContext = context;
        oLayoutInflater = LayoutInflater.from(context);
        oTranslateTool = new TranslateTool(context);
        // len and titles are built from the list, so titles[i] matches data.get(i).
        len = data.size();
        titles = new String[len];
        for (int i = 0; i < len; i++) {
            titles[i] = oTranslateTool.translate(data.get(i).getTitle());
        }
    }

    /**
     * Replaces the list and redraws, with len and titles built from the new list.
     */
    public void notifyData(List<PlaceBean> data) {
        this.data = data;
        len = data.size();
        titles = new String[len];
        for (int i = 0; i < len; i++) {
            titles[i] = oTranslateTool.translate(data.get(i).getTitle());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PlaceBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow positions and change when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        final PlaceBean pb = data.get(position);
        // A view is inflated and its six children are looked up only when no view is offered for
        // reuse; the Holder saved as the tag spares these lookups later.
        if (convertView == null) {
            convertView = oLayoutInflater.inflate(R.layout.guide_card, parent, false);
            holder = new Holder();
            holder.oCardView = (CardView) convertView.findViewById(R.id.card_view);
            holder.oImageView = (ImageView) convertView.findViewById(R.id.guide_image);
            holder.oName = (TextView) convertView.findViewById(R.id.guide_name);
            holder.oListener = (ImageView) convertView.findViewById(R.id.start_listener);
            holder.oFine = (TextView) convertView.findViewById(R.id.fine_cultural);
            holder.oMap = (TextView) convertView.findViewById(R.id.map_position);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The index is the position modulo len; with five places, position 3 gives 3, since
        // getCount and len both equal the list size after the last rebuild.
        CardListener cardListener=new CardListener(pb,position%len);
        // A new listener replaces the old one on each view, so a reused card never acts on the
        // place it showed before.
        holder.oListener.setOnClickListener(cardListener);
        holder.oFine.setOnClickListener(cardListener);
        holder.oMap.setOnClickListener(cardListener);
        holder.oCardView.setOnClickListener(cardListener);
        // The listeners, name and image are refreshed on every call, whether the view is new or
        // reused.
        holder.oName.setText(oTranslateTool.translate(pb.getTitle()));
        // Null is passed where the other adapters pass a progress view.
        GlideUtils.loadImageThCenterCrop(oContext, pb.getImageid1(), R.mipmap.start_guide_default, null, holder.oImageView);
        return convertView;
    }

    /**
     * Caches the card's child views so a reused view needs no findViewById calls.
     */
    static class Holder {
        ImageView oImageView;
        CardView oCardView;
        TextView oName;
        ImageView oListener;
        TextView oFine;
        TextView oMap;

    }

    /**
     * Holds the place and index captured when the card was bound; titles is read from the adapter
     * at click time, so it reflects the last notifyData.
     */
    class CardListener implements View.OnClickListener {
        private PlaceBean oPlaceBean;
        private int index;

        public CardListener(PlaceBean pb,int index) {
            oPlaceBean = pb;
            this.index=index;
        }

        @Override
        public void onClick(View v) {
            // Only the four ids given this listener in getView are handled; any other id does
            // nothing.
            switch (v.getId()) {
                case R.id.card_view:

                    Intent collectIntent = new Intent(oContext, CollectionBoutiqueDetail.class);
                    // The card opens the detail screen with just the place id.
                    collectIntent.putExtra("placeId", oPlaceBean.getPlaceid());
                    oContext.startActivity(collectIntent);
                    break;
                case R.id.start_listener:
                    Intent intentListener = new Intent(oContext, StartListenerActivity.class);
                    Bundle bundle = new Bundle();
                    // The listening screen gets the whole bean in a bundle under "data".
                    bundle.putSerializable("data", oPlaceBean);
                    intentListener.putExtras(bundle);
                    oContext.startActivity(intentListener);
                    break;
                case R.id.fine_cultural:
                    Intent intent = new Intent(oContext, Collection.class);
                    intent.putExtra("data", oPlaceBean);
                    // The collection screen gets the bean under "data" and a flag of 0.
                    intent.putExtra("flag", 0);
                    oContext.startActivity(intent);
                    break;
                case R.id.map_position:
                    // The shared map id is set before the map guide starts, as MapGuideAdapter
                    // does with its own bean.
                    Variable.currentMapID=oPlaceBean.getMapid();
                    Intent intentMap=new Intent(oContext, MyMapGuideDetail.class);
                    intentMap.putExtra("titles",titles);
                    intentMap.putExtra("position",index);
                    oContext.startActivity(intentMap);
                    break;
            }

        }
    }
}
