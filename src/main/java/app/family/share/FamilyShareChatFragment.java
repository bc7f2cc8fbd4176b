/*
 * Shows the user's recent IM sessions so a family can be shared into a chat. With selectMode off,
 * tapping a session sends the share message and closes the activity. With it on, taps toggle
 * selection and the header acts as select-all. initEarly restores the fields and builds the
 * adapter and view models. loadData asks the contacts view model to refresh, and results come back
 * through its recent-contacts live data into onSessionsLoaded, which filters them and submits them
 * to the adapter. Any emission from the app-wide event live data triggers another refresh.
 */
package app.family.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.common.data.AppViewModel;
import com.common.data.user.data.UserInfo;
import com.dallenia.imlib.IMAssistant;
import com.dallenia.imlib.contacts.IMContactsViewModel;
import com.dallenia.star.chat.adapter.ContactsAdapter;
import com.dallenia.star.chat.bean.SessionInfo;
import com.dallenia.star.family.ShareRoomHalfActivity;
import com.dallenia.stat.StatEntity;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.chatroom.mic.base.BaseBindingFragment;
import app.router.AppRouter;
import app.util.ToastUtils;
import app.ui.binding.CheckListBinding;
import app.ui.adapter.BaseBindingAdapter;
import app.base.BaseApplication;
import app.contacts.ContactsViewModelFactory;
import app.chat.invite.ChatInviteHelper;
import app.stat2.StatManager;
import app.family.request.FamilyMembersRepository;
import app.family.request.RecentContactsRepository;
import com.dallenia.star.R;

import java.util.ArrayList;
import java.util.List;

public class FamilyShareChatFragment extends BaseBindingFragment<CheckListBinding> {

  public ContactsAdapter adapter;
  public long familyId;
  public String familyName, source;
  public boolean selectMode;

  public AppViewModel appViewModel;
  public IMContactsViewModel contactsViewModel;
  public FamilyMembersRepository sessionViewModel;
  public RecentContactsRepository shareViewModel;

  /**
   * A public no-argument constructor lets the system recreate the fragment; on recreation the
   * fields are filled from the saved state in initEarly.
   */
  public FamilyShareChatFragment() {
  }

  /**
   * The values live only in fields, not in an arguments bundle, so onSaveInstanceState must write
   * them out for them to survive recreation.
   */
  public FamilyShareChatFragment(long familyId, String familyName, String source,
      boolean selectMode) {
    this.familyId = familyId;
    this.familyName = familyName;
    this.source = source;
    this.selectMode = selectMode;
  }

  @Override
  public void initEarly(Bundle savedInstanceState) {
    super.initEarly(savedInstanceState);
    // On first creation the bundle is null, so the constructor's values are kept.
    if (savedInstanceState != null) {
      familyId = savedInstanceState.getLong("familyId");
      familyName = savedInstanceState.getString("familyName");
      source = savedInstanceState.getString("source");
      selectMode = savedInstanceState.getBoolean("selectMode");
    }
    adapter = new ContactsAdapter();
    adapter.setSelectable(selectMode);
    // In select mode, contacts already held by a hosting ShareRoomHalfActivity start out selected;
    // any other host starts with nothing selected.
    if (selectMode && getActivity() != null) {
      if (getActivity() instanceof ShareRoomHalfActivity) {
        ShareRoomHalfActivity activity = (ShareRoomHalfActivity) getActivity();
        adapter.addSelectedContacts(activity.recentContacts);
      }
    }

    BaseApplication application = (BaseApplication) getActivity().getApplicationContext();
    ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory
        .getInstance(getActivity().getApplication());
    // The AppViewModel is stored on the application, so every screen using this provider shares
    // one instance; the two repositories below are scoped to this fragment.
    appViewModel = new ViewModelProvider(application, factory).get(AppViewModel.class);
    sessionViewModel = new ViewModelProvider(this).get(FamilyMembersRepository.class);
    shareViewModel = new ViewModelProvider(this).get(RecentContactsRepository.class);

    // The contacts view model needs the lifecycle and the user-level live data, so it is built
    // through a custom factory and must come after appViewModel.
    ContactsViewModelFactory f = new ContactsViewModelFactory(getLifecycle(),
        appViewModel.getUserLevelLiveData());
    contactsViewModel = new ViewModelProvider(this, f).get(IMContactsViewModel.class);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("familyId", familyId);
    outState.putString("familyName", familyName);
    outState.putString("source", source);
    outState.putBoolean("selectMode", selectMode);
  }

  @Override
  public void initView(View root) {
    super.initView(root);
    mBinding.headerLayout.setVisibility(selectMode ? View.VISIBLE : View.GONE);
    mBinding.itemList.setAdapter(adapter);
    // loadData is passed to the loading setup as the callback for the list.
    setLoading(mBinding.itemList, this::loadData);
    StatManager.INSTANCE
        .trackEvent("family_share_chat_show", new StatEntity("" + familyId, "", source));

    // Observers are tied to the view lifecycle, so they are dropped when the view is destroyed and
    // added again with the next view.
    contactsViewModel.getRecentContactsLiveData().observe(getViewLifecycleOwner(),this::onSessionsLoaded);
    appViewModel.getEventLiveData().observe(getViewLifecycleOwner(),this::onRecentContactsChanged);
  }

  @Override
  public void loadData() {
    // The loading state stays up until onSessionsLoaded switches to content or empty.
    mLoadingAndRetryManager.showLoading();
    contactsViewModel.refresh();
  }

  @Override
  public void setListener() {
    super.setListener();
    mBinding.headerLayout.setOnClickListener(this::onSelectAllClick);
    adapter.setOnItemClickListener(this::onSessionClick);
    adapter.setUserClickListener(new BaseBindingAdapter.TripleBindingListener<View, UserInfo>() {
      @Override
      public void onAction(View binding, UserInfo item, int position) {
        AppRouter.openUserPageFrom("/app/userProfile", Long.parseLong(item.getUserId()), null,
            "my_family_memberlist");
        StatManager.INSTANCE.trackEvent("family_share_chat_user_click",
            new StatEntity("" + familyId, item.getUserId(), source));
      }
    });
  }

  private void onSessionClick(SessionInfo item, int position) {
    if (selectMode) {
      // Edit mode means "everything selected". Select-all is unchecked before the toggle, so
      // deselecting one row drops the all-selected state.
      if (adapter.isEditMode()) {
        mBinding.selectAll.setChecked(false);
      }
      adapter.toggleSelection(position);
      // For example, with 3 rows, selecting the third leaves 3 selected out of 3 items, so
      // select-all is checked again and edit mode is turned on silently.
      if (adapter.getSelectedContacts().size() == adapter.getItemCount()) {
        mBinding.selectAll.setChecked(true);
        adapter.setEditModeSilently(true);
      }
    } else {
      // The trailing segment of the session id is used only as the stat field; the full session id
      // is the message target.
      String imId = ChatInviteHelper.getLastImIdSegment(item.getSessionId());
      shareViewModel.sendMessage(getContext(), item.getSessionId(), familyId, familyName);
      StatManager.INSTANCE.trackEvent("family_share_chat_user_click",
          new StatEntity("" + familyId, imId, source));
      ToastUtils.showShortToast(R.string.voiceroom_share_toast_success);
      requireActivity().finish();
    }
  }

  /**
   * The checkbox flips first, and its new value is then mirrored into the adapter's edit mode,
   * keeping the two in step.
   */
  private void onSelectAllClick(View v) {
    mBinding.selectAll.setChecked(!mBinding.selectAll.isChecked());
    adapter.setEditMode(mBinding.selectAll.isChecked());
  }

  /**
   * In edit mode the whole current list counts as selected, whatever individual toggles were made.
   */
  public List<RecentContact> getSelectedContacts() {
    return adapter.isEditMode() ? adapter.getCurrentList() : adapter.getSelectedContacts();
  }

  private void onSessionsLoaded(List<RecentContact> sessions) {

    List<RecentContact> temp = new ArrayList<>();
    // Skip contacts tagged 88, 77 or 99 and the assistant account
    for (RecentContact contact : sessions) {
      if (contact.getTag() != 88L && contact.getTag() != 77L && contact.getTag() != 99L
          && !TextUtils.equals(contact.getContactId(), IMAssistant.INSTANCE.getAppKey())) {
        temp.add(contact);
      }
    }

    // Emptiness is tested on the unfiltered sessions. If every session is filtered out, the
    // content view shows an empty list. When the fragment is not added, the empty state is shown
    // instead.
    if (!sessions.isEmpty() && isAdded()) {
      mLoadingAndRetryManager.showContent();
      adapter.submitList(temp);
    } else {
      mLoadingAndRetryManager.showEmpty();
    }
  }

  /**
   * The event payload is ignored; any change simply reloads the recent contacts.
   */
  private void onRecentContactsChanged(List<?> iRecentContacts) {
    contactsViewModel.refresh();
  }

  @Override
  public int getContentView(@Nullable Bundle savedInstanceState) {
    return R.layout.fragment_share_chats;
  }
}
