/*
 * Shows audio files as RecyclerView rows, each with a translated title, and lets the user download
 * a row's MP3 into MConfig.imagepath. onBindViewHolder picks the row's state by whether that MP3
 * already exists locally. If the file is missing, the row gets a download button whose click
 * starts a background thread. That thread posts percent progress and the finished state back
 * through a main-looper Handler. The file id travels in the button's tag, and each posted update
 * checks it, so a holder rebound to another row is left unchanged.
 */
package cn.net.belmerix.museum.keqiao.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.FileBean;
import cn.net.belmerix.expo.db.TranslateTool;
import cn.net.belmerix.expo.utils.URLSet;
import cn.net.belmerix.https.OkHttpHelper;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.util.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioHolder> {
    private List<FileBean> oFileBeen;
    private LayoutInflater oLayoutInflater;
    private Context oContext;
    /**
     * While this is null, onBindViewHolder attaches no row tap handler.
     */
    private onItemClickListener oOnItemClickListener;
    /**
     * Bound to the main looper so the download thread can hand view changes to the UI thread, the
     * only thread allowed to touch views.
     */
    private Handler oHandler = new Handler(Looper.getMainLooper());
    private TranslateTool oTranslateTool;


    public AudioAdapter(Context context, List<FileBean> fileBeen) {
        this.oContext = context;
        this.oFileBeen = fileBeen;
        oLayoutInflater = LayoutInflater.from(context);
        oTranslateTool = new TranslateTool(context);
    }

    /**
     * Rows bound while the listener is null get no tap handler until they are bound again; a
     * holder that already has a handler keeps it.
     */
    public void setOnItemClickListener(onItemClickListener oOnItemClickListener) {
        this.oOnItemClickListener = oOnItemClickListener;
    }

    @Override
    public AudioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = oLayoutInflater.inflate(R.layout.audio_item, parent, false);
        return new AudioHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AudioHolder holder, int position) {
        FileBean bean = oFileBeen.get(position);
        holder.oAudioName.setText(oTranslateTool.translate(bean.getTitle()));

        if (oOnItemClickListener != null) {
            // The handler is attached only once per reused holder. It reads the holder's layout
            // position at tap time, not the position passed to this bind.
            if (!holder.itemView.hasOnClickListeners()) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        oOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
        }

        // The local name is the file id plus .mp3, so id 12 maps to MConfig.imagepath + "12.mp3".
        // The download thread builds the same path, so the two must stay in step.
        String path = MConfig.imagepath + bean.getFileid() + ".mp3";
        File mp3File = new File(path);
        // An existing file means the row is ready to play, so it shows the listen icon and hides
        // the size/progress text.
        if (mp3File.exists()) {
            holder.oAudioDownloadListener.setImageResource(R.mipmap.audio_listener);
            holder.oAudioSize.setVisibility(View.INVISIBLE);
            // A reused holder drops the download of the row it showed before.
            holder.oAudioDownloadListener.setTag(null);
            holder.oAudioDownloadListener.setOnClickListener(null);
            holder.oAudioDownloadListener.setClickable(false);
        } else {
            holder.oAudioDownloadListener.setImageResource(R.mipmap.audio_download);
            holder.oAudioSize.setVisibility(View.VISIBLE);
            // The tag carries the file id to the click handler and marks which row this holder
            // currently shows. The thread's posted updates compare against it before touching the
            // views.
            holder.oAudioDownloadListener.setTag(bean.getFileid());
            holder.oAudioDownloadListener.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The request and the file write block, so they run on a new thread. Each
                    // click starts its own thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            InputStream is = null;
                            byte[] bs = new byte[4096];
                            int len;
                            FileOutputStream fos = null;
                            // The id is read from the tag when the thread starts, so it names the
                            // row the holder showed at that moment.
                            int id = (int) v.getTag();
                            // The request URL is built from the server, the id as text, and the
                            // token saved in shared preferences, which defaults to an empty string
                            // when none is stored.
                            String mp3url = URLSet.getfile(Variable.Server, id + "", (String) SPUtils.get(oContext, "token", ""));
                            OkHttpHelper helper = OkHttpHelper.getmInstance();
                            Response resp = helper.getResponse(mp3url);
                            try {
                                if (resp.isSuccessful()) {
                                    String savePath = MConfig.imagepath + id + ".mp3";
                                    Log.i("AudioAdapter", "MP3 downloading...");
                                    File file = new File(savePath);
                                    ResponseBody body = resp.body();
                                    is = body.byteStream();
                                    // Creates the folder on the first download. If mkdirs fails,
                                    // the thread returns without writing or updating the row, and
                                    // the finally block still closes the input stream.
                                    File parentFile = file.getParentFile();
                                    if (parentFile != null) {
                                        if (!parentFile.exists()) {
                                            boolean mkdirs = parentFile.mkdirs();
                                            if (!mkdirs) {
                                                return;
                                            }
                                        }
                                    }
                                    fos = new FileOutputStream(file);
                                    // contentLength is -1 when the server sends no length. In that
                                    // case no progress is posted, but the bytes are still written.
                                    long total = body.contentLength();
                                    long sum = 0;
                                    while ((len = is.read(bs)) != -1) {
                                        sum += len;
                                        if (total > 0) {
                                            // Multiplying before dividing keeps integer precision,
                                            // and the product stays a long. For example, sum
                                            // 1,228,800 of total 4,096,000 gives 122,880,000 /
                                            // 4,096,000 = 30, so the text shows 30%.
                                            final int progress = (int) ((sum * 100) / total);
                                            // Each chunk read posts its own update, and progress
                                            // is a final copy taken for that chunk. A holder reused
                                            // for another row is left alone.
                                            oHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (Integer.valueOf(id).equals(v.getTag()))
                                                        holder.oAudioSize.setText(progress + "%");
                                                }
                                            });
                                        }
                                        fos.write(bs, 0, len);
                                    }
                                    // Posted only after the loop has written every byte. It swaps
                                    // in the listen icon and hides the progress text for the row
                                    // that still carries this id.
                                    oHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!Integer.valueOf(id).equals(v.getTag())) return;
                                            ((ImageView) v).setImageResource(R.mipmap.audio_listener);
                                            holder.oAudioSize.setVisibility(View.INVISIBLE);
                                        }
                                    });
                                } else {
                                    // A non-success status writes nothing and leaves the row in
                                    // its download state. The response is closed here because its
                                    // body is never read.
                                    resp.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A part-downloaded file would later pass for a whole one.
                                new File(MConfig.imagepath + id + ".mp3").delete();
                            } finally {
                                // Runs after success, failure and the early return alike. An error
                                // while closing is ignored.
                                try {
                                    if (fos != null) fos.close();
                                    if (is != null) is.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }).start();

                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // One row per FileBean in the list passed to the constructor. The list is held by
        // reference, so callers must notify the adapter after changing it.
        return this.oFileBeen.size();
    }

    /**
     * ButterKnife fills the three fields from the item view in the constructor, through the
     * generated AudioHolder binder.
     */
    class AudioHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.audio_download_listener)
        ImageView oAudioDownloadListener;
        @Bind(R.id.audio_size)
        TextView oAudioSize;
        @Bind(R.id.audio_name)
        TextView oAudioName;


        public AudioHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Receives the tapped row's item view and its layout position at tap time.
     */
    public interface onItemClickListener {
        void onItemClick(View v, int position);
    }
}
