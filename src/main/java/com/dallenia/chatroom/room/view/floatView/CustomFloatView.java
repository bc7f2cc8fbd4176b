/*
 * Base for the floating room views. It holds one payload of type T, inflates a layout and calls
 * initView from its layout constructor, and can add itself to a parent. Subclasses override
 * setData to render the payload and call super first, so getData and the public field stay
 * current.
 */
package com.dallenia.chatroom.room.view.floatView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CustomFloatView<T> extends RelativeLayout {
    public T data;

    public CustomFloatView(Context context) {
        this(context, null);
    }

    public CustomFloatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomFloatView(Context context, int layoutId) {
        // Inflating with attachToRoot true makes the layout's views children of this
        // RelativeLayout before initView looks them up.
        this(context);
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        initView();
    }

    public void addFloatView(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        parent.addView(this);
    }

    public void addFloatView(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        if (parent == null) {
            return;
        }
        // The params are cast to the parent's own LayoutParams type, so passing another type
        // throws ClassCastException. A parent of any other ViewGroup type does not get this view
        // added.
        if (parent instanceof LinearLayout) {
            parent.addView(this, (LinearLayout.LayoutParams) layoutParams);
        } else if (parent instanceof RelativeLayout) {
            parent.addView(this, (RelativeLayout.LayoutParams) layoutParams);
        } else if (parent instanceof FrameLayout) {
            parent.addView(this, (FrameLayout.LayoutParams) layoutParams);
        } else if (parent instanceof ConstraintLayout) {
            parent.addView(this, (ConstraintLayout.LayoutParams) layoutParams);
        }
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public abstract void initView();
}
