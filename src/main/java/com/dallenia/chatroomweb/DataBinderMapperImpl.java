/*
 * Maps layout ids and view tags to data-binding classes for this module. It knows one layout,
 * dialog_webview_alert: a view carrying that layout's tag gets a WebViewAlertBindingImpl. Layouts
 * this module does not know are left to the four mappers listed by collectDependencies.
 */
package com.dallenia.chatroomweb;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.webview.binding.WebViewAlertBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local index for the layout, kept above 0 because a lookup miss in SparseIntArray returns 0.
     */
    private static final int LAYOUT_DIALOGWEBVIEWALERT = 1;

    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

    static {
        LAYOUT_IDS.put(R.layout.dialog_webview_alert, LAYOUT_DIALOGWEBVIEWALERT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // These mappers from the library and the other modules are also consulted for layouts that
        // this one does not map.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dallenia.chatroomsignal.DataBinderMapperImpl());
        result.add(new com.dallenia.star.baselib.DataBinderMapperImpl());
        result.add(new com.dallenia.star.common.data.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A missing layoutId gives 0, which fails the check below and returns null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_DIALOGWEBVIEWALERT: {
                    // The tag must match exactly, or an IllegalArgumentException reports what tag
                    // was found.
                    if ("layout/dialog_webview_alert_0".equals(tag)) {
                        return new WebViewAlertBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_webview_alert is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // For a layout spread over several root views, the first view must carry a tag. This
        // method returns null in every case, even once that check passes.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Reverse lookup from tag to layout id; a null or unknown tag gives 0.
        Integer tmpVal = LayoutTags.TAG_TO_LAYOUT_ID.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class LayoutTags {
        public static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<String, Integer>(1);

        static {
            TAG_TO_LAYOUT_ID.put("layout/dialog_webview_alert_0", R.layout.dialog_webview_alert);
        }
    }
}
