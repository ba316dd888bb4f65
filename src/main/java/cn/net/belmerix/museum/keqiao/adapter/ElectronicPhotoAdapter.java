/*
 * Shows user photos as RecyclerView items and opens PhotoViewDetail for the tapped one. Each bind
 * stores the image id as text in the item's tag and loads the thumbnail through GlideUtils with a
 * center crop. A single click listener per holder reads that tag at tap time. It builds the full
 * image URL with the saved token and passes it as the imageUrl extra.
 */
package cn.net.belmerix.museum.keqiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.belmerix.expo.db.PhotoWallBean;
import cn.net.belmerix.expo.utils.URLSet;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.museum.keqiao.ui.activity.PhotoViewDetail;
import cn.net.belmerix.museum.keqiao.util.GlideUtils;
import cn.net.belmerix.util.SPUtils;
import cn.net.belmerix.widget.progress.CircularProgressBar;

import java.util.List;

public class ElectronicPhotoAdapter extends RecyclerView.Adapter<ElectronicPhotoAdapter.ElectronicPhotoHolder> {

    private List<PhotoWallBean> oPhotoWallBeans;
    private LayoutInflater inflater;
    private Context context;

    public ElectronicPhotoAdapter(Context context, List<PhotoWallBean> oPhotoWallBeans) {
        this.context = context;
        this.oPhotoWallBeans = oPhotoWallBeans;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public ElectronicPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.electronic_recycleview_item, null, false);

        return new ElectronicPhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(ElectronicPhotoHolder holder, int position) {
        PhotoWallBean bean = oPhotoWallBeans.get(position);
        // Made text once because both the tag and the image loader take the id as a string.
        final String imageId = bean.getImageid() + "";

        // Set on every bind so the once-attached listener always sees the photo this holder
        // currently shows.
        holder.itemView.setTag(imageId);
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is built at tap time from the current tag and the token stored at
                    // that moment, not when the row was bound.
                    String url = URLSet.getuserimage(MConfig.Server, v.getTag().toString(),
                            SPUtils.getToken(context));
                    Intent intent = new Intent(context, PhotoViewDetail.class);
                    intent.putExtra("imageUrl", url);
                    context.startActivity(intent);
                }
            });
        }
        // Passes the placeholder and the progress bar to the loader along with the image view.
        GlideUtils.loadUserImageCenterCrop(context, imageId, R.mipmap.scroll_image_default, holder.oCommonItemLoading, holder.oCommonItemImage);

    }

    @Override
    public int getItemCount() {
        // One item per PhotoWallBean in the list held from the constructor.
        return this.oPhotoWallBeans.size();
    }

    class ElectronicPhotoHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.common_item_image)
        ImageView oCommonItemImage;
        @Bind(R.id.common_item_loading)
        CircularProgressBar oCommonItemLoading;

        public ElectronicPhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
