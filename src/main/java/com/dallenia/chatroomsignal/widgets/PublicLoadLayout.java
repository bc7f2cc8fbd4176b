/*
 * Wraps a page's own view in a layout that can also show an empty/error panel and a network-error
 * panel. The createPage factories build the layout and place the caller's view or layout resource
 * in one of two containers, a LinearLayout or a RelativeLayout, chosen by contentIsFramelayout.
 * dataError and dataErrorGone toggle the error panel and can hide the content. networkError
 * toggles the network panel and stores the callback that its refresh button calls.
 */
package com.dallenia.chatroomsignal.widgets;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallenia.chatroomsignal.R;

/**
 * 加载页面UI
 */
public class PublicLoadLayout extends RelativeLayout {
  private ImageView mDataNullIv;
  private TextView mTipTv;
  private TextView mRefreshBtn;
  private Handler mHandler;
  private LinearLayout content;
  private RelativeLayout frameContent;
  /**
   * Set by the last addContent call and read by getContentView to pick which container holds the
   * page.
   */
  private boolean contentIsFramelayout = false;
  private View mRootLoadLayout;
  private LinearLayout mNetworkErrorLayout;
  private RefreshCallback mCallback;

  public PublicLoadLayout(Context context) {
    super(context);
    initUI(context);
  }
  public PublicLoadLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initUI(context);
  }
  public PublicLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initUI(context);
  }

  private RelativeLayout mErrorLayout;



  private void initUI(Context context) {
    // The lookups below search the views this inflate adds, so it has to come first.
    inflate(context, R.layout.public_default_layout, this);

    mHandler = new Handler();
    mErrorLayout = (RelativeLayout) findViewById(R.id.error_layout);
    mDataNullIv = (ImageView) findViewById(R.id.data_null_iv);
    mTipTv = (TextView) findViewById(R.id.data_null_tip);

    content = (LinearLayout) findViewById(R.id.content);
    frameContent = (RelativeLayout) findViewById(R.id.frame_content);
    mRootLoadLayout = findViewById(R.id.public_load_layout);
    mNetworkErrorLayout =(LinearLayout) findViewById(R.id.network_error_layout);
    mRefreshBtn = (TextView) findViewById(R.id.refresh_btn);
    mRefreshBtn.setOnClickListener(v -> {
      // Forwards to the callback stored by the latest networkError call.
      mCallback.refresh();
    });
  }


  public static PublicLoadLayout createPage(Context context, View layoutView) {
    return createPage(context, layoutView, false);
  }

  public static PublicLoadLayout createPage(Context context, View layoutView, boolean contentIsFramelayout) {
    PublicLoadLayout publicLayout = new PublicLoadLayout(context);
    publicLayout.addContent(layoutView, contentIsFramelayout);

    return publicLayout;
  }

  public static PublicLoadLayout createPage(Context context, int layoutResID, boolean contentIsFramelayout) {
    PublicLoadLayout publicLayout = new PublicLoadLayout(context);
    publicLayout.addContent(layoutResID, contentIsFramelayout);

    return publicLayout;
  }

  public static PublicLoadLayout createPage(Context context, int layoutResID) {
    return createPage(context, layoutResID, false);
  }

  /**
   * The colour goes on the whole layout, behind both containers and the panels.
   */
  public static PublicLoadLayout createPage(Context context, View layoutView, boolean contentIsFramelayout, int backgroundColor) {
    PublicLoadLayout publicLayout = createPage(context, layoutView, contentIsFramelayout);
    publicLayout.setBackgroundColor(backgroundColor);

    return publicLayout;
  }

  public static PublicLoadLayout createPage(Context context, int layoutResID, boolean contentIsFramelayout, int backgroundColor) {
    PublicLoadLayout publicLayout = createPage(context, layoutResID, contentIsFramelayout);
    publicLayout.setBackgroundColor(backgroundColor);

    return publicLayout;
  }


  /**
   * 添加内容view
   */
  public void addContent(View layoutView, boolean contentIsFramelayout) {
    this.contentIsFramelayout = contentIsFramelayout;
    if(contentIsFramelayout){
      // The other container is hidden, so only the one holding the page is visible.
      frameContent.addView(layoutView);
      frameContent.setVisibility(View.VISIBLE);
      content.setVisibility(View.GONE);
    }else{
      content.addView(layoutView);
      frameContent.setVisibility(View.GONE);
      content.setVisibility(View.VISIBLE);
    }
  }

  public void addContent(int layoutResID, boolean contentIsFramelayout){
    this.contentIsFramelayout = contentIsFramelayout;
    if(contentIsFramelayout){
      // Inflates the resource straight into the chosen container as its child.
      inflate(getContext(), layoutResID, frameContent);
      frameContent.setVisibility(View.VISIBLE);
      content.setVisibility(View.GONE);
    }else{
      inflate(getContext(), layoutResID, content);
      frameContent.setVisibility(View.GONE);
      content.setVisibility(View.VISIBLE);
    }
  }

  public void dataError(boolean showContent) {
    // -1 and null mean keep the current image and tip text.
    dataError(showContent, null, -1);
  }

  public void dataError(boolean showContent, String tip, int resId) {
    mErrorLayout.setVisibility(View.VISIBLE);

    // Any resId other than -1 replaces the image, set as its background.
    if(resId != -1) {
      mDataNullIv.setBackgroundResource(resId);
    }

    if(!TextUtils.isEmpty(tip)) {
      mTipTv.setText(tip);
    }
    // Colour 0 is fully transparent, so whatever lies behind the panel shows through.
    mErrorLayout.setBackgroundColor(0);
    // Follows contentIsFramelayout, so the container shown or hidden is the one the last
    // addContent used; before any addContent call it is the LinearLayout.
    getContentView().setVisibility(showContent ? View.VISIBLE : View.GONE);
  }

  public void dataErrorGone() {
    mErrorLayout.setVisibility(View.GONE);
  }

  public View getContentView() {
    return contentIsFramelayout ? frameContent : content;
  }


  public void networkError(boolean isNetworkError, RefreshCallback callback) {
    // Passing false hides the panel but still replaces the stored callback.
    mNetworkErrorLayout.setVisibility(isNetworkError ? View.VISIBLE : View.GONE);
    mCallback = callback;
  }

  public interface RefreshCallback {
    void refresh();
  }
}
