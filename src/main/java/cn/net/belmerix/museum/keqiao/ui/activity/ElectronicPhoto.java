/*
 * Shows the photo wall: rows from the local photowall table fill a two-column staggered grid, and
 * a slide-up panel offers taking a new photo or picking one from the gallery. Either choice starts
 * another activity for a result, and onActivityResult turns that result into a file path and opens
 * PhotoDoodle with it under the key "path". The camera's target path is held in oPhotoPath between
 * the two calls and survives recreation through the saved state. The two request codes tell the
 * results apart.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.PhotoWallBean;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.adapter.ElectronicPhotoAdapter;
import cn.net.belmerix.museum.keqiao.dialog.ElectronicPhotoGuide;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;
import cn.net.belmerix.view.SpacesItemDecoration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 拍照墙
 */
public class ElectronicPhoto extends BaseCompatActivity {

    /**
     * 0 marks a gallery pick and 1 a camera capture; onActivityResult branches on these two
     * values.
     */
    private final int SELECT_CODE=0;


    private final int CAMERA_CODE=1;

    @Bind(R.id.common_title_bar)
    CommonTitleBar oCommonTitleBar;
    @Bind(R.id.common_recycle_view)
    RecyclerView oCommonRecycleView;
    @Bind(R.id.take_photo_layout)
    LinearLayout oTakePhotoLayout;//要展示的布局
    /**
     * Slide animations for the panel, null until initViewsAndEvents loads them, so the click
     * handlers depend on that setup having run first.
     */
    private Animation oUp;
    private Animation oDown;
    private List<PhotoWallBean> oPhotoWallBeens;
    /**
     * Set just before the camera starts and read back in onActivityResult. The camera writes to
     * this file through EXTRA_OUTPUT, so it is the only record of where the photo went; the saved
     * instance state keeps it when the screen is recreated meanwhile.
     */
    private String oPhotoPath;//拍照后的路径


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_electro_photo;
    }

    @Override
    protected void initViewsAndEvents() {
        oCommonTitleBar.setTitle(R.string.electronic_photo);
        // The guide dialog is shown every time the views are set up; nothing here checks whether
        // it was shown before.
        ElectronicPhotoGuide electronicPhotoGuide = ElectronicPhotoGuide.newInstance(1);
        electronicPhotoGuide.show(getSupportFragmentManager(),"ElectronicPhotoGuide");

        DBSearch dbSearch = new DBSearch(oContext);
        String sql = "select * from photowall";
        // Loaded once here, and this list object is what the adapter below is built from.
        oPhotoWallBeens=dbSearch.getPhotoWallBeans(sql);

        oUp = AnimationUtils.loadAnimation(oContext, R.anim.up);
        oDown = AnimationUtils.loadAnimation(oContext, R.anim.down);

       final  StaggeredGridLayoutManager  staggeredGridLayoutManager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
       // With GAP_HANDLING_NONE the manager does not move items on its own to close gaps between
       // columns; the scroll listener below compensates by invalidating span assignments on every
       // scroll-state change, which requests a fresh layout.
       staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
       oCommonRecycleView.setLayoutManager(staggeredGridLayoutManager);

        ElectronicPhotoAdapter electronicPhotoAdapter=new ElectronicPhotoAdapter(oContext,oPhotoWallBeens);
        oCommonRecycleView.setAdapter(electronicPhotoAdapter);

        SpacesItemDecoration spacesItemDecoration=new SpacesItemDecoration();
        oCommonRecycleView.addItemDecoration(spacesItemDecoration);

        oCommonRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //解决滚动错位的问题
                staggeredGridLayoutManager.invalidateSpanAssignments();
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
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



    @OnClick(R.id.take_photo)
    public void onClick() {
    }

    @OnClick({R.id.take_photo, R.id.take_photo_btn, R.id.select_photo_btn, R.id.cancel_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_photo:
                oTakePhotoLayout.setVisibility(View.VISIBLE);
                oTakePhotoLayout.startAnimation(oUp);
                break;
            case R.id.take_photo_btn:

                try {
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    String name =getPhotoFileName();
                    // The same string is both the camera's output target and the file
                    // onActivityResult decodes, so the two must stay in step.
                    oPhotoPath = "mnt/sdcard/DCIM/Camera/"+name;
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(oPhotoPath)));
                    startActivityForResult(intent, CAMERA_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("启动相机失败~");
                }
                // Runs after a successful start and after a caught failure alike, so the panel
                // hides whether or not the camera opened.
                takePhotoCancel();
                break;
            case R.id.select_photo_btn:
                // to select photo
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent, SELECT_CODE);
                takePhotoCancel();
                break;
            case R.id.cancel_btn:
                takePhotoCancel();
                break;
            default:
                break;
        }
    }


    private void takePhotoCancel() {
        // INVISIBLE rather than GONE keeps the panel's space in the layout while the slide-down
        // animation plays.
        oTakePhotoLayout.setVisibility(View.INVISIBLE);
        oTakePhotoLayout.startAnimation(oDown);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted: the capture counts as done only when the file at oPhotoPath
        // decodes to a bitmap, and a null bitmap opens nothing.
        if(requestCode==CAMERA_CODE){

            // read the captured photo back from the output file
            Bitmap bitmap = BitmapFactory.decodeFile(oPhotoPath, null);

            if(bitmap != null){

                Intent photoDoodle=new Intent(this,PhotoDoodle.class);
                photoDoodle.putExtra("path",oPhotoPath);
                startActivity(photoDoodle);
            }

        }else if(requestCode==SELECT_CODE&&data!=null){
            Uri selectedImage = data.getData();

            String picturePath = null;
            // A Uri with an authority is resolved through the content resolver's DATA column; one
            // without, such as a file Uri, has its path used directly.
            if (!TextUtils.isEmpty(selectedImage.getAuthority())) {
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                Cursor cursor = this.getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                // On an empty result moveToFirst leaves the cursor after the last row, and a
                // missing column gives index -1; in either case picturePath stays null and the
                // return below skips PhotoDoodle.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (!cursor.isAfterLast() && columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
                System.out.println("照片路径："+picturePath);
                cursor.close();
            }else{
                picturePath = selectedImage.getPath();
            }


            // Unlike the camera branch, the path is passed on without decoding the image first.
            // Without a path nothing opens.
            if (picturePath == null) {
                return;
            }
            Intent photoDoodle=new Intent(this,PhotoDoodle.class);
            photoDoodle.putExtra("path",picturePath);
            startActivity(photoDoodle);
        }
    }

    /**
     * Saves the pending camera path so that a result arriving after the activity is recreated can
     * still find its file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("oPhotoPath", oPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the value written under the same key in onSaveInstanceState.
        oPhotoPath = savedInstanceState.getString("oPhotoPath");
    }

    /**
     * Builds names of the form IMG_, eight date digits, an underscore, six 24-hour time digits,
     * then .jpg, using the default locale and time zone. IMG is quoted because unquoted letters
     * are pattern characters. Two captures within the same second get the same name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }


}
