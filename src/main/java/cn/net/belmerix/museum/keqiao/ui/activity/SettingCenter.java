/*
 * Settings menu that opens the collection, feedback and company-info screens and clears cached
 * data behind a two-press confirmation. A first tap on clear cache arms isClean, and a Timer
 * disarms it after 2000 ms. A tap while armed clears Glide's memory cache on the calling thread,
 * runs disk and file cleanup on a new thread, and posts the success toast back through oHandler.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.net.belmerix.ar.CreateARFile;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.DataCleanManager;
import cn.net.belmerix.util.T;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;

import com.bumptech.glide.Glide;

import java.util.Timer;
import java.util.TimerTask;

public class SettingCenter extends BaseCompatActivity {

    @Bind(R.id.common_title_bar)
    CommonTitleBar oCommonTitleBar;
    @Bind(R.id.collection)
    TextView oCollection;
    @Bind(R.id.company_info)
    TextView oCompanyInfo;
    @Bind(R.id.suggestion)
    TextView oSuggestion;
    @Bind(R.id.clear_cache)
    TextView oClearCache;
    /**
     * Bound to the main looper so the background cleanup thread can show its toast on the UI
     * thread.
     */
    private Handler oHandler = new Handler(Looper.getMainLooper());


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting_center;
    }

    @Override
    protected void initViewsAndEvents() {
        oCommonTitleBar.setTitle(R.string.setting_center);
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
        return false;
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


    /**
     * Dispatch is by view id, and ids outside the four cases do nothing.
     */
    @OnClick({R.id.collection, R.id.company_info, R.id.clear_cache,R.id.suggestion })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collection:
                readyGo(Collection.class);
                break;
            case R.id.suggestion:
                readyGo(Suggestion.class);
                break;
            case R.id.clear_cache:
                cleanData();
                break;
            case R.id.company_info:
                readyGo(CompanyInfo.class);
                break;
        }
    }
    /**
     * cleanData sets this on the main thread and the Timer resets it from its own thread. While it
     * is true, the next clear-cache tap performs the clearing.
     */
    private boolean isClean = false;
    private void cleanData() {
        if(!isClean) {
            //没有点过,则第一次点击.
            isClean = true;
            T.showToastShort(oContext,"再按一次清除缓存！");
            //生成一个Timer
            Timer timer = new Timer();
            // Each arming makes a fresh Timer that cancels itself after firing, so its thread ends
            // once the flag is reset.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //两秒后isClean自动赋值为false
                    isClean = false;
                    timer.cancel();
                }
            },2000);
        }else{
            // Glide's memory cache is cleared here on the main thread, and its disk cache on the
            // worker thread below, since Glide expects each call on that kind of thread.
            Glide.get(oContext).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(oContext).clearDiskCache();
                    // The image folder and AR folder paths are passed with the context for
                    // DataCleanManager to clean.
                    DataCleanManager.cleanApplicationData(oContext,MConfig.imagepath, CreateARFile.ARPath);
                    oHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            T.showToastShort(oContext, oContext.getString(R.string.clean_success));
                        }
                    });
                }
            }).start();
        }
    }


}
