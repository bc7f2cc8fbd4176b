/*
 * Binds one user row: a one-based position label, the nickname, a level badge and an age badge
 * styled by gender, all read from the position and userInfo fields inherited from the base
 * binding. The constructors map the inflated tree into ten slots, pass the five id-bearing views
 * to the base constructor and keep the four expression-bound views, plus the root, as fields.
 * mDirtyFlags marks what must be recomputed: 0x1 for position, 0x2 for userInfo, 0x4 for a full
 * refresh. executeBindings takes and clears those bits under the object lock, builds each display
 * value only when its bits are set, and then writes it to the views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.util.DateUtils;
import app.util.NumberFormatter;

import com.zalrivo.model.pb.User;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextViewDataBinding;

import java.util.Date;

public class BindDateRequestBindingImpl extends UserInfoBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 5 to 9 of the bindings array. Slots 0 to 4 hold the root and the
     * views that carry binding expressions; those views have no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sdv_avatar, 5);
        sViewsWithIds.put(R.id.mark_vip_iv, 6);
        sViewsWithIds.put(R.id.nobilityIv, 7);
        sViewsWithIds.put(R.id.tv_refuse, 8);
        sViewsWithIds.put(R.id.tv_agree, 9);
    }
    // views
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView mboundView1;
    public final android.widget.TextView mboundView2;
    public final com.dallenia.chatroomsignal.widgets.rank.LevelTextView mboundView3;
    public final android.widget.TextView tvBirthday;

    public BindDateRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 10 is the slot count, indexes 0 to 9, so it must grow if a slot is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes,
                sViewsWithIds));
    }
    public BindDateRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // Passes 0 as the local field count, so no observable fields are tracked. The views follow
        // the base constructor's parameter order, not slot order: slots 6, 7, 5, 9, 8.
        super(bindingComponent, root, 0
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
                , (com.dallenia.chatroomsignal.widgets.AvatarView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each expression-bound view has its tag cleared once it has been captured into a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.dallenia.chatroomsignal.widgets.rank.LevelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvBirthday = (android.widget.TextView) bindings[4];
        this.tvBirthday.setTag(null);
 
        // Links the root view back to this binding so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x4 alone is enough, because executeBindings tests
                // the masks 0x5 and 0x6, and both contain 0x4; so a full refresh recomputes both
                // the position and the userInfo outputs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (local field count 0), so no field change ever triggers
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and zeroes them in one locked step. A change made while binding then
        // sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once so the whole pass uses one value. safeUnbox turns a null position
        // into 0, so null shows as "1" and a position of 4 shows as "5".
        java.lang.Integer position = this.position;
        User.UserInfo userInfo = this.userInfo;
        java.lang.String userInfoBirthday = null;
        // position is shown one-based
        java.lang.String positionText = (dirtyFlags & 0x5L) != 0
                ? java.lang.String.valueOf(ViewDataBinding.safeUnbox(position) + 1) : null;
        // 0x6 means userInfo changed or a full refresh was requested.
        long userInfoDirtyFlags = dirtyFlags & 0x6L;
        int tvBirthdayVisibility = 0;
        boolean userInfoHasBirthday;
        int userInfoLevelField;
        Drawable tvBirthdayBackground;
        Drawable tvBirthdayDrawable;
        java.lang.String nicknameText;
        java.lang.String ageText;
        if (userInfoDirtyFlags != 0) {
            int userInfoGender;
            User.UserLevel userInfoLevel;
            java.lang.String userInfoNickname;
            // A null userInfo gives empty defaults: null nickname and birthday, no level, gender 0
            // and no birthday flag.
            if (userInfo != null) {
                userInfoGender = userInfo.getGender();
                userInfoBirthday = userInfo.getBirthday();
                userInfoHasBirthday = userInfo.hasBirthday();
                userInfoLevel = userInfo.getLevel();
                userInfoNickname = userInfo.getNickname();
            } else {
                userInfoNickname = null;
                userInfoBirthday = null;
                userInfoLevel = null;
                userInfoGender = 0;
                userInfoHasBirthday = false;
            }
            if (userInfoDirtyFlags != 0) {
                // Bit 0x40 records that a birthday is present; the showBirthday test below depends
                // on it.
                if (userInfoHasBirthday) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Only gender 1 picks the boy drawables. Any other value picks the girl drawables,
            // including the 0 used for a null user. For example, gender 2 gives
            // relationship_girl_corner_bg and icon_binddate_request_girl.
            boolean isBoy = userInfoGender == 1;
            Date birthdayDate = DateUtils.parseDate(userInfoBirthday);
            nicknameText = NumberFormatter.flattenNewlines(userInfoNickname);
            if ((dirtyFlags & 0x6L) != 0) {
                if (isBoy) {
                    dirtyFlags |= 0x10L | 0x100L;
                } else {
                    dirtyFlags |= 0x8L | 0x80L;
                }
            }
            // A missing level object gives level 0.
            userInfoLevelField = (userInfoLevel != null) ? userInfoLevel.getLevel() : 0;
            tvBirthdayBackground = isBoy
                    ? androidx.appcompat.content.res.AppCompatResources.getDrawable(tvBirthday.getContext(), R.drawable.relationship_boy_corner_bg)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(tvBirthday.getContext(), R.drawable.relationship_girl_corner_bg);
            tvBirthdayDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvBirthday.getContext(),
                    isBoy ? R.drawable.icon_binddate_request_boy : R.drawable.icon_binddate_request_girl);
            // The age text is computed even when there is no birthday; the visibility step below
            // hides the badge in that case.
            ageText = java.lang.String.valueOf(DateUtils.getAge(birthdayDate));
        } else {
            ageText = null;
            tvBirthdayBackground = null;
            tvBirthdayDrawable = null;
            nicknameText = null;
            userInfoHasBirthday = false;
            userInfoLevelField = 0;
        }
        // The badge shows only when the 0x40 bit is set and the birthday string is non-empty; a
        // null birthday counts as length 0.
        boolean showBirthday = (dirtyFlags & 0x40L) != 0
                && (userInfoBirthday != null ? userInfoBirthday.length() : 0) != 0;
        long visibilityDirtyFlags = dirtyFlags & 0x6L;
        // Visibility is decided only on userInfo or full-refresh passes. It starts at 0, which is
        // View.VISIBLE, and becomes GONE when showBirthday ends up false.
        if (visibilityDirtyFlags != 0) {
            if (!userInfoHasBirthday) {
                showBirthday = false;
            }
            if (visibilityDirtyFlags != 0) {
                dirtyFlags |= showBirthday ? 0x400L : 0x200L;
            }
            if (!showBirthday) {
                tvBirthdayVisibility = View.GONE;
            }
        }
        // The position text is written only when the position bit or the full-refresh bit is set,
        // so a userInfo-only change leaves the label alone.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, positionText);
        }
        // This uses the same 0x6 mask as the computation above, so these views are never written
        // with the null defaults of the else branch.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, nicknameText);
            LevelTextViewDataBinding.setLevel(this.mboundView3, userInfoLevelField);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvBirthday, tvBirthdayBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBirthday, ageText);
            // Visibility is set together with background, text and start drawable, so the badge is
            // never left in a half-updated state.
            this.tvBirthday.setVisibility(tvBirthdayVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvBirthday, tvBirthdayDrawable);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): userInfo
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
