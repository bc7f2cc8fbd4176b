/*
 * Shows the purchase options for one room background, each row with a price and a duration in
 * days. setData supplies the list and setSelectedPosition marks one row; both rebind every row.
 * Rows are styled only after a selection exists, and a tap forwards the row's current layout
 * position and the whole list to the listener. setOnItemClickListener must have been called before
 * a row can be tapped, because the click handler calls the listener directly.
 */
package app.pk.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.RoomBackground;
import com.dallenia.chatroom.R;

import app.context.AppContext;

import java.util.List;

public final class BackgroundPriceAdapter extends RecyclerView.Adapter<BackgroundPriceAdapter.BackgroundPriceViewHolder> {
	public List<RoomBackground.BackgroundPrice> priceList;

	public OnItemClickListener onItemClickListener;

	/**
	 * -1 means nothing is selected; while it stays -1, rows keep the look they were inflated with.
	 */
	public int selectedPosition = -1;

	@Override
	public BackgroundPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_background_perchase, parent, false);
		return new BackgroundPriceViewHolder(view);
	}

	@Override
	public void onBindViewHolder(BackgroundPriceAdapter.BackgroundPriceViewHolder holder,
			int position) {
		if (priceList == null) {
			return;
		}

		// Both branches set all four properties, so a recycled row that was highlighted is fully
		// reset when it is bound to an unselected position.
		if (selectedPosition != -1) {
			if (selectedPosition == position) {
				holder.getItemLayout().setBackgroundResource(R.drawable.shape_corner_15_gradient_1273fe_to_64e0fa);
				holder.getPriceLayout().setBackgroundResource(R.drawable.gradient_frame);
				holder.getPriceText().setTextColor(Color.parseColor("#2191FF"));
				holder.getTimeText().setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				holder.getItemLayout().setBackgroundResource(R.drawable.shape_corner_15_solid_white_stroke_bdbfc7_1);
				holder.getPriceLayout().setBackgroundResource(R.color.transparent);
				holder.getPriceText().setTextColor(Color.parseColor("#222B45"));
				holder.getTimeText().setTextColor(Color.parseColor("#9095A2"));
			}
		}

		holder.getPriceText().setText(String.valueOf(priceList.get(position).getOriginalPrice()));
		// The duration is truncated to int and used twice: once to choose the plural form for the
		// current locale and once as the number placed into the string.
		holder.getTimeText().setText(AppContext.getContext().getResources().getQuantityString(
				R.plurals.cr_background_day, (int) priceList.get(position).getDuration(),
				(int) priceList.get(position).getDuration()));
	}

	@Override
	public int getItemCount() {
		return priceList == null ? 0 : priceList.size();
	}

	public final void setData(List<RoomBackground.BackgroundPrice> priceList) {
		this.priceList = priceList;
		notifyDataSetChanged();
	}

	public final void setOnItemClickListener(BackgroundPriceAdapter.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public final void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	public final class BackgroundPriceViewHolder extends RecyclerView.ViewHolder {
		public BackgroundPriceViewHolder(View view) {
			super(view);
			// getLayoutPosition is read at tap time, so the position matches what is on screen
			// even after the list has changed since binding.
			itemView.setOnClickListener(it -> {
				if (priceList != null) {
					onItemClickListener.onItemClick(it, getLayoutPosition(), priceList);
				}
			});
			View itemLayout = view.findViewById(R.id.item);
			this.itemLayout = (ConstraintLayout) itemLayout;
			View priceLayout = view.findViewById(R.id.ll_price);
			this.priceLayout = (LinearLayout) priceLayout;
			View priceText = view.findViewById(R.id.background_price);
			this.priceText = (TextView) priceText;
			View timeText = view.findViewById(R.id.background_time);
			this.timeText = (TextView) timeText;
		}
		public final ConstraintLayout itemLayout;

		public final LinearLayout priceLayout;

		public final TextView priceText;

		public final TextView timeText;

		public final TextView getPriceText() {
			return this.priceText;
		}

		public final TextView getTimeText() {
			return this.timeText;
		}

		public final ConstraintLayout getItemLayout() {
			return this.itemLayout;
		}

		public final LinearLayout getPriceLayout() {
			return this.priceLayout;
		}
	}

	/**
	 * The listener gets the whole price list along with the position, so it can look up the tapped
	 * price itself.
	 */
	public interface OnItemClickListener {

		public abstract void onItemClick(View view, int position, List<RoomBackground.BackgroundPrice> priceList);
	}
}
