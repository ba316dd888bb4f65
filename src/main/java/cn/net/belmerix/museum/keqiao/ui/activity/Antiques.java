/*
 * Presents a set of up to five AR exhibits from the local ar table as swipeable pages and records
 * each one the scanner recognizes as found. initViewsAndEvents loads the set through getTreasures,
 * then builds the pages and the position marks. Tapping a page or the name button starts
 * DownloadPicture, whose finish message on oHandler dismisses the progress dialog and calls
 * readyGoEasyAR. The scanner's answer returns in onActivityResult, which updates the success
 * column and the found count. The use, sequence and success columns carry the set and the progress
 * across launches.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.net.belmerix.ar.CreateARFile;
import cn.net.belmerix.ar.EasyARActivity;
import cn.net.belmerix.expo.db.ARBean;
import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.MyDatabase;
import cn.net.belmerix.expo.db.TranslateTool;
import cn.net.belmerix.expo.utils.URLSet;
import cn.net.belmerix.https.OkHttpHelper;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.adapter.AntiquesAdapter;
import cn.net.belmerix.museum.keqiao.constant.MConfig;
import cn.net.belmerix.museum.keqiao.dialog.AntiquesDialog;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.SPUtils;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;
import cn.net.belmerix.util.permission.PermissResultObserver;
import cn.net.belmerix.util.permission.PermissionUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

public class Antiques extends BaseCompatActivity {
	/**
	 * Created on the activity's thread, so the message DownloadPicture sends from its worker
	 * thread is handled on the UI thread, where the dialog can be dismissed and the scanner
	 * started.
	 */
	private Handler oHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			pd.dismiss();
			readyGoEasyAR();
		}
	};
	TranslateTool translateTool = new TranslateTool(oContext);
	@Bind(R.id.common_title_bar)
	CommonTitleBar oCommonTitleBar;
	@Bind(R.id.antiques_vp)
	ViewPager oAntiquesVp;
	@Bind(R.id.antiques_name)
	Button oAntiquesName;
	// place ids of the exhibits; the first one is looked up by targetplaceid, the others by hostplaceid
	int[] oHostplaceIds = new int[]{6370,6361, 6362, 6363};

	/**
	 * Holds the five indicator images in page order and is indexed by page position, so the list
	 * may hold at most five exhibits.
	 */
	private ImageView[] oMarkImages;
	@Bind(R.id.one)
	ImageView oOne;
	@Bind(R.id.two)
	ImageView oTwo;
	@Bind(R.id.three)
	ImageView oThree;
	@Bind(R.id.four)
	ImageView oFour;
	@Bind(R.id.five)
	ImageView oFive;
	/**
	 * Holds one inflated page per exhibit, kept so onActivityResult can show the found marker
	 * (child 1) on the matching page.
	 */
	private FrameLayout[] oFrameLayouts;

	List<ARBean> oARBeanList;
	@Bind(R.id.antiques_mark_group)
	LinearLayout oAntiquesMarkGroup;
	SQLiteDatabase db;
	DBSearch oDBSearch;
	/**
	 * Page currently selected; the shown name and the highlighted mark follow it.
	 */
	private int oCurrentIndex = 0;

	/**
	 * Shown before the download thread starts and dismissed by oHandler when it ends; it cannot be
	 * cancelled, so the user waits for the downloads.
	 */
	ProgressDialog pd;

    /**
     * Passed to EasyARActivity under EasyARActivity.KEY each time the scanner is started.
     */
    private String key="YOUR_EASYAR_KEY";

	@Override
	protected void getBundleExtras(Bundle extras) {
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_antiques;
	}

	@Override
	protected void initViewsAndEvents() {
		pd = new ProgressDialog(oContext);
		pd.setCancelable(false);
		pd.setMessage("加载AR识别图中……");
		AntiquesDialog dialog = AntiquesDialog.newInstance(1);
		dialog.setCancelable(false);
		dialog.show(getSupportFragmentManager(), "AntiquesDialog");
		oCommonTitleBar.setTitle(R.string.antiques);
		// init must run first because getTreasures queries db, and setinitData must run before the
		// lines below read oARBeanList.
		init();
		setinitData();
    	oAntiquesName.setText(translateTool.translate(oARBeanList.get(oCurrentIndex).getTitle()));
		oMarkImages = new ImageView[]{oOne, oTwo, oThree, oFour, oFive};
		oFrameLayouts = new FrameLayout[oARBeanList.size()];
		int len = oARBeanList.size();
		for (int i = 0; i < len; i++) {
			FrameLayout view = (FrameLayout) View.inflate(oContext, R.layout.antiques_iv_item, null);
			oFrameLayouts[i] = view;
			oMarkImages[i].setVisibility(View.VISIBLE);
			// A stored success of 1 means the exhibit was found on an earlier visit, so its marker
			// shows at once.
			if (oARBeanList.get(i).getSuccess() == 1) {
				view.getChildAt(1).setVisibility(View.VISIBLE);
			}
			// Tapping any page fetches the tag images of every exhibit, not only this one, then
			// opens the scanner.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pd.show();
					DownloadPicture downloadPicture = new DownloadPicture();
					downloadPicture.start();
				}
			});
		}
		oAntiquesVp.setPageMargin((int) getResources().getDimension(R.dimen.padding_20));
		// Keeps three pages alive on each side of the current one, which covers all five from the
		// middle page.
		oAntiquesVp.setOffscreenPageLimit(3);
		oAntiquesVp.setAdapter(new AntiquesAdapter(oFrameLayouts, oContext, oARBeanList));
		oAntiquesVp.setCurrentItem(oCurrentIndex);
		oAntiquesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				oCurrentIndex = position;
				oAntiquesName.setText(translateTool.translate(oARBeanList.get(position).getTitle()));
				changeMark();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Reports progress at once, so a returning user sees how many exhibits are already found.
		showFoundCount();
	}
	private void init() {
		oDBSearch = new DBSearch(oContext);
		db = MyDatabase.getInstance(oContext);
	}
	@Override
	protected void onStart() {
		super.onStart();
	}

	private void setinitData() {
		getTreasures();
		CreateARFile.createARJsonFile(oARBeanList);
	}

	/**
	 * Gives the selected image only to the mark at oCurrentIndex and the normal image to the rest,
	 * then redraws the group.
	 */
	private void changeMark() {
		int len = oARBeanList.size();
		for (int i = 0; i < len; i++) {
			if (oCurrentIndex == i)
				oMarkImages[i].setImageResource(R.mipmap.antiques_selected);
			else
				oMarkImages[i].setImageResource(R.mipmap.antiques_normal);
		}
		oAntiquesMarkGroup.invalidate();
	}

	/**
	 * If any row already has use=1, reloads that saved set in sequence order, at most five rows.
	 * Otherwise it builds a new set of five: the row whose targetplaceid is the first id, then one
	 * random unused row for each remaining hostplaceid, then one random unused row from any place.
	 * Each row is written back with use=1 and a sequence from 0 to 4.
	 */
	private void getTreasures() {
		oARBeanList = new ArrayList<>();
		String sql = "SELECT max(use) FROM ar ";
		Cursor c = db.rawQuery(sql, null);
		c.moveToFirst();
		int used = c.getInt(c.getColumnIndexOrThrow("max(use)"));
		c.close();
		// max(use) is 1 only when a set was saved before.
		if (used == 1) {
			sql = "select distinct * from ar where use=1 order by ar.sequence limit 5";
			oARBeanList = oDBSearch.getTreasureARBeans(sql);
		} else {
			int len = oHostplaceIds.length;
			for (int j = 0; j < len; j++) {
				if (j == 0) {
					sql = "select * from ar where targetplaceid=" + oHostplaceIds[j];
				} else {
					sql = "select * from ar where use != 1 and hostplaceid=" + oHostplaceIds[j] + " order by random() limit 1";
				}
				ARBean arBean = oDBSearch.getArBean(sql);
				oARBeanList.add(arBean);
				int arid = arBean.getArid();
				// Writing use=1 straight after each pick stops the later random queries, which
				// skip use=1, from choosing the same row twice.
				String sql2 = "update ar set use=1 , sequence=" + j + " where arid=" + arid;
				db.execSQL(sql2);
			}
			sql = "select * from ar where use != 1 order by random() limit 1";
			ARBean arBean = oDBSearch.getArBean(sql);
			oARBeanList.add(arBean);
			int arid = arBean.getArid();
			// The last pick takes sequence 4, after the loop's 0 to 3, so the saved order matches
			// the pager on the next launch.
			String sql2 = "update ar set use=1 , sequence=4 where arid=" + arid;
			db.execSQL(sql2);
		}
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
	 * Follows the same download-then-scan path as tapping a page.
	 */
	@OnClick(R.id.antiques_name)
	public void onClick() {
		pd.show();
		DownloadPicture downloadPicture = new DownloadPicture();
		downloadPicture.start();
	}

	/**
	 * 去ar页面
	 */
	private void readyGoEasyAR() {
		// The camera permission is requested first. Only if it is granted does the scanner start
		// with request code 0, and its answer arrives in onActivityResult.
		PermissionUtil.request(oContext, new String[]{Manifest.permission.CAMERA}, new PermissResultObserver() {
			@Override
			public void onResult(boolean isAllPermissGood) {
				if (isAllPermissGood) {
					Intent intent = new Intent(oContext, EasyARActivity.class);
					intent.putExtra(EasyARActivity.KEY, key);
					startActivityForResult(intent, 0);
				} else {
					showToast("获取调用相机权限失败，请重试!");
				}
			}
		});

	}

	/**
	 * Runs off the UI thread because it does blocking network and file work. It sends message 1
	 * after all exhibits are processed, whatever each download's outcome.
	 */
	class DownloadPicture extends Thread {
		@Override
		public void run() {
			int len = oARBeanList.size();
			for (int i = 0; i < len; i++) {
				ARBean arBean = oARBeanList.get(i);
				downloadOne(arBean.getTagimageid1());
				downloadOne(arBean.getTagimageid2());
				downloadOne(arBean.getTagimageid3());
				downloadOne(arBean.getTagimageid4());
			}
			oHandler.sendEmptyMessage(1);
		}

		/**
		 * Skips empty ids and images already saved under CreateARFile.ARPath, so a second tap
		 * fetches only what is missing. A null response leaves no file.
		 */
		private void downloadOne(String imageId) {
			if (!TextUtils.isEmpty(imageId)) {
				String filePath = CreateARFile.ARPath + imageId + ".png";
				File f = new File(filePath);
				if (!f.exists()) {
					String url = URLSet.getimagefile(MConfig.Server, imageId, SPUtils.getToken(oContext));
					OkHttpHelper okHttpHelper = OkHttpHelper.getmInstance();
					Response response = okHttpHelper.getResponse(url);
					if (response != null) {
						InputStream is = null;
						FileOutputStream outStream = null;
						try {
							is = response.body().byteStream();
							Bitmap bitmap = BitmapFactory.decodeStream(is);
							outStream = new FileOutputStream(f);
							// The image is decoded and re-encoded as PNG. The quality value has no
							// effect for PNG. An answer that cannot be decoded or written leaves no file.
							if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)) {
								f.delete();
							}
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} finally {
							streamClose(outStream, is);
						}
					}
				}
			}
		}
	}


	/**
	 * Closes each non-null stream in turn and catches IOException for each one, so one failure
	 * does not leave the later streams open.
	 */
	private void streamClose(Closeable... streams) {
		for (Closeable stream : streams) {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The scanner reports the recognized target as uid, and integer division by ten gives the
	 * arid: uid "1234" gives arid 123. A match only counts if that arid is in the current set. It
	 * then sets success in the table, shows that page's marker and refreshes the count.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("resultCode="+resultCode);

		if (resultCode == RESULT_OK) {
			String uid = data.getStringExtra("uid");
			if (!TextUtils.isEmpty(uid)) {
				int arid = Integer.parseInt(uid) / 10;
				int len = oARBeanList.size();
				for (int i = 0; i < len; i++) {
					ARBean ab = oARBeanList.get(i);
					if (ab.getArid() == arid) {
						Log.e("debug", "uid:"+uid+" arid:"+arid);
						String sql = "update ar set success=1 where arid=" + arid + " and use = 1";
						db.execSQL(sql);
						oFrameLayouts[i].getChildAt(1).setVisibility(View.VISIBLE);
						showFoundCount();
						return;
					}
				}
			} else {
				// An OK result with an empty uid asks the user to scan again; other result codes
				// are ignored.
				showToast("请重新扫描~");
			}
		}
	}

	/**
	 * Counts the rows of the saved set marked found. If the count equals the list size, the
	 * all-found dialog opens with flag 1. Any smaller positive count shows a toast with the
	 * number, and zero shows nothing.
	 */
	private void showFoundCount() {
		String sql = "select * from ar where use=1 and success = 1";
		Cursor c = db.rawQuery(sql, null);
		if (c.getCount() == oARBeanList.size()) {
			showDialog("恭喜您，您已全部找齐!", 1);
		} else if (c.getCount()>0){
			showToast("恭喜您，您已找齐" + c.getCount() + "件展品,请再接再厉!");
		}
		c.close();
	}

	/**
	 * On the first call it stores a deadline seven days ahead under "deadline" and shows it. Later
	 * calls compare now with the stored time: Calendar.compareTo gives less than 1 when now is at
	 * or before the deadline, which shows flag 1, and past it shows flag 0.
	 */
	private void countDownAward() {
		long saveTime = (long) SPUtils.get(oContext, "deadline", 0L);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		if (saveTime == 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DATE, 7);
			long deadlineTime =  calendar.getTimeInMillis();
			SPUtils.put(oContext,"deadline",deadlineTime);
			String deadline = sdf.format(deadlineTime);
			showDialog("恭喜您，您已全部找齐!领奖截止时间:\n"+deadline, 1);
		} else {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(saveTime);
			int pos = Calendar.getInstance().compareTo(calendar);
			String deadline = sdf.format(saveTime);
			if (pos < 1) {
				showDialog("恭喜您，您已全部找齐!领奖截止时间:\n"+deadline, 1);
			} else {
				showDialog("很遗憾，领奖时间截止为:"+deadline, 0);
			}
		}
	}

	/**
	 * The dialog cannot be dismissed without its button. With flag 0, pressing it clears the
	 * stored deadline and resets success and sequence on the rows in use, so the found progress
	 * starts over. With flag 1 it only closes the dialog.
	 */
	public void showDialog(String message , final int flag) {
        AlertDialog.Builder adb = new AlertDialog.Builder(oContext);
        adb.setMessage(message);
		adb.setCancelable(false);
        adb.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (flag == 0){
					SPUtils.remove(oContext,"deadline");
                    String updateSql = "update ar set success=0,sequence=0 where use=1";
                    db.execSQL(updateSql);
				}
				dialog.cancel();
			}
		});
        adb.show();
    }

}
