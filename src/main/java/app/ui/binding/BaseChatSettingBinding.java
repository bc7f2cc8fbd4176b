/*
 * Declares the typed views of the group chat settings layout and its two bound variables: a
 * ChatUserViewModel and a SettingActions listener. The setters for both are abstract and left to
 * the generated subclass. A caller gets an instance by passing an already inflated view to bind,
 * which looks up or creates the binding for that view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.chat.state.ChatUserViewModel;
import com.dallenia.star.chat.ui.GroupChatSettingFragment;

public abstract class BaseChatSettingBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3 ;

  public final CommonTitleLayout titleLayout ;

  public final LinearLayout layout1 ;

  public final LinearLayout layout2 ;

  public final LinearLayout layout3 ;

  public final LinearLayout layout4 ;

  public final RecyclerView recyclerView;

  public final Switch switchView;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  /**
   * Public and not final. Assigning it directly bypasses the abstract setViewModel and whatever
   * rebind that setter schedules.
   */
  public ChatUserViewModel mViewModel;

  public GroupChatSettingFragment.SettingActions mListener;

  /**
   * The parameter order is the contract with the subclass, which passes the views from its
   * bindings array in this order.
   */
  public BaseChatSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView1, ImageView imageView2, ImageView imageView3,
          CommonTitleLayout titleLayout, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3,
          LinearLayout layout4, RecyclerView recyclerView, Switch switchView, TextView textView1,
          TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3 ;
    this.titleLayout = titleLayout ;
    this.layout1 = layout1 ;
    this.layout2 = layout2 ;
    this.layout3 = layout3 ;
    this.layout4 = layout4 ;
    this.recyclerView = recyclerView;
    this.switchView = switchView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  public abstract void setViewModel(ChatUserViewModel viewModel);

  public abstract void setListener(GroupChatSettingFragment.SettingActions listener);

  /**
   * Returns the stored listener as-is, which is null until one is set.
   */
  public GroupChatSettingFragment.SettingActions getListener() {
    return mListener;
  }

  public static BaseChatSettingBinding bind(View view) {
    // Uses the library's default component. The cast in the overload holds only if the view was
    // inflated from fragment_group_chat_set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseChatSettingBinding bind(View view, Object component) {
    // ViewDataBinding's static bind checks the view against the given layout id. It returns the
    // binding already attached to the view, or creates one through the library's mapper.
    return (BaseChatSettingBinding)bind(component, view, R.layout.fragment_group_chat_set);
  }
}
