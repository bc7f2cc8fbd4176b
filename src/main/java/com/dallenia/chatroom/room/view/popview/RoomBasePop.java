/*
 * Base for room popups that inflate a layout from getLayout, wrap their content, take focus and
 * close on an outside touch. The constructor calls getLayout and then initUI, so subclasses wire
 * up their views there.
 */
package com.dallenia.chatroom.room.view.popview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.context.AppContext;

public abstract class RoomBasePop extends PopupWindow {

    public View mContentView;

    /**
     * The abstract methods run inside this constructor, before subclass field initializers run; a
     * field set in initUI must not have an explicit initializer, or that initializer would
     * overwrite it.
     */
    public RoomBasePop(){
        LayoutInflater inflater = (LayoutInflater)
                AppContext.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(getLayout(), null);
        //设置PopupWindow的View
        this.setContentView(mContentView);
        //设置PopupWindow弹窗的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow弹窗的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.update();
        ColorDrawable dw = new ColorDrawable(0);
        // A background drawable of color 0 (fully transparent) is set so outside touches can
        // dismiss the popup.
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);

        //设置PopupWindow弹窗点击外部是否消失，默认false
        this.setOutsideTouchable(true);
        initUI();
    }

    public abstract int getLayout();

    public abstract void initUI();
}
