/*
 * Shows the museum introduction as pages in a ViewPager, with a TabLayout linked to it. All setup
 * happens in initViewsAndEvents: the pager gets its adapter, the tabs are tied to the pager, and
 * the title bar gets a title and a map icon. No extras are read.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.adapter.MuseumIntroduceAdapter;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;

public class MuseumIntroduce extends BaseCompatActivity {
	@Bind(R.id.common_title_bar) CommonTitleBar oCommonTitleBar;
	@Bind(R.id.introduce_tabs) TabLayout oIntroduceTabs;
	@Bind(R.id.introduce_pager) ViewPager oIntroducePager;
	
	@Override
	protected void getBundleExtras(Bundle extras) {
		
	}
	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_museum_introduce;
	}
	@Override
	protected void initViewsAndEvents() {
		MuseumIntroduceAdapter adapter =  new MuseumIntroduceAdapter(getSupportFragmentManager(), 0);
		// Keeps up to three pages on each side of the current one in memory, so moving between
		// tabs does not rebuild their fragments.
		oIntroducePager.setOffscreenPageLimit(3);
		oIntroducePager.setAdapter(adapter);
		// 将两个控件联动在一起
        oIntroduceTabs.setupWithViewPager(oIntroducePager);
        // setupWithViewPager has already run, so the tabs take their titles from the adapter set
        // just above.
        oCommonTitleBar.setTitle(R.string.museum_introduce);
        // The map icon passes a fixed web address to the system with ACTION_VIEW, and whatever app
        // handles that intent opens it.
        oCommonTitleBar.setRightIV2(R.mipmap.indroduce_map, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent_addr=new Intent(Intent.ACTION_VIEW,Uri.parse("http://j.map.baidu.com/dAzsB"));
				startActivity(intent_addr);
			}
		});
	}
	/**
	 * This and the overrides below turn off base-class features: event bus, loading view, network
	 * handling, transitions and status bar translucency.
	 */
	@Override
	protected void onEventComming(EventCenter eventCenter) {
		
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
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
	protected boolean toggleOverridePendingTransition() {
		return false;
	}

	@Override
	protected BaseCompatActivity.TransitionMode getOverridePendingTransitionMode() {
		return null;
	}

	@Override
	protected boolean isApplyStatusBarTranslucency() {
		return false;
	}

}
