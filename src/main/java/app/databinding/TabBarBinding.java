/*
 * Holds a LinearLayout container and five ViewStubProxy tab slots, none of which this class
 * inflates.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class TabBarBinding extends androidx.databinding.ViewDataBinding {
  /**
   * A ViewStubProxy wraps its ViewStub until the stub is inflated. After that, the inflated view,
   * and its binding if it has one, is reached through the proxy, because the stub leaves the
   * hierarchy.
   */
  public final androidx.databinding.ViewStubProxy fifthTab;
  public final androidx.databinding.ViewStubProxy fourthTab;
  public final LinearLayout tabContainer;
  public final androidx.databinding.ViewStubProxy firstTab;
  public final androidx.databinding.ViewStubProxy secondTab;
  public final androidx.databinding.ViewStubProxy thirdTab;

  public TabBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
    android.widget.LinearLayout tabContainer, androidx.databinding.ViewStubProxy firstTab,
    androidx.databinding.ViewStubProxy secondTab,
    androidx.databinding.ViewStubProxy thirdTab,
    androidx.databinding.ViewStubProxy fourthTab,
    androidx.databinding.ViewStubProxy fifthTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabContainer = tabContainer;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.fourthTab = fourthTab;
    this.fifthTab = fifthTab;
  }

}
