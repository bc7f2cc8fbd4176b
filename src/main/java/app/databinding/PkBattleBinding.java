/*
 * Holds typed references to the views of a two-sided score screen. These are a root plus one
 * ConstraintLayout per side, five ImageViews, two RecyclerViews, first and second pairs of score,
 * name, title, level and count TextViews, a time TextView, two plain Views, a PkScoreRatioView and
 * two AvatarViews. No variables are bound, so all state lives in the views it exposes. The single
 * constructor forwards the binding component, root view and local field count to ViewDataBinding,
 * then stores the twenty-six view arguments in order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.room.view.PkScoreRatioView;
import com.dallenia.chatroomsignal.widgets.AvatarView;

public abstract class PkBattleBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final ConstraintLayout clFirst;
    @NonNull
    public final ConstraintLayout clSecond;
    @NonNull
    public final ImageView ivFirst;
    @NonNull
    public final ImageView ivSecond;
    @NonNull
    public final ImageView ivThird;
    @NonNull
    public final ImageView ivFourth;
    @NonNull
    public final ImageView ivFifth;
    /**
     * One list for each side; nothing in this class sets their adapters.
     */
    @NonNull
    public final RecyclerView rvFirst;
    @NonNull
    public final RecyclerView rvSecond;
    @NonNull
    public final TextView tvFirstScore;
    @NonNull
    public final TextView tvSecondScore;
    @NonNull
    public final TextView tvFirstName;
    @NonNull
    public final TextView tvSecondName;
    @NonNull
    public final TextView tvFirstTitle;
    @NonNull
    public final TextView tvSecondTitle;
    /**
     * tvPkTime is the only TextView without a first/second counterpart.
     */
    @NonNull
    public final TextView tvPkTime;
    @NonNull
    public final TextView tvFirstLevel;
    @NonNull
    public final TextView tvSecondLevel;
    @NonNull
    public final TextView tvFirstCount;
    @NonNull
    public final TextView tvSecondCount;
    @NonNull
    public final View viewFirst;
    @NonNull
    public final View viewSecond;
    @NonNull
    public final PkScoreRatioView pkScoreRatio;
    /**
     * These use the same AvatarView widget type as the seat binding's avatarView.
     */
    @NonNull
    public final AvatarView avatarFirst;
    @NonNull
    public final AvatarView avatarSecond;

    /**
     * The twenty-six view arguments are positional. ivFirst to ivFifth and the eleven TextViews
     * share types, so a reordered call compiles but binds the wrong views.
     */
    public PkBattleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clRoot, ConstraintLayout clFirst, ConstraintLayout clSecond
        , ImageView ivFirst, ImageView ivSecond, ImageView ivThird, ImageView ivFourth
        , ImageView ivFifth, RecyclerView rvFirst, RecyclerView rvSecond, TextView tvFirstScore
        , TextView tvSecondScore, TextView tvFirstName, TextView tvSecondName
        , TextView tvFirstTitle, TextView tvSecondTitle, TextView tvPkTime, TextView tvFirstLevel
        , TextView tvSecondLevel, TextView tvFirstCount, TextView tvSecondCount, View viewFirst
        , View viewSecond, PkScoreRatioView pkScoreRatio, AvatarView avatarFirst
        , AvatarView avatarSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.clFirst = clFirst;
        this.clSecond = clSecond;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.ivFourth = ivFourth;
        this.ivFifth = ivFifth;
        this.rvFirst = rvFirst;
        this.rvSecond = rvSecond;
        this.tvFirstScore = tvFirstScore;
        this.tvSecondScore = tvSecondScore;
        this.tvFirstName = tvFirstName;
        this.tvSecondName = tvSecondName;
        this.tvFirstTitle = tvFirstTitle;
        this.tvSecondTitle = tvSecondTitle;
        this.tvPkTime = tvPkTime;
        this.tvFirstLevel = tvFirstLevel;
        this.tvSecondLevel = tvSecondLevel;
        this.tvFirstCount = tvFirstCount;
        this.tvSecondCount = tvSecondCount;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.pkScoreRatio = pkScoreRatio;
        this.avatarFirst = avatarFirst;
        this.avatarSecond = avatarSecond;
    }
}
