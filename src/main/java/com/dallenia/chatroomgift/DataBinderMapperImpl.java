/*
 * Maps this module's one data-binding layout to its binding class and defers other layouts to
 * dependency mappers. getDataBinder looks up the layout resource id in layoutIdMap. A non-zero
 * local id requires the view's tag to match before GiftWebBinding is built. A zero id returns
 * null, which leaves the layout to the mappers from collectDependencies. getLayoutId maps a tag
 * back to the layout resource through InnerLayoutIdLookup.
 */
package com.dallenia.chatroomgift;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gift.databinding.GiftWebBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps layout resource ids to local ids; SparseIntArray.get returns 0 for unknown ids, which the
   * > 0 checks read as a layout outside this module.
   */
  public static final SparseIntArray layoutIdMap =  new SparseIntArray(1);

  static {
    layoutIdMap.put(R.layout.dialog_luckygift_rull, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers of the modules this one depends on, consulted for layouts not listed here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dallenia.chatroomsignal.DataBinderMapperImpl());
    result.add(new com.dallenia.chatroomweb.DataBinderMapperImpl());
    result.add(new com.dallenia.star.baselib.DataBinderMapperImpl());
    result.add(new com.dallenia.star.common.data.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only this exact tag yields a binding; any other tag throws IllegalArgumentException.
          if("layout/dialog_luckygift_rull_0".equals(tag)) {
            return new GiftWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_luckygift_rull is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-view path: a null or empty array gives null. For a known layout only the first view's
    // tag is checked, and the method still returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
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
    // No BR ids are mapped here, so every id yields null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives 0, as does a null tag above.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);
    static {
      sKeys.put("layout/dialog_luckygift_rull_0", R.layout.dialog_luckygift_rull);
    }
  }
}
