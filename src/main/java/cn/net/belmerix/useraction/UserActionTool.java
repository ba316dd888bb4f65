/*
 * Records collect actions in a local SQLite table and sends the rows newer than a stored upload
 * mark to a server. saveCollect writes one row per call. uploadCollect reads the mark from the
 * first row of the server table, gathers the newer rows into a JSON array, builds a URL from that
 * array and the token, and issues a GET through the shared HTTP helper.
 */
package cn.net.belmerix.useraction;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.net.belmerix.expo.utils.URLSet;
import cn.net.belmerix.https.OkHttpHelper;
import cn.net.belmerix.https.SpotsCallBack;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserActionTool {
    private static final String TAG="UserActionTool";

    public static void saveCollect(SQLiteDatabase db, String typeid, long timestamp, String type, int collect){
        // REPLACE first deletes any existing row that conflicts on a unique or primary key, so
        // repeating an action can overwrite the earlier row rather than adding a second one.
        String sql="replace into upload_collect  ('typeid','timestamp','type','collect') values (?,?,?,?)";
        Object[] bindArgs=new Object[4];
        bindArgs[0]=typeid;
        bindArgs[1]=String.valueOf(timestamp);
        bindArgs[2]=type;
        bindArgs[3]=String.valueOf(collect);
        db.execSQL(sql,bindArgs);
    }

    /**
     * 收集数据 上传到服务器
     * @param context
     */
    public static void uploadCollect(final Context context, SQLiteDatabase db, String server, String token){
        JSONArray jsonArray=new JSONArray();
        String serverSql="select * from server";
        Cursor serverCursor=db.rawQuery(serverSql,null);
        // With no server row, nothing is read or sent, and the cursor is still closed at the end.
        if(serverCursor.getCount()!=0){
            serverCursor.moveToFirst();
            String uploaded_timestamp=serverCursor.getString(serverCursor.getColumnIndexOrThrow("timestamp_upload_collect"));
            // The mark is placed into the SQL as is, and only rows strictly newer are sent; for
            // example, with a mark of 1000 a row at 1000 is skipped and a row at 1001 is sent.
            String sql="select * from upload_collect where timestamp>"+uploaded_timestamp;
            Cursor c=db.rawQuery(sql,null);
            while (c.moveToNext()){
                JSONObject json=new JSONObject();
                try {
                    json.put("id",c.getString(c.getColumnIndexOrThrow("typeid")));
                    json.put("value",c.getString(c.getColumnIndexOrThrow("collect")));
                    json.put("type",c.getString(c.getColumnIndexOrThrow("type")));
                    jsonArray.put(json);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            c.close();
            Log.i(TAG,jsonArray.toString());
            try {
                // The whole array goes into the request URL; a JSONException raised while building
                // it is printed and nothing is sent.
                String uploadURL= URLSet.upload_like(server,jsonArray,token);
                Log.i(TAG,uploadURL);
                OkHttpHelper okHttpHelper=OkHttpHelper.getmInstance();
                okHttpHelper.get(uploadURL, new SpotsCallBack<String>(context) {
                    @Override
                    public void onSuccess(Response response, String result) {
                        Log.i(TAG,"callBack:"+result);
                        // The reply is logged and parsed as JSON; a body that is not JSON or has
                        // no status is caught and printed.
                        try {
                            JSONObject json=new JSONObject(result);
                            json.getInt("status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response response, int errCode, Exception e) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        serverCursor.close();
    }
}
