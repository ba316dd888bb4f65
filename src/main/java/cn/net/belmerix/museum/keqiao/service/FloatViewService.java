/*
 * Keeps a small draggable overlay window on screen and plays the audio for whichever place the
 * device is nearest to, found by Bluetooth LE beacon scans. onCreate builds the overlay, loads the
 * beacon table and starts a worker thread that runs one scan and then polls the scanned-device
 * store about every 300 ms; scans repeat through handler message 5. Each poll picks the closest
 * qualifying beacon, maps its minor to a place id and posts messages to a main-looper handler that
 * shows, hides or animates overlay views. Taps and clicks then look up that place's file, play the
 * cached mp3 or download it first. The polling thread, the handler, the touch and click callbacks,
 * the download thread and the seek-bar timer all share placeIdNear, currentPlaceId, isPlaying and
 * the player.
 */
package cn.net.belmerix.museum.keqiao.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAdapter.LeScanCallback;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.BeaconBean;
import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.FileBean;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.expo.db.TranslateTool;
import cn.net.belmerix.expo.utils.DensityUtil;
import cn.net.belmerix.expo.utils.URLSet;
import cn.net.belmerix.https.OkHttpHelper;
import cn.net.belmerix.museum.keqiao.MainActivity;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.museum.keqiao.ui.activity.CollectionBoutiqueDetail;
import cn.net.belmerix.ui.BaseAppManager;
import cn.net.belmerix.util.L;
import cn.net.belmerix.util.SPUtils;
import cn.net.belmerix.util.T;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;
import uk.co.alt236.bluetoothlelib.device.beacon.ibeacon.IBeaconDevice;
import uk.co.alt236.btlescan.containers.BluetoothLeDeviceStore;
import uk.co.alt236.btlescan.util.BluetoothUtils;
import uk.co.alt236.btlescan.util.MyBluetoothLeScanner;

/**
 * Implements three listener roles at once: Runnable is the polling thread's body, OnTouchListener
 * handles taps and dragging on the overlay, and OnClickListener handles the detail text and the
 * next button.
 */
public class FloatViewService extends Service implements OnClickListener, Runnable, OnTouchListener {
    /**
     * Overlay layout parameters; x and y are rewritten while dragging and pushed to the window
     * manager by updateViewPosition.
     */
    WindowManager.LayoutParams wmParams;

    WindowManager mWindowManager;

    FrameLayout mFloatLayout;

    /**
     * File record of currentPlaceId, reloaded only when a tap or next click finds placeIdNear
     * different from currentPlaceId.
     */
    FileBean oFileBean;

    private ImageView oBleImage;

    private ImageView oPauseImage;

    private RelativeLayout oBleInfo;

    private TextView oInfoDetail;

    private TextView oAudioTitle;

    private ImageView oBlueNew;

    private ImageView oAudioNext;

    private SeekBar oAudioSeekbar;

    private Animation oAlpha;

    private MyBluetoothLeScanner mScanner;

    private BluetoothLeDeviceStore mDeviceStore;

    private BluetoothUtils mBluetoothUtils;

    /**
     * Raw touch coordinates of the current event, with y already shifted by 25 in onTouch.
     */
    private float x;

    private float y;

    /**
     * Finger offset inside the touched view at ACTION_DOWN. Subtracting it keeps the grabbed point
     * under the finger instead of snapping the window's top-left corner there.
     */
    private float mTouchStartX;

    private float mTouchStartY;

    /**
     * Raw position at ACTION_DOWN, compared with later positions against a 5 px threshold to tell
     * a tap from a drag.
     */
    private float startX;

    private float startY;

    /**
     * Rows of the beacon table, searched by minor to turn the nearest beacon into a place id.
     */
    private List<BeaconBean> beaconBeans;

    private MyBroadcastReceiver oMyBroadcastReceiver;

    private String TAG = "FloatViewService";

    /**
     * Loop flag for the polling thread and for rescheduling scans; onDestroy clears it, which ends
     * both.
     */
    private boolean isCheckNearBle = true;

    /**
     * Place id of the nearest known beacon, or -1 when that beacon's minor is not in the table. It
     * keeps its last value when no beacon qualifies in a pass, so the last known place persists.
     */
    private int placeIdNear = -1;

    /**
     * Place whose audio is loaded. It starts at 0 and tap paths require placeIdNear > 0, so the
     * first tap always loads a file record.
     */
    private int currentPlaceId;

    private BeaconBean beaconBeanNear = null;

    private TimerTask oTimerTask;

    private int oSleepTime = 300; // 每300ms 执行一次beacon范围检测

    private int scanDuration = 1500; // 每次beacon信号扫描的时间1.5s

    /**
     * Single player reused for every track; play resets it each time, and onDestroy releases it
     * and sets it to null.
     */
    MediaPlayer oMediaPlayer = new MediaPlayer();

    /**
     * Becomes true only in onPrepared and false when a new track is requested, on pause or on
     * destroy. It gates the progress timer and the background pause/resume in the handler.
     */
    boolean isPlaying = false;

    boolean isFirstPlay = true;

    /**
     * Replaced on every play because a cancelled java.util.Timer cannot schedule new tasks.
     */
    Timer oTimer = new Timer();

    /**
     * Bound to the main looper so the polling and download threads can change views only through
     * messages. Codes: 1 a different place is near, 2 the near place is the loaded one, 3 app in
     * background, 4 app in foreground, 5 rescan, 6 download finished with the file path in obj.
     */
    private Handler oHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // 有定位区域处于范围内 且有播放内容
                    if (oBleImage.isShown()) {
                        oBlueNew.setVisibility(View.VISIBLE);
                        oBlueNew.startAnimation(oAlpha);// 开始动画
                    } else {
                        if (oBleInfo.isShown()) {
                            oAudioNext.setVisibility(View.VISIBLE);
                        } else {
                            oBleImage.setVisibility(View.VISIBLE);
                            oBlueNew.setVisibility(View.VISIBLE);
                            oBlueNew.startAnimation(oAlpha);// 开始动画
                        }
                    }
                }
                break;
                // Nearest place equals the loaded one, so the new-place badge and the next button
                // are withdrawn.
                case 2: {// 定位区域为播放地区
                    oBlueNew.setVisibility(View.GONE);
                    oBlueNew.clearAnimation();
                    oAudioNext.setVisibility(View.GONE);
                }
                break;
                case 3: {
                    // 应用处于后台 隐藏弹窗
                    mFloatLayout.setVisibility(View.GONE);
                    if (isPlaying) {
                        oMediaPlayer.pause();
                    }
                }
                break;
                case 4: {
                    mFloatLayout.setVisibility(View.VISIBLE);
                    if (isPlaying) {
                        oMediaPlayer.start();
                    }
                }
                break;
                case 5: {
                    // startScan posts message 5 again after scanDuration, so once started from the
                    // worker thread the scan cycle keeps running on the main thread.
                    startScan();
                }
                break;
                case 6: {
                    // Plays the downloaded file only if the player panel is still open; otherwise
                    // the file stays cached and the next tap plays it directly.
                    if (oBleInfo.isShown()) {
                        play(msg.obj.toString());
                    }
                }
                break;
            }
        }
    };

    // 蓝牙扫描接口
    private LeScanCallback mLeScanCallback = new LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, final int rssi, byte[] scanRecord) {
            // Wraps every result; records that the IBeaconDevice constructor rejects end in the
            // catch and are skipped.
            final BluetoothLeDevice deviceLe = new BluetoothLeDevice(device, rssi, scanRecord, System.currentTimeMillis());
            try {
                final IBeaconDevice iBeacon = new IBeaconDevice(deviceLe);
                // 过滤
                if (iBeacon.getMajor() == 18) {
                    Log.e(TAG, Thread.currentThread() + "----LeScanCallback  iBeacon:" + iBeacon.getMajor() + "   minor:" + iBeacon.getMinor() + "  accuracy:"
                            + iBeacon.getAccuracy());
                    // startScan clears the store at the start of every cycle, so it holds only
                    // devices seen in the current scan.
                    mDeviceStore.addDevice(deviceLe);
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    };

    /**
     * service生命周期 ====================================================================
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Order matters: the views must exist before the thread can trigger handler messages that
        // touch them, and beaconBeans must be loaded before the polling loop searches it.
        super.onCreate();
        createFloatView();
        registerBroadcastReceiver();
        init();
        initBeaconBeans(getBaseContext());

        // The thread runs run(): one scan, then the polling loop, which blocks until
        // isCheckNearBle becomes false.
        new Thread(this).start();
    }

    private void init() {
        oAlpha = AnimationUtils.loadAnimation(getBaseContext(), R.anim.ble_new_alpha);
        mDeviceStore = new BluetoothLeDeviceStore();
        // Built from the activity held in the static MainActivity.oActivity rather than from the
        // service context.
        mBluetoothUtils = new BluetoothUtils(MainActivity.oActivity);
        mScanner = new MyBluetoothLeScanner(mLeScanCallback, mBluetoothUtils);
    }

    /**
     * The receiver only shows toasts on adapter state changes; onDestroy unregisters it.
     */
    private void registerBroadcastReceiver() {
        oMyBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(oMyBroadcastReceiver, filter);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 创建弹框 ====================================================================
     */
    private void createFloatView() {
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        // 设置LayoutParams(全局变量）相关参数
        wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.format = PixelFormat.TRANSLUCENT; // 背景透明
        wmParams.gravity = Gravity.LEFT | Gravity.TOP; // 调整悬浮窗口至左上角
        // Places the window 50 dp from the right edge and 100 dp from the bottom. For example, if
        // DipToPixels gives 150 px for 50 dp on a 1080 px wide screen, x is 930.
        wmParams.x = Variable.ScreenWidth - DensityUtil.DipToPixels(getBaseContext(), 50);// 以屏幕左上角为原点，设置x、y初始值，相对于gravity
        wmParams.y = Variable.ScreenHeight - DensityUtil.DipToPixels(getBaseContext(), 100);
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = DensityUtil.DipToPixels(getBaseContext(), 70);
        LayoutInflater inflater = LayoutInflater.from(getApplication());
        // FrameLayout获取的是Global_dialog,用来显示弹窗小图标
        mFloatLayout = (FrameLayout) inflater.inflate(R.layout.global_dialog, null);

        // 显示
        mWindowManager.addView(mFloatLayout, wmParams);
        L.i(TAG, "mFloatLayout-->left" + mFloatLayout.getLeft());
        L.i(TAG, "mFloatLayout-->right" + mFloatLayout.getRight());
        L.i(TAG, "mFloatLayout-->top" + mFloatLayout.getTop());
        L.i(TAG, "mFloatLayout-->bottom" + mFloatLayout.getBottom());
        oBleImage = (ImageView) mFloatLayout.findViewById(R.id.ble_listener);
        oPauseImage = (ImageView) mFloatLayout.findViewById(R.id.ble_pause);
        oBleInfo = (RelativeLayout) mFloatLayout.findViewById(R.id.ble_info);
        oInfoDetail = (TextView) mFloatLayout.findViewById(R.id.info_detail);
        oAudioTitle = (TextView) mFloatLayout.findViewById(R.id.audio_title);
        oBlueNew = (ImageView) mFloatLayout.findViewById(R.id.ble_listener_new);
        oAudioNext = (ImageView) mFloatLayout.findViewById(R.id.audio_next);
        oAudioSeekbar = (SeekBar) mFloatLayout.findViewById(R.id.audio_progress);

        // Starts with the listener icon hidden; handler case 1 reveals it once a new place is
        // near.
        oBleImage.setVisibility(View.GONE);
        oInfoDetail.setOnClickListener(this);
        oAudioNext.setOnClickListener(this);
        // Touch listeners return true, so taps on the layout, icon and pause button are consumed
        // here. Only the detail text and the next button use click listeners.
        mFloatLayout.setOnTouchListener(this);
        oBleImage.setOnTouchListener(this);
        oPauseImage.setOnTouchListener(this);
        oAudioSeekbar.setOnSeekBarChangeListener(new seekBarChangeListener());
        // 测量悬浮窗尺寸
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

    }

    /**
     * 悬浮窗触摸事件 ====================================================================
     *
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // All three views share these coordinate fields, so a gesture is judged from its own
        // ACTION_DOWN.
        x = event.getRawX();
        y = event.getRawY() - 25; // 25是系统状态栏的高度
        Log.i("currP", "currX" + x + "====currY" + y); // 状态栏有高度
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 获取相对view的坐标，即以此view左上角为原点
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                startX = x;
                startY = y;
                Log.i("startP", "startX" + mTouchStartX + "====startY" + mTouchStartY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Both axes must pass 5 px. A 40 px horizontal drag with 3 px of vertical drift
                // does not move the window.
                if (Math.abs(x - startX) > 5 && Math.abs(y - startY) > 5) {// 点击的过程中，应当允许用户有一定的手滑动作，这里用5个像素做缓冲区
                    updateViewPosition();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the listener icon means both axes stayed under 5 px since ACTION_DOWN.
                if (v.getId() == R.id.ble_listener && Math.abs(x - startX) < 5 && Math.abs(y - startY) < 5) {// 判断为点击事件
                    if (placeIdNear > 0) {// 处于定位范围
                        // For the same place the record is kept, and play() below still resets the
                        // player, so the track restarts from the beginning.
                        if (placeIdNear != currentPlaceId) {
                            oFileBean = new DBSearch(getBaseContext()).getFileByPlaceid(placeIdNear + "");
                            currentPlaceId = placeIdNear;
                            isFirstPlay = true;
                        }
                        // Cleared so the progress timer and the background pause skip this track
                        // until onPrepared sets it again.
                        isPlaying = false;
                        oAudioTitle.setText(new TranslateTool(getBaseContext()).translate(oFileBean.getTitle()));
                        // 播放音频
                        String path = MConfig.imagepath + oFileBean.getFileid() + ".mp3";
                        File file = new File(path);
                        Log.i(TAG, "service... current thread:" + Thread.currentThread());
                        oAudioSeekbar.setProgress(0);
                        if (!file.exists()) {
                            String url = URLSet.getfile(MConfig.Server, oFileBean.getFileid() + "", SPUtils.get(getBaseContext(), "token", "").toString());
                            T.showToastShort(getBaseContext(), "音频下载中,请稍后~");
                            new downloadFile(url, path).start();
                        } else {
                            play(path);
                        }
                        // 弹窗变成播放控制界面
                        oBleInfo.setVisibility(View.VISIBLE);
                        oBleImage.setVisibility(View.GONE);
                        oBlueNew.setVisibility(View.GONE);
                        oBlueNew.clearAnimation();
                    } else {
                        T.showToastShort(getBaseContext(), "不在定位区域,请尝试重启本应用！");
                    }
                } else if (v.getId() == R.id.ble_pause && Math.abs(x - startX) < 5 && Math.abs(y - startY) < 5) {
                    // 弹窗变成正常界面
                    oBleInfo.setVisibility(View.GONE);
                    oBleImage.setVisibility(View.VISIBLE);
                    if (isPlaying) {
                        isPlaying = false;
                        oMediaPlayer.pause();
                    }
                } else if (Math.abs(x - startX) > 5 && Math.abs(y - startY) > 5) { // 移动
                    // 手指离开屏幕时将临时值置为0，下次每次ACTION_DOWN又是一次新的开始
                    updateViewPosition();
                    mTouchStartY = mTouchStartX = 0;
                }

                break;
        }
        return true;
    }

    /**
     * 播放音频 ====================================================================
     * 详情按钮 点击音频文字标题 点击定位图标按钮 首次播放
     */

    private void play(String path) {
        // Looping is on, so a prepared track repeats until paused or replaced. The seek bar max is
        // set to the duration in milliseconds, so progress and seekTo share that unit.
        try {
            oMediaPlayer.reset();
            oMediaPlayer.setDataSource(path);
            oMediaPlayer.setLooping(true);
            oMediaPlayer.prepareAsync();
            oMediaPlayer.setOnPreparedListener(new OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    oAudioSeekbar.setMax(oMediaPlayer.getDuration());
                    // 获取seekbar最大进度值
                    oMediaPlayer.start();
                    isPlaying = true;
                }
            });
        } catch (IOException e) {
            // Any IOException from the data source is treated as a corrupt cache file, which is
            // deleted so the next request downloads it again; no progress timer starts.
            T.showToastShort(getBaseContext(), "此语音文件已损坏~");
            File f = new File(path);
            if (f.exists()) {
                f.delete();
            }
            e.printStackTrace();
            return;
        }
        // The timer starts before preparation finishes, but its task writes nothing until
        // onPrepared sets isPlaying.
        updatePlayerProgress();
    }

    // 更新进度条
    private void updatePlayerProgress() {
        // Cancelling first leaves at most one progress task running. The task locks the service,
        // the same monitor onDestroy holds while releasing and nulling the player.
        oTimer.cancel();
        oTimer = new Timer();
        oTimerTask = new TimerTask() {
            public void run() {
                synchronized (FloatViewService.this) {
                    if (oMediaPlayer != null && isPlaying) {
                        oAudioSeekbar.setProgress(oMediaPlayer.getCurrentPosition());
                    }
                }
            }
        };
        // 每隔20ms刷新一次进度条
        oTimer.schedule(oTimerTask, 0, 20);
    }

    /**
     * 销毁方法====================================================================
     */
    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
        // Cleared first so the polling loop exits on its next check and startScan stops posting
        // message 5.
        isCheckNearBle = false;
        if (mFloatLayout != null) {
            mWindowManager.removeView(mFloatLayout);
        }
        unregisterReceiver(oMyBroadcastReceiver);
        // Passing false stops any scan in progress.
        mScanner.scanLeDevice(scanDuration, false);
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
        oHandler.removeCallbacks(this);
        // Drops a pending rescan so startScan cannot run after the scanner is stopped.
        oHandler.removeMessages(5);
    }

    // 按住窗口移动的方法
    private void updateViewPosition() {
        // Example: raw touch at (500, 825) gives y = 800 after the shift; with a grab offset of
        // (20, 30) the window moves to (480, 770).
        wmParams.x = (int) (x - mTouchStartX);
        wmParams.y = (int) (y - mTouchStartY);
        mWindowManager.updateViewLayout(mFloatLayout, wmParams);// 刷新
    }

    /**
     * 点击事件 ====================================================================
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_detail: {
                // MConfig.oCurrentPlaceId records the place the detail page shows. A detail page
                // already on top is finished before the new one starts, so the stack holds only
                // one of them.
                if (MConfig.oCurrentPlaceId != currentPlaceId) {
                    MConfig.oCurrentPlaceId = currentPlaceId;
                    Activity oActivity = BaseAppManager.getInstance().getForwardActivity();
                    if (oActivity != null && oActivity.getComponentName().getClassName().contains("CollectionBoutiqueDetail")) {
                        BaseAppManager.getInstance().removeActivity(oActivity);
                        oActivity.finish();
                    }
                    Intent intent = new Intent(getBaseContext(), CollectionBoutiqueDetail.class);
                    // Required because the activity is started from a service context, not from an
                    // activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("placeId", currentPlaceId);
                    getApplication().startActivity(intent);
                } else {
                    T.showToastShort(getBaseContext(), "已在当前页~");
                }
            }
            break;
            // Same lookup and playback as an icon tap, but the panel stays open and only the next
            // button is hidden.
            case R.id.audio_next:
                // 当前placeId不等于定位后的placeId时
                if (placeIdNear > 0) {// 处于定位范围
                    if (placeIdNear != currentPlaceId) {
                        oFileBean = new DBSearch(getBaseContext()).getFileByPlaceid(placeIdNear + "");
                        currentPlaceId = placeIdNear;
                        isFirstPlay = true;
                    }
                    isPlaying = false;
                    oAudioSeekbar.setProgress(0);
                    oAudioTitle.setText(new TranslateTool(getBaseContext()).translate(oFileBean.getTitle()));
                    // 播放音频
                    String path = MConfig.imagepath + oFileBean.getFileid() + ".mp3";
                    File file = new File(path);
                    if (!file.exists()) {
                        String url = URLSet.getfile(MConfig.Server, oFileBean.getFileid() + "", SPUtils.get(getBaseContext(), "token", "").toString());
                        new downloadFile(url, path).start();
                        T.showToastShort(getBaseContext(), "音频下载中,请稍后~");
                    } else {
                        play(path);
                    }
                    // 播放按钮消失
                    oAudioNext.setVisibility(View.GONE);
                } else {
                    T.showToastShort(getBaseContext(), "不在定位区域,请尝试重启本应用！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void run() {
        // The first scan runs on this worker thread; later scans run on the main thread through
        // message 5.
        startScan();
        checkNearBeacon();
    }

    /**
     * 检查 ====================================================================
     */
    private void checkNearBeacon() {
        while (isCheckNearBle) {
            try {
                Thread.sleep(oSleepTime);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            // Reports foreground state on every pass so the overlay and playback follow the app.
            if (isBackground(getBaseContext())) {
                // 应用处在后台
                oHandler.sendEmptyMessage(3);
            } else {
                // 应用处在前台
                oHandler.sendEmptyMessage(4);
            }
            List<BluetoothLeDevice> deviceList = mDeviceStore.getDeviceList();
            Log.e("debug", "deviceList size:" + deviceList.size() + " placeId near:" + placeIdNear + "  current:" + currentPlaceId);
            if (deviceList.size() >= 1) {
                // Starts the nearest-distance bound at 10, the same limit the filter below uses.
                // Example: accuracies 3.2, 12 and 1.5 give 12 skipped and 1.5 chosen; on a tie the
                // earlier device stays.
                Double neardistance = 10d;
                IBeaconDevice nearIBeacon = null;
                for (int i = 0, len = deviceList.size(); i < len; i++) {
                    BluetoothLeDevice deviceLe = deviceList.get(i);
                    try {
                        final IBeaconDevice iBeacon = new IBeaconDevice(deviceLe);
                        Double accuracy = iBeacon.getAccuracy();
                        if (accuracy > 10 || iBeacon.getMajor() != 18) {
                            Log.e(TAG, "=== continue minor:" + iBeacon.getMinor() + "   accuracy:" + accuracy);
                        } else {
                            if (accuracy < neardistance) {
                                neardistance = accuracy;
                                nearIBeacon = iBeacon;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // Nothing changes in a pass where no beacon is within range; placeIdNear becomes
                // -1 only when the nearest beacon's minor has no row.
                if (nearIBeacon != null) {
                    BeaconBean beaconBeanTemp = null;
                    for (int i = 0, len = beaconBeans.size(); i < len; i++) {
                        BeaconBean bb = beaconBeans.get(i);
                        // The first row with a matching minor wins; later duplicates are ignored.
                        if (bb.getMinor() == nearIBeacon.getMinor()) {
                            beaconBeanTemp = bb;
                            break;
                        }
                    }
                    if (beaconBeanTemp != null) {
                        beaconBeanNear = beaconBeanTemp;
                        placeIdNear = beaconBeanNear.getPlaceid();
                        if (placeIdNear != -1 && mFloatLayout != null) {// 处于定位区域
                            // Sends 1 when the nearest place differs from the loaded one, which
                            // offers the next track, and 2 when they match.
                            if (currentPlaceId != placeIdNear) {
                                oHandler.sendEmptyMessage(1);
                            } else {
                                oHandler.sendEmptyMessage(2);
                            }
                        }
                    } else {
                        beaconBeanNear = null;
                        placeIdNear = -1;
                    }
                }
            }
        }
    }

    /**
     * Clearing the store each cycle drops devices out of range. The rescan is posted even when
     * Bluetooth is off, so scanning picks up again within one cycle after Bluetooth is turned on.
     */
    private void startScan() {
        final boolean isBluetoothOn = mBluetoothUtils.isBluetoothOn();
        final boolean isBluetoothLePresent = mBluetoothUtils.isBluetoothLeSupported();
        mDeviceStore.clear();
        if (isBluetoothOn && isBluetoothLePresent) {
            mScanner.scanLeDevice(scanDuration, true);
        }
        if (isCheckNearBle) {
            oHandler.sendEmptyMessageDelayed(5, scanDuration); // 扫描结束后重新扫描
        }
    }

    /**
     * 内部类====================================================================
     */
    private class seekBarChangeListener implements OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only when the user releases the thumb; progress is in milliseconds because
            // play sets max to the duration.
            oMediaPlayer.seekTo(oAudioSeekbar.getProgress());
        }
    }

    /**
     * 其他====================================================================
     */
    public void initBeaconBeans(Context context) {
        // Rows are appended, not replaced, so loading twice would duplicate entries, though
        // matching still takes the first. A missing column makes getColumnIndexOrThrow throw.
        if (beaconBeans == null) {
            beaconBeans = new ArrayList<BeaconBean>();
        }
        String sql = "select * from beacon";
        Cursor cursor = MyDatabase.getInstance(context).rawQuery(sql, null);
        while (cursor.moveToNext()) {
            BeaconBean beaconBean = new BeaconBean();
            beaconBean.setMapid(cursor.getInt(cursor.getColumnIndexOrThrow("mapid")));
            beaconBean.setX(cursor.getInt(cursor.getColumnIndexOrThrow("x")));
            beaconBean.setY(cursor.getInt(cursor.getColumnIndexOrThrow("y")));
            beaconBean.setR(cursor.getInt(cursor.getColumnIndexOrThrow("r")));
            beaconBean.setPlaceid(cursor.getInt(cursor.getColumnIndexOrThrow("placeid")));
            beaconBean.setMinor(cursor.getInt(cursor.getColumnIndexOrThrow("minor")));
            beaconBean.setBeaconid(cursor.getInt(cursor.getColumnIndexOrThrow("beaconid")));
            beaconBeans.add(beaconBean);
        }
        cursor.close();
    }

    public boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the entry for this app's own process is checked. Any importance other than
            // IMPORTANCE_FOREGROUND counts as background, and an absent entry counts as
            // foreground.
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台" + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台" + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 本地蓝牙状态监听(非多线程，考虑耗时操作放到handler中执行或创建一个线程中运行)
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // Only the on and off states show a toast; turning-on and every other state do
                // nothing.
                switch (state) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                    case BluetoothAdapter.STATE_ON: {
                        T.showToastShort(getBaseContext(), "蓝牙已开启");
                    }
                    break;
                    case BluetoothAdapter.STATE_OFF: {
                        T.showToastShort(getBaseContext(), "蓝牙已关闭");
                    }
                    break;
                }
            }
        }
    }

    /**
     * 下载MP3
     */
    class downloadFile extends Thread {
        private String url;

        String path;

        public downloadFile(String url, String path) {
            this.url = url;
            this.path = path;
        }

        @Override
        public void run() {
            super.run();
            OkHttpHelper okHttpHelper = OkHttpHelper.getmInstance();
            Response response = okHttpHelper.getResponse(url);
            RandomAccessFile raf = null;
            if (response != null) {
                try {
                    if (response.isSuccessful()) {
                        Log.i(TAG, "MP3 downloading...");
                        File file = new File(path);
                        byte[] buff = response.body().bytes();
                        Log.i(TAG, " length:" + buff.length);
                        File dirFile = file.getParentFile();
                        // If the parent directory cannot be created the thread returns without
                        // writing and without the failure toast.
                        if (dirFile != null && !dirFile.exists()) {
                            boolean isSuccess = dirFile.mkdirs();
                            if (!isSuccess) {
                                return;
                            }
                        }
                        raf = new RandomAccessFile(file, "rw");
                        raf.write(buff);
                        Message msg = oHandler.obtainMessage();
                        msg.what = 6;
                        msg.obj = path;
                        oHandler.sendMessage(msg);
                        return;
                    }
                } catch (IOException e) {
                    // A failed read or write deletes any partial file, so the next request does
                    // not play a truncated cache.
                    new File(path).delete();
                    e.printStackTrace();
                } finally {
                    response.close();
                    try {
                        if (raf != null) {
                            raf.close();
                        }
                    } catch (IOException e) {
                        Log.e(TAG, e.toString());
                    }
                }
            }
            // Reached when the response is null, not successful, or failed with an IOException.
            T.showToastShort(getBaseContext(), "音频下载失败！");
        }
    }

}
