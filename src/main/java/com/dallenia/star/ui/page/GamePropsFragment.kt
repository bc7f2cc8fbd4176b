/*
 * Runs the backpack screen's six item grids: initView sets up the flexbox list and tab strip, then
 * setupPropLists fills mStoreViewList with one RecyclerView per tab, in the same order as
 * createAdapterForTab's indices. When a tab is selected, onTabSelected stores mViewModel.tabIndex,
 * requests that tab's item type, and passes the result to bindListByType for the grid at that
 * index. Equip and unequip clicks from each adapter call a request method. On success it rebuilds
 * the adapter's list with new wearing or equipped flags and asks mAppViewModel to refresh user
 * info. The order of mViewModel.backpackTabs must match adapter indices 0 to 5, because each
 * grid's adapter is cast by the tab's item type.
 */
package com.dallenia.star.ui.page

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastUtils
import app.ui.adapter.LayoutBindingAdapter
import app.ui.adapter2.NavigationHelper
import app.ui.adapter2.RecyclerViewHelper
import app.context.DensityUtils
import app.context.Logger
import app.core.star.ui.decoration.FlexItemDecoration
import app.ui.badge.SpaceItemDecoration
import store.ui.StoreFragment
import app.syvinex.adapter.BackpackTabAdapter
import app.syvinex.adapter.ChatBubbleAdapter
import app.syvinex.adapter.GameEquipAdapter
import app.syvinex.adapter.GameEquipmentAdapter
import app.syvinex.adapter.ImageFrameAdapter
import app.syvinex.adapter.MountAdapter
import app.syvinex.adapter.PropsEquipAdapter
import app.stat2.StatManager
import com.zalrivo.model.pb.Syvinex.SyvinexItemType
import com.zalrivo.model.pb.Syvinex.SyvinexListRsp
import com.zalrivo.model.pb.Syvinex.UserEffectsInfo
import com.zalrivo.model.pb.Syvinex.UserGameEquipmentInfo
import com.zalrivo.model.pb.Syvinex.UserMountInfo
import com.zalrivo.model.pb.User.UserChatBubbleInfo
import com.zalrivo.model.pb.User.UserImageFrame
import com.common.data.AppViewModel
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.dallenia.chatroomsignal.model.DataResult
import com.dallenia.star.R
import com.dallenia.star.game.data.BackpackTab
import com.dallenia.stat.StatEntity

/**
 * Backpack screen with six tabs of owned syvinex items, each a three-column grid. Wear and remove
 * requests go through mViewModel, and the local list changes only after a request succeeds.
 */
class GamePropsFragment : StoreFragment() {
	/**
	 * Assigned in setupPropLists; it is lateinit, so reading it before that call throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var mBackpackList: MutableLiveData<DataResult<SyvinexListRsp>>
	/**
	 * Makes the avatar-frame request for tab 0 before the grids exist, then builds the six grids
	 * and the pager. Later tabs get their data through onTabSelected.
	 */
	fun setupPropLists() {
		mBackpackList =
			mViewModel.listSyvinex(AppViewModel.userId, SyvinexItemType.DIT_AVATAR_FRAME)
		// The observer binds only while tab 0 is active. The size check keeps mStoreViewList[0]
		// from throwing if a result arrives while the list is still empty.
		mBackpackList.observe(
			viewLifecycleOwner
		) { dataResult ->
			if (dataResult.isSucceed) {
				// 只更新当前激活的tab
				if (mViewModel.tabIndex == 0 && mViewModel.tabIndex < mStoreViewList.size
				) {
					Logger.d("dallenia", "mPropsLiveData bindList")
					// Index 0 holds the grid whose adapter createAdapterForTab(0) made, so the
					// ImageFrameAdapter cast matches.
					val rv = mStoreViewList[mViewModel.tabIndex] as RecyclerView
					val adapter = rv.adapter as ImageFrameAdapter
					RecyclerViewHelper.bindList(
						rv,
						adapter,
						dataResult.data!!.avatarFramesList,
						false,
						false
					)
				}
				// This visibility update is not limited to tab 0. The empty text follows the
				// avatar-frame result whenever that result arrives.
				if (dataResult.data!!.avatarFramesList == null || dataResult.data!!.avatarFramesList.isEmpty()) {
					binding.mEmptyText.visibility = View.VISIBLE
				} else {
					binding.mEmptyText.visibility = View.GONE
				}
			} else {
				// A failed request shows only a toast; the grid and the empty text keep their
				// current state.
				ToastUtils.showText(dataResult.errorMessage)
			}
		}
		// Views are added in index order 0 to 5, so mStoreViewList[i] is the grid for tab i.
		// onTabSelected and the request methods rely on this.
		for (i in 0..5) {
			val rv = RecyclerView(requireContext())
			rv.layoutManager = GridLayoutManager(requireContext(), 3)
			// 5 dp is converted to pixels for the device density and used for both spacing
			// arguments.
			val space = DensityUtils.dpToPx(5f)
			rv.addItemDecoration(SpaceItemDecoration(space, space))
			// createAdapterForTab returns null only for indices outside 0 to 5, so every grid made
			// here gets an adapter.
			rv.adapter = createAdapterForTab(i)
			mStoreViewList.add(rv)
		}
		// Called only after all six grids are in mStoreViewList.
		setupViewPager()
	}

	/**
	 * Maps a tab index to its adapter type and item type: 0 avatar frame, 1 mount, 2 chat bubble,
	 * 3 entry animation, 4 dice, 5 chess. Any other index gives null. Each adapter's equip and
	 * unequip callbacks pass the adapter and the clicked position to the matching request method,
	 * which edits that adapter's list when the server call succeeds.
	 */
	fun createAdapterForTab(index: Int): LayoutBindingAdapter<*, *>? {
		when (index) {
			0 -> {
				val adapter = ImageFrameAdapter(requireContext())
				// The item-click listener is empty. Taps do something only through the equip and
				// unequip callbacks.
				adapter.setOnItemClickListener { item: UserImageFrame?, position: Int -> }
				adapter.setListener(object : ImageFrameAdapter.ImageFrameListener {
					override fun onEquip(info: UserImageFrame, position: Int) {
						requestAvatarFrameEquip(
							info.itemId,
							SyvinexItemType.DIT_AVATAR_FRAME,
							adapter,
							position
						)
						// Tracked as soon as the request is sent, before the result is known.
						// Success is tracked inside the request method.
						StatManager.trackEvent("tools_bag_click_equip")
					}

					override fun onUnequip(info: UserImageFrame, position: Int) {
						requestAvatarFrameUnequip(
							info.itemId,
							SyvinexItemType.DIT_AVATAR_FRAME,
							adapter,
							position
						)
					}
				})
				return adapter
			}

			1 -> {
				// This show event is sent when the adapter is built during setupPropLists, not
				// each time the tab is displayed. The same holds for tabs 2 and 3.
				StatManager
					.trackEvent("tools_bag_show", StatEntity("entry effect"))
				val adapter = MountAdapter(requireContext())
				adapter.setOnItemClickListener { item: UserMountInfo?, position: Int -> }
				adapter.setListener(object : MountAdapter.MountListener {
					override fun onEquip(mountInfo: UserMountInfo, position: Int) {
						requestMountEquip(
							mountInfo.itemId,
							SyvinexItemType.DIT_MOUNT,
							adapter,
							position
						)
						StatManager
							.trackEvent(
								"tools_bag_click_equip", StatEntity(
									"entry effect")
							)
					}

					override fun onUnequip(mountInfo: UserMountInfo, position: Int) {
						// The mount tab checks userId and converts it here, because
						// requestMountUnequip takes the id as a parameter and does no check of its
						// own.
						val currentId = mountInfo.itemId
						val syvinexItemType = SyvinexItemType.DIT_MOUNT
						if (!TextUtils.isEmpty(AppViewModel.userId)) {
							requestMountUnequip(
								currentId,
								syvinexItemType,
								AppViewModel.userId.toLong(),
								adapter,
								position
							)
						}
					}
				})
				return adapter
			}

			2 -> {
				StatManager
					.trackEvent("tools_bag_show", StatEntity("text bubble"))
				// The chat bubble adapter registers its callbacks through setPropsEquipListener
				// rather than setListener.
				val adapter = ChatBubbleAdapter(requireContext())
				adapter.setOnItemClickListener { info: UserChatBubbleInfo?, position: Int -> }
				adapter.setPropsEquipListener(object : ChatBubbleAdapter.ChatBubbleListener {
					override fun onUnequip(info: UserChatBubbleInfo, position: Int) {
						requestChatBubbleUnequip(
							info.itemId,
							SyvinexItemType.DIT_CHAT_BUBBLE,
							adapter,
							position
						)
					}

					override fun onEquip(info: UserChatBubbleInfo, position: Int) {
						requestChatBubbleEquip(
							info.itemId,
							SyvinexItemType.DIT_CHAT_BUBBLE,
							adapter,
							position
						)
						StatManager.trackEvent(
							"tools_bag_click_equip", StatEntity(
								"text bubble"
							)
						)
					}
				})
				return adapter
			}

			3 -> {
				StatManager
					.trackEvent("tools_bag_show", StatEntity("entry background"))
				val adapter = PropsEquipAdapter(requireContext())
				adapter.setOnItemClickListener { info: UserEffectsInfo?, position: Int -> }
				adapter.setPropsEquipListener(object : PropsEquipAdapter.PropsEquipListener {
					override fun onUnequip(info: UserEffectsInfo, position: Int) {
						// Tab 3 sends DIT_ENTRY_ANIMATION to the server, while its stat label is
						// "entry background".
						requestEntryBackgroundUnequip(
							info.itemId,
							SyvinexItemType.DIT_ENTRY_ANIMATION,
							adapter,
							position
						)
					}

					override fun onEquip(info: UserEffectsInfo, position: Int) {
						requestEntryBackgroundEquip(
							info.itemId, SyvinexItemType.DIT_ENTRY_ANIMATION, adapter, position
						)
						StatManager.trackEvent(
							"tools_bag_click_equip",
							StatEntity(
								"entry background"
							)
						)
					}
				})
				return adapter
			}

			4 -> {
				// Tabs 4 and 5 both hold UserGameEquipmentInfo items but use different adapters
				// and item types, DIT_DICE and DIT_CHESS.
				val adapter = GameEquipAdapter(requireContext())
				adapter.setOnItemClickListener { info: UserGameEquipmentInfo?, position: Int -> }
				adapter.setListener(object : GameEquipAdapter.GameEquipListener {
					override fun onUnequip(info: UserGameEquipmentInfo, position: Int) {
						requestDiceUnequip(
							info.itemId,
							SyvinexItemType.DIT_DICE,
							adapter,
							position
						)
					}

					override fun onEquip(info: UserGameEquipmentInfo, position: Int) {
						requestDiceEquip(
							info.itemId,
							SyvinexItemType.DIT_DICE,
							adapter,
							position
						)
						// No StatEntity is attached here, so equip clicks on the dice and chess
						// tabs send the same unlabeled event.
						StatManager.trackEvent(
							"tools_bag_click_equip"
						)
					}
				})
				return adapter
			}

			5 -> {
				val adapter = GameEquipmentAdapter(requireContext())
				adapter.setOnItemClickListener { info: UserGameEquipmentInfo?, position: Int -> }
				adapter.setPropsEquipListener(object : GameEquipmentAdapter.GameEquipmentListener {
					override fun onUnequip(info: UserGameEquipmentInfo, position: Int) {
						requestChessUnequip(
							info.itemId,
							SyvinexItemType.DIT_CHESS,
							adapter,
							position
						)
					}

					override fun onEquip(info: UserGameEquipmentInfo, position: Int) {
						requestChessEquip(
							info.itemId,
							SyvinexItemType.DIT_CHESS,
							adapter,
							position
						)
						StatManager.trackEvent(
							"tools_bag_click_equip"
						)
					}
				})
				return adapter
			}

			else -> return null
		}
	}

	/**
	 * Binds one list response into rv by item type. rv's adapter must be the one
	 * createAdapterForTab made for that type; otherwise the as-cast throws ClassCastException.
	 * Types not listed here are ignored, and the empty text is left unchanged for them.
	 */
	fun bindListByType(type: SyvinexItemType, rv: RecyclerView, dataResult: DataResult<SyvinexListRsp>) {
		when (type) {
			SyvinexItemType.DIT_AVATAR_FRAME -> {
				val adapter = rv.adapter as ImageFrameAdapter
				RecyclerViewHelper.bindList(
					rv,
					adapter,
					dataResult.data!!.avatarFramesList,
					false,
					false
				)
				// The shared empty-text view is shown when the bound list is null or has no items,
				// and hidden otherwise.
				if (dataResult.data!!.avatarFramesList == null || dataResult.data!!.avatarFramesList.isEmpty()) {
					binding.mEmptyText.visibility = View.VISIBLE
				} else {
					binding.mEmptyText.visibility = View.GONE
				}
			}

			SyvinexItemType.DIT_MOUNT -> {
				val mountAdapter = rv.adapter as MountAdapter
				RecyclerViewHelper.bindList(
					rv,
					mountAdapter,
					dataResult.data!!.mountInfosList,
					false,
					false
				)
				// The mount response reads mountInfosList; each branch picks its own field of the
				// same SyvinexListRsp.
				if (dataResult.data!!.mountInfosList == null || dataResult.data!!.mountInfosList.isEmpty()) {
					binding.mEmptyText.visibility = View.VISIBLE
				} else {
					binding.mEmptyText.visibility = View.GONE
				}
			}

			SyvinexItemType.DIT_CHAT_BUBBLE -> {
				val bubbleAdapter = rv.adapter as ChatBubbleAdapter
				RecyclerViewHelper.bindList(
					rv,
					bubbleAdapter,
					dataResult.data!!.userChatBubbleInfoList,
					false,
					false
				)
				if (dataResult.data!!.userChatBubbleInfoList == null || dataResult.data!!.userChatBubbleInfoList.isEmpty()) {
					binding.mEmptyText.visibility = View.VISIBLE
				} else {
					binding.mEmptyText.visibility = View.GONE
				}
			}

			SyvinexItemType.DIT_ENTRY_ANIMATION -> {
				val effectsAdapter = rv.adapter as PropsEquipAdapter
				RecyclerViewHelper.bindList(
					rv,
					effectsAdapter,
					dataResult.data!!.effectsInfosList,
					false,
					false
				)
				if (dataResult.data!!.effectsInfosList == null || dataResult.data!!.effectsInfosList.isEmpty()) {
					binding.mEmptyText.visibility = View.VISIBLE
				} else {
					binding.mEmptyText.visibility = View.GONE
				}
			}

			SyvinexItemType.DIT_DICE -> {
				// The dice and chess branches both read userGameEquipmentInfoList. Which items it
				// holds depends on the type sent with listSyvinex.
				val game = rv.adapter as GameEquipAdapter
				RecyclerViewHelper.bindList(
					rv,
					game,
					dataResult.data!!.userGameEquipmentInfoList,
					false,
					false
				)
				if (dataResult.data!!.userGameEquipmentInfoList == null || dataResult.data!!.userGameEquipmentInfoList.isEmpty()) {
					binding.mEmptyText.visibility = View.VISIBLE
				} else {
					binding.mEmptyText.visibility = View.GONE
				}
			}

			SyvinexItemType.DIT_CHESS -> {
				val game2 = rv.adapter as GameEquipmentAdapter
				RecyclerViewHelper.bindList(
					rv,
					game2,
					dataResult.data!!.userGameEquipmentInfoList,
					false,
					false
				)
				if (dataResult.data!!.userGameEquipmentInfoList == null || dataResult.data!!.userGameEquipmentInfoList.isEmpty()) {
					binding.mEmptyText.visibility = View.VISIBLE
				} else {
					binding.mEmptyText.visibility = View.GONE
				}
			}

			else -> {}
		}
	}

	/**
	 * Indices outside mStoreViewList are ignored. A valid new index starts a fetch for that tab's
	 * item type and then calls onTabClicked.
	 */
	override fun onTabSelected(tabIndex: Int) {
		if (tabIndex >= 0 && tabIndex < mStoreViewList.size) {
			// Reselecting the current tab does not refetch. Every switch to another tab starts a
			// new listSyvinex request with its own observer.
			if (mViewModel.tabIndex == tabIndex) {
				return
			}
			// tabIndex is set before the request is made, so the observer below can tell whether
			// this tab is still the active one when data arrives.
			mViewModel.tabIndex = tabIndex
			// The tab's item type comes from backpackTabs at the same index as the grid, so both
			// lists must share one order.
			val type = (mViewModel.backpackTabs.value!![tabIndex] as BackpackTab).item.type
			val rv = mStoreViewList[tabIndex] as RecyclerView
			mViewModel.listSyvinex(AppViewModel.userId, type)
				.observe(viewLifecycleOwner) { dataResult ->
					if (dataResult.isSucceed) {
						// 只更新当前激活的tab
						if (mViewModel.tabIndex == tabIndex && mViewModel.tabIndex < mStoreViewList.size
						) {
							Logger.d("dallenia", "mPropsLiveData bindList")
							val currentRv = mStoreViewList[mViewModel.tabIndex] as RecyclerView
							// Example: the user selects tab 2 and then tab 4 before tab 2's data
							// returns. tabIndex is then 4, so tab 2's response is not bound.
							bindListByType(type, currentRv, dataResult)
						}
					} else {
						// Error toasts are not tied to the active tab; a late failure still shows
						// one.
						ToastUtils.showText(dataResult.errorMessage)
					}
				}
			// Runs after the fetch is started and whether or not it succeeds.
			onTabClicked(mViewModel.backpackTabs.value!![tabIndex] as BackpackTab, tabIndex)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Tab loading starts after super.onViewCreated has run, using the attached activity.
		mViewModel.loadBackpackTabs(getAttachedActivity())
	}

	override fun initView() {
		super.initView()
		// Sets the title and the empty-state message for the wardrobe screen.
		binding.mTitleLayout.setTitle(R.string.backpack_wardrobe)
		binding.mFirstText.setText(R.string.wardrobe_empty_data)
		// The layout manager must already be a FlexboxLayoutManager, or this cast throws. Items
		// are laid out in rows, wrap onto new lines, and align to the start.
		val boxLayoutManager = binding.mRecyclerView.layoutManager as FlexboxLayoutManager
		boxLayoutManager.flexDirection = FlexDirection.ROW
		boxLayoutManager.flexWrap = FlexWrap.WRAP
		boxLayoutManager.justifyContent = JustifyContent.FLEX_START
		boxLayoutManager.alignItems = AlignItems.FLEX_START
		binding.mRecyclerView.addItemDecoration(FlexItemDecoration())
		// Tapping a tab in the strip goes through scrollToTab, which moves the pager instead of
		// binding data itself.
		val pageAdapter =
			BackpackTabAdapter(requireContext())
		pageAdapter.setOnItemClickListener { tab: BackpackTab, position: Int ->
			scrollToTab(
				tab,
				position
			)
		}
		binding.setPageAdapter(pageAdapter)
		// Runs last, so the grids and their adapters are built after the binding and tab strip are
		// set up.
		setupPropLists()
	}

	/**
	 * Does nothing while showLoading is true or backpackTabs is empty. Otherwise it moves mPager
	 * to the first tab equal to tab; if none matches, the pager stays where it is.
	 */
	private fun scrollToTab(tab: BackpackTab, index: Int) {
		if (mViewModel.showLoading.value == true) {
			return
		}
		val size = mViewModel.backpackTabs.value!!.size
		if (size > 0
		) {
			for (i in 0 until size) {
				// The pager index comes from this equality search, not from the index argument.
				if (tab == mViewModel.backpackTabs.value!![i]) {
					binding.mPager.currentItem = i
					return
				}
			}
		}
	}

	override fun onBackRequested() {
		// Inside the main activity the fragment pops its own back stack entry; elsewhere it
		// navigates to the mine destination.
		if (isInMainActivity()) {
			androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp()
		} else {
			NavigationHelper.navigateFragmentTo(this, R.id.mine)
		}
	}

	/**
	 * Asks the server to wear an avatar frame. Nothing is sent when userId is empty, and userId
	 * must be numeric, because toLong throws NumberFormatException otherwise. Each call observes a
	 * fresh LiveData from wearSyvinex for the view's lifetime.
	 */
	fun requestAvatarFrameEquip(
		itemId: Long,
		syvinexItemType: SyvinexItemType,
		adapter: ImageFrameAdapter,
		position: Int
	) {
		if (!TextUtils.isEmpty(AppViewModel.userId)) {
			mViewModel.wearSyvinex(
				itemId,
				syvinexItemType,
				AppViewModel.userId.toLong()
			)
				.observe(
					viewLifecycleOwner
				) { dataResult ->
					if (dataResult.isSucceed) {
						showToastText(R.string.save_success)
						StatManager.trackEvent(
							"tools_bag_click_equip_success"
						)
						// The adapter's current list is copied so it can be edited and handed back
						// with submitList. Protobuf items are immutable, so each changed entry is
						// rebuilt through a builder.
						val value: ArrayList<UserImageFrame> = ArrayList(
							adapter.currentList
						)
						val size = value.size
						var i = 0
						while (i < size) {
							// Equip makes position the only worn frame. Example: with three frames
							// and position 1, the flags become false, true, false. If position is
							// outside the list, every frame is marked not worn.
							if (i == position) {
								val info = value[i]
								val infoBuilder =
									UserImageFrame.newBuilder().mergeFrom(info)
								infoBuilder.setIsWearing(true)
								value[i] = infoBuilder.build()
							} else
								run {
									val info = value[i]
									val infoBuilder =
										UserImageFrame.newBuilder()
											.mergeFrom(info)
									infoBuilder.setIsWearing(false)
									value[i] = infoBuilder.build()
								}
							i++
						}
						adapter.submitList(value)
						// User info is refreshed only after the local list is updated and only on
						// success.
						mAppViewModel.updateUserInfo()
					} else {
						ToastUtils.showText(dataResult.errorMessage)
					}
				}
		}
	}

	/**
	 * Removes the worn avatar frame through cancelSyvinex. On success only the item at position is
	 * cleared; the others keep their flags.
	 */
	fun requestAvatarFrameUnequip(
		itemId: Long,
		syvinexItemType: SyvinexItemType,
		adapter: ImageFrameAdapter,
		position: Int
	) {
		if (!TextUtils.isEmpty(AppViewModel.userId)) {
			mViewModel.cancelSyvinex(
				itemId,
				syvinexItemType,
				AppViewModel.userId.toLong()
			)
				.observe(
					viewLifecycleOwner
				) { dataResult ->
					if (dataResult.isSucceed) {
						showToastText(R.string.save_success)
						val value: ArrayList<UserImageFrame> = ArrayList(
							adapter.currentList
						)
						val size = value.size
						var i = 0
						while (i < size) {
							// Unlike equip, no other item is touched, so a list with no worn item
							// stays that way.
							if (i == position) {
								val info = value[i]
								val infoBuilder =
									UserImageFrame.newBuilder().mergeFrom(info)
								infoBuilder.setIsWearing(false)
								value[i] = infoBuilder.build()
							}
							i++
						}
						adapter.submitList(value)
						// The user profile is refreshed after unequip as well, so other screens
						// can pick up the change.
						mAppViewModel.updateUserInfo()
					} else {
						ToastUtils.showText(dataResult.errorMessage)
					}
				}
		}
	}

	/**
	 * Same flow as the avatar-frame equip, for mounts: on success the clicked mount becomes the
	 * only one marked worn.
	 */
	fun requestMountEquip(
		itemId: Long,
		syvinexItemType: SyvinexItemType,
		adapter: MountAdapter,
		position: Int
	) {
		if (!TextUtils.isEmpty(AppViewModel.userId)) {
			mViewModel.wearSyvinex(itemId, syvinexItemType, AppViewModel.userId.toLong())
				.observe(
					viewLifecycleOwner
				) { dataResult ->
					if (dataResult.isSucceed) {
						showToastText(R.string.save_success)
						StatManager
							.trackEvent(
								"tools_bag_click_equip_success", StatEntity(
									"entry effect"
								)
							)
						val value: ArrayList<UserMountInfo> = ArrayList(
							adapter.currentList
						)
						val size = value.size
						var i = 0
						while (i < size) {
							// The position from the click is used as it is, so the list must keep
							// its order until the response arrives.
							if (i == position) {
								val info = value[i]
								val infoBuilder =
									UserMountInfo.newBuilder().mergeFrom(info)
								infoBuilder.setIsWearing(true)
								value[i] = infoBuilder.build()
							} else
								run {
									val info = value[i]
									val infoBuilder =
										UserMountInfo.newBuilder().mergeFrom(info)
									infoBuilder.setIsWearing(false)
									value[i] = infoBuilder.build()
								}
							i++
						}
						adapter.submitList(value)
						mAppViewModel.updateUserInfo()
					} else {
						ToastUtils.showText(dataResult.errorMessage)
						// The mount tab also tracks failed equips, with the same "entry effect"
						// label as its success event.
						StatManager.trackEvent(
							"tools_bag_click_equip_fail", StatEntity(
								"entry effect")
						)
					}
				}
		}
	}

	/**
	 * Takes the user id from its caller, which has already checked that it is not empty, so this
	 * method sends the request directly.
	 */
	fun requestMountUnequip(
		itemId: Long,
		syvinexItemType: SyvinexItemType,
		currentUserId: Long,
		adapter: MountAdapter,
		position: Int
	) {
		mViewModel.cancelSyvinex(itemId, syvinexItemType, currentUserId)
			.observe(
				viewLifecycleOwner
			) { dataResult ->
				if (dataResult.isSucceed) {
					showToastText(R.string.save_success)
					val value: ArrayList<UserMountInfo> = ArrayList(
						adapter.currentList
					)
					val size = value.size
					var i = 0
					while (i < size) {
						// Only the unequipped mount's flag is cleared; the other mounts are left
						// unchanged.
						if (i == position) {
							val info = value[i]
							val infoBuilder =
								UserMountInfo.newBuilder().mergeFrom(info)
							infoBuilder.setIsWearing(false)
							value[i] = infoBuilder.build()
						}
						i++
					}
					adapter.submitList(value)
					mAppViewModel.updateUserInfo()
				} else {
					ToastUtils.showText(dataResult.errorMessage)
				}
			}
	}

	/**
	 * Equips an entry animation. Success tracks the "entry background" label, makes the clicked
	 * item the only one worn and refreshes user info. Failure tracks a fail event.
	 */
	fun requestEntryBackgroundEquip(
		itemId: Long,
		syvinexItemType: SyvinexItemType,
		adapter: PropsEquipAdapter,
		position: Int
	) {
		if (!TextUtils.isEmpty(AppViewModel.userId)) {
			mViewModel.wearSyvinex(
				itemId,
				syvinexItemType,
				AppViewModel.userId.toLong()
			)
				.observe(
					viewLifecycleOwner
				) { dataResult ->
					if (dataResult.isSucceed) {
						showToastText(R.string.save_success)
						StatManager
							.trackEvent(
								"tools_bag_click_equip_success", StatEntity(
									"entry background"
								)
							)
						val value: ArrayList<UserEffectsInfo> =
							ArrayList(
								adapter.currentList
							)
						val size = value.size
						var i = 0
						while (i < size) {
							// Every UserEffectsInfo is rebuilt, with isWearing true only at
							// position.
							if (i == position) {
								val info = value[i]
								val infoBuilder =
									UserEffectsInfo.newBuilder().mergeFrom(info)
								infoBuilder.setIsWearing(true)
								value[i] = infoBuilder.build()
							} else
								run {
									val info = value[i]
									val infoBuilder =
										UserEffectsInfo.newBuilder()
											.mergeFrom(info)
									infoBuilder.setIsWearing(false)
									value[i] = infoBuilder.build()
								}
							i++
						}
						adapter.submitList(value)
						mAppViewModel.updateUserInfo()
					} else {
						ToastUtils.showText(dataResult.errorMessage)
						StatManager.trackEvent(
							"tools_bag_click_equip_fail", StatEntity(
								"entry background"
							)
						)
					}
				}
		}
	}

	/**
	 * Unequips an entry animation and clears the flag only on the item at position.
	 */
	fun requestEntryBackgroundUnequip(
		itemId: Long,
		syvinexItemType: SyvinexItemType,
		adapter: PropsEquipAdapter,
		position: Int
	) {
		if (!TextUtils.isEmpty(AppViewModel.userId)) {
			mViewModel.cancelSyvinex(
				itemId,
				syvinexItemType,
				AppViewModel.userId.toLong()
			)
				.observe(
					viewLifecycleOwner
				) { dataResult ->
					if (dataResult.isSucceed) {
						showToastText(R.string.save_success)
						val value: ArrayList<UserEffectsInfo> =
							ArrayList(
								adapter.currentList
							)
						val size = value.size
						var i = 0
						while (i < size) {
							if (i == position) {
								val info = value[i]
								val infoBuilder =
									UserEffectsInfo.newBuilder().mergeFrom(info)
								infoBuilder.setIsWearing(false)
								value[i] = infoBuilder.build()
							}
							i++
						}
						adapter.submitList(value)
						mAppViewModel.updateUserInfo()
					} else {
						ToastUtils.showText(dataResult.errorMessage)
					}
				}
		}
	}

	/**
	 * Equips a chat bubble. Like the mount and entry tabs, it tracks both success and failure with
	 * the "text bubble" label.
	 */
	fun requestChatBubbleEquip(
		itemId: Long,
		syvinexItemType: SyvinexItemType,
		adapter: ChatBubbleAdapter,
		position: Int
	) {
		if (!TextUtils.isEmpty(AppViewModel.userId)) {
			mViewModel.wearSyvinex(
				itemId,
				syvinexItemType,
				AppViewModel.userId.toLong()
			)
				.observe(
					viewLifecycleOwner
				) { dataResult ->
					if (dataResult.isSucceed) {
						showToastText(R.string.save_success)
						StatManager
							.trackEvent("tools_bag_click_equip_success", StatEntity(
								"text bubble"
							)
							)
						val value: ArrayList<UserChatBubbleInfo> =
							ArrayList(
								adapter.currentList
							)
						val size = value.size
						var i = 0
						while (i < size) {
							// After success, at most one bubble in the local list is marked worn.
							if (i == position) {
								val info = value[i]
								val infoBuilder =
									UserChatBubbleInfo.newBuilder().mergeFrom(info)
								infoBuilder.setIsWearing(true)
								value[i] = infoBuilder.build()
							} else
								run {
									val info = value[i]
									val infoBuilder =
										UserChatBubbleInfo.newBuilder()
											.mergeFrom(info)
									infoBuilder.setIsWearing(false)
									value[i] = infoBuilder.build()
								}
							i++
						}
						adapter.submitList(value)
						mAppViewModel.updateUserInfo()
					} else {
						ToastUtils.showText(dataResult.errorMessage)
						StatManager.trackEvent(
							"tools_bag_click_equip_fail", StatEntity(
								"text bubble"
							)
						)
					}
				}
		}
	}

	/**
	 * Unequips a chat bubble; only the clicked bubble's isWearing is set to false.
	 */
	fun requestChatBubbleUnequip(
		itemId: Long,
		syvinexItemType: SyvinexItemType,
		adapter: ChatBubbleAdapter,
		position: Int
	) {
		if (!TextUtils.isEmpty(AppViewModel.userId)) {
			mViewModel.cancelSyvinex(
				itemId,
				syvinexItemType,
				AppViewModel.userId.toLong()
			)
				.observe(
					viewLifecycleOwner
				) { dataResult ->
					if (dataResult.isSucceed) {
						showToastText(R.string.save_success)
						val value: ArrayList<UserChatBubbleInfo> =
							ArrayList(
								adapter.currentList
							)
						val size = value.size
						var i = 0
						while (i < size) {
							if (i == position) {
								val info = value[i]
								val infoBuilder =
									UserChatBubbleInfo.newBuilder().mergeFrom(info)
								infoBuilder.setIsWearing(false)
								value[i] = infoBuilder.build()
							}
							i++
						}
						adapter.submitList(value)
						mAppViewModel.updateUserInfo()
					} else {
						ToastUtils.showText(dataResult.errorMessage)
					}
				}
		}
	}

	/**
	 * Equips a die. These items use the equipped field instead of isWearing, and only the success
	 * event is tracked, with no label.
	 */
	fun requestDiceEquip(
		itemId: Long,
		syvinexItemType: SyvinexItemType,
		adapter: GameEquipAdapter,
		position: Int
	) {
		if (!TextUtils.isEmpty(AppViewModel.userId)) {
			mViewModel.wearSyvinex(
				itemId,
				syvinexItemType,
				AppViewModel.userId.toLong()
			)
				.observe(
					viewLifecycleOwner
				) { dataResult ->
					if (dataResult.isSucceed) {
						showToastText(R.string.save_success)
						StatManager.trackEvent(
							"tools_bag_click_equip_success"
						)
						val value: ArrayList<UserGameEquipmentInfo> =
							ArrayList(
								adapter.currentList
							)
						val size = value.size
						var i = 0
						while (i < size) {
							// The clicked die gets equipped true and all the others false,
							// mirroring the single-worn rule of the other tabs.
							if (i == position) {
								val info = value[i]
								val infoBuilder =
									UserGameEquipmentInfo.newBuilder().mergeFrom(info)
								infoBuilder.setEquipped(true)
								value[i] = infoBuilder.build()
							} else
								run {
									val info = value[i]
									val infoBuilder =
										UserGameEquipmentInfo.newBuilder()
											.mergeFrom(info)
									infoBuilder.setEquipped(false)
									value[i] = infoBuilder.build()
								}
							i++
						}
						adapter.submitList(value)
						mAppViewModel.updateUserInfo()
					} else {
						ToastUtils.showText(dataResult.errorMessage)
					}
				}
		}
	}

	/**
	 * Unequips a die and clears equipped on that item only. A failure shows just a toast.
	 */
	fun requestDiceUnequip(
		itemId: Long,
		syvinexItemType: SyvinexItemType,
		adapter: GameEquipAdapter,
		position: Int
	) {
		if (!TextUtils.isEmpty(AppViewModel.userId)) {
			mViewModel.cancelSyvinex(
				itemId,
				syvinexItemType,
				AppViewModel.userId.toLong()
			)
				.observe(
					viewLifecycleOwner
				) { dataResult ->
					if (dataResult.isSucceed) {
						showToastText(R.string.save_success)
						val value: ArrayList<UserGameEquipmentInfo> =
							ArrayList(
								adapter.currentList
							)
						val size = value.size
						var i = 0
						while (i < size) {
							if (i == position) {
								val info = value[i]
								val infoBuilder =
									UserGameEquipmentInfo.newBuilder().mergeFrom(info)
								infoBuilder.setEquipped(false)
								value[i] = infoBuilder.build()
							}
							i++
						}
						adapter.submitList(value)
						mAppViewModel.updateUserInfo()
					} else {
						ToastUtils.showText(dataResult.errorMessage)
					}
				}
		}
	}

	/**
	 * Equips a chess item. This matches the dice flow, but with DIT_CHESS and the
	 * GameEquipmentAdapter from tab 5.
	 */
	fun requestChessEquip(
		itemId: Long,
		syvinexItemType: SyvinexItemType,
		adapter: GameEquipmentAdapter,
		position: Int
	) {
		if (!TextUtils.isEmpty(AppViewModel.userId)) {
			mViewModel.wearSyvinex(
				itemId,
				syvinexItemType,
				AppViewModel.userId.toLong()
			)
				.observe(
					viewLifecycleOwner
				) { dataResult ->
					if (dataResult.isSucceed) {
						showToastText(R.string.save_success)
						StatManager.trackEvent(
							"tools_bag_click_equip_success"
						)
						val value: ArrayList<UserGameEquipmentInfo> =
							ArrayList(
								adapter.currentList
							)
						val size = value.size
						var i = 0
						while (i < size) {
							// Example: with chess items A, B and C where A was equipped, equipping
							// C at position 2 gives false, false, true.
							if (i == position) {
								val info = value[i]
								val infoBuilder =
									UserGameEquipmentInfo.newBuilder().mergeFrom(info)
								infoBuilder.setEquipped(true)
								value[i] = infoBuilder.build()
							} else
								run {
									val info = value[i]
									val infoBuilder =
										UserGameEquipmentInfo.newBuilder()
											.mergeFrom(info)
									infoBuilder.setEquipped(false)
									value[i] = infoBuilder.build()
								}
							i++
						}
						adapter.submitList(value)
						mAppViewModel.updateUserInfo()
					} else {
						ToastUtils.showText(dataResult.errorMessage)
					}
				}
		}
	}

	/**
	 * Unequips a chess item. On success the clicked item's equipped flag is cleared and user info
	 * is refreshed.
	 */
	fun requestChessUnequip(
		itemId: Long,
		syvinexItemType: SyvinexItemType,
		adapter: GameEquipmentAdapter,
		position: Int
	) {
		if (!TextUtils.isEmpty(AppViewModel.userId)) {
			mViewModel.cancelSyvinex(
				itemId,
				syvinexItemType, AppViewModel.userId.toLong()
			)
				.observe(
					viewLifecycleOwner
				) { dataResult ->
					if (dataResult.isSucceed) {
						showToastText(R.string.save_success)
						val value: ArrayList<UserGameEquipmentInfo> =
							ArrayList(
								adapter.currentList
							)
						val size = value.size
						var i = 0
						while (i < size) {
							// Items other than position keep their equipped flag, so the list may
							// end up with none equipped.
							if (i == position) {
								val info = value[i]
								val infoBuilder =
									UserGameEquipmentInfo.newBuilder().mergeFrom(info)
								infoBuilder.setEquipped(false)
								value[i] = infoBuilder.build()
							}
							i++
						}
						adapter.submitList(value)
						mAppViewModel.updateUserInfo()
					} else {
						ToastUtils.showText(dataResult.errorMessage)
					}
				}
		}
	}
}
