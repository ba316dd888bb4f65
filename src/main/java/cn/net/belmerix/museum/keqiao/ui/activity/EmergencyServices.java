/*
 * Lists emergency messages read from the local database and lets the user send a new one to the
 * server. The submit button builds a GET URL from the server, the stored token, the type and the
 * typed text; a reply whose status is "0" appends the text to the same list the adapter shows and
 * clears the input. The title bar's right action asks for the call permission and, once it is
 * granted, places a phone call.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.EmergencyBean;
import cn.net.belmerix.expo.utils.URLSet;
import cn.net.belmerix.https.OkHttpHelper;
import cn.net.belmerix.https.SpotsCallBack;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.adapter.FindMissPeopleAdapter;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.SPUtils;
import cn.net.belmerix.util.T;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;
import cn.net.belmerix.util.permission.PermissResultObserver;
import cn.net.belmerix.util.permission.PermissionUtil;
import cn.net.belmerix.view.SpacesItemDecoration;

import java.util.List;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查找失踪人口
 */
public class EmergencyServices extends BaseCompatActivity implements View.OnClickListener {
    @Bind(R.id.common_title_bar)
    CommonTitleBar oCommonTitleBar;
    @Bind(R.id.find_info)
    RecyclerView oFindInfo;
    @Bind(R.id.find_input)
    EditText oFindInput;
    private List<EmergencyBean> oEmergencyBeen;
    private FindMissPeopleAdapter adapter;
    /**
     * Passed as the type argument of every message URL built in onClick.
     */
    private final String TYPE="PERSON";

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_find_miss_people;
    }

    @Override
    protected void initViewsAndEvents() {
        oCommonTitleBar.setTitle(R.string.find_miss_people);
        oCommonTitleBar.setRightTV(R.string.call,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtil.request(oContext, new String[]{Manifest.permission.CALL_PHONE}, new PermissResultObserver() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            // Checked again after the request reports success, because starting
                            // ACTION_CALL without CALL_PHONE granted throws a SecurityException.
                            if (ActivityCompat.checkSelfPermission(oContext,
                                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                Intent callIntent = new Intent(Intent.ACTION_CALL,
                                        Uri.parse("tel:000-00000000"));
                                startActivity(callIntent);
                            }
                        } else {
                            T.showToastShort(oContext, R.string.error_permission);
                        }
                    }
                });
            }
        });
        DBSearch dbSearch = new DBSearch(oContext);
        oEmergencyBeen=dbSearch.getEmergencyPerson();
        // The adapter is built on this list object; onSuccess later appends to it and calls
        // notifyDataSetChanged so the new entry shows.
        adapter=new FindMissPeopleAdapter(oContext,oEmergencyBeen);
        oFindInfo.setAdapter(adapter);
        oFindInfo.setLayoutManager(new LinearLayoutManager(oContext));
        SpacesItemDecoration itemDecoration=new SpacesItemDecoration(0,5);
        oFindInfo.addItemDecoration(itemDecoration);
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


    @OnClick(R.id.find_commit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_commit:
                // Final so the asynchronous callback stores the text that was sent, even if the
                // field changes before the reply arrives.
                final String text = oFindInput.getText().toString();
                // TextUtils.isEmpty treats only a zero-length string as empty, so input made of
                // spaces alone is still sent.
                if (TextUtils.isEmpty(text)){//输入为空
                    showToast("输入的信息不能为空！");
                }else{//输入不为空，发送
                    String url = URLSet.sendEmergency(Variable.Server,SPUtils.getToken(oContext),TYPE,"",text);
                    try {
                        OkHttpHelper okHttpHelper = OkHttpHelper.getmInstance();
                        okHttpHelper.get(url, new SpotsCallBack<String>(oContext) {
                            @Override
                            public void onSuccess(Response response, String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // The status is compared with the string "0"; any other value
                                    // shows the error toast, while a missing key makes get throw a
                                    // JSONException that is only printed, and both leave the list
                                    // unchanged.
                                    if (jsonObject.get("status").equals("0")){
                                        T.showToastShort(oContext,"发送成功！");
                                        EmergencyBean eb=new EmergencyBean();
                                        eb.setMessage(text);
                                        // The new entry carries only the message text and exists
                                        // only in this list; nothing here writes it to the
                                        // database.
                                        oEmergencyBeen.add(eb);
                                        adapter.notifyDataSetChanged();
                                        oFindInput.setText("");
                                    }else {
                                        T.showToastShort(oContext,"网络发生异常，请检查您的网络设置！");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            // Errors leave the input text and the list as they were, so the same
                            // text can be submitted again.
                            @Override
                            public void onError(Response response, int code, Exception e) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            default:

                break;
        }
    }
}
