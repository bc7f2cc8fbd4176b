/*
 * Binds the fragment_group_chat_del_member layout: a title bar, a member list and an empty-state
 * text, plus a MemberActions handler variable. The bind methods attach it to an inflated view. A
 * subclass implements setHandler, and getHandler returns mHandler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.chat.ui.GroupChatDelMemberFragment;

/**
 * Field declaration order is different from the constructor's parameter order. Only the parameter
 * order matters to callers.
 */
public abstract class GroupDelMemberBinding extends ViewDataBinding {

  // fields
  @NonNull
  public final RecyclerView recyclerView;
  /**
   * A separate text view, whose visibility the owning code can set independently of the list's.
   */
  @NonNull
  public final TextView emptyText;
  // variables
  public GroupChatDelMemberFragment.MemberActions mHandler;
  /**
   * Declared after the handler field but received as the first constructor argument.
   */
  @NonNull
  public final CommonTitleLayout titleLayout;

  /**
   * Argument order is titleLayout, recyclerView, emptyText, the same order as the assignments
   * below.
   */
  public GroupDelMemberBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull CommonTitleLayout titleLayout
    , @NonNull RecyclerView recyclerView
    , @NonNull TextView emptyText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }
  //getters
  @Nullable
  public GroupChatDelMemberFragment.MemberActions getHandler(){
    // Returns the handler as stored. It is null until something assigns it.
    return mHandler;
  }
  //Methods

  @NonNull
  public static GroupDelMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static GroupDelMemberBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id makes the library return this binding type for a view inflated from
    // fragment_group_chat_del_member.
    return (GroupDelMemberBinding)ViewDataBinding.bind(bindingComponent, view, app.main.ui.R.layout.fragment_group_chat_del_member);
  }
  public abstract void setHandler(@Nullable GroupChatDelMemberFragment.MemberActions handler);

}
