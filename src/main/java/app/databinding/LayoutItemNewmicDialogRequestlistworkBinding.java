/*
 * Declares the views of a list row: an avatar, a name, a level text, a position text and a
 * description. It also declares the position and user info the row is bound to. A subclass
 * supplies the views through the constructor and implements both setters; this class only keeps
 * the views in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.User;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.NameTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

public abstract class LayoutItemNewmicDialogRequestlistworkBinding extends ViewDataBinding {
    public final AvatarView avatarView;
    public final TextView descText;
    public final LevelTextView levelText;
    /**
     * Null until a subclass's setPosition stores a value.
     */
    public Integer position;
    public final TextView positionText;
    public final NameTextView nameView;
    /**
     * Null until a subclass's setUserInfo stores a value.
     */
    public User.UserInfo userInfo;

    public abstract void setPosition(Integer num);

    public abstract void setUserInfo(User.UserInfo userInfo2);

    public LayoutItemNewmicDialogRequestlistworkBinding(Object bindingComponent, View view, int localFieldCount, LevelTextView levelTextView, AvatarView avatarView2, TextView textView, NameTextView nameTextView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.levelText = levelTextView;
        this.avatarView = avatarView2;
        this.positionText = textView;
        this.nameView = nameTextView;
        this.descText = textView2;
    }
}
