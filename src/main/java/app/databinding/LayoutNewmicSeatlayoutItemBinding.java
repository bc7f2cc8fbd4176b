/*
 * Binds two variables, a seat index and a Seat.SeatStatus, onto one seat item: avatar visibility
 * and stroke colour, the seat icon, the no-guest background, and an attraction count with a heart
 * drawable. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits under the object's lock, derives every
 * view value from the two variables, and writes to a view only if a bit feeding that view was set.
 * Bit 0x1 marks the index, 0x2 the status, and 0x4 a full refresh from invalidateAll. The views
 * are found once by the constructor and passed to the SeatItemBinding superclass, whose fields
 * this class then reads.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;
import app.ui.bindings.AvatarStrokeBinder;
import app.util.NumberFormatter;

import com.airbnb.lottie.LottieAnimationView;
import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.Room;
import com.zalrivo.model.pb.Seat;
import com.zalrivo.model.pb.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.SiLottieAnimationView;
import com.dallenia.chatroomsignal.widgets.textview.MoGradualChangeTextView;
import com.opensource.svgaplayer.SVGAImageView;

public class LayoutNewmicSeatlayoutItemBinding extends SeatItemBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slot in the bindings array that mapBindings builds. Slots 5 to 14
        // come from this table, while slots 0 to 4 are not listed and are located through the
        // views' tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seat_layout, 5);
        sViewsWithIds.put(R.id.seat_speak_sdv, 6);
        sViewsWithIds.put(R.id.seat_voice_iv, 7);
        sViewsWithIds.put(R.id.avatar_frame, 8);
        sViewsWithIds.put(R.id.lottie, 9);
        sViewsWithIds.put(R.id.seat_emoji_view, 10);
        sViewsWithIds.put(R.id.name_layout, 11);
        sViewsWithIds.put(R.id.tag_admin, 12);
        sViewsWithIds.put(R.id.tag_owner, 13);
        sViewsWithIds.put(R.id.tv_name, 14);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x4 straight
     * away. Every later read or write of this field happens inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;

    public LayoutNewmicSeatlayoutItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a 15-slot array in which slot 0 is the root FrameLayout, then passes it to the
        // next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public LayoutNewmicSeatlayoutItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a view from a fixed slot, so the slot numbers must agree with
        // sViewsWithIds and the layout's tags. A mismatch fails with ClassCastException or hands
        // the wrong view to the superclass.
        super(bindingComponent, root, 0
            , (SVGAImageView) bindings[8]
            , (LottieAnimationView) bindings[9]
            , (LinearLayout) bindings[11]
            , (SimpleDraweeView) bindings[10]
            , (AvatarView) bindings[2]
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (SiLottieAnimationView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (MoGradualChangeTextView) bindings[14]
            );
        // Clears the tags that mapBindings used to locate these four views, so they no longer
        // carry binding markers.
        this.avatarView.setTag(null);
        this.seatIv.setTag(null);
        this.seatBgIv.setTag(null);
        this.attractionTv.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites rather than ORs. The value 0x4 alone makes every mask
                // used in executeBindings (0x5, 0x6 and 0x7) non-zero, so all views are refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the index or status bit, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSeatIndex(@Nullable java.lang.Integer SeatIndex) {
        // The value is stored before the dirty bit is set. Bit 0x1 only feeds the masks 0x5 and
        // 0x7, so an index change refreshes the background, the stroke colour and the seat icon,
        // but not visibility or text.
        this.mSeatIndex = SeatIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.seatIndex);
        super.requestRebind();
    }
    @Override
    public void setSeatStatus(@Nullable com.zalrivo.model.pb.Seat.SeatStatus SeatStatus) {
        // Bit 0x2 feeds the masks 0x6 and 0x7, so a status change refreshes visibilities,
        // attraction text, the heart, the stroke colour and the seat icon. It does not refresh the
        // background, which depends on the index alone.
        this.mSeatStatus = SeatStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.seatStatus);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so
        // there is nothing here to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the pending bits in one locked step means a setter running during
        // binding sets fresh bits that survive for the next pass, instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.Integer seatIndex = mSeatIndex;
        Seat.SeatStatus seatStatus = mSeatStatus;
        // From here on, bits above 0x4 are set only in the local copy. Each one records which side
        // of a condition was taken, so later steps can test a bit instead of re-examining the
        // value.
        long seatIndexDirty = dirtyFlags & 0x5L;
        boolean bossSeatIcon = false;
        Drawable noGuestBackground;
        if (seatIndexDirty != 0L) {
            // seat index 8 is the boss seat
            boolean bossSeat = ViewDataBinding.safeUnbox(seatIndex) == 8;
            if (seatIndexDirty != 0L) {
                if (bossSeat) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                if (bossSeat) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x200000L) != 0L) {
                if (bossSeat) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x200L) != 0L) {
                if (bossSeat) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            Context context;
            int backgroundRes;
            if (bossSeat) {
                context = seatBgIv.getContext();
                backgroundRes = R.drawable.bg_seat_no_guest_boss;
            } else {
                context = seatBgIv.getContext();
                backgroundRes = R.drawable.bg_seat_no_guest;
            }
            // For example, index 8 loads bg_seat_no_guest_boss, while any other index, or null,
            // loads bg_seat_no_guest. The result is applied to seatBgIv only under mask 0x5.
            noGuestBackground = AppCompatResources.getDrawable(context, backgroundRes);
        } else {
            noGuestBackground = null;
        }
        long seatDirty = dirtyFlags & 0x7L;
        boolean hasUserinfo;
        boolean hasStatus;
        long attraction;
        String attractionText;
        // hasUserinfo is false both for a null status and for a status without user info. Bit
        // 0x400000 then selects the gender-based stroke colour below, and bit 0x200000 selects the
        // empty-seat colour.
        if (seatDirty != 0L) {
            if (seatStatus != null) {
                hasUserinfo = seatStatus.hasUserinfo();
            } else {
                hasUserinfo = false;
            }
            if (seatDirty != 0L) {
                if (hasUserinfo) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            hasStatus = seatStatus != null;
            // Under mask 0x6, a non-null status sets 0x10, 0x40000 and 0x1000000, which later
            // allow busy, notBusy and negativeAttraction to become true. A null status sets the
            // counterpart bits and leaves all three false.
            if ((dirtyFlags & 0x6L) != 0L) {
                if (hasStatus) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40000L | 0x1000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20000L | 0x800000L;
                }
            }
            // Bit 0x40000000 is the only gate for locked, and it is set on any dirty pass with a
            // non-null status, so even an index-only change rereads the seat state.
            if ((dirtyFlags & 0x7L) != 0L) {
                if (hasStatus) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                Room.RealtimeRoomUserStatus roomUserStatus;
                if (seatStatus != null) {
                    roomUserStatus = seatStatus.getRoomUserStatus();
                } else {
                    roomUserStatus = null;
                }
                if (roomUserStatus != null) {
                    attraction = roomUserStatus.getAttraction();
                } else {
                    attraction = 0L;
                }
                // Attraction falls back to 0 when the status or its room user status is null, so
                // the text becomes formatThousand(0).
                attractionText = NumberFormatter.formatThousand(attraction);
            } else {
                attraction = 0L;
                attractionText = null;
            }
        } else {
            attraction = 0L;
            hasStatus = false;
            hasUserinfo = false;
            attractionText = null;
        }
        boolean locked;
        boolean notBusy;
        boolean busy;
        // When the status bits are set, state BUSY gives busy true and notBusy false, while state
        // LOCKED gives locked true and notBusy true, because LOCKED is not BUSY.
        if ((dirtyFlags & 0x40040010L) != 0L) {
            Constant.SeatState seatState;
            if (seatStatus != null) {
                seatState = seatStatus.getSeatState();
            } else {
                seatState = null;
            }
            locked = (dirtyFlags & 0x40000000L) != 0L && seatState == Constant.SeatState.LOCKED;
            notBusy = (dirtyFlags & 0x40000L) != 0L && seatState != Constant.SeatState.BUSY;
            busy = (dirtyFlags & 0x10L) != 0L && seatState == Constant.SeatState.BUSY;
        } else {
            notBusy = false;
            busy = false;
            locked = false;
        }
        long userinfoDirty = dirtyFlags & 0x400000L;
        int avatarStrokeColor;
        if (userinfoDirty != 0L) {
            User.UserInfo userinfo;
            if (seatStatus != null) {
                userinfo = seatStatus.getUserinfo();
            } else {
                userinfo = null;
            }
            // A gender of 1 selects color_77E0FF; any other value, including 0 for a null user,
            // selects color_FF6E89.
            boolean male = (userinfo != null ? userinfo.getGender() : 0) == 1;
            if (userinfoDirty != 0L) {
                dirtyFlags |= male ? 0x100L : 0x80L;
            }
            AvatarView strokeView;
            int strokeColorRes;
            if (male) {
                strokeView = avatarView;
                strokeColorRes = R.color.color_77E0FF;
            } else {
                strokeView = avatarView;
                strokeColorRes = R.color.color_FF6E89;
            }
            avatarStrokeColor = ViewDataBinding.getColorFromResource(strokeView, strokeColorRes);
        } else {
            avatarStrokeColor = 0;
        }
        // This is true only for a non-null status under the status bits when attraction is below
        // zero. For example, -5 swaps in ic_heart_negative, while 0 keeps ic_heart.
        boolean negativeAttraction = (dirtyFlags & 0x1000000L) != 0L && attraction < 0L;
        int emptySeatColor;
        // Empty-seat stroke colour: color_FCDC07 at index 8 and color_white everywhere else. It is
        // used only when the seat has no user info.
        if ((dirtyFlags & 0x200000L) != 0L) {
            boolean bossSeat = ViewDataBinding.safeUnbox(seatIndex) == 8;
            if ((dirtyFlags & 0x5L) != 0L) {
                if (bossSeat) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                if (bossSeat) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x200000L) != 0L) {
                if (bossSeat) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x200L) != 0L) {
                if (bossSeat) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            emptySeatColor = bossSeat
                    ? ViewDataBinding.getColorFromResource(avatarView, R.color.color_FCDC07)
                    : ViewDataBinding.getColorFromResource(avatarView, R.color.color_white);
        } else {
            emptySeatColor = 0;
        }
        long statusDirty = dirtyFlags & 0x6L;
        int avatarVisibility;
        int seatIconVisibility;
        Drawable heartDrawable;
        if (statusDirty != 0L) {
            // A null status forces all three flags false, so both the avatar and the seat icon
            // become INVISIBLE and the plain heart is used.
            if (!hasStatus) {
                busy = false;
            }
            if (!hasStatus) {
                notBusy = false;
            }
            if (!hasStatus) {
                negativeAttraction = false;
            }
            if (statusDirty != 0L) {
                dirtyFlags |= busy ? 0x10000000L : 0x8000000L;
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                dirtyFlags |= notBusy ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                dirtyFlags |= negativeAttraction ? 0x10000L : 0x8000L;
            }
            // For a non-null status, the avatar and the seat icon are opposites. BUSY shows the
            // avatar and hides the icon, and any other state does the reverse.
            avatarVisibility = busy ? View.VISIBLE : View.INVISIBLE;
            seatIconVisibility = notBusy ? View.VISIBLE : View.INVISIBLE;
            Context context;
            int heartRes;
            if (negativeAttraction) {
                context = attractionTv.getContext();
                heartRes = R.drawable.ic_heart_negative;
            } else {
                context = attractionTv.getContext();
                heartRes = R.drawable.ic_heart;
            }
            heartDrawable = AppCompatResources.getDrawable(context, heartRes);
        } else {
            seatIconVisibility = 0;
            avatarVisibility = 0;
            heartDrawable = null;
        }
        long lockDirty = dirtyFlags & 0x7L;
        if (lockDirty != 0L) {
            // Without user info, the stroke falls back to the empty-seat colour chosen above, for
            // example color_FCDC07 at index 8.
            if (!hasUserinfo) {
                avatarStrokeColor = emptySeatColor;
            }
            if (!hasStatus) {
                locked = false;
            }
            if (lockDirty != 0L) {
                // Exactly one of 0x400 (locked icon) and 0x200 (normal icon) is set whenever
                // anything is dirty, and the next block reads it.
                if (locked) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            avatarStrokeColor = 0;
            locked = false;
        }
        Drawable seatDrawable;
        Drawable normalSeatDrawable;
        if ((0x600L & dirtyFlags) != 0L) {
            if (ViewDataBinding.safeUnbox(seatIndex) == 8) {
                bossSeatIcon = true;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                if (bossSeatIcon) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                if (bossSeatIcon) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x200000L) != 0L) {
                if (bossSeatIcon) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x200L) != 0L) {
                dirtyFlags |= bossSeatIcon ? 0x4000000L : 0x2000000L;
            }
            // When locked, the icon is seat_locked_gold at index 8 and seat_locked_white
            // elsewhere. When unlocked, it is icon_boss_seat at index 8 and seat_normal elsewhere.
            seatDrawable = (dirtyFlags & 0x400L) != 0L
                    ? AppCompatResources.getDrawable(seatIv.getContext(), bossSeatIcon ? R.drawable.seat_locked_gold : R.drawable.seat_locked_white)
                    : null;
            if ((dirtyFlags & 0x200L) != 0L) {
                normalSeatDrawable = AppCompatResources.getDrawable(seatIv.getContext(), bossSeatIcon ? R.drawable.icon_boss_seat : R.drawable.seat_normal);
            } else {
                normalSeatDrawable = null;
            }
        } else {
            seatDrawable = null;
            normalSeatDrawable = null;
        }
        long seatIconDirty = dirtyFlags & 0x7L;
        if (seatIconDirty != 0L) {
            // Settles the final icon: the locked drawable if the seat is locked, otherwise the
            // normal one.
            if (!locked) {
                seatDrawable = normalSeatDrawable;
            }
        } else {
            seatDrawable = null;
        }
        // Views are written last and grouped by mask, so a pass triggered only by the index (0x1)
        // leaves visibility, text and heart untouched.
        if ((dirtyFlags & 0x6L) != 0L) {
            this.avatarView.setVisibility(avatarVisibility);
            this.seatIv.setVisibility(seatIconVisibility);
            TextViewBindingAdapter.setDrawableLeft(this.attractionTv, heartDrawable);
            TextViewBindingAdapter.setText(this.attractionTv, attractionText);
        }
        if (seatIconDirty != 0L) {
            AvatarStrokeBinder.bindStrokeColor(this.avatarView, avatarStrokeColor);
            ImageViewBindingAdapter.setImageDrawable(this.seatIv, seatDrawable);
        }
        // The background depends only on the index, so a status-only change (0x2) skips this
        // write.
        if ((dirtyFlags & 0x5L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.seatBgIv, noGuestBackground);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id. A value of the wrong type for a known id throws
        // ClassCastException, and an unknown id returns false without changing any state.
        if (BR.seatIndex == variableId) {
            setSeatIndex((java.lang.Integer) variable);
        }
        else if (BR.seatStatus == variableId) {
            setSeatStatus((com.zalrivo.model.pb.Seat.SeatStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
