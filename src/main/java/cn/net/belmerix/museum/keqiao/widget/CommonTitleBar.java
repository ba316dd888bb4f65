/*
 * Title bar that inflates a fixed layout into itself and lets a screen fill in its title, back
 * button, two right icons, a center icon and a right-hand text. Every constructor calls initView,
 * which looks up the child views once and makes the back button finish the hosting Activity by
 * default. Each optional slot's setter makes that slot visible, then sets its image or text and
 * its click listener, so calling a setter again replaces both.
 */
package cn.net.belmerix.museum.keqiao.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.belmerix.museum.keqiao.R;

/**
 * @describle自定义的TitleBar 因为只是实现对于设计图中TitleBar基本样式和效果的实现，没有过多的复杂设计
 *
 */

public class CommonTitleBar extends RelativeLayout {

    /**
     * Child views are looked up once in initView, which every constructor runs, so the setters can
     * use them directly.
     */
    private TextView mTvTitle;
    private ImageView mIvBack;
    private ImageView mIvRight;
    private ImageView mIvRight2;

    private ImageView mIvCenter;
    private TextView mTvRight;


    public CommonTitleBar(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonTitleBar(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflating with this bar as the root attaches the layout's children here, and the returned
     * view is this bar, so the lookups search its children.
     */
    private void initView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_titlebar, this);
        mTvTitle = (TextView) view.findViewById(R.id.tv_center);
        mIvBack = (ImageView) view.findViewById(R.id.tv_left);
        mIvRight = (ImageView) view.findViewById(R.id.iv_right);
        mIvRight2 = (ImageView) view.findViewById(R.id.iv_right2);
        mIvCenter = (ImageView) view.findViewById(R.id.iv_center);
        mTvRight = (TextView) view.findViewById(R.id.tv_right);
        // The default back action casts the context to Activity and finishes it, so a context that
        // is not an Activity throws ClassCastException on click.
        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }

    /**
     * 设置标题文本
     *
     * @param text
     */

    public void setTitle(String text) {
        mTvTitle.setText(text);
    }

    /**
     * 设置标题文本
     *
     * @param resid
     */

    public void setTitle(int resid) {
        mTvTitle.setText(resid);
    }

    /**
     * 设置返回按钮的点击事件
     *
     * @param listener
     */

    public void setBackOnclickListener(OnClickListener listener) {
        // This replaces the default finish-on-click listener that initView set.
        mIvBack.setOnClickListener(listener);
    }

    /**
     * 隐藏返回按钮
     */

    public void hideBackButton() {
        // GONE also frees the button's layout space; setBackSrc makes it visible again.
        mIvBack.setVisibility(View.GONE);
    }

    /**
     * 设置返回按钮背景
     *
     * @param resid
     */

    public void setBackSrc(int resid) {
        // Visibility is restored first, so a back button hidden by hideBackButton reappears with
        // the new image.
        mIvBack.setVisibility(View.VISIBLE);
        mIvBack.setImageResource(resid);
    }

    /**
     * 设置右边图标
     *
     * @param resid
     * @param listener
     */

    public void setRightIV(int resid, OnClickListener listener) {
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(resid);
        mIvRight.setOnClickListener(listener);
    }

    /**
     * 设置右边图标
     *
     * @param resid
     * @param listener
     */

    public void setRightIV2(int resid, OnClickListener listener) {
        mIvRight2.setVisibility(View.VISIBLE);
        mIvRight2.setImageResource(resid);
        mIvRight2.setOnClickListener(listener);
    }

    /**
     * 设置中部图标
     *
     * @param resid
     * @param listener
     */

    public void setCenterIV(int resid, OnClickListener listener) {
        mIvCenter.setVisibility(View.VISIBLE);
        mIvCenter.setImageResource(resid);
        mIvCenter.setOnClickListener(listener);
    }

    /**
     * 设置右侧文字
     *
     * @param text
     * @param listener
     */
    public void setRightTV(String text, OnClickListener listener) {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(text);
        mTvRight.setOnClickListener(listener);
    }

    /**
     * 获取右侧文字控件
     *
     * @return
     */
    public TextView getmTvRight() {
        // Gives callers the right text view itself, so they can change more than its text and
        // listener.
        return mTvRight;
    }

    /**
     * 设置右侧文字
     *
     * @param textResId
     * @param listener
     */
    public void setRightTV(int textResId, OnClickListener listener) {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(textResId);
        mTvRight.setOnClickListener(listener);
    }
}
