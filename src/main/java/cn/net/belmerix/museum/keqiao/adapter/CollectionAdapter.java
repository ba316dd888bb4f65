/*
 * Shows collection places as RecyclerView rows, each with a translated title and a thumbnail
 * loaded through GlideUtils. Tapping a row opens CollectionBoutiqueDetail for that place. Every
 * bind stores the place id in the row's tag, and a single click listener per holder reads it at
 * tap time, so a reused holder opens the place it currently shows. onViewRecycled clears the image
 * request for a holder being recycled.
 */
package cn.net.belmerix.museum.keqiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.belmerix.expo.db.PlaceBean;
import cn.net.belmerix.expo.db.TranslateTool;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.ui.activity.CollectionBoutiqueDetail;
import cn.net.belmerix.museum.keqiao.util.GlideUtils;
import cn.net.belmerix.widget.progress.CircularProgressBar;

import com.bumptech.glide.Glide;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionHolder> {
    private List<PlaceBean> oPlaceBeens;
    private LayoutInflater inflater;
    private Context context;
    private TranslateTool oTranslateTool;

    public CollectionAdapter(Context context, List<PlaceBean> ps) {
        this.context = context;
        this.oPlaceBeens = ps;
        this.inflater = LayoutInflater.from(context);
        oTranslateTool = new TranslateTool(context);
    }


    @Override
    public CollectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.collection_item, parent, false);
        return new CollectionHolder(view);
    }

    @Override
    public void onBindViewHolder(CollectionHolder holder, int position) {
        PlaceBean bean = oPlaceBeens.get(position);
        String imageid = bean.getImageid1();
        holder.oCollectionItemTitle.setText(oTranslateTool.translate(bean.getTitle()));
        // Refreshed on every bind because the listener below is attached only once per holder.
        holder.itemView.setTag(bean.getPlaceid());
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CollectionBoutiqueDetail.class);
                    // The tag holds the place id set during binding. It is passed to the detail
                    // screen under the extra key placeId.
                    int placeId = (int) v.getTag();
                    intent.putExtra("placeId", placeId);
                    context.startActivity(intent);
                }
            });
        }
        // Loads the place's first image id with scroll_image_default as placeholder. The row's
        // progress bar is handed to the loader along with the image view.
        GlideUtils.loadImageThFitCenter(context, imageid, R.mipmap.scroll_image_default, holder.oCollectionItemLoading, holder.oCollectionItemImg);
    }

    @Override
    public void onViewRecycled(CollectionHolder holder) {
        super.onViewRecycled(holder);
        // Cancels any pending Glide load into this image view, so a late result does not land in a
        // holder rebound to another place.
        Glide.clear(holder.oCollectionItemImg);
    }

    @Override
    public int getItemCount() {
        return this.oPlaceBeens.size();
    }

    public class CollectionHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.collection_item_img)
        ImageView oCollectionItemImg;
        @Bind(R.id.collection_item_title)
        AppCompatTextView oCollectionItemTitle;
        @Bind(R.id.collection_item_loading)
        CircularProgressBar oCollectionItemLoading;

        public CollectionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
