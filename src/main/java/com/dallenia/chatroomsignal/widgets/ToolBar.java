/*
 * Builds a top bar by inflating layout_toolbar into this RelativeLayout. It shows a back arrow, a
 * title, right-side text and image, a hidden user block with avatar and name, and a divider. The
 * constructor reads XML attributes into fields, initView looks up the child views and applies
 * those fields, and setListener wires the clicks. The order matters because both steps dereference
 * the inflated children. Clicking the back arrow finishes the host Activity, while the right text
 * and right image forward their clicks to optional listeners. The light and dark modes recolor the
 * bar and switch the status bar style through StatusBarHelper.
 */
package com.dallenia.chatroomsignal.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import com.dallenia.chatroomsignal.R;
import com.dallenia.chatroomsignal.model.User;

import app.util.DisplayUtils;
import app.context.StatusBarHelper;

/**
 *
 * 自定义TopBar
 *
 * 默认显示返回键，点击自动finish()。
 */
public class ToolBar extends RelativeLayout {

    private TextView mTitle, mRight;
    private ImageView mBack, mRightImage;
    /**
     * Read only once, in initView; later setRightImage calls do not touch this field.
     */
    private Drawable rightImage;

    private OnClickRightListener onClickRightListener;

    private OnClickRightImageListener onClickRightImageListener;

    private AvatarView avatar;

    private TextView userName;

    private RelativeLayout userContent;
    private View divide;

    /**
     * 标题，右侧文字，背景色，标题颜色，右侧文字颜色
     */
    private String title, rightTitle;
    private int backgroundColor, titleColor, rightTitleColor;
    /**
     * With no XML attributes these stay false, so a code-built bar hides the back arrow, adds no
     * top padding, and uses the white-arrow icon.
     */
    private boolean isLightMode, isPaddingTop, isTitleBold;
    /**
     * Unlike the other flags it defaults to true even without attributes, so a code-built bar
     * still tries to restyle the status bar.
     */
    private boolean isAutoChangeLightMode = true;

    /**
     * 是否显示返回键
     */
    private boolean isShowBack;

    public ToolBar(Context context) {
        this(context, null);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation with attachToRoot true must come first, because initView finds the children by
        // id under this view.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_toolbar, this, true);
        // 初始化默认属性
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ToolBar);
            title = ta.getString(R.styleable.ToolBar_title);
            rightTitle = ta.getString(R.styleable.ToolBar_rightText);
            rightImage = ta.getDrawable(R.styleable.ToolBar_rightImage);
            isLightMode = ta.getBoolean(R.styleable.ToolBar_lightMode, true);
            isPaddingTop = ta.getBoolean(R.styleable.ToolBar_paddingTop, true);
            isTitleBold = ta.getBoolean(R.styleable.ToolBar_isTitleBold, false);
            isShowBack = ta.getBoolean(R.styleable.ToolBar_showBack, true);
            isAutoChangeLightMode = ta.getBoolean(R.styleable.ToolBar_isAutoChangeLightMode,true);
            // Without attrs, backgroundColor stays 0, a fully transparent ARGB value, and the
            // title colors are also 0.
            backgroundColor = ta.getColor(R.styleable.ToolBar_backgroundColor, getResources().getColor(R.color.color_white));
            titleColor = ta.getColor(R.styleable.ToolBar_titleColor, getResources().getColor(R.color.color_black));
            rightTitleColor = ta.getColor(R.styleable.ToolBar_rightColor, getResources().getColor(R.color.color_black_p80));
            // The TypedArray is returned to its pool here, so no attribute may be read after this
            // line.
            ta.recycle();
        }

        initView();

        setListener();
    }

    private void setListener() {
        mRight.setOnClickListener(v -> {
            if (onClickRightListener != null) {
                onClickRightListener.OnClickRight(v);
            }
        });
        mBack.setOnClickListener(v -> {
            // If the context is not an Activity, the cast throws and the catch swallows it, so the
            // click does nothing.
            try {
                ((Activity) getContext()).finish();
            } catch (Exception ignored) {
            }
        });
        mRightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickRightImageListener != null) {
                    onClickRightImageListener.OnClickRightImage(v);
                }
            }
        });
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.tvTitle);
        mRight = (TextView) findViewById(R.id.tvRight);
        mBack = (ImageView) findViewById(R.id.ivBack);
        mRightImage = (ImageView) findViewById(R.id.ivRight);
        avatar = findViewById(R.id.ivAvatar);
        userName = findViewById(R.id.tvUserName);
        userContent = findViewById(R.id.rlUserContent);
        divide = findViewById(R.id.v_divide);

        // Text is set only when an attribute supplied it, so the layout's own text stays for a
        // null or empty title.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        if (!TextUtils.isEmpty(rightTitle)) {
            mRight.setText(rightTitle);
        }
        if (isPaddingTop) {
            setPaddingTop();
        }
        if (!isShowBack) {
            mBack.setVisibility(View.GONE);
        } else {
            mBack.setVisibility(View.VISIBLE);
        }
        if (isTitleBold) {
            mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // Without a rightImage attribute, the image stays GONE until setRightImageVisible is
        // called; setRightImage alone does not show it.
        if(rightImage != null){
            mRightImage.setImageDrawable(rightImage);
            mRightImage.setVisibility(VISIBLE);
        }else{
            mRightImage.setVisibility(GONE);
        }

        setBackgroundColor(backgroundColor);
        mTitle.setTextColor(titleColor);
        mRight.setTextColor(rightTitleColor);
        // Light mode pairs with the black arrow on the default white background, and dark mode
        // pairs with the white arrow.
        if (isLightMode) {
            mBack.setImageResource(R.drawable.ic_back_arrow_round_black);
        } else {
            mBack.setImageResource(R.drawable.ic_back_arrow_round);
        }

        // The user block always starts hidden; showUserContent(true) reveals it.
        userContent.setVisibility(GONE);
        if (isAutoChangeLightMode){
            try {
                // This requests a light status bar regardless of isLightMode. A context that is
                // not an AppCompatActivity makes the cast throw, and the status bar is left as it
                // was.
                StatusBarHelper.initStatusBar((AppCompatActivity) getContext());
                StatusBarHelper.setStatusBarLightMode((AppCompatActivity) getContext(), true);
            } catch (Exception ignored) {
            }
        }
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public int getRightTitleColor() {
        return rightTitleColor;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * This and the next two getters expose the live child views, so callers can restyle them
     * directly.
     */
    public ImageView getmBack() {
        return mBack;
    }

    public TextView getmRight() {
        return mRight;
    }

    public TextView getmTitle() {
        return mTitle;
    }

    public boolean isLightMode() {
        return isLightMode;
    }

    public boolean isPaddingTop() {
        return isPaddingTop;
    }

    public boolean isShowBack() {
        return isShowBack;
    }

    /**
     * Returns early when already dark, so repeated calls do no work. It then makes the background
     * transparent and turns the title, right text and arrow white.
     */
    public ToolBar setDarkMode(final Activity activity) {
        if (!isLightMode) {
            return this;
        }
        isLightMode = false;

        try {
            StatusBarHelper.initStatusBar((AppCompatActivity) getContext());
            StatusBarHelper.setStatusBarLightMode((AppCompatActivity) getContext(), false);
        } catch (Exception ignored) {
        }

        setBackgroundResource(R.color.transparent);
        mBack.setImageResource(R.drawable.ic_back_arrow_round);
        mTitle.setTextColor(getResources().getColor(R.color.color_white));
        mRight.setTextColor(getResources().getColor(R.color.color_white));
        return this;
    }

    public void setLeftImage(int id) {
        mBack.setImageResource(id);
    }

    public ToolBar setLightMode(final Activity activity) {
        // Skips only when it is already light and auto mode is on. With auto mode off, each call
        // reapplies the white background and black colors.
        if (isLightMode && isAutoChangeLightMode){
            return this;
        }
        isLightMode = true;

        try {
            StatusBarHelper.initStatusBar((AppCompatActivity) getContext());
            StatusBarHelper.setStatusBarLightMode((AppCompatActivity) getContext(), true);
        } catch (Exception ignored) {
        }

        setBackgroundResource(R.color.color_white);
        mBack.setImageResource(R.drawable.ic_back_arrow_round_black);
        mTitle.setTextColor(getResources().getColor(R.color.color_black));
        mRight.setTextColor(getResources().getColor(R.color.color_black_p80));
        return this;
    }

    public void setOnClickRightImageListener(OnClickRightImageListener onClickRightImageListener) {
        this.onClickRightImageListener = onClickRightImageListener;
    }

    public void setOnClickRightListener(OnClickRightListener onClickRightListener) {
        this.onClickRightListener = onClickRightListener;
    }

    public ToolBar setPaddingTop() {
        int statusBarHeight = StatusBarHelper.getStatusBarHeight();
        // All padding except the top is reset to 0. If the helper reports a height of 0, a 24dp
        // fallback is used, converted to pixels.
        setPadding(0, ((statusBarHeight == 0) ? DisplayUtils.dipToPx(24F) : statusBarHeight), 0, 0);
        return this;
    }

    public void setRightImage(int id) {
        mRightImage.setImageResource(id);
    }

    public void setRightImageVisible(int visible){
        mRightImage.setVisibility(visible);
    }

    /**
     * The field is kept in step with the view so getRightTitle reflects the latest text.
     */
    public void setRightTitle(String title) {
        rightTitle = title;
        mRight.setText(title);
    }

    public void setRightTitle(int resId) {
        // The resolved string is stored, so getRightTitle returns text rather than the resource
        // id.
        rightTitle = getResources().getString(resId);
        mRight.setText(resId);
    }

    public void setRightTitleColor(int color) {
        rightTitleColor = color;
        // The argument is a color resource id resolved through ContextCompat. The field keeps that
        // id, so getRightTitleColor then returns the id instead of a color int.
        mRight.setTextColor(ContextCompat.getColor(getContext(), rightTitleColor));
    }

    public void setShowBack(boolean isShowBack) {
        this.isShowBack = isShowBack;
        // The icon resets to the black arrow even in dark mode, so call setDarkMode again
        // afterwards if a white arrow is wanted.
        mBack.setImageResource(R.drawable.ic_back_arrow_round_black);
        mBack.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        this.title = title;
        mTitle.setText(title);
    }

    public void setTitle(int resId) {
        title = getResources().getString(resId);
        mTitle.setText(resId);
    }

    /**
     * As with setRightTitleColor, color is a resource id and getTitleColor will then return that
     * id.
     */
    public void setTitleColor(int color) {
        titleColor = color;
        mTitle.setTextColor(ContextCompat.getColor(getContext(), titleColor));
    }

    /**
     * The user must be non-null. This only fills the views; the block stays hidden until
     * showUserContent(true).
     */
    public void setUserInfo(User user){
        avatar.setImageURI(user.getAvatar());
        userName.setText(user.getNickname());
    }

    /**
     * Only toggles between GONE and VISIBLE, so a divider that is currently INVISIBLE is left
     * unchanged by either call.
     */
    public void showDivide(boolean show){
        if (show){
            if (divide.getVisibility() == View.GONE){
                divide.setVisibility(View.VISIBLE);
            }
        }else{
            if (divide.getVisibility() == View.VISIBLE){
                divide.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same rule as showDivide: an INVISIBLE user block is not changed.
     */
    public void showUserContent(boolean show){
        if (show){
            if (userContent.getVisibility() == View.GONE){
                userContent.setVisibility(View.VISIBLE);
            }
        }else{
            if (userContent.getVisibility() == View.VISIBLE){
                userContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the right text view that was clicked; it is called only while a listener is set.
     */
    public interface OnClickRightListener {
        void OnClickRight(View view);
    }

    /**
     * Receives the clicked right image view; a click with no listener set is ignored.
     */
    public interface OnClickRightImageListener{
        void OnClickRightImage(View view);
    }
}
