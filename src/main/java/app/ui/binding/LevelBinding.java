/*
 * Abstract binding for the level page layout. It holds final references to an avatar image, a
 * background view, a title bar, three dividers, a content layout, a progress bar and fifteen text
 * views. It also holds two variables, a user id string and a click handler. The static bind
 * methods wrap an already-inflated fragment_level view in its generated concrete class. setUid and
 * setListener are abstract and are implemented by that class, while getListener just returns the
 * stored field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.ui.page.LevelFragment;

public abstract class LevelBinding extends ViewDataBinding {

    /**
     * Current value of the uid layout variable, set through the abstract setUid. It is null until
     * something assigns it.
     */
    public String uid;

    /**
     * Click handler variable returned by getListener. It is null until setListener or a direct
     * write assigns it.
     */
    public LevelFragment.LevelClickHandler listener;

    public final SimpleDraweeView avatarImage;

    public final View background;

    public final CommonTitleLayout titleLayout;

    public final View divider;

    public final View divider2;

    public final View divider3;

    public final ConstraintLayout contentLayout;

    public final ProgressBar progressBar;

    public final TextView nameText;

    public final TextView levelText;

    public final TextView ageText;

    public final TextView genderText;

    public final TextView countryText;

    public final TextView signText;

    public final TextView rankText;

    public final TextView followText;

    public final TextView footerText;

    public final TextView fansText;

    public final TextView likeText;

    public final TextView visitText;

    public final TextView tagText;

    public final TextView idText;

    public final TextView extraText;

    /**
     * The twenty-three views arrive in the order the subclass lists its slot casts, so adding a
     * view to the layout means changing both sides together.
     */
    public LevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SimpleDraweeView avatarImage, View background, CommonTitleLayout titleLayout,
        View divider, View divider2, View divider3, ConstraintLayout contentLayout,
        ProgressBar progressBar, TextView nameText, TextView levelText, TextView ageText,
        TextView genderText, TextView countryText, TextView signText, TextView rankText,
        TextView followText, TextView footerText, TextView fansText, TextView likeText,
        TextView visitText, TextView tagText, TextView idText, TextView extraText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.background = background;
        this.titleLayout = titleLayout;
        this.divider = divider;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.nameText = nameText;
        this.levelText = levelText;
        this.ageText = ageText;
        this.genderText = genderText;
        this.countryText = countryText;
        this.signText = signText;
        this.rankText = rankText;
        this.followText = followText;
        this.footerText = footerText;
        this.fansText = fansText;
        this.likeText = likeText;
        this.visitText = visitText;
        this.tagText = tagText;
        this.idText = idText;
        this.extraText = extraText;
    }

    public static LevelBinding bind(View view) {
        // Uses the default binding component, which is null unless one has been configured through
        // DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LevelBinding bind(View view, Object component) {
        // The library chooses the concrete class from the layout id, so the cast holds only for
        // views inflated from fragment_level.
        return (LevelBinding) ViewDataBinding.bind(component, view, R.layout.fragment_level);
    }

    public LevelFragment.LevelClickHandler getListener() {
        return listener;
    }

    public abstract void setUid(String uid);

    public abstract void setListener(LevelFragment.LevelClickHandler listener);
}
