/*
 * Binds an edit-profile screen's views to two view models and a click handler. Setters and
 * observable callbacks set bits in mDirtyFlags and request a rebind. executeBindings then
 * snapshots and clears those bits, re-reads only the values whose bits are set, re-subscribes to
 * their observables and pushes the results into the views. Ten PositionClickListener callbacks are
 * each built with this binding and a numeric id, and onItemClick switches on that id to call the
 * handler read at click time. invalidateAll must run once, as the constructor does, so the click
 * listeners get attached.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.adapter.SimpleTextWatcher;
import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;
import com.common.data.user.data.CountryInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.baselib.ui.load.SpinKitView;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.setting.ui.EditFragment;
import com.dallenia.star.state.EditViewModel;
import com.dallenia.star.state.MainViewModel;
import xiaofei.library.hermes.R;

public class EditProfileBindingImpl extends EditBinding implements PositionClickListener.ItemClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots 15 to 20 of the 21-slot bindings array; the other slots are filled
    // from views found through their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_introduction, 15);
    sViewsWithIds.put(R.id.loading_avatar, 16);
    sViewsWithIds.put(R.id.tv_hint_sex, 17);
    sViewsWithIds.put(R.id.loading_birthday, 18);
    sViewsWithIds.put(R.id.loading_range, 19);
    sViewsWithIds.put(R.id.loading_profile, 20);
  }

  /**
   * Bit set of pending updates: 0x1 to 0x20 for the six observables (local ids 0 to 5), 0x40 for
   * viewModel, 0x100 for mainViewModel, 0x200 for handler and 0x400 for full invalidation. It
   * starts as all ones, and the constructor's invalidateAll replaces that with 0x400.
   */
  public long mDirtyFlags = -1L;

  @Nullable
  private SimpleTextWatcher mOldNicknameWatcher;

  @NonNull

  public final ConstraintLayout rootLayout8;

  @Nullable

  public final View.OnClickListener mCallback6;

  @Nullable

  public final View.OnClickListener mCallback2;

  @Nullable

  public final View.OnClickListener mCallback8;

  @Nullable

  public final View.OnClickListener mCallback7;

  @Nullable

  public final View.OnClickListener mCallback3;

  @Nullable

  public final View.OnClickListener mCallback1;

  @Nullable

  public final View.OnClickListener mCallback9;

  @Nullable

  public final View.OnClickListener mCallback4;

  @Nullable

  public final View.OnClickListener mCallback10;

  @Nullable

  public final View.OnClickListener mCallback5;

  public EditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills a 21-slot array with the layout's views, which the other
    // constructor casts into the superclass fields.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  public EditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 6 passed as local field count matches local ids 0 to 5 handled in onFieldChange.
    super(bindingComponent, root, 6, (ConstraintLayout) bindings[9]
        , (EditText) bindings[5], (SimpleDraweeView) bindings[1]
        , (SimpleDraweeView) bindings[11], (ImageView) bindings[19]
        , (ImageView) bindings[3], (CommonTitleLayout) bindings[15]
        , (SpinKitView) bindings[20], (View) bindings[2]
        , (TextView) bindings[7], (TextView) bindings[6]
        , (TextView) bindings[8], (TextView) bindings[10]
        , (TextView) bindings[13], (TextView) bindings[12]
        , (TextView) bindings[17], (TextView) bindings[14]
        , (TextView) bindings[4], (View) bindings[18], (View) bindings[16]
        );
    // The mapped views have their tags nulled, and setRootTag then ties root to this binding.
    this.rootLayout.setTag(null);
    this.nameInput.setTag(null);
    this.avatarImage.setTag(null);
    this.coverImage.setTag(null);
    this.backButton.setTag(null);
    this.rootLayout8 = (ConstraintLayout) bindings[0];
    this.rootLayout8.setTag(null);
    this.divider.setTag(null);
    this.labelOne.setTag(null);
    this.labelTwo.setTag(null);
    this.labelThree.setTag(null);
    this.labelFour.setTag(null);
    this.labelFive.setTag(null);
    this.labelSix.setTag(null);
    this.labelEight.setTag(null);
    this.labelNine.setTag(null);
    setRootTag(root);
    // Each callback carries its own id, and onItemClick switches on that id, so the id, not the
    // listener object, decides which handler method runs.
    this.mCallback6 = new PositionClickListener(this, 6);
    this.mCallback2 = new PositionClickListener(this, 2);
    this.mCallback8 = new PositionClickListener(this, 8);
    this.mCallback7 = new PositionClickListener(this, 7);
    this.mCallback3 = new PositionClickListener(this, 3);
    this.mCallback1 = new PositionClickListener(this, 1);
    this.mCallback9 = new PositionClickListener(this, 9);
    this.mCallback4 = new PositionClickListener(this, 4);
    this.mCallback10 = new PositionClickListener(this, 10);
    this.mCallback5 = new PositionClickListener(this, 5);
    // Schedules the first pass with bit 0x400, which reads all values and attaches the click
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x400 sits in every mask checked by executeBindings, so
        // it alone causes a full pass.
        mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings, and again after any setter or
      // observable change until the next pass.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setHandler(@Nullable EditFragment.ClickHandler handler) {
    // Bit 0x200 appears in no mask in executeBindings; a new handler still takes effect because
    // onItemClick reads this.handler on each click.
    this.handler = handler;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
    // Bit 0x100 is only in mask 0x502, so a new mainViewModel re-reads just the avatar-edit
    // visibility.
    this.mainViewModel = mainViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable EditViewModel viewModel) {
    // Bit 0x40 is in every viewModel mask (0x441, 0x444, 0x448, 0x450, 0x460, 0x440), so a new
    // viewModel re-reads all its values and swaps the nickname watcher.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
    // executeBindings; a true result means a rebind is wanted.
    switch (localFieldId) {
      case 0 :
        return onChangeCountryField((ObservableField<CountryInfo>) object, fieldId);
      case 1 :
        return onChangeObservableBoolean((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeLiveDataStringA((MutableLiveData<String>) object, fieldId);
      case 3 :
        return onChangeLiveDataStringB((MutableLiveData<String>) object, fieldId);
      case 4 :
        return onChangeLiveDataStringC((MutableLiveData<String>) object, fieldId);
      case 5 :
        return onChangeStringField((ObservableField<String>) object, fieldId);
    }
    // An unknown slot sets no bit and returns false.
    return false;
  }
  /**
   * Each onChange helper below follows one rule: only fieldId 0 sets that slot's bit (here 0x1,
   * country) and returns true; any other property id is ignored and causes no rebind.
   */
  public final boolean onChangeCountryField(ObservableField<CountryInfo> countryField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1, bit 0x2, which feeds mask 0x502 for the divider visibility.
   */
  public final boolean onChangeObservableBoolean(ObservableBoolean observableBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2, bit 0x4, the avatar URI (mask 0x444).
   */
  public final boolean onChangeLiveDataStringA(MutableLiveData<String> liveDataStringA, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 3, bit 0x8, the signature (mask 0x448).
   */
  public final boolean onChangeLiveDataStringB(MutableLiveData<String> liveDataStringB, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 4, bit 0x10, the nickname text (mask 0x450).
   */
  public final boolean onChangeLiveDataStringC(MutableLiveData<String> liveDataStringC, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 5, bit 0x20, the gender text (mask 0x460).
   */
  public final boolean onChangeStringField(ObservableField<String> stringField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshotting and clearing under the lock means a change arriving mid-pass sets fresh bits
    // and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reading the fields once keeps the whole pass on one pair of view models even if a setter
    // runs meanwhile.
    EditViewModel viewModel = this.viewModel;
    MainViewModel mainViewModel = this.mainViewModel;
    // Values default to null or 0. Each view update below checks the same mask as the block that
    // computes its value, so a skipped block never writes its default into a view.
    String viewModelCountryFlagUrl = null;
    String viewModelCountryName = null;
    String viewModelAvatarUriValue = null;
    String viewModelSignatureValue = null;
    String viewModelNicknameValue = null;
    String viewModelGenderTextValue = null;
    SimpleTextWatcher viewModelNicknameWatcher = null;
    int mainViewModelAvatarEditVisibility = 0;

      // Mask 0x441 is full invalidation, a new viewModel or a country field change. Example: a
      // country change alone gives dirtyFlags 0x1, 0x1 & 0x441 is nonzero, so name and flag URL
      // are re-read while the other blocks are skipped.
      if((dirtyFlags & 0x441L) != 0) {
            ObservableField<CountryInfo> viewModelCountry = null;
            if(viewModel != null) {
              viewModelCountry = viewModel.getCountry();
            }
            // Re-subscribes slot 0 to whichever field the view model now returns, so later changes
            // reach onChangeCountryField; a null view model passes null.
            updateRegistration(0, viewModelCountry);

            CountryInfo viewModelCountryValue = null;
            if(viewModelCountry != null) {
              viewModelCountryValue = viewModelCountry.get();
            }
            // A null view model, field or country leaves both name and flag URL null, and those
            // nulls are then written to labelFour and coverImage.
            if(viewModelCountryValue != null) {
              viewModelCountryName = viewModelCountryValue.getName();
              viewModelCountryFlagUrl = viewModelCountryValue.getFlagUrl();
            }
      }
      if((dirtyFlags & 0x444L) != 0) {
            LiveData<String> viewModelAvatarUri = null;
            if(viewModel != null) {
              viewModelAvatarUri = viewModel.getAvatarUri();
            }
            // LiveData slots use updateLiveDataRegistration instead of updateRegistration, and the
            // value is read with getValue, which may be null.
            updateLiveDataRegistration(2, viewModelAvatarUri);

            if(viewModelAvatarUri != null) {
              viewModelAvatarUriValue = viewModelAvatarUri.getValue();
            }
      }
      if((dirtyFlags & 0x448L) != 0) {
            LiveData<String> viewModelSignature = null;
            if(viewModel != null) {
              viewModelSignature = viewModel.getSignature();
            }
            updateLiveDataRegistration(3, viewModelSignature);

            if(viewModelSignature != null) {
              viewModelSignatureValue = viewModelSignature.getValue();
            }
      }
      if((dirtyFlags & 0x450L) != 0) {
            LiveData<String> viewModelNickname = null;
            if(viewModel != null) {
              viewModelNickname = viewModel.getNickname();
            }
            updateLiveDataRegistration(4, viewModelNickname);

            if(viewModelNickname != null) {
              viewModelNicknameValue = viewModelNickname.getValue();
            }
      }
      if((dirtyFlags & 0x460L) != 0) {
            ObservableField<String> viewModelGenderText = null;
            if(viewModel != null) {
              viewModelGenderText = viewModel.getGenderText();
            }
            updateRegistration(5, viewModelGenderText);

            if(viewModelGenderText != null) {
              viewModelGenderTextValue = viewModelGenderText.get();
            }
      }
      // The watcher itself is not observed, so it is fetched again only on full invalidation or a
      // new viewModel (mask 0x440).
      if((dirtyFlags & 0x440L) != 0) {

            if(viewModel != null) {
              viewModelNicknameWatcher = viewModel.getNicknameWatcher();
            }

      }

      if((dirtyFlags & 0x502L) != 0) {
            ObservableBoolean mainViewModelAvatarEditVisible = null;
            if(mainViewModel != null) {
              mainViewModelAvatarEditVisible = mainViewModel.getAvatarEditVisible();
            }
            updateRegistration(1, mainViewModelAvatarEditVisible);

            // A null observable counts as false, which leaves the divider GONE.
            boolean mainViewModelAvatarEditVisibleGet = false;
            if(mainViewModelAvatarEditVisible != null) {
              mainViewModelAvatarEditVisibleGet = mainViewModelAvatarEditVisible.get();
            }
            // marks which visibility branch was taken
            if((dirtyFlags & 0x502L) != 0) {
              dirtyFlags |= mainViewModelAvatarEditVisibleGet ? 0x1000L : 0x800L;
            }
            mainViewModelAvatarEditVisibility = mainViewModelAvatarEditVisibleGet ? View.VISIBLE : View.GONE;
      }

      // Runs only on full invalidation, because the callbacks are final and never change. Each
      // view gets the callback whose id onItemClick maps to a handler method; for example,
      // labelEight gets id 10, which calls onSaveClick.
      if((dirtyFlags & 0x400L) != 0) {
        CommonBindingAdapters.setDebouncedClick(this.rootLayout, this.mCallback7);
        CommonBindingAdapters.setDebouncedClick(this.avatarImage, this.mCallback1);
        CommonBindingAdapters.setDebouncedClick(this.backButton, this.mCallback2);
        CommonBindingAdapters.setDebouncedClick(this.labelOne, this.mCallback5);
        CommonBindingAdapters.setDebouncedClick(this.labelTwo, this.mCallback4);
        CommonBindingAdapters.setDebouncedClick(this.labelThree, this.mCallback6);
        CommonBindingAdapters.setDebouncedClick(this.labelFive, this.mCallback9);
        CommonBindingAdapters.setDebouncedClick(this.labelSix, this.mCallback8);
        CommonBindingAdapters.setDebouncedClick(this.labelEight, this.mCallback10);
        CommonBindingAdapters.setDebouncedClick(this.labelNine, this.mCallback3);
      }
      if((dirtyFlags & 0x450L) != 0) {
        // Mask 0x450 is a nickname change, a new viewModel or a full pass.
        TextViewBindingAdapter.setText(this.nameInput, viewModelNicknameValue);
      }
      if((dirtyFlags & 0x440L) != 0) {
        // Detaching first keeps at most one watcher from this binding on nameInput; if the new
        // watcher is null, the old one is simply removed.
        if (mOldNicknameWatcher != null) {
          this.nameInput.removeTextChangedListener(mOldNicknameWatcher);
        }
        if (viewModelNicknameWatcher != null) {
          this.nameInput.addTextChangedListener(viewModelNicknameWatcher);
        }
        mOldNicknameWatcher = viewModelNicknameWatcher;
      }
      if((dirtyFlags & 0x444L) != 0) {
        CommonBindingAdapters.setImageUri(this.avatarImage, viewModelAvatarUriValue);
      }
      if((dirtyFlags & 0x441L) != 0) {
        CommonBindingAdapters.setImageUri(this.coverImage, viewModelCountryFlagUrl);
        TextViewBindingAdapter.setText(this.labelFour, viewModelCountryName);
      }
      if((dirtyFlags & 0x502L) != 0) {
        // VISIBLE when the avatar-edit flag is true, GONE otherwise.
        this.divider.setVisibility(mainViewModelAvatarEditVisibility);
      }
      if((dirtyFlags & 0x448L) != 0) {
        // labelOne shows the signature and also carries the id-5 click callback.
        TextViewBindingAdapter.setText(this.labelOne, viewModelSignatureValue);
      }
      if((dirtyFlags & 0x460L) != 0) {
        TextViewBindingAdapter.setText(this.labelFive, viewModelGenderTextValue);
      }
  }

  @Override
  public final void onItemClick(int __sourceId, View callbackArg_0) {
    // handler != null
    boolean handlerJavaLangObjectNull = false;
    // handler
    EditFragment.ClickHandler handler = this.handler;



    switch(__sourceId) {
      case 7: {
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onCountryClick();
        }
        break;
      }
      case 1: {
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onAlbumClick();
        }
        break;
      }
      case 2: {
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onAlbumClick();
        }
        break;
      }
      case 5: {
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onBirthdayClick();
        }
        break;
      }
      case 4: {
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onBirthdayClick();
        }
        break;
      }
      case 6: {
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onCountryClick();
        }
        break;
      }
      case 8: {
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onGenderClick();
        }
        break;
      }
      case 9: {
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onGenderClick();
        }
        break;
      }
      case 3: {
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onDefaultAvatarClick();
        }
        break;
      }
      case 10: {
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onSaveClick();
        }
        break;
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (app.BR.handler == variableId) {
      setHandler((EditFragment.ClickHandler) variable);
    }
    else if (app.BR.mainViewModel == variableId) {
      setMainViewModel((MainViewModel) variable);
    }
    else if (app.BR.viewModel == variableId) {
      setViewModel((EditViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
