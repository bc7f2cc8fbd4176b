/*
 * Bottom-sheet dialog that lists the duration and price options of one purchasable store item and
 * places an order when a row is tapped. The constructor inflates the binding, wires a PriceAdapter
 * whose row clicks go to submitPayOrder, and sizes the window. Callers then supply the item
 * through bindItem, which fills the list, title and image. setViewModel must also be called before
 * any click, because submitPayOrder reads both mViewModel and mPurchasableItem. The source code
 * given to the constructor picks the analytics label sent after an order call.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.context.DensityUtils;
import app.context.Logger;
import app.context.ScreenUtils;
import app.stat2.StatManager;
import app.ui.adapter.LayoutBindingAdapter;
import app.ui.adapter2.RecyclerViewHelper;
import app.ui.badge.SpaceItemDecoration;
import app.ui.binding.DialogStorePropsPriceBinding;
import app.ui.binding.DurationPriceBinding;
import app.ui.store.DiffCallbacks;

import com.zalrivo.model.pb.Syvinex;
import com.common.data.AppViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dallenia.star.state.GameStoreViewModel;
import com.dallenia.stat.StatEntity;

import java.util.Locale;

import xiaofei.library.hermes.R;

public final class PropPriceDialog extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Source codes for the constructor's source argument; submitPayOrder maps these three to
     * analytics labels, and any other value sends no event.
     */
    public static final int BUBBLE = 2;
    public static final int BKG = 3;
    public static final int EMOTION = 1;

    public DialogStorePropsPriceBinding mBinding;
    public int mSource;
    public GameStoreViewModel mViewModel;
    public Syvinex.PurchasableItem mPurchasableItem;

    public PropPriceDialog(Context context, int source) {
        // The second argument is the theme resource handed to BottomSheetDialog.
        super(context, 2131952412);
        mSource = source;
        // Binding is built inside the constructor so the content view and adapter exist before
        // bindItem is called.
        initBinding();
    }

    public final int getSource() {
        return mSource;
    }

    public final void initBinding() {
        // Inflated without a parent and not attached, then installed as the dialog's content view.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_store_props_price, null, false);
        setContentView(mBinding.getRoot());
        mBinding.setDialog(this);

        // The adapter is stored in the binding's viewModel slot; bindItem reads it back through
        // getViewModel() to feed the price list.
        PriceAdapter priceAdapter = new PriceAdapter(getContext());
        priceAdapter.setOnItemClickListener((item, position) -> submitPayOrder(item, position));
        mBinding.setViewModel(priceAdapter);
        // 5 dp converted to pixels and used for both spacing arguments between price rows.
        int offset = DensityUtils.dpToPx(5f);
        mBinding.recyclerView.addItemDecoration(
                new SpaceItemDecoration(
                        offset,
                        offset
                )
        );
        adjustWindow();
    }

    public final void adjustWindow() {
        // The bottom-sheet container's default background is made transparent so the layout's own
        // background shows; if the container is not found, only the window settings below apply.
        View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(getContext().getResources().getColor(R.color.transparent, null));
        }
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is forced to the full screen width and the window sits at the bottom with a
            // transparent background.
            layoutParams.width = ScreenUtils.getScreenWidth();
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Stores the item first because submitPayOrder later reads it, then binds its price list to
     * the adapter before the type is checked, so the list appears even when no title or image is
     * set.
     */
    public final void bindItem(Syvinex.PurchasableItem purchasableItem) {
        mPurchasableItem = purchasableItem;
        RecyclerViewHelper.bindList(mBinding.recyclerView, mBinding.getViewModel(), purchasableItem.getCatalogueItem().getPriceList(), false, false);

        Syvinex.CatalogueItem catalogueItem = mPurchasableItem.getCatalogueItem();
        // With no catalogue item or no type, the method returns after binding the list, and the
        // title and image keep whatever they showed before.
        Syvinex.SyvinexItemType type = catalogueItem == null ? null : catalogueItem.getType();
        if (type == null) {
            return;
        }
        // Each handled type copies a name and image URL from its matching info message, only when
        // that message is present; unhandled types leave title and image unchanged.
        switch (type) {
            case DIT_ENTRY_ANIMATION: {
                if (catalogueItem.hasEffectsInfo()) {
                    Syvinex.EffectsInfo item = catalogueItem.getEffectsInfo();
                    mBinding.titleText.setText(item.getEffectsName());
                    mBinding.avatarView.setImageURI(item.getEffectsBgUrl());
                }
                break;
            }
            case DIT_AVATAR_FRAME: {
                if (catalogueItem.hasAvatarFrameInfo()) {
                    Syvinex.AvatarFrameInfo item = catalogueItem.getAvatarFrameInfo();
                    mBinding.titleText.setText(item.getName());
                    mBinding.avatarView.setImageURI(item.getStaticImageUrl());
                }
                break;
            }
            case DIT_CHAT_BUBBLE: {
                if (catalogueItem.hasChatBubbleInfo()) {
                    Syvinex.ChatBubbleInfo item = catalogueItem.getChatBubbleInfo();
                    mBinding.titleText.setText(item.getBubbleName());
                    mBinding.avatarView.setImageURI(item.getPic());
                }
                break;
            }
            case DIT_MOUNT: {
                if (catalogueItem.hasMountInfo()) {
                    Syvinex.MountInfo item = catalogueItem.getMountInfo();
                    mBinding.titleText.setText(item.getMountName());
                    mBinding.avatarView.setImageURI(item.getMountIconUrl());
                }
                break;
            }
            case DIT_DICE: {
                if (catalogueItem.hasDiceInfo()) {
                    Syvinex.DiceInfo item = catalogueItem.getDiceInfo();
                    mBinding.titleText.setText(item.getName());
                    mBinding.avatarView.setImageURI(item.getImg());
                }
                break;
            }
            case DIT_CHESS: {
                if (catalogueItem.hasChessInfo()) {
                    Syvinex.ChessInfo item = catalogueItem.getChessInfo();
                    mBinding.titleText.setText(item.getName());
                    mBinding.avatarView.setImageURI(item.getImg());
                }
                break;
            }
            default:
                break;
        }
    }

    public final void setViewModel(GameStoreViewModel gameStoreViewModel) {
        mViewModel = gameStoreViewModel;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Binds each ItemDurationPrice row, writing the formatted duration and the original price into
     * the row's text views; a null binding or item skips the text updates.
     */
    public final class PriceAdapter extends LayoutBindingAdapter<Syvinex.ItemDurationPrice, DurationPriceBinding> {

        public PriceAdapter(Context context) {
            super(context, R.layout.item_store_props_price_list, DiffCallbacks.getItemDurationPriceCallback());
        }

        @Override
        public void onBindItem(DurationPriceBinding binding, Syvinex.ItemDurationPrice item, RecyclerView.ViewHolder holder) {
            if (binding != null) {
                binding.setItemDurationPrice(item);
            }
            if (item != null) {
                TextView durationText = binding == null ? null : binding.durationText;
                if (durationText != null) {
                    // Duration is narrowed from long to int before it selects the plural form.
                    durationText.setText(formatDuration((int) item.getDuration()));
                }
                TextView priceText = binding == null ? null : binding.priceText;
                if (priceText != null) {
                    // The original price is shown as a bare number with no currency formatting.
                    priceText.setText(String.valueOf(item.getOriginalPrice()));
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateViewHolder(parent, viewType);
        }

        /**
         * Picks the plural form of the string resource for the given count and formats the count
         * into it with Locale.US, so 1 and 7 can yield different wording with the digit
         * substituted.
         */
        public final String formatDuration(int duration) {
            return String.format(
                    Locale.US,
                    mContext.getResources().getQuantityText(R.plurals.backpack_gift_timerleft_day, duration).toString(), duration
            );
        }
    }

    /**
     * Builds an order from the bound catalogue item (type and item id) and the tapped price row
     * (its catalogue item id, price id, duration and original price), sends it through the view
     * model with a fixed 1L, then logs an analytics event chosen by the dialog's source; position
     * is not used.
     */
    private void submitPayOrder(Syvinex.ItemDurationPrice item, int position) {
        Logger.d("alex ", "begin create pay order ");
        Syvinex.SyvinexItemType catalogueItemType = mPurchasableItem.getCatalogueItem().getType();
        long catalogueItemId = mPurchasableItem.getCatalogueItem().getItemId();
        long skuId = item.getCatalogueItemId();
        long skuPriceId = item.getId();
        long duration = item.getDuration();
        long originalPrice = item.getOriginalPrice();
        // The user id string is parsed as a long; a non-numeric id throws here, so neither the
        // order nor the analytics event is sent.
        mViewModel.createOrder(Long.parseLong(AppViewModel.Companion.getUserId()), catalogueItemType, skuId, catalogueItemId, skuPriceId, duration, 1L, originalPrice);
        // 509 marks every StatEntity argument except the description as defaulted
        switch (getSource()) {
            // Tracking runs straight after the createOrder call, so the event does not depend on
            // any order result.
            case BUBBLE:
                StatManager.INSTANCE
                        .trackEvent("tools_shop_detail_click", new StatEntity(
                                null, "text bubble", null, null, null, null, null, null, null, 509, null
                        ));
                break;
            case BKG:
                StatManager.INSTANCE
                        .trackEvent("tools_shop_detail_click", new StatEntity(
                                null, "entry background", null, null, null, null, null, null, null, 509, null
                        ));
                break;
            case EMOTION:
                StatManager.INSTANCE
                        .trackEvent("tools_shop_detail_click", new StatEntity(
                                null, "entry effect", null, null, null, null, null, null, null, 509, null
                        ));
                break;
            // Unknown source codes create the order but send no analytics event.
            default:
                break;
        }
    }
}
