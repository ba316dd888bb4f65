/*
 * Plays a looping audio introduction for the hall. On setup, a background thread reads the first
 * 'document' row from the local database, derives a local mp3 path and starts a download thread if
 * the file is absent. Two volatile flags report the outcome to the UI thread. The first tap
 * prepares the MediaPlayer asynchronously, starts playback and starts a Timer that copies the
 * position into the SeekBar every 20 ms. Later taps toggle pause and resume, onPause and onResume
 * follow isPlaying, and onDestroy releases the player and cancels the timer.
 */
package cn.net.belmerix.museum.keqiao.ui.fragement;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.FileBean;
import cn.net.belmerix.expo.utils.URLSet;
import cn.net.belmerix.https.OkHttpHelper;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.museum.keqiao.ui.activity.CollectionBoutiqueDetail;
import cn.net.belmerix.ui.fragment.BaseLFragment;
import cn.net.belmerix.util.SPUtils;
import cn.net.belmerix.util.T;
import cn.net.belmerix.util.eventbus.EventCenter;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

/**
 * Describe:展厅介绍，播放音频（reset()后为空闲状态，需要设置dataSource获得prepared状态）
 */
public class Introduce extends BaseLFragment {

    @Bind(R.id.introduce_play_btn)
    ImageView oIntroducePlayBtn;
    @Bind(R.id.introduce_play_progress)
    SeekBar oIntroducePlayProgress;
    @Bind(R.id.introduce_play_time)
    TextView oIntroducePlayTime;
    /**
     * Stays true until startFirstPlay finishes setup without an IOException, so taps while the
     * audio is missing or downloading go back through setup.
     */
    private boolean isFirstPlay = true;
    private String oPath = "";
    MediaPlayer oMediaPlayer = new MediaPlayer();
    Timer oTimer = new Timer();
    private TimerTask oTimerTask;
    private String oPlaceId = "";
    /**
     * Set from the background threads and read on tap: isNull means no audio, isDownload means the
     * file is not yet known to be on disk.
     */
    private volatile boolean isNull;
    private volatile boolean isDownload = true;
    /**
     * Records whether the user wants playback. onPause leaves it set, so onResume can restart the
     * player. The timer task only updates the bar while it is true.
     */
    private boolean isPlaying = false;

    @Override
    protected void initViewsAndEvents() {
        // Until this thread finishes, isNull is false and isDownload is true, so an early tap gets
        // the "downloading" toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initPlayMp3();
            }
        }).start();
        oIntroducePlayProgress.setOnSeekBarChangeListener(new PlaySeekbar());
    }

    private void initPlayMp3() {
        String sql = "select * from file where file_type='document'";
        DBSearch search = new DBSearch(oContext);
        List<FileBean> fileBeans = search.getFileBeans(sql);
        // If no row matches, the fragment reports no audio and never downloads.
        if (fileBeans.isEmpty()) {
            isNull = true;
        } else {
            FileBean fileBean = fileBeans.get(0);
            String url = URLSet.getfile(Variable.Server, fileBean.getFileid() + "", (String) SPUtils.get(oContext, "token", ""));
            // The local file name is the file id plus ".mp3" under MConfig.imagepath; for example,
            // id 12 gives imagepath + "12.mp3". Only the file's existence is checked.
            oPath = MConfig.imagepath + fileBean.getFileid() + ".mp3";
            Log.i("GifHeaderParser", "path:" + oPath);
            File file = new File(oPath);
            isDownload = !file.exists();
            if (isDownload) {
                new downloadMP3(url).start();
            }
        }
    }

    @OnClick(R.id.introduce_play_btn)
    public void onClick() {
        if (isFirstPlay) {
            startFirstPlay();
        } else {
            //不等于空& 在播放
            if (null != oMediaPlayer && oMediaPlayer.isPlaying()) {
                oMediaPlayer.pause();
                isPlaying = false;
                oIntroducePlayBtn.setImageResource(R.mipmap.player_start);
            } else if (null != oMediaPlayer && !oMediaPlayer.isPlaying()) {
                oMediaPlayer.start();
                isPlaying = true;
                oIntroducePlayBtn.setImageResource(R.mipmap.player_pause);
            }
        }

    }

    /**
     * isNull is checked before isDownload, so after a failed download the "no audio" toast wins
     * even though isDownload is still true.
     */
    private void startFirstPlay() {
        oIntroducePlayProgress.setProgress(0);
        if (isNull) {
            showToast("暂无此语音介绍~");
        } else if (isDownload) {
            showToast("下载中，请稍后~");
        } else {
            try {
                oMediaPlayer.reset();
                oMediaPlayer.setDataSource(oPath);
                oMediaPlayer.setLooping(true);
                // prepareAsync returns at once and the prepared event arrives later on this
                // thread's looper, so registering the listeners just after it still catches that
                // event.
                oMediaPlayer.prepareAsync();

                oMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // The bar's maximum is the duration in milliseconds, so progress values
                        // feed seekTo directly. For example, a 90000 ms track seeked to mid-bar
                        // gives seekTo(45000).
                        oIntroducePlayProgress.setMax(oMediaPlayer.getDuration());
                        int duration = oMediaPlayer.getDuration();
                        // getDuration can return -1 when no duration is known, in which case the
                        // time label is left unchanged.
                        if (duration != -1)
                            oIntroducePlayTime.setText(CollectionBoutiqueDetail.getTimeFromInt(duration));
                        oMediaPlayer.start();
                        oIntroducePlayBtn.setImageResource(R.mipmap.player_pause);
                        isPlaying = true;
                    }
                });
                oMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        oIntroducePlayBtn.setImageResource(R.mipmap.player_pause);
                    }
                });
                // The timer starts before preparation completes, but its task does nothing until
                // onPrepared sets isPlaying.
                updatePlayerProgress();
                isFirstPlay = false;
            } catch (IOException e) {
                T.showToastShort(oContext, "此语音文件已损坏~");
                File f = new File(oPath);
                if (f.exists()) {
                    f.delete();
                }
                e.printStackTrace();

            }
        }
    }

    private void updatePlayerProgress() {
        // A cancelled Timer cannot schedule new tasks, so a fresh one replaces it each time.
        oTimer.cancel();
        oTimer = new Timer();

        oTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Holds the same monitor as the synchronized onDestroy, so a tick cannot read the
                // player while it is being released and set to null.
                synchronized (Introduce.this) {
                    if (null != oMediaPlayer && isPlaying) {
                        oIntroducePlayProgress.setProgress(oMediaPlayer.getCurrentPosition());
                    }
                }
            }
        };
        oTimer.schedule(oTimerTask, 0, 20);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_introduce;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
        Log.e("debug", "onUserVisible~~~~");
    }

    @Override
    protected void onUserInvisible() {
        Log.e("debug", "onUserInvisible~~~~");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter center) {

    }

    /**
     * Stops the player and sets it to null so that later checks and timer ticks skip it. Both the
     * task and the Timer are cancelled so that no further ticks run.
     */
    @Override
    public synchronized void onDestroy() {
        isPlaying = false;
        if (oMediaPlayer != null) {
            if (oMediaPlayer.isPlaying()) {
                oMediaPlayer.stop();
            }
            oMediaPlayer.release();
            oMediaPlayer = null;
        }
        if (oTimerTask != null) {
            oTimerTask.cancel();
        }
        oTimer.cancel();
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // Pauses without clearing isPlaying, so onResume knows playback should continue.
        if (oMediaPlayer != null && oMediaPlayer.isPlaying()) {
            oMediaPlayer.pause();
            oIntroducePlayBtn.setImageResource(R.mipmap.player_start);
        }
        Log.e("debug", "onPause~~~~");
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes only if the user was playing before the pause; a user-paused track stays paused.
        if (oMediaPlayer != null && !oMediaPlayer.isPlaying() &&
                isPlaying) {
            oMediaPlayer.start();
            oIntroducePlayBtn.setImageResource(R.mipmap.player_pause);
        }
        Log.e("debug", "onResume~~~~");
        super.onResume();
    }

    class PlaySeekbar implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only when the thumb is released, not during the drag, using the bar's
            // millisecond value.
            oMediaPlayer.seekTo(seekBar.getProgress());
        }
    }

    /**
     * Reads the whole response body into memory, creates the parent directories and writes the
     * file before clearing isDownload. A non-success response or a failed mkdirs leaves isDownload
     * true, so taps keep showing "downloading". An IOException sets isNull and deletes whatever
     * was written.
     */
    class downloadMP3 extends Thread {
        private String url;

        public downloadMP3(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            super.run();
            OkHttpHelper okHttpHelper = OkHttpHelper.getmInstance();
            Response response = okHttpHelper.getResponse(url);
            byte[] buff;
            try {
                if (response != null && response.isSuccessful()) {
                    Log.i("GifHeaderParser", "MP3 downloading...");
                    File file = new File(oPath);
                    buff = response.body().bytes();
                    Log.i("GifHeaderParser", " length:" + buff.length);
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        boolean isSuccess = parent.mkdirs();
                        if (!isSuccess) {
                            return;
                        }
                    }
                    try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                        raf.write(buff);
                    }
                    // Cleared only after try-with-resources has closed the file, so a tap never
                    // hands the player a half-written file.
                    isDownload = false;
                }
            } catch (IOException e) {
                isNull = true;
                new File(oPath).delete();
                e.printStackTrace();
            } finally {
                // Runs on every path, including the early return, so the response is closed
                // whenever one was obtained.
                if (response != null) {
                    response.close();
                }
            }
        }
    }
}
