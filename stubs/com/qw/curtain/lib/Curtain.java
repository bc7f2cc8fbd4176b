// Stand-in for the Curtain guide library (com.qw.curtain.lib, soulqw/Curtain; not on Maven Central): a guide
// layer over the screen that highlights views, shows a top view and routes clicks on its children. Here the
// top view is shown in a full-screen dialog; the highlight shapes are kept but not drawn.
package com.qw.curtain.lib;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qw.curtain.lib.shape.Shape;

import java.util.LinkedHashMap;
import java.util.Map;

public class Curtain implements IGuide {

    public interface CallBack {
        void onShow(IGuide iGuide);

        void onDismiss(IGuide iGuide);
    }

    private final Context context;
    private final Map<View, Shape> highlights = new LinkedHashMap<>();
    private final SparseArray<OnViewInTopClickListener> topViewListeners = new SparseArray<>();
    private int topViewId;
    private boolean cancelBackPressed = true;
    private CallBack callBack;
    private Dialog dialog;

    public Curtain(Fragment fragment) {
        this(fragment.requireActivity());
    }

    public Curtain(FragmentActivity activity) {
        this.context = activity;
    }

    public Curtain with(View view) {
        highlights.put(view, null);
        return this;
    }

    public Curtain withShape(View view, Shape shape) {
        highlights.put(view, shape);
        return this;
    }

    public Curtain setTopView(int layoutId) {
        this.topViewId = layoutId;
        return this;
    }

    public Curtain setCancelBackPressed(boolean cancelBackPressed) {
        this.cancelBackPressed = cancelBackPressed;
        return this;
    }

    public Curtain setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public Curtain addOnTopViewClickListener(int viewId, OnViewInTopClickListener listener) {
        topViewListeners.put(viewId, listener);
        return this;
    }

    public void show() {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        View top = topViewId == 0 ? new View(context) : LayoutInflater.from(context).inflate(topViewId, null, false);
        for (int i = 0; i < topViewListeners.size(); i++) {
            final OnViewInTopClickListener listener = topViewListeners.valueAt(i);
            View child = top.findViewById(topViewListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(v -> listener.onClick(v, this));
            }
        }
        dialog.setContentView(top, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(cancelBackPressed);
        dialog.setOnDismissListener(d -> {
            if (callBack != null) {
                callBack.onDismiss(this);
            }
        });
        dialog.show();
        if (callBack != null) {
            callBack.onShow(this);
        }
    }

    @Override
    public void dismissGuide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
