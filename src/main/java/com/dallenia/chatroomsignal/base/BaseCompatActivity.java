/*
 * Base activity that wraps the context for RTL locales, can register with EventBus, and manages
 * one loading dialog and one reusable popup window. Release goes through readyToResource. onPause
 * and onStop call it once the activity is finishing, and onDestroy always calls it. Each call
 * clears pending handler work, and the hasReleaseResource flag lets releaseResource run at most
 * once per onCreate. Subclasses change behaviour by overriding needEventBus, needSupportRtl and
 * releaseResource, and post work through mHandler.
 */
package com.dallenia.chatroomsignal.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;

import com.dallenia.chatroomsignal.widgets.AppLoadingDialogFragment;
import com.dallenia.chatroomsignal.widgets.AppPopupWindow;

import app.chatroom.mic.base.WeakHandler;
import app.locale.LocaleManager;
import app.util.Logger;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseCompatActivity extends AppBaseActivity {

    /**
     * Request id passed to every loading dialog this activity creates.
     */
    private static final int REQUEST_ID_LOADING = 1122;

    /**
     * Reset in onCreate, so a new create cycle can release again.
     */
    private boolean hasReleaseResource = false;

    ///////////////////////////////////////////////////////////////////////////
    // Handler for subclass extend
    ///////////////////////////////////////////////////////////////////////////
    public ActivityHandler mHandler = new ActivityHandler(this);

    /**
     * At most one loading dialog at a time; showLoading hides the previous one first.
     */
    private AppLoadingDialogFragment mAppLoadingDialogFragment;

    /**
     * Created lazily by popup() and then reused.
     */
    private AppPopupWindow mAppPopupWindow;

    /**
     * 支持系统设置中的RTL语言
     */
    public boolean needSupportRtl() {
        return true;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Checked in attachBaseContext, before onCreate, so an override must not depend on fields
        // that onCreate sets.
        if (needSupportRtl()) {
            super.attachBaseContext(LocaleManager.LocaleHelper.wrapContext(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * 隐藏loading view.
     */
    @Override
    public void hideLoading() {
        if (mAppLoadingDialogFragment != null) {
            mAppLoadingDialogFragment.dismissAllowingStateLoss();
            // Nulled so later hideLoading calls do nothing.
            mAppLoadingDialogFragment = null;
        }
    }

    /**
     * 页面是否需要注册事件总线
     *
     * @return 是否需要注册, 默认为false
     */
    public boolean needEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset has release resource flag
        hasReleaseResource = false;
        // The isRegistered check keeps a second register of the same subscriber from being
        // attempted, which EventBus rejects.
        if (needEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Release runs before super.onDestroy, while the activity's state is still in place.
        readyToResource();
        super.onDestroy();
        Logger.logDefault("onDestroy");
        hideLoading();
        if (mAppPopupWindow != null && mAppPopupWindow.isShowing()) {
            mAppPopupWindow.dismissDirectly();
            mAppPopupWindow = null;
        }
        // needEventBus must return the same value here as in onCreate, or the activity stays
        // registered.
        if (needEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Only a finishing activity releases here; a plain pause keeps its resources.
        if (isFinishing()) {
            readyToResource();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        if (isFinishing()) {
            readyToResource();
        }
        super.onStop();
    }

    public AppPopupWindow popup() {
        if (mAppPopupWindow == null) {
            mAppPopupWindow = new AppPopupWindow(this);
        }

        // The one shared window is reset on every call, so callers configure it afresh each time.
        mAppPopupWindow.reset();
        return mAppPopupWindow;
    }

    /**
     * 准备释放操作
     * 此方法可能被调用多次, 有可能在{@link android.app.Activity#onStop()}
     * 调用, 也有可能在 {@link android.app.Activity#onPause()} 调用
     * 具体看哪个方法先调用
     * <p>
     * 注意 : 尽量别重写此方法
     * 请具体实现{@link #releaseResource()}, 避免因为管理的疏忽, 占用内存不会释放
     */
    public void readyToResource() {
        if (mHandler != null) {
            // Passing null removes every pending callback and message, and this runs on every
            // call, not just the first.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Guards against the second and third call from onPause, onStop and onDestroy.
        if (!hasReleaseResource) {
            hasReleaseResource = true;
            releaseResource();
        }
    }

    /**
     * 释放资源操作
     */
    public void releaseResource() {

    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void showLoading(boolean cancelable) {
        showLoading(cancelable, 0);
    }

    public void showLoading(boolean cancelable, int type) {
        hideLoading();
        // Cancelable and type go to the dialog; showLoading() with no arguments means cancelable
        // with type 0.
        mAppLoadingDialogFragment = AppLoadingDialogFragment.newInstance(REQUEST_ID_LOADING, cancelable, type);
        mAppLoadingDialogFragment.showAllowingStateLoss(getSupportFragmentManager());
    }


    /**
     * 自定义Toast
     *
     * @param text text
     */
    public void toast(String text) {
        toast(text, Boolean.TRUE);
    }

    public void toast(String text, Boolean isReward) {
        // Every toast overload, the resource-id ones included, ends here and shows the text
        // through ToastUtils.showText.
        ToastUtils.showText(text);
    }

    public void toast(int textResId) {
        toast(textResId, Boolean.TRUE);
    }

    public void toast(int textResId, Boolean isReward) {
        toast(getString(textResId), isReward);
    }

    public void toastSucceed(String s) {
        ToastUtils.showText(s);
    }

    public void toastSucceed(int resource) {
        ToastUtils.showShortToast(resource);
    }

    public static class ActivityHandler extends WeakHandler<BaseCompatActivity> {

        public ActivityHandler(BaseCompatActivity activity) {
            super(activity);
        }

        @Override
        public void disposeMessage(Message msg) {

        }
    }

    /**
     * 支持适配
     */
    public boolean needScreenFitManager() {
        return true;
    }
}
