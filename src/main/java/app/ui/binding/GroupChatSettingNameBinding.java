/*
 * Binds the group chat name-setting screen: a name EditText, a title bar, and confirm and cancel
 * text views, alongside a bindable NameActions handler. bind attaches to a root of
 * fragment_group_chat_set_name that is already inflated. Subclasses implement setHandler, and
 * getHandler returns mHandler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.chat.ui.GroupChatSettingNameFragment;

public abstract class GroupChatSettingNameBinding extends ViewDataBinding {
    @NonNull
    public final EditText nameInput;

    @NonNull
    public final CommonTitleLayout titleLayout;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView cancelText;

    /**
     * A bindable handler for layout expressions. It stays null until setHandler runs, so
     * getHandler can return null.
     */
    @Bindable
    public GroupChatSettingNameFragment.NameActions mHandler;

    public GroupChatSettingNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       EditText nameInput, CommonTitleLayout titleLayout,
                                       TextView confirmText, TextView cancelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.titleLayout = titleLayout;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    public abstract void setHandler(@Nullable GroupChatSettingNameFragment.NameActions handler);

    @Nullable
    public GroupChatSettingNameFragment.NameActions getHandler() {
        return mHandler;
    }

    /**
     * Passes the default component, which is null unless one was registered with DataBindingUtil.
     */
    public static GroupChatSettingNameBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupChatSettingNameBinding bind(@NonNull View root,
                                                   @Nullable Object component) {
        // The cast throws if root is bound to a different layout's binding class.
        return (GroupChatSettingNameBinding) ViewDataBinding.bind(component, root, R.layout.fragment_group_chat_set_name);
    }
}
