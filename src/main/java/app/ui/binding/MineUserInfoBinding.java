/*
 * Binds a user profile screen to four variables: a click handler, MineViewModel, UserInfo and
 * UserPageViewModel. Each setter stores its variable, raises one dirty bit and requests a rebind.
 * Changes inside the view models' observable fields arrive through onFieldChange as further dirty
 * bits. executeBindings takes and clears the bits under the instance lock, reads only the sources
 * whose mask matches, and writes only the matching views, so a single field change rewrites a
 * single view. Taps go through PositionClickListener objects carrying numeric ids, and onItemClick
 * turns each id into a call on the current handler.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.PositionClickListener;
import app.ui.adapter2.CommonBindingAdapters;

import com.common.data.user.data.UserInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.VTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;
import com.dallenia.star.baselib.ui.view.UidTextView;
import com.dallenia.star.mine.UserInfoFragment;
import com.dallenia.star.mine.state.MineViewModel;
import com.dallenia.star.mine.state.UserPageViewModel;
import com.dallenia.star.ui.layout.FamilyEnterLayout;
import com.opensource.svgaplayer.SVGAImageView;

import xiaofei.library.hermes.R;

public class MineUserInfoBinding extends UserInfoFragmentBinding implements PositionClickListener.ItemClickCallback {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns 27 layout ids to slots 23 through 49 of the array filled by mapBindings, whose size
     * of 50 covers slots 0 through 49.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * Each callback wraps this binding in a PositionClickListener with its own id. onItemClick
     * switches on that id, so the id, and not the field's number, decides which handler method a
     * tap runs.
     */
    public final View.OnClickListener mCallback39;
    public final View.OnClickListener mCallback40;
    public final View.OnClickListener mCallback41;
    public final View.OnClickListener mCallback42;
    public final View.OnClickListener mCallback43;
    public final View.OnClickListener mCallback44;
    public final View.OnClickListener mCallback45;
    public final View.OnClickListener mCallback46;
    public final View.OnClickListener mCallback47;
    public final View.OnClickListener mCallback48;
    public final View.OnClickListener mCallback49;
    public final View.OnClickListener mCallback50;
    /**
     * Dirty bits: 1, 2, 4, 8 and 32 mark the fields registered as ids 0, 1, 2, 3 and 5; 16 marks
     * the follow state registered as id 4. 64 marks a new MineViewModel, 256 a new handler, 512 a
     * new UserInfo, 1024 a new UserPageViewModel and 2048 a full rebind. Higher bits are set only
     * on executeBindings' local copy.
     */
    public long mDirtyFlags;
    
    static {
        sViewsWithIds.put(R.id.check, 23);
        sViewsWithIds.put(R.id.bottom_ground, 24);
        sViewsWithIds.put(R.id.parallax, 25);
        sViewsWithIds.put(R.id.titleRedDot, 26);
        sViewsWithIds.put(R.id.titleRedDot1, 27);
        sViewsWithIds.put(R.id.follow, 28);
        sViewsWithIds.put(R.id.check_view, 29);
        sViewsWithIds.put(R.id.check_background, 30);
        sViewsWithIds.put(R.id.edit_background, 31);
        sViewsWithIds.put(R.id.edit_group, 32);
        sViewsWithIds.put(R.id.edit_image, 33);
        sViewsWithIds.put(R.id.edit_view, 34);
        sViewsWithIds.put(R.id.user_info_header, 35);
        sViewsWithIds.put(R.id.title, 36);
        sViewsWithIds.put(R.id.top_ground, 37);
        sViewsWithIds.put(R.id.visitor_text, 38);
        sViewsWithIds.put(R.id.visitor_red_dot, 39);
        sViewsWithIds.put(R.id.like_red_dot, 40);
        sViewsWithIds.put(R.id.visitor_view, 41);
        sViewsWithIds.put(R.id.visitor_frame, 42);
        sViewsWithIds.put(R.id.follow_right, 43);
        sViewsWithIds.put(R.id.like_left, 44);
        sViewsWithIds.put(R.id.followers_text, 45);
        sViewsWithIds.put(R.id.like_text, 46);
        sViewsWithIds.put(R.id.fans_left, 47);
        sViewsWithIds.put(R.id.fans_frame, 48);
        sViewsWithIds.put(R.id.vip_status, 49);
    }
    
    public MineUserInfoBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 50, sIncludes, sViewsWithIds));
    }
    
    public MineUserInfoBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The 6 is the number of observables this binding may watch, matching localFieldIds 0 to 5
        // in updateRegistration and onFieldChange. The slot indexes decide which inflated view
        // feeds each parent field.
        super(bindingComponent, view, 6, (SVGAImageView) views[25], (FamilyEnterLayout) views[43], (ConstraintLayout) views[20], (SimpleDraweeView) views[3], (ImageView) views[1], (ImageView) views[9], (SimpleDraweeView) views[6], (SimpleDraweeView) views[24], (ImageView) views[21], (ImageView) views[29], (ImageView) views[48], (ImageView) views[2], (LinearLayout) views[36], (LinearLayout) views[45], (LinearLayout) views[14], (LinearLayout) views[16], (LinearLayout) views[11], (ConstraintLayout) views[23], (LinearLayout) views[17], (RelativeLayout) views[28], (ConstraintLayout) views[47], (ConstraintLayout) views[19], (RecyclerView) views[18], (RecyclerView) views[33], (TextView) views[35], (TextView) views[12], (TextView) views[37], (TextView) views[13], (TextView) views[46], (TextView) views[15], (TextView) views[38], (TextView) views[40], (TextView) views[22], (TextView) views[39], (TextView) views[5], (TextView) views[44], (TextView) views[8], (TextView) views[49], (TextView) views[4], (UidTextView) views[26], (LevelTextView) views[7], (VTextView) views[27], (TextView) views[42], (TextView) views[41], (View) views[30], (Group) views[32], (ImageView) views[31], (TextView) views[10], (ConstraintLayout) views[34]);
        // -1 flags everything until invalidateAll, at the end of the constructor, narrows it to
        // 2048 and requests the first rebind.
        this.mDirtyFlags = -1;
        // Each view held in a field has the tag that mapBindings used to find it cleared.
        this.closeIcon.setTag(null);
        this.avatarView.setTag(null);
        this.backIcon.setTag(null);
        this.levelIcon.setTag(null);
        this.frameAvatar.setTag(null);
        this.shareIcon.setTag(null);
        this.actionRow3.setTag(null);
        this.actionRow2.setTag(null);
        this.actionRow4.setTag(null);
        this.infoRow.setTag(null);
        this.actionRow1.setTag(null);
        // Slot 0 is the root view, held here rather than in the parent binding.
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.diamondText.setTag(null);
        this.coinText.setTag(null);
        this.genderIcon.setTag(null);
        this.followText.setTag(null);
        this.ageText.setTag(null);
        this.idText.setTag(null);
        this.nicknameText.setTag(null);
        this.friendText.setTag(null);
        this.nobilityText.setTag(null);
        setRootTag(view);
        // Ids pair each callback with an onItemClick case. For example, mCallback49 carries 12 and
        // is attached to closeIcon, so a tap on closeIcon runs showMoreMenu.
        this.mCallback46 = new PositionClickListener(this, 4);
        this.mCallback50 = new PositionClickListener(this, 8);
        this.mCallback47 = new PositionClickListener(this, 5);
        this.mCallback48 = new PositionClickListener(this, 9);
        this.mCallback44 = new PositionClickListener(this, 2);
        this.mCallback45 = new PositionClickListener(this, 3);
        this.mCallback49 = new PositionClickListener(this, 12);
        this.mCallback42 = new PositionClickListener(this, 1);
        this.mCallback43 = new PositionClickListener(this, 6);
        this.mCallback39 = new PositionClickListener(this, 10);
        this.mCallback40 = new PositionClickListener(this, 7);
        this.mCallback41 = new PositionClickListener(this, 11);
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits. The next pass then picks it up instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Variables are read once into locals, so the pass works from one set even if a setter
        // runs meanwhile.
        MineViewModel mineViewModel = this.mMineViewModel;
        UserInfo userInfo = this.mUserInfo;
        UserPageViewModel userPageViewModel = this.mUserPageViewModel;
        String nicknameText;
        String signatureText;
        int ageValue;
        String followTextValue;
        String profilePhotoText;
        // 0x86f joins bit 2048, the view model bit 64 and the five field bits. When none is set,
        // every value from MineViewModel stays null or 0 and its views are not touched.
        if ((dirtyFlags & 0x86fL) != 0L) {
            // 0x841 is 2048, 64 or the field bit 1: a full rebind, a new view model or a change in
            // its getNickname field.
            if ((dirtyFlags & 0x841L) != 0L) {
                ObservableField<String> nicknameField = mineViewModel != null ? mineViewModel.getNickname() : null;
                // Registering under id 0 moves the change listener onto the current field object,
                // or drops it when the object is null. The id must match case 0 of onFieldChange.
                updateRegistration(0, nicknameField);
                if (nicknameField != null) {
                    nicknameText = nicknameField.get();
                } else {
                    nicknameText = null;
                }
            } else {
                nicknameText = null;
            }
            if ((dirtyFlags & 0x842L) != 0L) {
                // getDiamonds is watched as id 1, and its value is later loaded as an image URI
                // into frameAvatar.
                ObservableField<String> signatureField = mineViewModel != null ? mineViewModel.getDiamonds() : null;
                updateRegistration(1, signatureField);
                if (signatureField != null) {
                    signatureText = signatureField.get();
                } else {
                    signatureText = null;
                }
            } else {
                signatureText = null;
            }
            if ((dirtyFlags & 0x844L) != 0L) {
                // getAvatarUrl is watched as id 2, and its value is later set as the text of
                // idText.
                ObservableField<String> followTextField = mineViewModel != null ? mineViewModel.getAvatarUrl() : null;
                updateRegistration(2, followTextField);
                if (followTextField != null) {
                    followTextValue = followTextField.get();
                } else {
                    followTextValue = null;
                }
            } else {
                followTextValue = null;
            }
            if ((dirtyFlags & 0x848L) != 0L) {
                // getCoins is watched as id 3, and its value is later set as the text of coinText.
                ObservableField<String> profilePhotoField = mineViewModel != null ? mineViewModel.getCoins() : null;
                updateRegistration(3, profilePhotoField);
                if (profilePhotoField != null) {
                    profilePhotoText = profilePhotoField.get();
                } else {
                    profilePhotoText = null;
                }
            } else {
                profilePhotoText = null;
            }
            if ((dirtyFlags & 0x860L) != 0L) {
                // getCount is watched as id 5. With no view model or field it falls back to 0, and
                // the value is handed to levelIcon as an image resource.
                ObservableInt ageField = mineViewModel != null ? mineViewModel.getCount() : null;
                updateRegistration(5, ageField);
                ageValue = ageField != null ? ageField.get() : 0;
            } else {
                ageValue = 0;
            }
        } else {
            nicknameText = null;
            followTextValue = null;
            signatureText = null;
            profilePhotoText = null;
            ageValue = 0;
        }
        // 0xa00 is 2048 or 512, so UserInfo is read on a full rebind or after setUserInfo.
        long userInfoDirty = dirtyFlags & 0xa00L;
        String nickname;
        int age;
        boolean hasAge;
        Drawable genderDrawable;
        String profilePhoto;
        if (userInfoDirty != 0L) {
            int gender;
            // A null UserInfo yields null name and photo with gender and age 0. This clears the
            // avatar, age text and name views and selects the second gender drawable.
            if (userInfo != null) {
                profilePhoto = userInfo.getProfilePhoto();
                gender = userInfo.getGender();
                age = userInfo.getAge();
                nickname = userInfo.getNickname();
            } else {
                nickname = null;
                profilePhoto = null;
                gender = 0;
                age = 0;
            }
            // Only a gender of exactly 2 selects the first of the two drawable ids below; 0, 1 or
            // any other value selects the second.
            boolean genderIsTwo = gender == 2;
            hasAge = age > 0;
            if (userInfoDirty != 0L) {
                dirtyFlags |= genderIsTwo ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0xa00L) != 0L) {
                if (hasAge) {
                    // Bit 0x80000 records age > 0 on the local flags and gates building the age
                    // string below. For age 25 it is set and the text becomes "25". For age 0 the
                    // 0x40000 branch runs instead and the text stays null.
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // The drawable is resolved with ageText's context because it becomes that view's
            // background.
            Context context = this.ageText.getContext();
            int genderIcon = genderIsTwo ? 2131232026 : 2131232027;
            genderDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, genderIcon);
        } else {
            nickname = null;
            genderDrawable = null;
            profilePhoto = null;
            age = 0;
            hasAge = false;
        }
        // 0xc10 is 2048, 1024 or 16: a full rebind, a new UserPageViewModel or a change in its
        // getVisible value.
        long followDirty = dirtyFlags & 0xc10L;
        Drawable followDrawable;
        int followTextColor;
        boolean following;
        String followString;
        if (followDirty != 0L) {
            // getVisible is watched as id 4 and read as the following state. With no view model or
            // value it counts as not following.
            ObservableBoolean followState = userPageViewModel != null ? userPageViewModel.getVisible() : null;
            updateRegistration(4, followState);
            if (followState != null) {
                following = followState.get();
            } else {
                following = false;
            }
            if (followDirty != 0L) {
                if (following) {
                    dirtyFlags |= 0x2000L | 0x20000L | 0x200000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x10000L | 0x100000L;
                }
            }
            // One boolean drives three outputs. Following gives ic_home_follow, the sub_title
            // color and the me_following string; otherwise the code uses ic_home_add, white and
            // the follow string.
            followDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.shareIcon.getContext(), following ? R.drawable.ic_home_follow : R.drawable.ic_home_add);
            followTextColor = ViewDataBinding.getColorFromResource(this.followText, following ? R.color.sub_title : R.color.white);
            if (following) {
                followString = this.followText.getResources().getString(R.string.me_following);
            } else {
                followString = this.followText.getResources().getString(R.string.follow);
            }
        } else {
            followString = null;
            followDrawable = null;
            following = false;
            followTextColor = 0;
        }
        // The age string exists only when bit 0x80000 was set above, which needs UserInfo to be
        // dirty and age > 0.
        String ageText = (dirtyFlags & 0x80000L) != 0L ? String.valueOf(age) : null;
        long userInfoDirtyAfter = dirtyFlags & 0xa00L;
        // An age of 0 or less yields null, so ageText is cleared rather than left with a number
        // from an earlier UserInfo.
        String sexText = userInfoDirtyAfter != 0L && hasAge ? ageText : null;
        // 0x800 is only set by invalidateAll, so listeners and shapes are bound once
        if ((dirtyFlags & 0x800L) != 0L) {
            CommonBindingAdapters.setDebouncedClick(this.closeIcon, this.mCallback49);
            CommonBindingAdapters.setDebouncedClick(this.avatarView, this.mCallback45);
            CommonBindingAdapters.setDebouncedClick(this.backIcon, this.mCallback42);
            CommonBindingAdapters.setDebouncedClick(this.actionRow3, this.mCallback44);
            CommonBindingAdapters.setDebouncedClick(this.actionRow2, this.mCallback40);
            CommonBindingAdapters.setDebouncedClick(this.actionRow4, this.mCallback48);
            CommonBindingAdapters.setDebouncedClick(this.infoRow, this.mCallback43);
            CommonBindingAdapters.setDebouncedClick(this.actionRow1, this.mCallback39);
            CommonBindingAdapters.setDebouncedClick(this.headerLayout, this.mCallback41);
            // Both backgrounds come from one long positional call. The header and content calls
            // differ only in their first few values, so each argument's meaning depends on its
            // position.
            tech.linjiang.android.drawable.Drawables.setViewBackground(this.headerLayout, 0, null, -13043241, 1.0F, 0.0F, 0.0F, 50.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0,
                    null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                    0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                    0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null,
                    null, null, null, null);
            tech.linjiang.android.drawable.Drawables.setViewBackground(this.contentLayout, 0, -1314052, 0, 0.0F, 0.0F, 0.0F, 15.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0,
                    null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                    0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                    0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null,
                    null, null, null, null);
            // These three are wired in the same full-rebind pass: genderIcon to id 8, friendText
            // to id 4 and nobilityText to id 5.
            CommonBindingAdapters.setDebouncedClick(this.genderIcon, this.mCallback50);
            CommonBindingAdapters.setDebouncedClick(this.friendText, this.mCallback46);
            CommonBindingAdapters.setDebouncedClick(this.nobilityText, this.mCallback47);
        }
        // Uses the same 0xc10 mask that computed the follow values, so the null and 0 placeholders
        // from the else branch never reach these views.
        if ((dirtyFlags & 0xc10L) != 0L) {
            this.closeIcon.setSelected(following);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.shareIcon, followDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followText, followString);
            this.followText.setTextColor(followTextColor);
        }
        // Avatar, age text and nickname are rewritten together, and the age text's background
        // changes with gender. The follow step adds only bits 0x1000 and higher, so this mask
        // equals the one used to read UserInfo.
        if (userInfoDirtyAfter != 0L) {
            CommonBindingAdapters.setImageUri(this.avatarView, profilePhoto);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ageText, genderDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, sexText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }
        // A change to getCount alone, bit 32, reaches only levelIcon.
        if ((dirtyFlags & 0x860L) != 0L) {
            CommonBindingAdapters.setImageRes(this.levelIcon, ageValue);
        }
        // Each block from here down maps one field to one view, so a change in bit 2 reloads only
        // frameAvatar.
        if ((dirtyFlags & 0x842L) != 0L) {
            CommonBindingAdapters.setImageUri(this.frameAvatar, signatureText);
        }
        if ((dirtyFlags & 0x841L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diamondText, nicknameText);
        }
        if ((dirtyFlags & 0x848L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinText, profilePhotoText);
        }
        if ((dirtyFlags & 0x844L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idText, followTextValue);
        }
    }
    
    /**
     * Only a fieldId of 0, meaning the whole value changed, marks bit 32 here. Any other id
     * returns false and leaves the flags untouched. The five handlers below follow the same rule
     * with their own bits.
     */
    public final boolean onChangeAge(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }
    
    /**
     * Bit 16 re-reads the follow state and rewrites closeIcon, shareIcon and followText.
     */
    public final boolean onChangeFollowState(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }
    
    /**
     * Bit 4 rewrites idText.
     */
    public final boolean onChangeFollowText(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }
    
    /**
     * Bit 1 rewrites diamondText.
     */
    public final boolean onChangeNickname(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
    
    /**
     * Bit 8 rewrites coinText.
     */
    public final boolean onChangeProfilePhoto(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }
    
    /**
     * Bit 2 reloads frameAvatar.
     */
    public final boolean onChangeSignature(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }
    
    @Override
    public boolean hasPendingBindings() {
        // True while any bit waits for executeBindings, including the handler bit 256, which binds
        // no view.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the bits rather than adding to them is enough, because 2048 is part of
            // every mask in executeBindings, so every view is rebound.
            this.mDirtyFlags = 2048;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, so each case casts to the type
        // registered under it. An unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeNickname((ObservableField) object, fieldId);
            case 1:
                return onChangeSignature((ObservableField) object, fieldId);
            case 2:
                return onChangeFollowText((ObservableField) object, fieldId);
            case 3:
                return onChangeProfilePhoto((ObservableField) object, fieldId);
            case 4:
                return onChangeFollowState((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeAge((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }
    
    @Override
    public final void onItemClick(int i, View view) {
        // Every case reads the handler at tap time and drops the tap when none is set, so a tap
        // before setListener does nothing.
        boolean handlerPresent = true;
        switch (i) {
            // Id 1 comes from backIcon, 2 from actionRow3, 3 from avatarView, 4 from friendText, 5
            // from nobilityText and 6 from infoRow.
            case 1:
                UserInfoFragment.ClickHandler clickHandler = this.mListener;
                if (clickHandler == null) {
                    handlerPresent = false;
                }
                if (handlerPresent) {
                    clickHandler.finishIfInvalid();
                    return;
                }
                return;
            case 2:
                UserInfoFragment.ClickHandler clickHandler2 = this.mListener;
                if (clickHandler2 == null) {
                    handlerPresent = false;
                }
                if (handlerPresent) {
                    clickHandler2.openFanList();
                    return;
                }
                return;
            case 3:
                UserInfoFragment.ClickHandler clickHandler3 = this.mListener;
                if (clickHandler3 == null) {
                    handlerPresent = false;
                }
                if (handlerPresent) {
                    clickHandler3.openEditProfile();
                    return;
                }
                return;
            case 4:
                UserInfoFragment.ClickHandler clickHandler4 = this.mListener;
                if (clickHandler4 == null) {
                    handlerPresent = false;
                }
                if (handlerPresent) {
                    clickHandler4.onRoomClick();
                    return;
                }
                return;
            case 5:
                UserInfoFragment.ClickHandler clickHandler5 = this.mListener;
                if (clickHandler5 == null) {
                    handlerPresent = false;
                }
                if (handlerPresent) {
                    clickHandler5.openSettings();
                    return;
                }
                return;
            case 6:
                UserInfoFragment.ClickHandler clickHandler6 = this.mListener;
                if (clickHandler6 == null) {
                    handlerPresent = false;
                }
                if (handlerPresent) {
                    clickHandler6.noOp();
                    return;
                }
                return;
            // Ids 7 and 8 both run onFollowButtonClick; they are reached from actionRow2 and
            // genderIcon.
            case 7:
                UserInfoFragment.ClickHandler clickHandler7 = this.mListener;
                if (clickHandler7 == null) {
                    handlerPresent = false;
                }
                if (handlerPresent) {
                    clickHandler7.onFollowButtonClick();
                    return;
                }
                return;
            case 8:
                UserInfoFragment.ClickHandler clickHandler8 = this.mListener;
                if (clickHandler8 == null) {
                    handlerPresent = false;
                }
                if (handlerPresent) {
                    clickHandler8.onFollowButtonClick();
                    return;
                }
                return;
            // Id 9 comes from actionRow4, 10 from actionRow1, 11 from headerLayout and 12 from
            // closeIcon.
            case 9:
                UserInfoFragment.ClickHandler clickHandler9 = this.mListener;
                if (clickHandler9 == null) {
                    handlerPresent = false;
                }
                if (handlerPresent) {
                    clickHandler9.openWatchlist();
                    return;
                }
                return;
            case 10:
                UserInfoFragment.ClickHandler clickHandler10 = this.mListener;
                if (clickHandler10 == null) {
                    handlerPresent = false;
                }
                if (handlerPresent) {
                    clickHandler10.openVisitorList();
                    return;
                }
                return;
            case 11:
                UserInfoFragment.ClickHandler clickHandler11 = this.mListener;
                if (clickHandler11 == null) {
                    handlerPresent = false;
                }
                if (handlerPresent) {
                    clickHandler11.openSessionChat();
                    return;
                }
                return;
            case 12:
                UserInfoFragment.ClickHandler clickHandler12 = this.mListener;
                if (clickHandler12 == null) {
                    handlerPresent = false;
                }
                if (handlerPresent) {
                    clickHandler12.showMoreMenu();
                    return;
                }
                return;
            default:
                return;
        }
    }
    
    @Override
    public void setListener(UserInfoFragment.ClickHandler clickHandler) {
        // Bit 256 is in no mask of executeBindings, so a new handler rebinds no view. Taps still
        // pick it up because onItemClick reads the field each time.
        this.mListener = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    
    @Override
    public void setMineViewModel(MineViewModel mineViewModel) {
        // Bit 64 is in every MineViewModel mask, so all five fields are re-read and re-registered
        // against the new model. A null model clears their views.
        this.mMineViewModel = mineViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    
    @Override
    public void setUserInfo(UserInfo userInfo) {
        // Bit 512 rebinds the avatar, age text and nickname from the new UserInfo.
        this.mUserInfo = userInfo;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    
    @Override
    public void setUserPageViewModel(UserPageViewModel userPageViewModel) {
        // Bit 1024 re-reads the follow state from the new model and moves the id 4 registration to
        // it.
        this.mUserPageViewModel = userPageViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id routes to its setter through a cast, so a value of the wrong type throws
        // ClassCastException. An unknown id returns false and changes nothing.
        if (app.BR.clickHandler == variableId) {
            setListener((UserInfoFragment.ClickHandler) variable);
        }
        else if (app.BR.mineViewModel == variableId) {
            setMineViewModel((MineViewModel) variable);
        }
        else if (app.BR.userInfo == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else if (app.BR.userPageViewModel == variableId) {
            setUserPageViewModel((UserPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
