/*
 * Resolves data-binding classes for this module's four layouts. getDataBinder first turns an
 * Android layout resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then switches on that constant and builds the matching binding only when the root view's tag
 * equals the expected tag string. InnerLayoutIdLookup holds the reverse mapping, from tag string
 * to resource id, for getLayoutId. collectDependencies returns the mappers of the other modules so
 * that their layouts can be resolved too.
 */
package com.dallenia.chatroomsignal;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.bindings.DialogMatchNotifyBindingImpl;
import app.ui.bindings.ProfileInfoBindingImpl;
import app.ui.bindings.ScrollingNameBindingImpl;
import app.ui.bindings.TaskDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as "not one of ours".
   */
  private static final int LAYOUT_DIALOGMATCHNOTIFY = 1;

  private static final int LAYOUT_DIALOGTASK = 2;

  private static final int LAYOUT_LAYOUTNAME = 3;

  private static final int LAYOUT_LAYOUTV = 4;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_match_notify, LAYOUT_DIALOGMATCHNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_task, LAYOUT_DIALOGTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_name, LAYOUT_LAYOUTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_v, LAYOUT_LAYOUTV);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A fresh list is built on each call, so the order here is simply the order in which the
    // dependency mappers are listed.
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dallenia.star.baselib.DataBinderMapperImpl());
    result.add(new com.dallenia.star.common.data.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, skips the whole block and ends in the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view of a known layout with no tag fails hard rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGMATCHNOTIFY: {
          // The tag must match exactly, including the "_0" suffix; a known layout whose tag
          // differs throws instead of falling back.
          if ("layout/dialog_match_notify_0".equals(tag)) {
            return new DialogMatchNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_match_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTASK: {
          if ("layout/dialog_task_0".equals(tag)) {
            return new TaskDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_task is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNAME: {
          if ("layout/layout_name_0".equals(tag)) {
            return new ProfileInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_name is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTV: {
          if ("layout/layout_v_0".equals(tag)) {
            return new ScrollingNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_v is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and every layout id, known or unknown, ends in
      // return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding-variable ids are mapped here, so any id gives null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * These four keys mirror the tag strings that getDataBinder checks, each paired with the same
   * resource id.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/dialog_match_notify_0", R.layout.dialog_match_notify);
      sKeys.put("layout/dialog_task_0", R.layout.dialog_task);
      sKeys.put("layout/layout_name_0", R.layout.layout_name);
      sKeys.put("layout/layout_v_0", R.layout.layout_v);
    }
  }
}
