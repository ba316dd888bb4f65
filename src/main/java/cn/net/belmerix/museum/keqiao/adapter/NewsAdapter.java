/*
 * Shows news messages in a RecyclerView, each item with an image, a translated title and a
 * publish-date subtitle, and opens NewsDetail with the tapped MessageBean. Each bind tags the item
 * view with its bean. A click listener attached on the first bind reads that tag, so a reused view
 * opens the item it now shows. Recycling a holder clears its Glide load before the base class
 * handles it.
 */
package cn.net.belmerix.museum.keqiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.belmerix.expo.db.MessageBean;
import cn.net.belmerix.expo.db.TranslateTool;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.ui.activity.NewsDetail;
import cn.net.belmerix.museum.keqiao.util.GlideUtils;
import cn.net.belmerix.widget.progress.CircularProgressBar;

import com.bumptech.glide.Glide;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {
    private List<MessageBean> oNewsBean;
    private LayoutInflater inflater;
    private Context context;
    private TranslateTool oTranslateTool;

    public NewsAdapter(Context context, List<MessageBean> oNewsBean) {
        this.oNewsBean = oNewsBean;
        this.context = context;
        inflater = LayoutInflater.from(context);
        oTranslateTool = new TranslateTool(context);
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent passed, no layout parameters are built for the item root from its XML, so
        // the RecyclerView gives the view default ones when it is added.
        View view = inflater.inflate(R.layout.common_recycleview_item, null);

        return new NewsHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsHolder newsHolder, int position) {
        MessageBean mb = oNewsBean.get(position);
        // The title is translated on every bind rather than once up front.
        String title = oTranslateTool.translate(mb.getTitle());
        newsHolder.oCommonItemTitle.setText(title);
        // The subtitle shows the announce text up to its first space; with no announce text it is
        // cleared.
        if (!TextUtils.isEmpty(mb.getAnnounce()))
            newsHolder.oCommonItemSubtitle.setText("发布日期:" + mb.getAnnounce().split(" ")[0]);
        else
            newsHolder.oCommonItemSubtitle.setText("");
        // The tag is updated on every bind, so the listener, set only once per view, always sees
        // the bean now shown.
        newsHolder.itemView.setTag(mb);
        if (!newsHolder.itemView.hasOnClickListeners()) {
            newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, NewsDetail.class);
                    // The whole bean is passed as the "data" extra, so its type must be
                    // Serializable or Parcelable for this putExtra overload to compile.
                    intent.putExtra("data", (MessageBean) view.getTag());
                    context.startActivity(intent);
                }
            });
        }
        // The image id goes to GlideUtils together with the item's progress view and a default
        // drawable.
        GlideUtils.loadImageCenterCrop(context, mb.getImageid(), R.mipmap.news_default, newsHolder.oCommonItemLoading, newsHolder.oCommonItemImage);

    }

    @Override
    public int getItemCount() {
        // The count reads the live list, so the caller's changes show after a notify call.
        return oNewsBean.size();
    }

    @Override
    public void onViewRecycled(NewsHolder holder) {
        Glide.clear(holder.oCommonItemImage);
        super.onViewRecycled(holder);

    }

    class NewsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.common_item_image)
        ImageView oCommonItemImage;
        @Bind(R.id.common_item_loading)
        CircularProgressBar oCommonItemLoading;
        @Bind(R.id.common_item_layout)
        FrameLayout oCommonItemLayout;
        @Bind(R.id.common_item_title)
        AppCompatTextView oCommonItemTitle;
        @Bind(R.id.common_item_subtitle)
        AppCompatTextView oCommonItemSubtitle;

        public NewsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
