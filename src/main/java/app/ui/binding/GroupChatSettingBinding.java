/*
 * Binds a group chat settings screen. Two LiveData values from ChatUserViewModel fill two text
 * views, and five clickable views forward to SettingActions. Setters and LiveData changes OR bits
 * into mDirtyFlags and request a rebind. The bits are 0x1 member count, 0x2 title, 0x4 view model,
 * 0x8 listener and 0x10 everything. executeBindings takes and clears those bits, then updates only
 * the views whose mask they hit. Each click passes through a PositionClickListener that carries a
 * numeric id back to onItemClick, which reads the listener at that moment.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.chat.state.ChatUserViewModel;
import com.dallenia.star.chat.ui.GroupChatSettingFragment;

import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;
import com.dallenia.star.R;

public class GroupChatSettingBinding extends BaseChatSettingBinding implements PositionClickListener.ItemClickCallback {

    /**
     * A null value means the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings uses this table to place the views with these ids in slots 8 to 14 of the
        // bindings array. Slot 0 holds the root, and slots 1 to 7 are found through the tags the
        // constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 8);
        sViewsWithIds.put(R.id.layout_title, 9);
        sViewsWithIds.put(R.id.iv_name, 10);
        sViewsWithIds.put(R.id.ll_members, 11);
        sViewsWithIds.put(R.id.rv_members, 12);
        sViewsWithIds.put(R.id.ll_disturb, 13);
        sViewsWithIds.put(R.id.swt_disturb, 14);
    }
    /**
     * The five handlers are built once in the constructor. They are attached only in a pass that
     * carries the 0x10 bit.
     */
    @Nullable
    public final View.OnClickListener mCallback23;
    @Nullable
    public final View.OnClickListener mCallback22;
    @Nullable
    public final View.OnClickListener mCallback21;
    @Nullable
    public final View.OnClickListener mCallback20;
    @Nullable
    public final View.OnClickListener mCallback19;

    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * The -1 never takes effect, because the constructor's invalidateAll replaces it with 0x10.
     */
    public long mDirtyFlags = -1L;

    public GroupChatSettingBinding(@NonNull DataBindingComponent bindingComponent, View root) {
        // 15 is the length of the bindings array, one more than the highest slot index, 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public GroupChatSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. Slot 0 is the member count LiveData and
        // slot 1 is the title LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[8]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[10]
                , (CommonTitleLayout) bindings[9]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[12]
                , (Switch) bindings[14]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
        );
        // The tags on these views served only to locate them in mapBindings, so they are reset to
        // null.
        this.imageView1.setTag(null);
        this.imageView2.setTag(null);
        this.layout2.setTag(null);
        this.layout4.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        // Links the root view to this binding, so a binding lookup from the root returns this
        // object.
        setRootTag(root);
        // listeners
        mCallback23 = new PositionClickListener(this, 5);
        // Each id passed here comes back as _internalId in onItemClick: 1 openTeamDetail, 2
        // onMemberListClick, 3 onAddMemberClick, 4 onDeleteClick, 5 onExitClick.
        mCallback21 = new PositionClickListener(this, 3);
        mCallback19 = new PositionClickListener(this, 1);
        mCallback22 = new PositionClickListener(this, 4);
        mCallback20 = new PositionClickListener(this, 2);
        // This runs last so that the first pass sees every view and listener already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every mask of executeBindings (0x17, 0x15, 0x16 and 0x10). The next pass
            // therefore recomputes both texts and reattaches all five click handlers. The
            // assignment replaces any other pending bits, because 0x10 already covers them.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x4 or 0x8.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration. Any other slot
        // returns false, which means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeData((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeData(MutableLiveData<Integer> Data, int fieldId) {
        // Only fieldId 0, the whole value changing, marks the text dirty. Returning true makes the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeText(MutableLiveData<String> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListener(@Nullable GroupChatSettingFragment.SettingActions GroupSettingListener) {
        // The 0x8 bit appears in none of the masks in executeBindings, so this rebind redraws
        // nothing. The new listener takes effect because onItemClick reads mListener when the
        // click happens.
        this.mListener = GroupSettingListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ChatUserViewModel ChatUserViewModel) {
        // 0x4 is in both 0x15 and 0x16, so the next pass fetches both LiveData objects from the
        // new view model and moves the registrations to them. A null view model registers null in
        // both slots.
        this.mViewModel = ChatUserViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives during this
            // pass sets fresh bits and brings another pass, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurNumTvText = null;
        java.lang.String viewModelNameTvText = null;
        com.dallenia.star.chat.state.ChatUserViewModel viewModel = mViewModel;

        // 0x17 is the union of every bit that feeds either text view.
        if ((dirtyFlags & 0x17L) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {
                LiveData<java.lang.Integer> viewModelP = null;
                if (viewModel != null) {
                    // read viewModel.getPersonNum()
                    viewModelP = viewModel.getMemberCountLiveData();
                }

                // Registering on each pass replaces whatever LiveData slot 0 held before, so an
                // old view model's count stops reaching onChangeData. For example, a current value
                // of 12 produces the text "12".
                updateLiveDataRegistration(0, viewModelP);

                // a missing value is shown as "0"
                viewModelCurNumTvText = java.lang.String.valueOf(safeUnbox(viewModelP != null ? viewModelP.getValue() : null));
            }
            // Example: a title change sets only 0x2. Then 0x16 & 0x2 is nonzero, so this block
            // runs, while 0x15 & 0x2 is 0, so the member count block is skipped and textView1
            // keeps its text.
            if ((dirtyFlags & 0x16L) != 0) {
                LiveData<java.lang.String> viewModelQ = null;
                if (viewModel != null) {
                    // read viewModel.getVisitCount()
                    viewModelQ = viewModel.getTitleLiveData();
                }

                updateLiveDataRegistration(1, viewModelQ);

                // With no view model or no LiveData, the title text stays null.
                if (viewModelQ != null) {
                    // read viewModel.getVisitCount().getValue()
                    viewModelNameTvText = viewModelQ.getValue();
                }
            }
        }
        // Only invalidateAll sets 0x10, so the handlers are attached on the first pass and after
        // full invalidations, and no data change reattaches them.
        if ((dirtyFlags & 0x10L) != 0) {
            CommonBindingAdapters.setDebouncedClick(this.imageView1, mCallback21);
            CommonBindingAdapters.setDebouncedClick(this.imageView2, mCallback22);
            CommonBindingAdapters.setDebouncedClick(this.layout2, mCallback20);
            CommonBindingAdapters.setDebouncedClick(this.layout4, mCallback19);
            CommonBindingAdapters.setDebouncedClick(this.textView2, mCallback23);
        }
        // Each text view is written only when its own bits are set, so a change to one value
        // leaves the other view untouched.
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, viewModelCurNumTvText);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, viewModelNameTvText);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int _internalId, android.view.View callbackArg_0) {
        // Every case copies mListener into a local before the null check, so the method called is
        // on the same object that was checked. With no listener set, a click does nothing.
        switch(_internalId) {
            case 1: {
                // localize variables for thread safety
                // groupSettingListener
                com.dallenia.star.chat.ui.GroupChatSettingFragment.SettingActions groupSettingListener = mListener;
                // groupSettingListener != null
                boolean groupSettingListenerJavaLangObjectNull = false;



                groupSettingListenerJavaLangObjectNull = (groupSettingListener) != (null);
                if (groupSettingListenerJavaLangObjectNull) {





                    groupSettingListener.openTeamDetail();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // groupSettingListener
                com.dallenia.star.chat.ui.GroupChatSettingFragment.SettingActions groupSettingListener = mListener;
                // groupSettingListener != null
                boolean groupSettingListenerJavaLangObjectNull = false;



                groupSettingListenerJavaLangObjectNull = (groupSettingListener) != (null);
                if (groupSettingListenerJavaLangObjectNull) {





                    groupSettingListener.onDeleteClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // groupSettingListener
                com.dallenia.star.chat.ui.GroupChatSettingFragment.SettingActions groupSettingListener = mListener;
                // groupSettingListener != null
                boolean groupSettingListenerJavaLangObjectNull = false;



                groupSettingListenerJavaLangObjectNull = (groupSettingListener) != (null);
                if (groupSettingListenerJavaLangObjectNull) {





                    groupSettingListener.onMemberListClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // groupSettingListener
                com.dallenia.star.chat.ui.GroupChatSettingFragment.SettingActions groupSettingListener = mListener;
                // groupSettingListener != null
                boolean groupSettingListenerJavaLangObjectNull = false;



                groupSettingListenerJavaLangObjectNull = (groupSettingListener) != (null);
                if (groupSettingListenerJavaLangObjectNull) {





                    groupSettingListener.onAddMemberClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // groupSettingListener
                com.dallenia.star.chat.ui.GroupChatSettingFragment.SettingActions groupSettingListener = mListener;
                // groupSettingListener != null
                boolean groupSettingListenerJavaLangObjectNull = false;



                groupSettingListenerJavaLangObjectNull = (groupSettingListener) != (null);
                if (groupSettingListenerJavaLangObjectNull) {





                    groupSettingListener.onExitClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable is chosen by its BR id. An unknown id changes nothing and returns false.
        if (app.BR.groupSettingListener == variableId) {
            setListener((GroupChatSettingFragment.SettingActions) variable);
        }
        else if (app.BR.chatUserViewModel == variableId) {
            setViewModel((ChatUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
