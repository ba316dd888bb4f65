/*
 * Shows one exhibit's detail screen. The place id from the intent extras selects a record from the
 * local database: its images feed a carousel, its translated title and descriptions appear as text
 * and HTML, and its collect flag drives a checkbox that writes back to the place table. A
 * background thread looks up the exhibit's audio and downloads it if it is not cached on disk, and
 * the volatile flags it sets decide what the play button does. The first successful tap prepares
 * the player and starts a timer that mirrors playback position on the seek bar. Lifecycle
 * callbacks pause, resume and finally release the player and timer.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.net.belmerix.banner.ImageCycleView;
import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.FileBean;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.expo.db.PlaceBean;
import cn.net.belmerix.expo.db.TranslateTool;
import cn.net.belmerix.expo.utils.URLSet;
import cn.net.belmerix.https.OkHttpHelper;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.SPUtils;
import cn.net.belmerix.util.ShareUtil;
import cn.net.belmerix.util.T;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

/**
 * 展品详情
 */

public class CollectionBoutiqueDetail extends BaseCompatActivity implements CompoundButton.OnCheckedChangeListener {


    /**
     * Place id taken from the intent extras; it is 0 when the extra is missing.
     */
    private int oPlaceId;
    /**
     * May be null after lookup. In that case initViewsAndEvents sets up none of the content, and
     * share does nothing.
     */
    private PlaceBean oPlaceBean;
    private TranslateTool oTranslateTool;
    @Bind(R.id.collection_detail_title)
    TextView oCollectionDetailTitle;          // 展品标题
    @Bind(R.id.collection_detail_introduce)
    TextView oCollectionDetailIntroduce;      // 展品简介
    @Bind(R.id.collection_detail_content)
    WebView oCollectionDetailContent;         // 展品详情
    @Bind(R.id.collection_detail_iv)
    ImageCycleView oCollectionDetailIv;       // 展品图片（轮播）
    /**
     * Stays true until a tap gets past the no-audio and downloading checks. After that, the play
     * button only toggles pause and resume.
     */
    private boolean isFirstPlay = true;
    @Bind(R.id.play_btn)
    ImageView oPlayBtn;                       // 语音播放按钮
    @Bind(R.id.play_progress)
    SeekBar oPlayProgress;                    // 进度条
    @Bind(R.id.play_time)
    TextView oPlayTime;                       // 语音总时长
    /**
     * Local mp3 path, set by the audio lookup thread and read by the downloader and the player. It
     * stays empty if no file id is found.
     */
    private String oPath = "";
    private TimerTask oTimerTask;
    MediaPlayer oMediaPlayer = new MediaPlayer();
    /**
     * Replaced by a new Timer when progress updates start, and onDestroy cancels whichever
     * instance is current.
     */
    Timer oTimer = new Timer();
    /**
     * Written on background threads and read on the main thread, hence volatile. Because it starts
     * as true, taps made before the lookup finishes report that a download is in progress.
     */
    private volatile boolean isDownload = true;
    /**
     * Set when the database has no audio for the place or the download fails. startFirstPlay
     * checks it first.
     */
    private volatile boolean isNull;
    /**
     * Holds one empty caption per image URL, so it always has the same length as urlList when
     * passed to the carousel.
     */
    ArrayList<String> imageDescList = new ArrayList<>();
    ArrayList<String> urlList = new ArrayList<>();
    /**
     * Tells whether playback should be running. Progress updates only while it is true, and
     * onPause leaves it unchanged so onRestart knows whether to resume.
     */
    private boolean isPlaying = false;

    //////////////////////// 收藏 ///////////////////////////
    SQLiteDatabase db;
    @Bind(R.id.collection)
    CheckBox oCollection;
    /**
     * False while the saved checked state is being restored, so that restore does not show the
     * success toast.
     */
    private boolean isCollect = false;


    @Override
    protected void getBundleExtras(Bundle extras) {
        oPlaceId = extras.getInt("placeId",0);
        // The id is passed as a string, and the result may be null, which initViewsAndEvents
        // guards against.
        oPlaceBean = new DBSearch(oContext).getPlaceBeanbyId("" + oPlaceId);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_collection_boutique_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        if (oPlaceBean != null) {
            // Audio lookup runs off the main thread because it queries the database and may start
            // a download. It sets isNull, isDownload and oPath, which the play button reads
            // later.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initPlayMp3();
                }
            }).start();
            oTranslateTool = new TranslateTool(oContext);
            // The record carries up to five image ids and empty ones are skipped. For example, ids
            // only in the first and third slots yield two carousel URLs, each built from the
            // server address and the saved token.
            String[] imageIds = new String[]{oPlaceBean.getImageid1(), oPlaceBean.getImageid2(), oPlaceBean.getImageid3(), oPlaceBean.getImageid4(), oPlaceBean.getImageid5()};
            int len = imageIds.length;
            for (int i = 0; i < len; i++) {
                if (!TextUtils.isEmpty(imageIds[i])) {
                    String url = URLSet.getimageth(Variable.Server, imageIds[i], (String) SPUtils.get(oContext, "token", ""));
                    urlList.add(url);
                    imageDescList.add("");
                }
            }
            // Called after the loop so the carousel receives the complete, filtered lists.
            initCarouselView();
            oCollectionDetailTitle.setText(oTranslateTool.translate(oPlaceBean.getTitle()));
            String info = oTranslateTool.translate(oPlaceBean.getDescription2());
            // The HTML is flattened to plain text, then each pair of newlines becomes one.
            // Replacements do not overlap, so three newlines in a row become two.
            oCollectionDetailIntroduce.setText(Html.fromHtml(info).toString().replace("\n\n", "\n"));
            // PlaySeekbar handles touch seeking; the bar's progress is in milliseconds once its
            // max is set to the track duration.
            oPlayProgress.setOnSeekBarChangeListener(new PlaySeekbar());

            String content = oTranslateTool.translate(oPlaceBean.getDescription());
            // Both the colour and the background drawable's alpha are cleared so the screen
            // background shows through the web view.
            oCollectionDetailContent.setBackgroundColor(Color.TRANSPARENT); // 背景透明
            oCollectionDetailContent.getBackground().setAlpha(0);
            WebSettings webSettings = oCollectionDetailContent.getSettings();
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            // The description is HTML and is loaded as text/html with no base URL.
            oCollectionDetailContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

            //////////////////////// 收藏 ///////////////////////////
            db = MyDatabase.getInstance(oContext);
            oCollection.setOnCheckedChangeListener(this);
            // Because the listener is registered first, restoring the checked state runs
            // onCheckedChanged, which writes collect=1 again. isCollect is still false at that
            // point, so no toast appears.
            if (oPlaceBean.getCollect() == 1){
                oCollection.setChecked(true);
            }
            // From here on, checking the box by hand shows the success toast.
            isCollect = true;
        }
    }

    private void initCarouselView() {
        // Glide loads each image fitted to its view, with a placeholder until it arrives. A tap
        // opens the full image viewer with the URL at the tapped position.
        ImageCycleView.ImageCycleViewListener imageCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                Glide.with(oContext).load(imageURL).asBitmap().fitCenter().placeholder(R.mipmap.news_default).into(imageView);
            }

            @Override
            public void onImageClick(int position, View imageView) {
                Intent intent = new Intent(oContext, PhotoViewDetail.class);
                intent.putExtra("imageUrl", urlList.get(position));
                startActivity(intent);
            }
        };
        oCollectionDetailIv.setImageResources(imageDescList, urlList, imageCycleViewListener);
        oCollectionDetailIv.startImageCycle();
    }

    /**
     * 获取语音
     */
    private void initPlayMp3() {
        FileBean fileBean = new DBSearch(oContext).getFileByPlaceid("" + oPlaceBean.getPlaceid());
        // A file id of -1 from the lookup marks a place without audio.
        if (fileBean.getFileid() == -1) {
            isNull = true;
        } else {
            String url = URLSet.getfile(Variable.Server, "" + fileBean.getFileid(), (String) SPUtils.get(oContext, "token", ""));
            // The cache path depends only on the file id: file id 42 maps to 42.mp3 under the
            // image directory, and the file is reused on later visits.
            oPath = MConfig.imagepath + fileBean.getFileid() + ".mp3";
            Log.i(TAG, "URL:" + url);
            Log.i(TAG, "path:" + oPath);
            File file = new File(oPath);
            if (!file.exists()) {
                // Set before the thread starts, so the play button keeps reporting the download
                // until the file is written.
                isDownload = true;
                new downloadMP3(url).start();
            } else {
                isDownload = false;
            }
        }
    }

    /**
     * 收藏按钮
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // 加入到数据库
            oCollection.setText("已收藏");
            // Sets the collect column of this place's row. The same statement runs whether the
            // change came from a tap or from the initial restore.
            String sql1 = "update place set collect=1 where placeid= " + oPlaceBean.getPlaceid();
            System.out.println("sql1:"+sql1);
            db.execSQL(sql1);
            if (isCollect){
                showToast("收藏成功~");
            }
        } else {
            // 删除
            oCollection.setText("收藏");
            String sql1 = "update place set collect=0 where placeid= " + oPlaceBean.getPlaceid();
            System.out.println("sql1:"+sql1);
            db.execSQL(sql1);
            // Unchecking always shows the toast, since the initial restore can only check the box.
            showToast("您已经取消收藏~");
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @OnClick({R.id.collection_detail_back, R.id.collection_detail_qr, R.id.share, R.id.play_btn})
    public void onClick(View view) {
        // All four click targets wired in the view binder arrive here and are told apart by view
        // id.
        switch (view.getId()) {
            case R.id.collection_detail_back:
                finish();
                break;
            case R.id.collection_detail_qr:
                readyGo(SearchActivity.class);
                break;
            case R.id.share:
                if (oPlaceBean != null)
                    ShareUtil.shareTextWithPlaceId(oContext, oTranslateTool.translate(oPlaceBean.getTitle()), oPlaceBean.getPlaceid());
                break;
            case R.id.play_btn:
                // The first tap has to set up the player. After that, the button only pauses or
                // resumes the already prepared player.
                if (isFirstPlay) {
                    startFirstPlay();
                } else {
                    if (oMediaPlayer != null && oMediaPlayer.isPlaying()) {
                        oMediaPlayer.pause();
                        isPlaying = false;
                        oPlayBtn.setImageResource(R.mipmap.player_start);
                    } else if (oMediaPlayer != null && !oMediaPlayer.isPlaying()) {
                        oMediaPlayer.start();
                        isPlaying = true;
                        oPlayBtn.setImageResource(R.mipmap.player_pause);
                    }
                }
                break;
        }
    }

    /**
     * The checks run in order: no audio, then a download still running, then playback. Only the
     * playback path clears isFirstPlay, so a tap that got either message can be retried.
     */
    private void startFirstPlay() {
        oPlayProgress.setProgress(0);
        if (isNull) {
            showToast("暂无此语音介绍~");
        } else if (isDownload) {
            showToast("下载中，请稍后~");
        } else {
            try {
                // reset returns the player to its idle state so a new data source can be set.
                oMediaPlayer.reset();
                oMediaPlayer.setDataSource(oPath);
                oMediaPlayer.setLooping(true);
                // Preparation is asynchronous. Seek bar range, time label and the start of
                // playback are all set in the prepared callback.
                oMediaPlayer.prepareAsync();
                oMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        oPlayProgress.setMax(oMediaPlayer.getDuration());
                        int time = oMediaPlayer.getDuration();
                        // getDuration returns -1 when no duration is available; the label is then
                        // left unchanged.
                        if (time != -1) {
                            oPlayTime.setText(getTimeFromInt(time));
                        }
                        oMediaPlayer.start();
                        oPlayBtn.setImageResource(R.mipmap.player_pause);
                        isPlaying = true;
                    }
                });
                oMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        oPlayBtn.setImageResource(R.mipmap.player_pause);
                    }
                });
                // Polling starts at once, but the bar only moves after the prepared callback sets
                // isPlaying to true.
                updatePlayerProgress();
                isFirstPlay = false;
            } catch (IOException e) {
                T.showToastShort(getBaseContext(), "此语音文件已损坏~");
                File f = new File(oPath);
                if (f.exists()) f.delete();
                e.printStackTrace();
            }
        }
    }

    private void updatePlayerProgress() {
        // Overwrites the Timer created with the field, so onDestroy cancels this instance.
        oTimer = new Timer();
        oTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The null check covers ticks still queued after onDestroy has released
                        // and nulled the player.
                        if (oMediaPlayer != null && isPlaying)
                            oPlayProgress.setProgress(oMediaPlayer.getCurrentPosition());
                    }
                });
            }
        };
        // Every 20 ms the timer thread posts a progress refresh to the main thread while playing.
        oTimer.schedule(oTimerTask, 0, 20);
    }

    @Override
    protected void onDestroy() {
        // Resets the current place id kept in the app-wide config to 0 as the screen closes.
        MConfig.oCurrentPlaceId = 0;
        isPlaying = false;
        // The player is stopped if needed, then released and nulled so that later progress ticks
        // and button handlers skip it.
        if (oMediaPlayer != null) {
            if (oMediaPlayer.isPlaying()) oMediaPlayer.stop();
            oMediaPlayer.release();
            oMediaPlayer = null;
        }
        // Cancelling both the task and the timer ends the polling thread.
        if (oTimerTask != null) oTimerTask.cancel();
        oTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // isPlaying is left unchanged here, which is what lets onRestart resume playback.
        if (oMediaPlayer != null && oMediaPlayer.isPlaying()) {
            oMediaPlayer.pause();
            oPlayBtn.setImageResource(R.mipmap.player_start);
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        // Resumes only if playback was running before the pause, as isPlaying still records.
        if (oMediaPlayer != null && !oMediaPlayer.isPlaying() && isPlaying) {
            oMediaPlayer.start();
            oPlayBtn.setImageResource(R.mipmap.player_pause);
        }
        super.onRestart();
    }

    /**
     * Formats milliseconds as minutes and two-digit seconds. For 125000 ms, 125 seconds gives 2
     * minutes and 5 seconds, shown as 2:05; partial seconds are dropped, and zero or a negative
     * value gives 0:00.
     */
    public static String getTimeFromInt(int time) {
        String s;
        if (time <= 0) s = "0:00";
        else {
            int minutes = (time / 1000) / 60;
            int seconds = (time / 1000) % 60;
            s = String.valueOf(minutes);
            s = s + ":" + (seconds < 10 ? "0" + String.valueOf(seconds) : String.valueOf(seconds));
        }
        return s;
    }

    /*******************
     * 下载
     *************************/
    class downloadMP3 extends Thread {
        private String url;

        public downloadMP3(String url) {
            this.url = url;
        }

        /**
         * Reads the whole response body into memory, creates the parent directory if needed and
         * writes the bytes to oPath, then clears isDownload so the play button can start playback.
         * A missing or unsuccessful response sets isNull instead.
         */
        @Override
        public void run() {
            super.run();
            OkHttpHelper okHttpHelper = OkHttpHelper.getmInstance();
            Response response = okHttpHelper.getResponse(url);
            try {
                if (response != null && response.isSuccessful()) {
                    Log.i(TAG, "MP3 downloading...");
                    File file = new File(oPath);
                    byte[] buff = response.body().bytes();
                    Log.i(TAG, " length:" + buff.length);
                    File parent = file.getParentFile();
                    if (null != parent && !parent.exists()) {
                        boolean isSuccess = parent.mkdirs();
                        // If the directory cannot be created, the thread returns with isDownload
                        // still true, so the button keeps showing the downloading message.
                        if (!isSuccess) {
                            return;
                        }
                    }
                    // try-with-resources closes the file even if the write throws. Writing starts
                    // at offset zero of the file.
                    try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                        raf.write(buff);
                    }
                    isDownload = false;
                } else {
                    isNull = true;
                }
            } catch (IOException e) {
                // A read or write failure, like an unsuccessful response, marks the audio as
                // absent, so the play button reports no audio. A partly written file is deleted.
                isNull = true;
                new File(oPath).delete();
                e.printStackTrace();
            } finally {
                // Runs on every path, including the early return, so the response is always closed
                // when one was obtained.
                if (response != null) response.close();
            }
        }
    }


    /*******************
     * 进度条
     *************************/
    class PlaySeekbar implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The bar's max is the track duration, so its progress is already a position in
            // milliseconds and can be passed straight to seekTo.
            oMediaPlayer.seekTo(seekBar.getProgress());
        }
    }

}
