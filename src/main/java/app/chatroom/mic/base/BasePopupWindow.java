/*
 * Base popup that wraps a subclass's data-binding layout in a shared full-screen frame and shows
 * it with entry animations. The constructor inflates the frame, binds the subclass layout inside
 * it, and sets up a transparent, focusable, outside-touchable window. It then calls initData,
 * initView, bindListener and loadData in that order. Because these hooks run inside the superclass
 * constructor, subclass fields and constructor code are not yet set when they execute. Tapping the
 * root or pressing back dismisses the popup.
 */
package app.chatroom.mic.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import app.context.ScreenUtils;

import com.dallenia.chatroomsignal.R;
import com.dallenia.chatroomsignal.widgets.immerselayout.StatusBarUtils;

import java.lang.reflect.Field;

public abstract class BasePopupWindow<T extends ViewDataBinding> extends PopupWindow {
    public Context mContext;
    public T mBinding;
    public boolean mPopShow;

    public BasePopupWindow(Context context) {
        this.mContext = context;
        // With no positive layout id the constructor stops here: mBinding stays null, and no
        // content view, size or listeners are set.
        if (contentViewId() <= 0) {
            return;
        }
        mPopShow = false;
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.popup_base, null);
        LinearLayout flParent = mContentView.findViewById(R.id.fl_parent);
        // The subclass layout is attached inside fl_parent of the shared popup_base layout, and
        // mBinding is that inner layout's binding, not the outer view's.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), contentViewId(), flParent, true);
        //设置弹窗的View
        this.setContentView(mContentView);
        //设置背景透明
        setBackgroundDrawable(new ColorDrawable(0));
        //        设置外部可点击,用来做点击外部监听关闭的
        this.setOutsideTouchable(true);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        setTouchable(true);

        // 获取/设置属性
        try {
            // Sets PopupWindow's private mLayoutInScreen flag through reflection; if the field
            // cannot be reached, the exception is printed and construction continues.
            Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            field.setAccessible(true);
            field.set(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setClippingEnabled(false);
        getContentView().bringToFront();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is the screen height plus the status bar height, and clipping is disabled
        // above.
        setHeight(ScreenUtils.getScreenHeight() + StatusBarUtils.getStatus_height());
        //rootView去对BasePopupWindow进行初始化工作
        initData();
        initView();
        bindListener();
        loadData();
        // Tapping anywhere on the bound root dismisses the popup, unless a child view consumes the
        // click.
        mBinding.getRoot().setOnClickListener(v -> dismiss());

        mBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            } else {
                return false;
            }
        });
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The hide animation plays only if popBottom has been used, since mPopShow is set
                // there and reset only in the constructor.
                if (mPopShow) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_popup_hide);
                    mBinding.getRoot().setAnimation(animation);
                    mBinding.getRoot().animate().start();
                }
            }
        });
    }

    //布局文件ID
    public abstract int contentViewId();

    public boolean fullScreen() {
        return true;
    }

    public abstract void initData();

    public abstract void initView();

    public abstract void bindListener();

    public abstract void loadData();

    public void show(View anchor) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_fade_in);
        mBinding.getRoot().setAnimation(animation);
        //弹出的位置
        this.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        this.update();
    }

    /**
     * Only this variant sets mPopShow and uses the popup show animation rather than the fade-in.
     */
    public void popBottom(View anchor) {
        mPopShow = true;
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_popup_show);
        mBinding.getRoot().setAnimation(animation);
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        this.update();
    }

    public void showAroundParent(View anchor, int gravity, int xOff, int yOff) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_fade_in);
        mBinding.getRoot().setAnimation(animation);
        this.showAtLocation(anchor, gravity, xOff, yOff);
        this.update();
    }

    public void showBottom(View anchor) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_fade_in);
        mBinding.getRoot().setAnimation(animation);
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        this.update();
    }

    public void showTop(View anchor) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_fade_in);
        mBinding.getRoot().setAnimation(animation);
        this.showAtLocation(anchor, Gravity.TOP, 0, 0);
        this.update();
    }
}
