/*
 * Binds a 65-view layout to a ChatDetailFragment.ChatDetailActions handler for eight tap targets
 * and to a ChatUserViewModel that feeds the input field and two text views. The constructor maps
 * the views, clears their tags, builds eight numbered click listeners and requests a full pass.
 * executeBindings attaches the listeners when the full-rebind bit is set. When the view-model bit
 * is set, it hooks inputEdit to the model and observes its content, nickname and title LiveData.
 * Taps go to the handler read at click time, so replacing the handler needs no rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import com.dallenia.star.chat.state.ChatUserViewModel;
import com.dallenia.star.chat.ui.ChatDetailFragment;

public class FragmentChatDetailBinding extends ChatDetailBinding implements app.ui.click.PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    public FragmentChatDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 66 holds the root in slot 0 and the 65 views in slots 1 to 65 that the next
        // constructor passes on in order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    public FragmentChatDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the ChatDetailBinding constructor's parameter order exactly; many
        // neighbouring slots share a type such as TextView or ConstraintLayout, so a swapped slot
        // would still compile and bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.dallenia.chatroomsignal.widgets.rank.LevelTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.dallenia.chatroom.widget.FamilyTagLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.dallenia.imlib.chat.action.EmojiLayout) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (com.dallenia.chatroom.widget.FamilyTagLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[27]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[28]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[29]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[30]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ProgressBar) bindings[44]
            , (com.dallenia.star.chat.ui.ChatRecordingView) bindings[45]
            , (com.dallenia.refresh.view.PagingRefreshLayout) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (com.dallenia.star.baselib.ui.view.UidTextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (com.dallenia.chatroomsignal.widgets.VTextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.view.View) bindings[65]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Each tag is cleared once the view is held in a field, so no view keeps the marker the
        // layout used to find it.
        this.mboundView0.setTag(null);
        this.ageText.setTag(null);
        this.coverAvatar.setTag(null);
        this.actionLayout.setTag(null);
        this.levelText.setTag(null);
        this.micLayout.setTag(null);
        this.sendText.setTag(null);
        this.familyTag.setTag(null);
        this.cardView.setTag(null);
        this.information.setTag(null);
        this.panelLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.rowLayout.setTag(null);
        this.cancelText.setTag(null);
        this.emojiLayout.setTag(null);
        this.inputEdit.setTag(null);
        this.familyTagTwo.setTag(null);
        this.footerLayout.setTag(null);
        this.frameLayout.setTag(null);
        this.groupView.setTag(null);
        this.giftLayout.setTag(null);
        this.closeIcon.setTag(null);
        this.avatarView.setTag(null);
        this.micIcon.setTag(null);
        this.sendAvatar.setTag(null);
        this.moreIcon.setTag(null);
        this.micAvatar.setTag(null);
        this.crownAvatar.setTag(null);
        this.giftAvatar.setTag(null);
        this.roomAvatar.setTag(null);
        this.svgaView.setTag(null);
        this.shareIcon.setTag(null);
        this.seatAvatar.setTag(null);
        this.settingIcon.setTag(null);
        this.sendIcon.setTag(null);
        this.voiceIcon.setTag(null);
        this.tagLayout.setTag(null);
        this.buttonLayout.setTag(null);
        this.rankLayout.setTag(null);
        this.columnLayout.setTag(null);
        this.menuLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.tipText.setTag(null);
        this.loadingBar.setTag(null);
        this.recordingView.setTag(null);
        this.refreshLayout.setTag(null);
        this.nickText.setTag(null);
        this.timeText.setTag(null);
        this.hintText.setTag(null);
        this.scoreText.setTag(null);
        this.idText.setTag(null);
        this.likeText.setTag(null);
        this.countText.setTag(null);
        this.priceText.setTag(null);
        this.uidText.setTag(null);
        this.replyText.setTag(null);
        this.statusText.setTag(null);
        this.rankText.setTag(null);
        this.titleTextTwo.setTag(null);
        this.nameText.setTag(null);
        this.vText.setTag(null);
        this.originText.setTag(null);
        this.subtitleTextTwo.setTag(null);
        this.descText.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        mCallback2 = new app.ui.click.PositionClickListener(this, 2);
        mCallback3 = new app.ui.click.PositionClickListener(this, 3);
        mCallback4 = new app.ui.click.PositionClickListener(this, 4);
        mCallback5 = new app.ui.click.PositionClickListener(this, 5);
        mCallback6 = new app.ui.click.PositionClickListener(this, 6);
        mCallback7 = new app.ui.click.PositionClickListener(this, 7);
        mCallback8 = new app.ui.click.PositionClickListener(this, 8);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full rebind, 0x1 the handler and 0x2 the view model. Assigning
                // replaces the all-ones start value, so a full rebind rewires only the click
                // listeners; the view-model block waits for setViewModel to set 0x2.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the handler and viewModel ids and false for any other; a value of
        // the wrong type fails its cast with ClassCastException.
        if (BR.handler == variableId) {
            setHandler((ChatDetailFragment.ChatDetailActions) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ChatUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ChatDetailFragment.ChatDetailActions handler) {
        this.mHandler = handler;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so this pass changes no view; the new
            // handler is used from the next tap because onItemClick reads mHandler then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ChatUserViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // This bit alone drives the input and LiveData hooks in executeBindings, so the
            // model's observers are set up only after a call here.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means a bit set by a setter during this pass
            // starts a new pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the chat screen's actions and its input text, as the layout's binding expressions set them
        if ((dirtyFlags & 0x4L) != 0) {
            // The handler is not read when wiring, so the listeners exist before setHandler is
            // called; a tap before then does nothing.
            this.closeIcon.setOnClickListener(mCallback1);
            this.voiceIcon.setOnClickListener(mCallback2);
            this.shareIcon.setOnClickListener(mCallback3);
            this.micIcon.setOnClickListener(mCallback4);
            this.sendIcon.setOnClickListener(mCallback5);
            this.settingIcon.setOnClickListener(mCallback6);
            this.actionLayout.setOnClickListener(mCallback7);
            this.titleTextTwo.setOnClickListener(mCallback8);
        }
        // Read once into a local so the null check and the calls below use the same instance, even
        // if setViewModel swaps the field meanwhile.
        ChatUserViewModel viewModel = mViewModel;
        // Runs only when 0x2 is set and the model is non-null, so a null model leaves earlier
        // hooks in place. Every such pass adds the TextWatcher and, with an owner, three
        // observers.
        if ((dirtyFlags & 0x2L) != 0 && viewModel != null) {
            inputEdit.addTextChangedListener(viewModel.getTextWatcher());
            // The bit was already cleared above, so if no lifecycle owner is set on this pass the
            // LiveData stay unobserved until the next setViewModel; the owner has to be set before
            // the view model.
            if (getLifecycleOwner() != null) {
                // two-way text: clearing the content after a send clears the input
                viewModel.getContentLiveData().observe(getLifecycleOwner(), text -> {
                    // A null value leaves the field as it is, and setText is skipped when the
                    // field already shows the same string, since EditText.setText would replace
                    // the text and move the cursor even when nothing changed.
                    if (text != null && !text.equals(inputEdit.getText().toString())) {
                        inputEdit.setText(text);
                    }
                });
                // the bar's title: the peer's nickname, or the team's name; the nickname names the peer's card too
                // (the card's answer fills it for any peer but an official account)
                viewModel.getNicknameLiveData().observe(getLifecycleOwner(), name -> {
                    // statusText is written by this observer and by the title observer below, so
                    // it shows whichever of the two LiveData emitted last.
                    statusText.setText(name);
                    nameText.setText(name);
                });
                viewModel.getTitleLiveData().observe(getLifecycleOwner(), title -> statusText.setText(title));
            }
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // a tap while no handler is set does nothing
        ChatDetailFragment.ChatDetailActions handler = mHandler;
        if (handler == null) {
            return;
        }
        // sourceId comes from the tapped listener; a value outside 1 to 8 matches no case and does
        // nothing.
        switch(sourceId) {
            case 1: {
                handler.finishActivity();
                break;
            }
            case 2: {
                handler.showInputBar();
                break;
            }
            case 3: {
                handler.hideInputBar();
                break;
            }
            case 4: {
                handler.openMediaPicker();
                break;
            }
            case 5: {
                handler.sendInputText();
                break;
            }
            case 6: {
                handler.showMoreMenu();
                break;
            }
            case 7: {
                handler.onRoomEnterClick();
                break;
            }
            case 8: {
                handler.followUser();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
