/*
 * Lists room backgrounds for the store, reusing the item_room_background layout. Each row shows
 * the image and the first entry of its price list, and the button takes one of three states from
 * getIsBuy and getIsWearing: buy, in use (with days left unless permanent), or available to use.
 * setData replaces the list and rebinds all rows, and a button tap passes that row's
 * BackgroundInfo to the listener set through setUseClickListener, which must be set before the
 * first tap.
 */
package app.pk.ui;

import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.RoomBackground;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;

import app.context.AppContext;
import app.util.ImageLoader;

import java.util.List;

public final class RoomBackgroundStoreAdapter extends
		RecyclerView.Adapter<RoomBackgroundStoreAdapter.RoomBackgroundStoreViewHolder> {

	/**
	 * Receives taps for every button state, so the listener has to tell a purchase from a use by
	 * reading the item's getIsBuy and getIsWearing flags.
	 */
	public BackgroundUseListener<RoomBackground.BackgroundInfo> useClickListener;

	public List<RoomBackground.BackgroundInfo> backgroundList;

	@Override
	public RoomBackgroundStoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_room_background, parent, false);
		return new RoomBackgroundStoreViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RoomBackgroundStoreAdapter.RoomBackgroundStoreViewHolder holder,
			int position) {
		if (backgroundList == null) {
			return;
		}

		RoomBackground.BackgroundInfo backgroundInfo = backgroundList.get(position);
		holder.getNameText().setVisibility(View.GONE);
		ImageLoader.loadImage(holder.getImageView(), Uri.parse(backgroundInfo.getBackgroundUrl()));
		holder.getNameText().setText(backgroundInfo.getBackgroundName());

		// Both branches read the price from entry 0, so each BackgroundInfo must carry at least
		// one price entry or binding throws.
		if (!backgroundInfo.getIsBuy()) {
			holder.getPriceText().setText(String.valueOf(backgroundInfo.getBackgroundPriceList().get(0)
					.getOriginalPrice()));
			// Unbought items never show a remaining time.
			holder.getTimeLeftText().setVisibility(View.GONE);
			holder.getUseButton().setBackgroundResource(
					R.drawable.shape_corner_23_gradient_ff626e_to_ff9f4a);
			holder.getUseText().setText(AppContext.getContext().getString(R.string.voice_background_button_buy));
			holder.getUseIcon().setVisibility(View.GONE);
			holder.getUseText().setTextColor(Color.parseColor("#FFFFFF"));
		} else {
			holder.getPriceText().setText(String.valueOf(backgroundInfo.getBackgroundPriceList().get(0)
					.getOriginalPrice()));
			if (backgroundInfo.getIsWearing()) {
				holder.getUseButton().setBackgroundResource(R.drawable.shape_corner_15_solid_white);
				holder.getUseText().setTextColor(Color.parseColor("#39F8D2"));
				holder.getUseText().setText(AppContext.getContext().getString(R.string.voice_background_button_using));
				holder.getUseIcon().setVisibility(View.VISIBLE);
				// Permanent items have no end time to count down, so the remaining-time view is
				// hidden.
				if (backgroundInfo.getPermanent()) {
					holder.getTimeLeftText().setVisibility(View.GONE);
				} else {
					holder.getTimeLeftText().setVisibility(View.VISIBLE);
					long now = System.currentTimeMillis();
					// endTime is in milliseconds; e.g. 259,200,000 ms left gives 259,200 s, then
					// 72 h, then 3 days. Integer division truncates, so 2.9 days shows 2, and an
					// end time already passed gives 0 or less.
					long diffDay =  (backgroundInfo.getEndTime() - now) / 1000 / 3600 / 24;
					// The day count selects the plural form and is also the number placed into the
					// string.
					holder.getTimeLeftText().setText(AppContext.getContext().getResources().getQuantityString(R.plurals.cr_background_day, (int) diffDay, (int) diffDay));
				}
			} else {
				// Bought but not worn: the item can be put on, so the button gets the same "use"
				// look as in the owned-backgrounds list.
				holder.getTimeLeftText().setVisibility(View.GONE);
				holder.getUseIcon().setVisibility(View.GONE);
				holder.getUseButton().setBackgroundResource(
						R.drawable.shape_corner_15_gradient_1273fe_to_64e0fa);
				holder.getUseText().setText(AppContext.getContext().getString(R.string.voice_background_popup_using));
				holder.getUseText().setTextColor(Color.parseColor("#FFFFFF"));
			}
		}

		// A fresh handler per bind, capturing this row's item, replaces the one from the row's
		// previous item.
		holder.getUseButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View it) {
				useClickListener.onUse(backgroundInfo);
			}
		});
	}

	@Override
	public int getItemCount() {
		return backgroundList == null ? 0 : backgroundList.size();
	}

	public final void setData(List<RoomBackground.BackgroundInfo> data) {
		this.backgroundList = data;
		notifyDataSetChanged();
	}

	public final void setUseClickListener(BackgroundUseListener<RoomBackground.BackgroundInfo> onItemUseBtnClickListener) {
		this.useClickListener = onItemUseBtnClickListener;
	}

	public final class RoomBackgroundStoreViewHolder extends RecyclerView.ViewHolder {

		public final SimpleDraweeView imageView;

		public final TextView nameText;

		public final TextView priceText;

		public final TextView timeLeftText;

		public final LinearLayout useButton;

		public final TextView useText;

		public final ImageView useIcon;

		public final ImageView getUseIcon() {
			return this.useIcon;
		}

		public final SimpleDraweeView getImageView() {
			return this.imageView;
		}

		public final TextView getNameText() {
			return this.nameText;
		}

		public final TextView getPriceText() {
			return this.priceText;
		}

		public final TextView getTimeLeftText() {
			return this.timeLeftText;
		}

		public final LinearLayout getUseButton() {
			return this.useButton;
		}

		public final TextView getUseText() {
			return this.useText;
		}

		/**
		 * Views are found once here; the casts depend on the view types in item_room_background.
		 */
		public RoomBackgroundStoreViewHolder(View view) {
			super(view);
			View imageView = view.findViewById(R.id.background_image);
			this.imageView = (SimpleDraweeView) imageView;
			View nameText = view.findViewById(R.id.background_name);
			this.nameText = (TextView) nameText;
			View priceText = view.findViewById(R.id.background_price);
			this.priceText = (TextView) priceText;
			View timeLeftText = view.findViewById(R.id.time_left);
			this.timeLeftText = (TextView) timeLeftText;
			View useButton = view.findViewById(R.id.use_btn);
			this.useButton = (LinearLayout) useButton;
			View useText = view.findViewById(R.id.use_text);
			this.useText = (TextView) useText;
			View useIcon = view.findViewById(R.id.use_icon);
			this.useIcon = (ImageView) useIcon;
		}
	}

	/**
	 * Separate from RoomBackgroundAdapter's interface of the same shape, so the two listener types
	 * cannot be swapped.
	 */
	public interface BackgroundUseListener<T> {
		public abstract void onUse(T data);
	}
}
