/*
 * Binds a seat user row: it shows the one-based position and the user's nickname, and sets the
 * avatar stroke colour by gender. mapBindings fills seven slots; slots 0 to 3 are found by tag and
 * have their tags cleared, and slots 4 to 6 are found by id. executeBindings turns the inherited
 * position and userInfo fields into view values in two groups picked by dirty bits. Bit 0x1
 * selects the position group and 0x2 the userInfo group, and the 0x4 that invalidateAll sets falls
 * in both masks, so it refreshes everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.bindings.AvatarStrokeBinder;
import app.util.NumberFormatter;

import com.zalrivo.model.pb.User;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

public class SeatUserInfoBinding extends UserLevelItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_level, 4);
        sViewsWithIds.put(R.id.family, 5);
        sViewsWithIds.put(R.id.space, 6);
    }
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout container;
    public final TextView levelText;

    public SeatUserInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public SeatUserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (AvatarView) bindings[2]
            , (Space) bindings[6]
            , (LevelTextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // levelText shows the row number; it is not the LevelTextView at slot 4 that the
        // superclass receives.
        this.levelText = (TextView) bindings[1];
        this.levelText.setTag(null);
        this.avatarView.setTag(null);
        this.tvInfo.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringCountPlus1 = null;
        // Fields are copied to locals once, so both groups use the values seen at the start of
        // this pass.
        java.lang.Integer positionValue = position;
        boolean userInfoGenderEq1 = false;
        int safeUnboxPosition = 0;
        java.lang.String userInfoNicknameFlattened = null;
        User.UserInfo userInfoValue = userInfo;
        int userInfoGender = 0;
        int avatarStrokeColor = 0;
        java.lang.String userInfoNickname = null;


        // Runs for bit 0x1 or 0x4: position 4 gives the text "5", and a null position unboxes to 0
        // and gives "1".
        if ((dirtyFlags & 0x5L) != 0) {



                    // read safeUnbox(position)
                    safeUnboxPosition = ViewDataBinding.safeUnbox(positionValue);
                // read safeUnbox(position) + 1
                javaLangStringCountPlus1 = java.lang.String.valueOf(safeUnboxPosition + 1);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null userInfo the gender stays 0 and the nickname stays null, so the
                // stroke takes the colour for a gender other than 1.
                if (userInfoValue != null) {
                    // read userInfo.gender
                    userInfoGender = userInfoValue.getGender();
                    // read userInfo.nickname
                    userInfoNickname = userInfoValue.getNickname();
                }


                // read userInfo.gender == 1
                userInfoGenderEq1 = (userInfoGender) == (1);
            // read NumberFormatter.flattenNewlines(userInfo.nickname)
            userInfoNicknameFlattened = NumberFormatter.flattenNewlines(userInfoNickname);
            if((dirtyFlags & 0x6L) != 0) {
                if(userInfoGenderEq1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read userInfo.gender == 1 ? @color/color_5abcf3 : @color/color_FF8CC3
            avatarStrokeColor = ViewDataBinding.getColorFromResource(this.avatarView, userInfoGenderEq1 ? R.color.color_5abcf3 : R.color.color_FF8CC3);
        }
        // Views are written only after all values are computed, and each only when its group's
        // bits are set, so unchanged views are left alone.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.levelText, javaLangStringCountPlus1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            AvatarStrokeBinder.bindStrokeColor(this.avatarView, (avatarStrokeColor));

            TextViewBindingAdapter.setText(this.tvInfo, userInfoNicknameFlattened);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
