/*
 * Maps this module's two data-binding layouts to their binding classes, and chains to the
 * library's base-adapter mapper through collectDependencies. A layout resource id is first
 * translated to a local constant through layoutIds. The view's root tag is then checked against
 * the expected tag string before the binding is built. getLayoutId runs the reverse lookup, from
 * tag to resource id, through LayoutTagMap.
 */
package com.dallenia.star.baselib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.binding.CommonDialogLayoutBinding;
import app.base.binding.UidPidBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_COMMONDIALOGLAYOUT = 1;

  private static final int LAYOUT_LAYOUTUID = 2;

  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.common_dialog_layout, LAYOUT_COMMONDIALOGLAYOUT);
    layoutIds.put(R.layout.layout_uid, LAYOUT_LAYOUTUID);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so any layout not registered above skips the
    // switch and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONDIALOGLAYOUT: {
          // A common_dialog_layout view with any other tag, including a tag that is not a String,
          // throws instead of returning null.
          if ("layout/common_dialog_layout_0".equals(tag)) {
            return new CommonDialogLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUID: {
          if ("layout/layout_uid_0".equals(tag)) {
            return new UidPidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_uid is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In this multi-view overload, a registered layout only has its first view's tag checked, and
    // every path returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    // Unknown tags map to 0, the same value layoutIds uses for a missing layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutTagMap {

    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(2);

    static {
      layoutTags.put("layout/common_dialog_layout_0", R.layout.common_dialog_layout);
      layoutTags.put("layout/layout_uid_0", R.layout.layout_uid);
    }
  }
}
