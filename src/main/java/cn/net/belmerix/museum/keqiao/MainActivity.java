/*
 * Home screen built around a circular rotating menu that switches between a six-item main set and
 * a three-item secondary set. Each item opens another screen or shows a toast. A tap on the main
 * layout shows or hides the menu with scale animations and dims or restores the logo and
 * background. On the first launch a bubble hint is anchored to the menu button. When the isAllow
 * extra is true, Bluetooth is checked in onStart, and in onResume a floating service is started if
 * Bluetooth LE is on and supported; onDestroy stops that service. Pressing back twice within two
 * seconds finishes the screen.
 */
package cn.net.belmerix.museum.keqiao;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.museum.keqiao.service.DownloadService;
import cn.net.belmerix.museum.keqiao.service.FloatViewService;
import cn.net.belmerix.museum.keqiao.ui.activity.CollectionBoutique;
import cn.net.belmerix.museum.keqiao.ui.activity.Community;
import cn.net.belmerix.museum.keqiao.ui.activity.ElectronicPhoto;
import cn.net.belmerix.museum.keqiao.ui.activity.EmergencyServices;
import cn.net.belmerix.museum.keqiao.ui.activity.MapGuide;
import cn.net.belmerix.museum.keqiao.ui.activity.MuseumIntroduce;
import cn.net.belmerix.museum.keqiao.ui.activity.SearchActivity;
import cn.net.belmerix.museum.keqiao.ui.activity.SettingCenter;
import cn.net.belmerix.museum.keqiao.ui.activity.StartGuide;
import cn.net.belmerix.museum.keqiao.widget.CircleRotateMenu;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.DataCleanManager;
import cn.net.belmerix.util.SPUtils;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;
import cn.net.belmerix.util.permission.PermissResultObserver;
import cn.net.belmerix.util.permission.PermissionUtil;

import com.bumptech.glide.Glide;
import com.yuyh.library.BubblePopupWindow;

import java.util.Timer;
import java.util.TimerTask;

import uk.co.alt236.btlescan.util.BluetoothUtils;

public class MainActivity extends BaseCompatActivity {

    //菜单按钮
    @Bind(R.id.menu_bottom)
    ImageView oMenuBtn;

    //绘制圆形按钮菜单
    @Bind(R.id.circle_menu)
    CircleRotateMenu oCircleMenu;

    // 第一个ImageView用于显示点击后的图片，第二个TextView用于显示item名称
    @Bind(R.id.menu_item_image)
    ImageView oMenuItemImage;
    @Bind(R.id.menu_item_text)
    TextView oMenuItemText;

    //菜单缩放动画
    private Animation oScaleIn, oScaleOut;
    /**
     * Changed only in onClick, where it decides whether the next tap on the main layout shrinks
     * and hides the menu or shows and grows it.
     */
    private boolean isMenuShow = false;//菜单显示状态

    //LOGO与半透明背景
    @Bind(R.id.custom_logo)
    ImageView oCustomLogo;

    @Bind(R.id.menu_bg)
    ImageView oMenuBg;

    /**
     * Loaded from a resource array in initViewsAndEvents. Its order must match itemIcons and the
     * first switch in itemClick, from 0 (museum introduction) to 5 (start guide).
     */
    private String[] itemTexts;//文本
    private int[] itemIcons = new int[]{R.mipmap.museum_introduce, R.mipmap.collection_boutique,
            R.mipmap.map_guide, R.mipmap.community, R.mipmap.electronic_photo, R.mipmap.start_guide};//图标

    /**
     * Secondary set: 0 is settings, 1 is virtual tour (toast only), 2 is emergency services.
     * moreTexts must hold three entries in that same order.
     */
    private String[] moreTexts;//文本
    private int[] moreIcons = new int[]{R.mipmap.setting_center, R.mipmap.virtual_tour, R.mipmap.emergency_services};//图标

    //当前是否显示主菜单（中心按钮为"更多"）
    boolean isMore = true;

    // 蓝牙相关
    BluetoothUtils oBlue;

    //是否允许使用蓝牙定位，通过extra传递过来
    boolean isAllow = false;

    /**
     * Static handle to the running instance. onDestroy clears it only while it still points at
     * this instance, so destroying an older instance does not wipe a newer one's handle.
     */
    public static Activity oActivity;

    /**
     * Used only to post the delayed initView call onto the main thread; handleMessage adds nothing
     * to the base behaviour.
     */
    private Handler oHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key gives false, which keeps the Bluetooth steps in onStart and onResume
        // switched off.
        isAllow = extras.getBoolean("isAllow", false);
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndEvents() {
        oActivity = this;

        //启动后台服务
        startService(new Intent(this, DownloadService.class));

        // The animations and both string arrays must be loaded before mainMenu runs, because it
        // hands the arrays to the menu and starts oScaleIn.
        oScaleIn = AnimationUtils.loadAnimation(oContext, R.anim.menu_zoom_in);
        oScaleOut = AnimationUtils.loadAnimation(oContext, R.anim.menu_zoom_out);

        Resources oRes = getResources();
        itemTexts = oRes.getStringArray(R.array.main_menu_name);
        moreTexts = oRes.getStringArray(R.array.more_menu_name);



        // 设置主菜单
        mainMenu();

        //100毫秒后绘制
        oHandler.postDelayed(new Runnable() {
            public void run() {
                // Runs 100 ms after setup on the main thread; initView anchors its popup to
                // oMenuBtn.
                initView();

            }
        }, 100);

        findViewById(R.id.qr_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(SearchActivity.class);

            }
        });
    }

    //显示主菜单
    private void mainMenu() {

        // true means the main set is shown and the centre button offers "more"; false shows the
        // secondary set with "back". Example: at start the six main items appear; a centre tap
        // sets false and redraws the three secondary items.
        if (isMore) {
            oCircleMenu.setMenuItemIconsAndTexts(itemIcons, itemTexts);
            oMenuItemText.setText(R.string.menu_more);
            oMenuItemImage.setImageResource(R.mipmap.more);
        } else {
            oCircleMenu.setMenuItemIconsAndTexts(moreIcons, moreTexts);
            oMenuItemText.setText(R.string.menu_back);
            oMenuItemImage.setImageResource(R.mipmap.meun_back);
        }

        // mainMenu runs again on every centre tap, so the listener is attached only once. It reads
        // isMore at click time, which keeps it matched to whichever set is showing.
        if (!oCircleMenu.hasOnMenuItemClickListener()) {

            // 添加菜单项按钮的响应函数
            oCircleMenu.setOnMenuItemClickListener(new CircleRotateMenu.OnMenuItemClickListener() {

                @Override
                public void itemClick(View view, int pos) {
                    // pos indexes the set currently shown, so pos 1 opens CollectionBoutique in
                    // the main set but shows the not-open toast in the secondary set.
                    if (isMore) {
                        switch (pos) {
                            case 0: //博物馆介绍
                                readyGo(MuseumIntroduce.class);
                                break;
                            case 1: //藏品精萃
                                readyGo(CollectionBoutique.class);
                                break;
                            case 2: //定位导览
                                readyGo(MapGuide.class);
                                break;
                            case 3: //博物馆社区
                                readyGo(Community.class);
                                break;
                            case 4: //拍照
                                // The photo screen opens only when both storage-write and camera
                                // permissions are granted; otherwise a retry toast is shown.
                                PermissionUtil.request(oContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissResultObserver() {
                                    @Override
                                    public void onResult(boolean all) {
                                        if (all)
                                            readyGo(ElectronicPhoto.class);
                                        else
                                            showToast("获取权限失败，请重试!");
                                    }
                                });
                                break;
                            case 5: //开始导览
                               readyGo(StartGuide.class);
                                break;
                        }
                    } else {
                        switch (pos) {
                            case 0: //系统设置
                                readyGo(SettingCenter.class);
                                break;
                            case 1: //虚拟漫游
                                showToast(getString(R.string.no_open));
                                break;
                            case 2: //紧急求助
                                readyGo(EmergencyServices.class);
                                break;
                        }
                    }


                }

                @Override
                public void itemCenterClick(View view) {
                    // Flips between the two sets and rebuilds the menu, which also replays the
                    // zoom-in animation.
                    if (isMore) {
                        isMore = false;
                        mainMenu();
                    } else {
                        isMore = true;
                        mainMenu();
                    }
                }
            });
        }

        //为菜单增加动画
        oCircleMenu.startAnimation(oScaleIn);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BaseCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }


    //菜单按钮hanle
    @OnClick(R.id.main_layout)
    public void onClick() {
        // Hiding plays oScaleOut and defers hiding and un-dimming to its end; showing makes the
        // menu visible at once and dims the logo and background.
        if (isMenuShow) {
            oCircleMenu.startAnimation(oScaleOut);
            isMenuShow = false;

            // Keeps the menu visible while it shrinks; only when the animation ends is it made
            // invisible and the logo and background restored to full alpha of 255.
            oScaleOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    oCircleMenu.setVisibility(View.INVISIBLE);
                    oCustomLogo.getDrawable().setAlpha(255);
                    oMenuBg.getDrawable().setAlpha(255);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            oCircleMenu.startAnimation(oScaleIn);
            oCircleMenu.setVisibility(View.VISIBLE);
            isMenuShow = true;
            // An alpha of 16 out of 255 is about 6% opacity, leaving the logo and background faint
            // behind the open menu.
            oCustomLogo.getDrawable().setAlpha(16);
            oMenuBg.getDrawable().setAlpha(16);
        }
    }

    private void initView(){
        // The flag defaults to true and is written false right after the bubble is shown, so the
        // hint appears only once per installation's stored preferences.
        boolean isFirst = (boolean) SPUtils.get(oContext,"isFirst",true);

        if (isFirst){
            BubblePopupWindow oBubble = new BubblePopupWindow(oContext);
            View oContentView = LayoutInflater.from(oContext).inflate(R.layout.layout_popup_view, null);
            oBubble.setBubbleView(oContentView);
            oBubble.show(oMenuBtn, Gravity.LEFT);

            SPUtils.put(oContext,"isFirst",false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so the Bluetooth check repeats each time the screen becomes
        // visible again while isAllow is true.
        if (isAllow){
            // 检查手机是否支持ble
            checkAndStartBle();
        }
    }

    /**
     * 检查蓝牙是否支持及打开
     */
    private void checkAndStartBle() {
        // 检查当前手机是否支持ble 蓝牙,如果不支持则提示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            enableBluetooth();
        } else {
            Toast.makeText(oContext, "需要android4.3系统支持蓝牙定位功能", Toast.LENGTH_LONG).show();
        }
    }

    private void enableBluetooth() {
        oBlue = new BluetoothUtils(this);
        oBlue.askUserToEnableBluetooth(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // oBlue is non-null only after checkAndStartBle ran on API 18 or later. Both conditions
        // are rechecked on every resume, for example after returning to this screen with Bluetooth
        // switched on.
        if (isAllow && oBlue != null){
            //查看蓝牙服务
            boolean isBlueOn = oBlue.isBluetoothOn();
            boolean isBlueLePresent = oBlue.isBluetoothLeSupported();

            //开启蓝牙服务
            if (isBlueOn && isBlueLePresent) {
                // The service is started and stopped with the application context, not with this
                // activity.
                startService(new Intent(BelmerixApplication.oApplicationContext, FloatViewService.class));
            }
        }
    }

    /**
     * Takes effect at the next onStart and onResume.
     */
    public void setAllow(boolean allow) {
        isAllow = allow;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Alpha was set on the drawables themselves, and drawables from the same resource can
        // share state, so they are reset to 255 before teardown.
        oCustomLogo.getDrawable().setAlpha(255);
        oMenuBg.getDrawable().setAlpha(255);
        if (oActivity == this) oActivity = null;
        super.onDestroy();
        // Stops the floating service that onResume may have started.
        stopService(new Intent(BelmerixApplication.oApplicationContext, FloatViewService.class));
    }

    private void cleanData() {
        Glide.get(BelmerixApplication.oApplicationContext).clearMemory();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(BelmerixApplication.oApplicationContext).clearDiskCache();

                DataCleanManager.cleanApplicationData(oContext, MConfig.imagepath);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(oContext, oContext.getString(R.string.clean_success), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    /**
     * Set by the first back press and cleared by a timer 2000 ms later.
     */
    private boolean isExit;

    /** 处理回退事件 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every BACK press is consumed and routed to exit; other keys return false, so they are
        // reported as unhandled.
        boolean isIntercept = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) { //按下的如果是BACK
            exit();
            isIntercept =true;
        }
        return isIntercept;
    }


    /** 退出应用程序 */
    private void exit() {
        // Example: back at 0 s shows the toast and sets the flag, and back at 1.5 s finishes. If
        // the second press comes at 2.5 s instead, the timer has already cleared the flag and the
        // toast shows again.
        if (!isExit) {
            isExit = true;
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // 利用Timer延迟2秒重置退出状态
            new Timer().schedule(new TimerTask() {
                // The TimerTask runs on the Timer's own background thread, not the main thread.
                @Override public void run() { isExit = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }
}
