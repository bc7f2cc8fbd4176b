/*
 * Lists the room backgrounds the user already has, each row showing the background image and a
 * button whose look depends on whether that background is currently worn. The name, price and
 * remaining-time views in the shared layout are hidden in every row. setData replaces the list and
 * rebinds all rows; tapping a row's button passes that row's BackgroundInfo to the listener set
 * through setUseClickListener.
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

public final class RoomBackgroundAdapter extends RecyclerView.Adapter<RoomBackgroundAdapter.RoomBackgroundViewHolder> {

	/**
	 * Read only when a button is tapped, so it can be set after rows are bound but must be set
	 * before the first tap.
	 */
	public BackgroundUseListener<RoomBackground.BackgroundInfo> useClickListener;

	public List<RoomBackground.BackgroundInfo> backgroundList;

	@Override
	public RoomBackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_room_background, parent, false);
		return new RoomBackgroundViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RoomBackgroundAdapter.RoomBackgroundViewHolder holder,
			int position) {
		if (backgroundList == null) {
			return;
		}

		// The item is looked up once per bind and captured by the click handler below, so a tap
		// always reports the item this row was last bound to.
		RoomBackground.BackgroundInfo backgroundInfo = backgroundList.get(position);
		// The name is still filled in, but the view stays hidden.
		holder.getNameText().setVisibility(View.GONE);
		ImageLoader.loadImage(holder.getImageView(), Uri.parse(backgroundInfo.getBackgroundUrl()));
		holder.getNameText().setText(backgroundInfo.getBackgroundName());
		holder.getPriceText().setVisibility(View.GONE);
		holder.getTimeLeftText().setVisibility(View.GONE);

		// Both branches set the icon, text, text colour and button background, so a recycled row
		// never keeps the "using" look of a previously worn item.
		if (backgroundInfo.getIsWearing()) {
			holder.getUseButton().setBackgroundResource(R.drawable.shape_corner_15_solid_white);
			holder.getUseText().setTextColor(Color.parseColor("#39F8D2"));
			holder.getUseText().setText(AppContext.getContext().getString(R.string.voice_background_button_using));
			holder.getUseIcon().setVisibility(View.VISIBLE);
		} else {
			holder.getUseIcon().setVisibility(View.GONE);
			holder.getUseText().setText(AppContext.getContext().getString(R.string.voice_background_popup_using));
			holder.getUseButton().setBackgroundResource(R.drawable.shape_corner_15_gradient_1273fe_to_64e0fa);
			holder.getUseText().setTextColor(Color.parseColor("#FFFFFF"));
		}

		// A new handler is attached on every bind and replaces the one from the row's previous
		// item.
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
		backgroundList = data;
		notifyDataSetChanged();
	}

	public final void setUseClickListener(BackgroundUseListener<RoomBackground.BackgroundInfo> onItemUseBtnClickListener) {
		useClickListener = onItemUseBtnClickListener;
	}

	/**
	 * Declared separately from the store adapter's interface of the same shape, so a listener
	 * written for one adapter does not fit the other.
	 */
	public interface BackgroundUseListener<T> {
		public abstract void onUse(T data);
	}

	/**
	 * Views are looked up once when the holder is created; the casts rely on the view types
	 * declared in item_room_background.
	 */
	public final class RoomBackgroundViewHolder extends RecyclerView.ViewHolder {


		public final SimpleDraweeView imageView;

		public final TextView nameText;

		public final TextView priceText;

		public final TextView timeLeftText;

		public final LinearLayout useButton;

		public final TextView useText;

		public final ImageView useIcon;

		public RoomBackgroundViewHolder(View view) {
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
	}
}
