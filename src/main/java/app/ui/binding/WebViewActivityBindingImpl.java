/*
 * Binds a web view model to the web page screen: the toolbar title follows the model's title
 * field, the web view loads the model's URL field, and the toolbar's navigation click goes to a
 * back-press handler. The model's two ObservableFields are registered as local fields 0 and 1, so
 * a change in either arrives through onFieldChange, sets one dirty bit and leads to a rebind that
 * updates only the matching view. Setting the view model sets bit 0x4, which refreshes both, and
 * invalidateAll sets 0x10, which also re-attaches the navigation listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;

import com.dallenia.chatroomweb.model.WebViewModel;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.HorizontalProgressView;
import com.dallenia.star.web.WebViewActivity;

/**
 * This class is created for individual data-binding attributes from
 * layout XML.
 */
public class WebViewActivityBindingImpl extends WebViewActivityBinding implements PositionClickListener.ItemClickCallback {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Found by id: progress bar in slot 3 and subtitle text in slot 4; the toolbar and web view in
    // slots 1 and 2 are found by tag.
    sViewsWithIds.put(R.id.progress, 3);
    sViewsWithIds.put(R.id.tv_subtitle, 4);
  }

  public final ConstraintLayout root;

  public final android.view.View.OnClickListener onBackClick;

  public long mDirtyFlags = -1L;

  public WebViewActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public WebViewActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the number of observed local fields: slot 0 for the title field and slot 1 for the URL
    // field, both registered in executeBindings.
    super(bindingComponent, root, 2, (HorizontalProgressView) bindings[3], (Toolbar) bindings[1], (TextView) bindings[4], (WebView) bindings[2]);
    this.root = ((ConstraintLayout) bindings[0]);
    this.root.setTag(null);
    this.toolbar.setTag(null);
    this.webView.setTag(null);
    setRootTag(root);
    // onItemClick ignores the position and always forwards to the back handler.
    onBackClick = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is in every mask in executeBindings, so a full rebind re-registers both fields and
      // refreshes all views.
      mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 was registered with the model's title field and 1 with its URL field; the
    // handler for 0 sets bit 0x1 and the one for 1 sets 0x2.
    switch (localFieldId) {
      case 0 :
        return onSubtitleChanged((ObservableField) object, fieldId);
      case 1 :
        return onTitleChanged((ObservableField) object, fieldId);
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel
    WebViewModel viewModel = this.viewModel;
    // viewModel.title
    ObservableField<String> viewModelTitle = null;
    // viewModel.title.get()
    String viewModelTitleGet = null;
    // viewModel.url
    ObservableField<String> viewModelUrl = null;
    // viewModel.url.get()
    String viewModelUrlGet = null;

    // 0x17 is the union of the title mask 0x15 and the URL mask 0x16; bit 0x8 from setClickHandler
    // is outside it.
    if ((dirtyFlags & 0x17L) != 0) {
      // Title path, taken for bits 0x10, 0x4 or 0x1; for example, dirtyFlags 0x1 after a title
      // change reads only the title.
      if ((dirtyFlags & 0x15L) != 0) {
        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
        // A null field is registered too, which drops any earlier listener in slot 0 when the
        // model is swapped or cleared.
        updateRegistration(0, viewModelTitle);

        if (viewModelTitle != null) {
          viewModelTitleGet = viewModelTitle.get();
        }
      }
      if ((dirtyFlags & 0x16L) != 0) {
        if (viewModel != null) {
          // read viewModel.url
          viewModelUrl = viewModel.getUrl();
        }
        // Slot 1 watches the URL field, so a URL change sets bit 0x2 through onFieldChange.
        updateRegistration(1, viewModelUrl);

        if (viewModelUrl != null) {
          viewModelUrlGet = viewModelUrl.get();
        }
      }
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // The navigation listener is attached only on a full rebind because it is created once and
      // never replaced.
      CommonBindingAdapters.setNavigationClick(this.toolbar, onBackClick);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      // A null model or null title field gives a null title.
      this.toolbar.setTitle(viewModelTitleGet);
    }
    if ((dirtyFlags & 0x16L) != 0) {
      // Runs for 0x10, 0x4 or 0x2; a title change alone does not reload the page.
      CommonBindingAdapters.loadWebUrl(this.webView, viewModelUrlGet);
    }
  }

  @Override
  public void setClickHandler(WebViewActivity.BackPressCallback clickHandler) {
    this.clickHandler = clickHandler;
    synchronized(this) {
        // 0x8 lies outside every mask in executeBindings, so no view is touched; the new handler
        // is used because onItemClick reads the field at click time.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setViewModel(WebViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // 0x4 sits in both the title and URL masks, so a new model re-registers both fields and
        // refreshes both views.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  /**
   * Returns true only for property id 0, which ObservableField reports when its value is set;
   * other ids are ignored.
   */
  public final boolean onTitleChanged(ObservableField<String> field, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          // Bit 0x2 belongs to the URL mask 0x16, matching the field registered in slot 1.
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
      default:return false;
    }
  }

  /**
   * Same rule for the field in local slot 0; it sets bit 0x1, which the title mask 0x15 includes.
   */
  public final boolean onSubtitleChanged(ObservableField<String> field, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      default:return false;
    }
  }

  @Override
  public final void onItemClick(int id, android.view.View view) {
    // localize variables for thread safety
    // clickHandler
    WebViewActivity.BackPressCallback clickHandler = this.clickHandler;
    // clickHandler != null
    boolean clickHandlerJavaLangObjectNull = false;


    // A click with no handler set does nothing.
    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {
                clickHandler.handleBack();
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any id other than the two variables.
    if (app.BR.clickHandler == variableId) {
      setClickHandler((WebViewActivity.BackPressCallback) variable);
    }
    else if (app.BR.viewModel == variableId) {
      setViewModel((WebViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
