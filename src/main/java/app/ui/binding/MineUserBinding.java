/*
 * Binds a profile screen to three variables, a click handler, a view model with four observable
 * values and a user record, and turns each change into bits of mDirtyFlags. Setters and observable
 * callbacks set bits under the object lock and request a rebind. executeBindings then snapshots
 * and clears the bits, re-reads only the changed sources, and writes text, images, visibility and
 * backgrounds. Seventeen click listeners share one callback that maps each listener's position to
 * a handler method, reading the handler at click time. A full invalidation also attaches those
 * listeners and a fixed list background.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;
import app.gift2.MineFragment.ClickHandler;

import com.common.data.user.data.UserInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.VTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;
import com.dallenia.star.baselib.ui.view.UidTextView;
import com.dallenia.star.mine.state.MineViewModel;
import com.dallenia.star.ui.layout.FamilyEnterLayout;
import com.opensource.svgaplayer.SVGAImageView;

import xiaofei.library.hermes.R;

public class MineUserBinding extends MineBinding implements PositionClickListener.ItemClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit layout: 1 is the title field, 2 the subtitle field, 4 the icon field, 8 the counter
     * field, 16 the view model, 64 the click handler, 128 the user record and 256 a full rebind.
     * executeBindings also ORs higher bits into its local copy to record which branch each user
     * value took.
     */
    public long mDirtyFlags;
    /**
     * There is one listener per clickable view, each a PositionClickListener carrying the position
     * that onItemClick switches on. All are built in the constructor once the views exist.
     */
    public final View.OnClickListener mClickListener3;
    public final View.OnClickListener mClickListener11;
    public final View.OnClickListener mClickListener1;
    public final View.OnClickListener mClickListener16;
    public final View.OnClickListener mClickListener14;
    public final View.OnClickListener mClickListener6;
    public final View.OnClickListener mClickListener4;
    public final View.OnClickListener mClickListener15;
    public final View.OnClickListener mClickListener7;
    public final View.OnClickListener mClickListener9;
    public final View.OnClickListener mClickListener12;
    public final View.OnClickListener mClickListener5;
    public final View.OnClickListener mClickListener13;
    public final View.OnClickListener mClickListener8;
    public final View.OnClickListener mClickListener17;
    public final View.OnClickListener mClickListener10;
    public final View.OnClickListener mClickListener2;
    public final ScrollView scrollView;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction, first -1 and then 256, until executeBindings clears it.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit. Every mask tested in executeBindings includes 256, so
            // the next pass rewrites all views and attaches the listeners.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views that have ids but no expressions take slots 25 to 47, and slots 1 to 24 are bound
        // views located through their layout tags. mapBindings is therefore sized 48 to cover slot
        // 47.
        sparseIntArray.put(R.id.layout_user1, 25);
        sViewsWithIds.put(R.id.iv_cover, 26);
        sViewsWithIds.put(R.id.tv_test, 27);
        sViewsWithIds.put(R.id.avatarFrame, 28);
        sViewsWithIds.put(R.id.tv_uid, 29);
        sViewsWithIds.put(R.id.tv_v, 30);
        sViewsWithIds.put(R.id.level_layout, 31);
        sViewsWithIds.put(R.id.iv_label, 32);
        sViewsWithIds.put(R.id.rv_medal, 33);
        sViewsWithIds.put(R.id.user_item_layout, 34);
        sViewsWithIds.put(R.id.tv_charm, 35);
        sViewsWithIds.put(R.id.tv_count2, 36);
        sViewsWithIds.put(R.id.tv_fans, 37);
        sViewsWithIds.put(R.id.tv_count1, 38);
        sViewsWithIds.put(R.id.tv_follow, 39);
        sViewsWithIds.put(R.id.tv_count3, 40);
        sViewsWithIds.put(R.id.tv_visit, 41);
        sViewsWithIds.put(R.id.fel_family, 42);
        sViewsWithIds.put(R.id.layout_icons, 43);
        sViewsWithIds.put(R.id.iv_svg, 44);
        sViewsWithIds.put(R.id.divider, 45);
        sViewsWithIds.put(R.id.tv_gift, 46);
        sViewsWithIds.put(R.id.layout_empty, 47);
    }

    public MineUserBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 48, sIncludes, sViewsWithIds));
    }

    @Override // app.ui.binding.MineBinding
    public void setClickHandler(ClickHandler clickHandler) {
        // onItemClick reads the handler at click time, so the listeners attached once need no
        // rewiring when it changes.
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        // Notifies property observers of this binding, and requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override // app.ui.binding.MineBinding
    public void setViewModel(MineViewModel mineViewModel) {
        // Bit 16 is part of each view-model mask (0x111, 0x112, 0x114, 0x118), so a new model
        // makes executeBindings re-read and re-register all four observables. That moves each
        // slot's listener off the old model's fields.
        this.viewModel = mineViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override // app.ui.binding.MineBinding
    public void setUserInfo(UserInfo userInfo) {
        // Bit 128 falls only in mask 0x180, so just the avatar, nickname, age text and background,
        // and the two visibility toggles are rewritten. The view-model views are left untouched.
        this.userInfo = userInfo;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is the
        // title, 1 the subtitle, 2 the icon and 3 the counter. Any other id is ignored. Returning
        // true lets the base class schedule a rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    return onChangeModelCounter((ObservableInt) object, fieldId);
                }
                return onChangeModelIcon((ObservableField) object, fieldId);
            }
            return onChangeModelSubtitle((ObservableField) object, fieldId);
        }
        return onChangeModelTitle((ObservableField) object, fieldId);
    }

    public final boolean onChangeModelCounter(ObservableInt observableInt, int i) {
        // fieldId 0 means the whole observable changed, which is how set() on ObservableInt and
        // ObservableField reports. Other ids return false and mark nothing.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8 alone selects the counter re-read and the levelIcon update.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeModelTitle(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 alone selects the title re-read and the titleText update.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeModelSubtitle(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 alone selects the subtitle re-read and the frameImage update.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeModelIcon(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 alone selects the icon re-read and the levelText update.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override // app.ui.click.PositionClickListener.ItemClickCallback
    public final void onItemClick(int i, View view) {
        // Positions match the numbers given to the listeners in the constructor. Positions 2 and 3
        // both call onVipClick, 4 and 12 both call onTaskClick, and a null handler or an unknown
        // position does nothing. Example: a tap on coinCount fires listener 15, which calls
        // onWalletClick.
        switch (i) {
            case 1: {
                ClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.onNobilityClick();
                    return;
                }
                return;
            }
            case 2: {
                ClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.onVipClick();
                    return;
                }
                return;
            }
            case 3: {
                ClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.onVipClick();
                    return;
                }
                return;
            }
            case 4: {
                ClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.onTaskClick();
                    return;
                }
                return;
            }
            case 5: {
                ClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.onVisitorClick();
                    return;
                }
                return;
            }
            case 6: {
                ClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.onFansClick();
                    return;
                }
                return;
            }
            case 7: {
                ClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.onFollowingClick();
                    return;
                }
                return;
            }
            case 8: {
                ClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.onTaskCenterClick();
                    return;
                }
                return;
            }
            case 9: {
                ClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.onAnchorDataClick();
                    return;
                }
                return;
            }
            case 10: {
                ClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.onWorkDataClick();
                    return;
                }
                return;
            }
            case 11: {
                ClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.onRevenueClick();
                    return;
                }
                return;
            }
            case 12: {
                ClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.onTaskClick();
                    return;
                }
                return;
            }
            case 13: {
                ClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.onBeanClick();
                    return;
                }
                return;
            }
            case 14: {
                ClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.onGiftClick();
                    return;
                }
                return;
            }
            case 15: {
                ClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.onWalletClick();
                    return;
                }
                return;
            }
            case 16: {
                ClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.onDiamondClick();
                    return;
                }
                return;
            }
            case 17: {
                ClickHandler handler = this.clickHandler;
                if (handler != null) {
                    handler.onStoreClick();
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags under the lock. A change that arrives while views are
            // being written then sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MineViewModel mineViewModel = this.viewModel;
        UserInfo userInfo = this.userInfo;
        String title;
        String subtitle;
        String icon;
        int counter;
        // Example: after setViewModel the flags are 16, which lies inside 0x11f and each per-field
        // mask, so all four values are re-read. After only the title field changes, the flags are
        // 1, so just the title is read. The other three stay null or 0 and are not written to
        // views, because their later masks also fail.
        if ((0x11fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x111L) != 0L) {
                ObservableField<String> titleField = mineViewModel != null ? mineViewModel.getTitle() : null;
                // Re-registering on each read points slot 0 at the current model's field. With a
                // null model it registers null, so the old field stops triggering rebinds.
                updateRegistration(0, titleField);
                title = titleField != null ? titleField.get() : null;
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x112L) != 0L) {
                ObservableField<String> subtitleField = mineViewModel != null ? mineViewModel.getDiamonds() : null;
                updateRegistration(1, subtitleField);
                subtitle = subtitleField != null ? subtitleField.get() : null;
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x114L) != 0L) {
                ObservableField<String> iconField = mineViewModel != null ? mineViewModel.getAvatarUrl() : null;
                updateRegistration(2, iconField);
                icon = iconField != null ? iconField.get() : null;
            } else {
                icon = null;
            }
            if ((dirtyFlags & 0x118L) != 0L) {
                ObservableInt counterField = mineViewModel != null ? mineViewModel.getCount() : null;
                updateRegistration(3, counterField);
                // The counter falls back to 0 when the model or field is null, and setImageRes
                // then receives that 0.
                counter = counterField != null ? counterField.get() : 0;
            } else {
                counter = 0;
            }
        } else {
            title = null;
            icon = null;
            subtitle = null;
            counter = 0;
        }
        // The user branch runs for bit 128 or a full rebind. With a null userInfo it binds null
        // text and photo, gender 0, age 0 and both flags false.
        long userFlags = dirtyFlags & 0x180L;
        String nickname;
        int smrVisibility;
        boolean hasAge;
        Drawable genderDrawable;
        int proxyVisibility;
        String profilePhoto;
        int age;
        if (userFlags != 0L) {
            boolean proxy;
            int gender;
            boolean smr;
            if (userInfo != null) {
                profilePhoto = userInfo.getProfilePhoto();
                gender = userInfo.getGender();
                smr = userInfo.getSmr();
                age = userInfo.getAge();
                proxy = userInfo.isProxy();
                nickname = userInfo.getNickname();
            } else {
                nickname = null;
                profilePhoto = null;
                gender = 0;
                smr = false;
                age = 0;
                proxy = false;
            }
            if (userFlags != 0L) {
                // These ORs only record in the local copy which value each condition took. Of
                // them, only 0x4000 (positive age) is read again, to build ageValue.
                dirtyFlags |= smr ? 65536L : 32768L;
            }
            if ((dirtyFlags & 0x180L) != 0L) {
                dirtyFlags |= proxy ? 4096L : 2048L;
            }
            // Gender 2 picks the first drawable as the age background; every other value,
            // including the 0 used for a null user, picks the second. Both are loaded with
            // ageText's context.
            boolean female = gender == 2;
            // These use the standard View visibility values. With smr set, the diamond count is
            // hidden but keeps its space (4); otherwise it is visible (0). With proxy set,
            // birthText is shown (0); otherwise it is removed from layout (8).
            smrVisibility = smr ? 4 : 0;
            hasAge = age > 0;
            proxyVisibility = proxy ? 0 : 8;
            if ((dirtyFlags & 0x180L) != 0L) {
                dirtyFlags |= female ? 1024L : 512L;
            }
            if ((dirtyFlags & 0x180L) != 0L) {
                if (hasAge) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            genderDrawable = female
                    ? AppCompatResources.getDrawable(this.ageText.getContext(), 2131232026)
                    : AppCompatResources.getDrawable(this.ageText.getContext(), 2131232027);
        } else {
            nickname = null;
            genderDrawable = null;
            profilePhoto = null;
            proxyVisibility = 0;
            smrVisibility = 0;
            age = 0;
            hasAge = false;
        }
        // Example: age 25 sets 0x4000 above, giving "25". Age 0 sets 0x2000 instead, so ageValue
        // is null and the age text is cleared. When the user branch is skipped, 0x4000 is never
        // set here, so ageValue is null.
        String ageValue = (dirtyFlags & 0x4000L) != 0L ? String.valueOf(age) : null;
        long userBindFlags = 0x180L & dirtyFlags;
        // The age is only shown when it is positive
        String ageLabel = userBindFlags != 0L && hasAge ? ageValue : null;
        if (userBindFlags != 0L) {
            // All six user writes happen together, even when only one user value changed, because
            // one bit covers the whole record.
            CommonBindingAdapters.setImageUri(this.avatarImage, profilePhoto);
            this.diamondCount.setVisibility(smrVisibility);
            ViewBindingAdapter.setBackground(this.ageText, genderDrawable);
            TextViewBindingAdapter.setText(this.ageText, ageLabel);
            this.birthText.setVisibility(proxyVisibility);
            TextViewBindingAdapter.setText(this.nickname, nickname);
        }
        // Flag 0x100 is a full rebind: listeners and the list background are set once
        if ((0x100L & dirtyFlags) != 0L) {
            // Each view gets the listener whose position selects its handler. For example,
            // avatarImage uses position 2 (onVipClick) and followText uses position 9
            // (onAnchorDataClick).
            CommonBindingAdapters.setDebouncedClick(this.avatarImage, this.mClickListener2);
            CommonBindingAdapters.setDebouncedClick(this.genderIcon, this.mClickListener3);
            CommonBindingAdapters.setDebouncedClick(this.medalIcon, this.mClickListener1);
            CommonBindingAdapters.setDebouncedClick(this.fansLayout, this.mClickListener6);
            CommonBindingAdapters.setDebouncedClick(this.friendLayout, this.mClickListener7);
            CommonBindingAdapters.setDebouncedClick(this.visitLayout, this.mClickListener5);
            CommonBindingAdapters.setDebouncedClick(this.tagLayout, this.mClickListener8);
            CommonBindingAdapters.setDebouncedClick(this.idText, this.mClickListener12);
            // The arguments are positional, and apart from the second and seventh every value is
            // zero or null, so an edit must keep each value at its index.
            tech.linjiang.android.drawable.Drawables.setViewBackground(this.topList, 0, -1314052, 0, 0.0F, 0.0F, 0.0F, 15.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0,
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
            CommonBindingAdapters.setDebouncedClick(this.coinCount, this.mClickListener15);
            CommonBindingAdapters.setDebouncedClick(this.diamondCount, this.mClickListener16);
            CommonBindingAdapters.setDebouncedClick(this.birthText, this.mClickListener17);
            CommonBindingAdapters.setDebouncedClick(this.heightText, this.mClickListener13);
            CommonBindingAdapters.setDebouncedClick(this.weightText, this.mClickListener11);
            CommonBindingAdapters.setDebouncedClick(this.hobbyText, this.mClickListener10);
            CommonBindingAdapters.setDebouncedClick(this.levelBadge, this.mClickListener4);
            CommonBindingAdapters.setDebouncedClick(this.ratingText, this.mClickListener14);
            CommonBindingAdapters.setDebouncedClick(this.followText, this.mClickListener9);
        }
        // The counter is passed to levelIcon as an image resource, reached by bit 8, a new model
        // (16) or a full rebind.
        if ((0x118L & dirtyFlags) != 0L) {
            CommonBindingAdapters.setImageRes(this.levelIcon, counter);
        }
        if ((0x112L & dirtyFlags) != 0L) {
            // The subtitle slot reads getDiamonds, and its string goes to frameImage as an image
            // URI rather than as text.
            CommonBindingAdapters.setImageUri(this.frameImage, subtitle);
        }
        if ((0x111L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x114L) != 0L) {
            // The icon slot reads getAvatarUrl, and its string is set as the text of levelText.
            TextViewBindingAdapter.setText(this.levelText, icon);
        }
    }

    public MineUserBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes 4 as the count of observable slots used by updateRegistration, then the views in
        // the parent constructor's order, each cast from the slot mapBindings filled. A layout
        // change that moves a view to another slot must be matched here.
        super(dataBindingComponent, view, 4, (SVGAImageView) bindings[28], (TextView) bindings[45], (FamilyEnterLayout) bindings[42],
                (SimpleDraweeView) bindings[2], (ImageView) bindings[9], (SimpleDraweeView) bindings[6], (SimpleDraweeView) bindings[26],
                (ImageView) bindings[3], (ImageView) bindings[32], (ImageView) bindings[1], (SVGAImageView) bindings[44], (LinearLayout) bindings[47],
                (LinearLayout) bindings[12], (LinearLayout) bindings[13], (LinearLayout) bindings[10], (ConstraintLayout) bindings[43],
                (ConstraintLayout) bindings[25], (LinearLayout) bindings[14], (TextView) bindings[18], (RelativeLayout) bindings[31],
                (RecyclerView) bindings[24], (RecyclerView) bindings[33], (TextView) bindings[35], (TextView) bindings[11], (TextView) bindings[38],
                (TextView) bindings[36], (TextView) bindings[40], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[37],
                (TextView) bindings[39], (TextView) bindings[5], (TextView) bindings[46], (TextView) bindings[8], (TextView) bindings[23],
                (TextView) bindings[4], (TextView) bindings[19], (TextView) bindings[17], (TextView) bindings[16], (TextView) bindings[27],
                (UidTextView) bindings[29], (LevelTextView) bindings[7], (VTextView) bindings[30], (TextView) bindings[20], (TextView) bindings[41],
                (TextView) bindings[15], (ConstraintLayout) bindings[34]);
        // -1 marks everything dirty until invalidateAll below narrows it to the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the markers mapBindings used to locate the bound views, and
        // setRootTag then ties the root back to this binding.
        this.avatarImage.setTag(null);
        this.levelIcon.setTag(null);
        this.frameImage.setTag(null);
        this.genderIcon.setTag(null);
        this.medalIcon.setTag(null);
        this.fansLayout.setTag(null);
        this.friendLayout.setTag(null);
        this.visitLayout.setTag(null);
        this.tagLayout.setTag(null);
        this.idText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.topList.setTag(null);
        this.titleText.setTag(null);
        this.coinCount.setTag(null);
        this.diamondCount.setTag(null);
        this.ageText.setTag(null);
        this.levelText.setTag(null);
        this.birthText.setTag(null);
        this.nickname.setTag(null);
        this.heightText.setTag(null);
        this.weightText.setTag(null);
        this.hobbyText.setTag(null);
        this.levelBadge.setTag(null);
        this.ratingText.setTag(null);
        this.followText.setTag(null);
        setRootTag(view);
        // The listeners are built after super returns because they capture this, and final fields
        // must be assigned in the constructor. invalidateAll comes last so that the first
        // executeBindings finds every listener assigned.
        this.mClickListener6 = new PositionClickListener(this, 6);
        this.mClickListener14 = new PositionClickListener(this, 14);
        this.mClickListener7 = new PositionClickListener(this, 7);
        this.mClickListener1 = new PositionClickListener(this, 1);
        this.mClickListener15 = new PositionClickListener(this, 15);
        this.mClickListener12 = new PositionClickListener(this, 12);
        this.mClickListener16 = new PositionClickListener(this, 16);
        this.mClickListener13 = new PositionClickListener(this, 13);
        this.mClickListener17 = new PositionClickListener(this, 17);
        this.mClickListener10 = new PositionClickListener(this, 10);
        this.mClickListener5 = new PositionClickListener(this, 5);
        this.mClickListener11 = new PositionClickListener(this, 11);
        this.mClickListener8 = new PositionClickListener(this, 8);
        this.mClickListener2 = new PositionClickListener(this, 2);
        this.mClickListener9 = new PositionClickListener(this, 9);
        this.mClickListener4 = new PositionClickListener(this, 4);
        this.mClickListener3 = new PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id to the typed setter. A value of the wrong type for a matched id
        // throws ClassCastException, and an unmatched id returns false.
        if (app.BR.clickHandler == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (app.BR.viewModel == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else if (app.BR.userInfo == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
