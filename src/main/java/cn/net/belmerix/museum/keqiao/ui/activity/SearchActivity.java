/*
 * Lets a visitor reach a place's detail screen either by typing its number or by scanning a QR
 * code. Both routes look up the place table by its symbol column. On a hit they open
 * CollectionBoutiqueDetail with the place id and close this screen. Typing goes through query(),
 * which runs from the keyboard's search action or the search button. Scanning asks for camera
 * permission, starts CaptureActivity for a result, and finishes in onActivityResult, which takes
 * the symbol from the scanned text's s parameter. oDBSearch is created in initViewsAndEvents and
 * must exist before a scan result arrives.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.expo.db.PlaceBean;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.ui.activity.CaptureActivity;
import cn.net.belmerix.util.T;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;
import cn.net.belmerix.util.permission.PermissResultObserver;
import cn.net.belmerix.util.permission.PermissionUtil;

import java.util.List;

public class SearchActivity extends BaseCompatActivity {

    /**
     * The view binder fills these fields after the layout is set and nulls them in unbind, so they
     * are only usable between those two points.
     */
    @Bind(R.id.common_title_bar)
    CommonTitleBar oCommonTitleBar;
    @Bind(R.id.exhibition_search)
    RadioButton oExhibitionSearch;
    @Bind(R.id.qr_scanning)
    RadioButton oQrScanning;
    @Bind(R.id.exhibitionNo_input)
    EditText oExhibitionNo_input;
    @Bind(R.id.search_layout)
    RelativeLayout oSearchLayout;



    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_qr;
    }

    @Override
    protected void initViewsAndEvents() {
        oCommonTitleBar.setTitle(R.string.title_search);
        // Returning true only for IME_ACTION_SEARCH consumes that action, and other editor actions
        // fall through to default handling.
        oExhibitionNo_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    query();
                    handled = true;
                }
                return handled;
            }
        });
        // Only the scan path uses this; the typed-number path queries MyDatabase directly.
        oDBSearch = new DBSearch(oContext);
    }
    DBSearch oDBSearch;
    /**
     扫描跳转Activity RequestCode
     */
    private static final int REQUEST_CODE_SCAN = 0;
    private static final String DECODED_CONTENT_KEY = "codedContent";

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
        return TransitionMode.RIGHT;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Several cases fall through to the toast at the end: any other request code, a cancelled
        // scan, a null intent, or a first row that is null. An empty scan string or no matching
        // row shows its own toast and returns early.
        if(requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if(data != null) {
                String content = data.getStringExtra("result_string");
                if (TextUtils.isEmpty(content)){
                    T.showToastShort(oContext,"请扫描相关的二维码,谢谢");
                    return;
                }else{
                    //进行数据库查询,如果找到了,进行跳转,如果找不到,提示信息
                    String symbol = parseSymbol(content);
                    // sqlEscapeString wraps the value in quotes and doubles any single quote
                    // inside it, so the symbol stays one string literal.
                    String sql = "SELECT * FROM place where symbol=" + DatabaseUtils.sqlEscapeString(String.valueOf(symbol));
                    List<PlaceBean> placebeans = oDBSearch.getPlaceBeans(sql);
                    System.out.println("PLACE大小："+placebeans.size());
                    if (placebeans.isEmpty()) {
                        T.showToastShort(oContext,"请扫描相关的二维码,谢谢");
                        return;
                    }
                    // If several places share the symbol, only the first match is used.
                    PlaceBean placeBean = placebeans.get(0);
                    System.out.println("placeBean:"+placeBean);
                    if (null != placeBean) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("placeId", placeBean.getPlaceid());
                        // finish runs after starting the detail screen, so back from there does
                        // not return to this search screen.
                        readyGo(CollectionBoutiqueDetail.class, bundle);
                        finish();
                        return;
                    }
                }

            }
        }
        T.showToastShort(oContext,"请扫描相关二维码！");
    }
    private String parseSymbol(String result){
        // UrlQuerySanitizer parses the query part of the scanned text into name-value pairs, and
        // getValue("s") gives the value of s, or null when it is absent.
        UrlQuerySanitizer query = new UrlQuerySanitizer(result);
         return query.getValue("s");
    }



    @OnClick({R.id.exhibition_search, R.id.qr_scanning,R.id.search_in_btn})
    public void onClick(View view) {
        // Setting one radio button and clearing the other by hand keeps the two modes exclusive.
        // The search layout is visible in number mode and INVISIBLE, so still taking space, in
        // scan mode.
        switch (view.getId()) {
            case R.id.exhibition_search:
                oExhibitionSearch.setChecked(true);
                oQrScanning.setChecked(false);
                oSearchLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.qr_scanning:
                oExhibitionSearch.setChecked(false);
                oQrScanning.setChecked(true);
                oSearchLayout.setVisibility(View.INVISIBLE);
                //检查权限
                PermissionUtil.request(this, new String[]{Manifest.permission.CAMERA},
                        new PermissResultObserver() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {
                                    readyGoForResult(CaptureActivity.class, REQUEST_CODE_SCAN);
                                } else {
                                    T.showToastShort(SearchActivity.this, R.string.error_permission);
                                }
                            }
                        });

                break;
            case R.id.search_in_btn:
                query();
                break;
        }
    }

    private void query(){
        // Input is trimmed, so " A01 " matches symbol A01. An empty box queries for an empty
        // symbol.
        String no = oExhibitionNo_input.getText().toString().trim();
        String sql = "select * from place where symbol = ?";
        // The number is bound as a ? argument rather than joined into the SQL text.
        Cursor cursor = MyDatabase.getInstance(this).rawQuery(sql, new String[]{no});
        // Only the first row is read. getColumnIndexOrThrow throws IllegalArgumentException if any
        // listed column is missing from the result, and of the copied fields only placeid is
        // passed on.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            PlaceBean bean = new PlaceBean();
            bean.setPlaceid(cursor.getInt(cursor.getColumnIndexOrThrow("placeid")));
            bean.setParentid(cursor.getInt(cursor.getColumnIndexOrThrow("parentid")));
            bean.setPlacetypeid(cursor.getString(cursor.getColumnIndexOrThrow("placetypeid")));
            bean.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            bean.setSubtitle(cursor.getString(cursor.getColumnIndexOrThrow("subtitle")));
            bean.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
            bean.setIcon_imageid(cursor.getString(cursor.getColumnIndexOrThrow("icon_imageid")));
            bean.setImageid1(cursor.getString(cursor.getColumnIndexOrThrow("imageid1")));
            bean.setImageid2(cursor.getString(cursor.getColumnIndexOrThrow("imageid2")));
            bean.setImageid3(cursor.getString(cursor.getColumnIndexOrThrow("imageid3")));
            bean.setImageid4(cursor.getString(cursor.getColumnIndexOrThrow("imageid4")));
            bean.setImageid5(cursor.getString(cursor.getColumnIndexOrThrow("imageid5")));
            bean.setProvider(cursor.getString(cursor.getColumnIndexOrThrow("provider")));
            bean.setSimple_page(cursor.getString(cursor.getColumnIndexOrThrow("simple_page")));
            bean.setMapid(cursor.getString(cursor.getColumnIndexOrThrow("mapid")));
            bean.setX(cursor.getInt(cursor.getColumnIndexOrThrow("realx")));
            bean.setY(cursor.getInt(cursor.getColumnIndexOrThrow("realy")));
            bean.setR(cursor.getInt(cursor.getColumnIndexOrThrow("r")));
            bean.setCollect(cursor.getInt(cursor.getColumnIndexOrThrow("collect")));
            bean.setSequence(cursor.getString(cursor.getColumnIndexOrThrow("sequence")));
            bean.setSymbol(cursor.getString(cursor.getColumnIndexOrThrow("symbol")));
            cursor.close();
            Bundle bundle=new Bundle();
            bundle.putInt("placeId",bean.getPlaceid());
            readyGo(CollectionBoutiqueDetail.class,bundle);
            finish();
        }else{
            cursor.close();
            T.showToastShort(oContext,"您输入的编号不正确");
        }
    }
}
