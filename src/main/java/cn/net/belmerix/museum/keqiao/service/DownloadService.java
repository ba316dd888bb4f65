/*
 * Downloads, on the IntentService worker thread, the audio file of each place that has a beacon,
 * saving it as an .mp3 under MConfig.imagepath. onHandleIntent reads the file list from the local
 * database, skips files already on disk and streams the rest over OkHttp with the stored token.
 * streamClose then releases the streams. The lifecycle overrides only log and call through.
 */
package cn.net.belmerix.museum.keqiao.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.FileBean;
import cn.net.belmerix.expo.utils.URLSet;
import cn.net.belmerix.https.OkHttpHelper;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.util.SPUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Response;

public class DownloadService extends IntentService{
    public DownloadService(){
        super("DownloadService");
    }
    public DownloadService(String name){
        super(name);
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e("debug","onHandleIntent~~~~~~~~~~~~");
        // Joining file to beacon and grouping by placeid gives one audio row per place that has a
        // beacon.
        String sql="select * from file f left join beacon b where f.file_type='audio' and b.placeid=f.placeid group by f.placeid";
        List<FileBean> oFileBeans=new DBSearch(getBaseContext()).getFileBeans(sql);

        File dir=new File(MConfig.imagepath);
        if (!dir.exists())
            dir.mkdirs();

        OkHttpHelper okHttpHelper=OkHttpHelper.getmInstance();
        int len=oFileBeans.size();
        for (int i = 0; i < len; i++){
            FileBean fb=oFileBeans.get(i);
            String file_name=MConfig.imagepath+fb.getFileid()+".mp3";

            File file=new File(file_name);
            // Only audio files not yet on disk are downloaded
            if (!file.exists()) {
                // The URL is built from the server address, the file id and the stored token, or
                // an empty string when none is stored.
                String url= URLSet.getfile(MConfig.Server,fb.getFileid()+"",SPUtils.get(getBaseContext(),"token","").toString());
                Response response=okHttpHelper.getResponse(url);
                // A file whose request returns null stays off disk and is tried again on the next
                // run.
                if (response == null) continue;
                InputStream is=null;
                byte[] buf=new byte[2048];
                int count=0;
                long current=0;
                FileOutputStream fos=null;
                try {
                    is=response.body().byteStream();
                    // This continue still runs the finally block, so the body stream is closed
                    // before any file is created.
                    if (!response.isSuccessful()) continue;
                    fos=new FileOutputStream(file);
                    while ((count=is.read(buf)) != -1) {
                        current+=count;
                        fos.write(buf,0,count);
                        Log.i("debug","current:"+current);
                    }
                    fos.flush();
                } catch (IOException e) {
                    // The partial file is deleted so that a later exists check does not count it
                    // as complete.
                    file.delete();
                    e.printStackTrace();
                } finally {
                    streamClose(is,fos);
                }
            }
        }
    }

    /**
     * Each stream gets its own try, so a failure closing one still lets the others close; null
     * entries are skipped.
     */
    private void streamClose(Closeable... closeables){
        for (Closeable cb:closeables
                ) {
            if (cb != null){
                try {
                    cb.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate() {
        Log.e("debug","onCreate~~~~~~~~~~~~");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("debug","onStartCommand~~~~~~~~~~~~");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("debug","onDestroy~~~~~~~~~~~~");
    }
}
