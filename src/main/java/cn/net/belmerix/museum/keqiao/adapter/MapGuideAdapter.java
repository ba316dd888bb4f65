/*
 * Lists map entries in a RecyclerView, one card per MapBean with its image, and opens
 * MyMapGuideDetail on a tap. The constructor translates every floor name once into titles. Each
 * bind tags the item view with its bean and loads the image. The click listener reads that tag at
 * tap time, so a reused view acts on the bean it now shows. Recycling a holder clears its image
 * load.
 */
package cn.net.belmerix.museum.keqiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.MapBean;
import cn.net.belmerix.expo.db.TranslateTool;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.ui.activity.MyMapGuideDetail;
import cn.net.belmerix.museum.keqiao.util.GlideUtils;
import cn.net.belmerix.widget.progress.CircularProgressBar;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.List;

public class MapGuideAdapter extends RecyclerView.Adapter<MapGuideAdapter.MapHolder>{
    private   List<MapBean> oMapBeens;
    private LayoutInflater inflater;
    private  Context oContext;
    private TranslateTool oTranslateTool;
    private String[] titles;
    private int len;
    public MapGuideAdapter(Context context,List<MapBean> mapBeens){
        oContext=context;
        oMapBeens=mapBeens;
        inflater=LayoutInflater.from(context);
        // len and titles are a snapshot of the list at construction, while getItemCount reads the
        // live size.
        len=mapBeens.size();
        oTranslateTool=new TranslateTool(context);
        titles=new String[len];
        for (int i = 0; i < len; i++) {
            titles[i]=oTranslateTool.translate(mapBeens.get(i).getFloorName());
        }
    }



    @Override
    public MapHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.map_guide_item,parent,false);
        return new MapHolder(view);
    }

    @Override
    public void onBindViewHolder(MapHolder holder, final int position) {
        MapBean mb=oMapBeens.get(position);
        holder.itemView.setTag(mb);
        // The listener is added only on the first bind of an item view; later binds only change
        // the tag it reads.
        if(!holder.itemView.hasOnClickListeners()){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(oContext, MyMapGuideDetail.class);
                    Bundle b=new Bundle();
                    // indexOf finds the tapped bean by equals; with three beans, tapping the third
                    // gives 2 % 3 = 2.
                    b.putInt("position",oMapBeens.indexOf(v.getTag())%len);
                    b.putStringArray("titles",titles);
                    // The list itself goes into the bundle, so its runtime type must implement
                    // Serializable for this cast to pass.
                    b.putSerializable("data",(Serializable)oMapBeens);
                    // The map id is stored as a string in the shared Variable before the activity
                    // starts.
                    Variable.currentMapID=""+((MapBean)v.getTag()).getMapid();
                    intent.putExtras(b);
                    oContext.startActivity(intent);
                }
            });
        }
        GlideUtils.loadImageThFitCenter(oContext,""+mb.getMap_imageid(), R.mipmap.news_default,holder.oCircularProgressBar,holder.oMapImage);
    }

    @Override
    public void onViewRecycled(MapHolder holder) {
        super.onViewRecycled(holder);
        // Glide.clear cancels the image view's pending load, so a recycled view does not receive
        // an image meant for an earlier item.
        Glide.clear(holder.oMapImage);

    }

    @Override
    public int getItemCount() {
        return oMapBeens.size();
    }

    class MapHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.map_image)
        ImageView oMapImage;
        @Bind(R.id.map_item_loading)
        CircularProgressBar oCircularProgressBar;
        public MapHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
