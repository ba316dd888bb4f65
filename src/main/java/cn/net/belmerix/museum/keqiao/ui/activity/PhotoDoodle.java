/*
 * Lets the user draw over a photo and then either upload the drawing or share it. The photo path
 * arrives in the launch extras, is decoded at reduced size and handed to the drawing view, while
 * an expandable selector opens colour and pen-size dialogs. Saving runs on a worker thread that
 * writes a PNG into the photo-wall folder, stores its name in a shared field and posts a flag to
 * the main-thread handler. The handler then uploads the file as a multipart POST or shares its
 * path. A progress dialog stays up from the tap until the handler or the upload callback closes
 * it.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.https.OkHttpHelper;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.museum.keqiao.dialog.ColorPickerDialog;
import cn.net.belmerix.museum.keqiao.view.DoodleView;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.museum.keqiao.widget.ExpandableButton.ExpandableItem;
import cn.net.belmerix.museum.keqiao.widget.ExpandableButton.ExpandableSelector;
import cn.net.belmerix.museum.keqiao.widget.ExpandableButton.OnExpandableItemClickListener;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.SPUtils;
import cn.net.belmerix.util.ShareUtil;
import cn.net.belmerix.util.T;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PhotoDoodle extends BaseCompatActivity {
    @Bind(R.id.common_title_bar)
    CommonTitleBar oCommonTitleBar;
    @Bind(R.id.doodle_view)
    DoodleView oDoodleView;
    @Bind(R.id.doodle_view_select)
    ExpandableSelector oDoodleViewSelect;
    /**
     * Message codes posted by the save thread: the upload and share codes are the flag the thread
     * was started with, passed on after a successful write, and the error code replaces either one
     * when writing fails.
     */
    private final int COM_FLAG = 0x01;
    private final int SHARE_FLAG = 0x02;
    private final int ERROR_FLAG = 0x10;
    /**
     * Created with the activity on the main thread, so the save thread's messages are handled
     * there. For the upload code the progress dialog stays open with new text, and the upload
     * callback closes it later.
     */
    private Handler oHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COM_FLAG:
                    //保存到服务器
                    pd.setMessage(getString(R.string.uploading));
                    uploadImg();
                    break;
                case SHARE_FLAG:
                    pd.dismiss();
                    ShareUtil.shareMsg(oContext, "testmsgtitle", "testmsgtext", MConfig.PhotoWallPath + fileName);
                    break;
                case ERROR_FLAG:
                    pd.dismiss();
                    showToast("保存图片失败，请重试！");
                    break;
                default:
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    break;
            }
        }
    };
    String path;
    /**
     * Set by the save thread just before it posts its message and read afterwards by the share and
     * upload steps, so both act on the file just written; the next save replaces it.
     */
    String fileName;
    ProgressDialog pd;

    @Override
    protected void getBundleExtras(Bundle extras) {
        path = extras.getString("path", "");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_photo_doodle;
    }

    @Override
    protected void initViewsAndEvents() {
        oCommonTitleBar.setTitle(R.string.electronic_photo);
        initSelectorView();
        //获得照片文件
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes one pixel in four along each side, so a 4000 by 3000 photo comes in at about
        // 1000 by 750 before being stretched to the screen size without keeping its aspect ratio.
        options.inSampleSize = 4;
        Bitmap temp = BitmapFactory.decodeFile(path, options);
        Bitmap bmp = Bitmap.createScaledBitmap(temp, Variable.ScreenWidth, Variable.ScreenHeight, false);
        // Goes through the helper below, which skips a null or already recycled bitmap.
        recycleBitmap(temp);
        oDoodleView.setOriginalBitmap(bmp);
        oDoodleView.setBaseBitmap(oDoodleView.getOriginalBitmap());
        oDoodleView.invalidate();
        oDoodleView.clear();

        //进度条相关
        pd = new ProgressDialog(oContext);
        // Not cancelable, so the dialog closes only from code: the handler, the upload callback or
        // the missing-file branch.
        pd.setCancelable(false);

    }

    private void recycleBitmap(Bitmap bm) {
        if (null != bm && !bm.isRecycled()) {
            bm.recycle();
        }
    }

    /**
     * The position of each entry in the list is the index the click listener receives: 0 is the
     * doodle icon, 1 opens the colour picker and 2 the pen-size list.
     */
    private void initSelectorView() {
        List<ExpandableItem> expandableItems = new ArrayList<>();

        //第0项：涂鸦图标
        ExpandableItem eiall = new ExpandableItem();
        eiall.setResourceId(R.mipmap.doodle);
        expandableItems.add(new ExpandableItem(R.mipmap.doodle));
        //第1项：选择颜色
        ExpandableItem eicolor = new ExpandableItem();
        eicolor.setResourceId(R.drawable.select_color_bg);
        expandableItems.add(eicolor);

        //第2项：选择画笔大小
        ExpandableItem eiline = new ExpandableItem();
        eiline.setResourceId(R.drawable.select_line_bg);
        expandableItems.add(eiline);

        //然后再把这个ExpandableItem的list放入ExpandableSelector中
        oDoodleViewSelect.showExpandableItems(expandableItems);
        //设置触摸，监听事件回调
        oDoodleViewSelect.setOnExpandableItemClickListener(new OnExpandableItemClickListener() {
            @Override
            public void onExpandableItemClickListener(int index, View view) {
                switch (index) {
                    case 1:
                        showColorDialog();
                        break;
                    case 2:
                        showLineDialog();
                        break;
                }
                // Every tap collapses the selector, including index 0, which opens nothing.
                oDoodleViewSelect.collapse();
            }
        });
    }

    private void showLineDialog() {
        new AlertDialog.Builder(oContext)
                .setTitle("画笔大小选择：")
                .setItems(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list index starts at zero, so tapping "5" (index 4) sets a pen size
                        // of 5; the ten entries map to sizes 1 to 10.
                        oDoodleView.paintsetsize(which + 1);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        oDoodleView.paintsetsize(which + 1);
                        dialog.dismiss();
                    }
                })
                .show();
    }


    private void showColorDialog() {
        new ColorPickerDialog(oContext, "picker a color", new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void colorChanged(int color) {
                // Applies the colour reported by the picker to the pen.
                oDoodleView.paintsetcolor(color);
            }
        }).show();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return oDoodleView;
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

    @OnClick({R.id.recall_all, R.id.recall_one, R.id.doodle_complete, R.id.doodle_share})
    public void onClick(View view) {
        // Clear and undo act on the drawing directly; upload asks for confirmation first, while
        // share saves at once.
        switch (view.getId()) {
            case R.id.recall_all:
                //清空绘画
                oDoodleView.clear();
                break;
            case R.id.recall_one:
                //上一步
                oDoodleView.undoLastStroke();
                break;
            case R.id.doodle_complete:
                AlertDialog.Builder complete = new AlertDialog.Builder(oContext);
                complete.setMessage("确认将照片上传，审核通过后将出现在照片墙？")
                        .setTitle("提示");
                complete.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is shown before the thread starts, so it is already open when
                        // the thread's message arrives.
                        pd.setMessage("正在保存图片~");
                        pd.show();
                        new SaveBitmapThread(COM_FLAG).start();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                complete.create().show();
                break;
            case R.id.doodle_share:
                pd.setMessage("正在保存图片~");
                pd.show();
                // Same save path as upload, but the handler reacts to this flag by sharing the
                // saved file.
                new SaveBitmapThread(SHARE_FLAG).start();
                break;
        }
    }

    /**
     * Keeps the file write off the main thread. It names the file from the current time, writes
     * the drawing as a PNG into the photo-wall folder and reports back through the handler with
     * its own flag or the error code.
     */
    class SaveBitmapThread extends Thread {
        int flag;

        public SaveBitmapThread(int flag) {
            this.flag = flag;
        }

        @Override
        public void run() {
            super.run();
            // Stored before saving so the handler can rebuild the same path from the shared field.
            fileName = getPhotoFileName();
            try {
                saveMyBitmap(MConfig.PhotoWallPath + fileName, oDoodleView.saveImage(), 100);
            } catch (IOException e) {
                e.printStackTrace();
                oHandler.sendEmptyMessage(ERROR_FLAG);
                // Returning here means a failed save posts only the error code.
                return;
            }
            oHandler.sendEmptyMessage(flag);
        }
    }

    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * Called from the handler on the main thread. It reads the update timestamp from the first row
     * of the local server table, adds the stored token and posts the saved file with an
     * uploadphoto=1 form field; the result arrives in the OkHttp callback.
     */
    private void uploadImg() {
        //读取本地服务器数据更新时间戳
        SQLiteDatabase mydatabase = MyDatabase.getInstance(this);
        // Stays empty when the server table has no rows, and the URL then carries an empty
        // timestamp parameter.
        String timestampupdate = "";
        String sql = "select * from server";
        Cursor cursor = mydatabase.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            timestampupdate = cursor.getString(cursor.getColumnIndexOrThrow("timestampupdate"));
        }
        cursor.close();
        String token = (String) SPUtils.get(oContext, "token", "");
        // For example, with token abc and timestamp 123 the request goes to the server base
        // followed by api/ips.php?token=abc&timestamp=123.
        final String serverPost = MConfig.Server + "api/ips.php?token=" + token + "&timestamp=" + timestampupdate;

        File file = new File(MConfig.PhotoWallPath + fileName);
        if (!file.exists()) {
            pd.dismiss();
            showToast("照片不存在,上传照片失败~");
        } else {
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("uploadphoto", "1")
                    .addFormDataPart("photo", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file))
                    .build();
            Request request = new Request.Builder()
                    .url(serverPost)
                    .post(requestBody)
                    .build();
            // enqueue returns at once; OkHttp runs the callback on its own thread when the request
            // ends or fails.
            OkHttpHelper.getmInstance().mHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    pd.dismiss();
                    T.showToastShort(oContext, "上传照片失败~");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    pd.dismiss();
                    // string() consumes the body, so it cannot be read again later in this method.
                    Log.e("debug", "code:" + response.code() + "   message:" + response.body().string());
                    if (!response.isSuccessful()) {
                        T.showToastShort(oContext, "上传照片失败~");
                        return;
                    }
                    T.showToastShort(oContext, "上传照片成功,审核通过后将显示~");
                    // Only a 2xx reply finishes the activity; otherwise the user stays on the
                    // drawing and can retry.
                    finish();
                }
            });
        }
    }

    /**
     * Creates missing parent directories first. A failure to open, write or close the file
     * reaches the caller.
     */
    public void saveMyBitmap(String path, Bitmap bitmap, int quality) throws IOException {
        File f = new File(path);
        if (!f.getParentFile().exists()) {
            f.getParentFile().mkdirs();
        }
        System.out.println("saveMyBitmap:" + f.toString());
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);

            // compress signals failure by returning false rather than throwing, so that case
            // becomes an IOException. PNG is lossless, so the quality argument has no effect here.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, quality, fOut)) {
                throw new IOException("cannot write " + path);
            }
            fOut.flush();

        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after the trace so the save thread can post its error code.
            throw e;
        } finally {
            if (fOut != null) {
                fOut.close();
            }
        }
    }


    /**
     * Names files by the current local time to the second: IMG, an underscore, the eight-digit
     * date, an underscore, the six-digit time and .png. Two saves within one second get the same
     * name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".png";
    }
}
