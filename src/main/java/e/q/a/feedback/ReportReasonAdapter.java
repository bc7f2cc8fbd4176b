/*
 * Shows a list of report reasons and lets the user pick one. setData replaces the list and redraws
 * every row. Tapping a row first hands the reason to the listener, then records its index and
 * rebinds all rows, so the icon of only that row shows as selected. setListener must be called
 * before the first tap, because the click handler calls the listener without a null check.
 */
package e.q.a.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.FeedBack;
import com.dallenia.chatroom.R;

import java.util.List;

public class ReportReasonAdapter extends RecyclerView.Adapter<ReportReasonAdapter.ReasonViewHolder> {

    public List<FeedBack.ReportReason> reasons;

    /**
     * Minus one means no row is selected; setData does not reset it, so an index chosen in an
     * earlier list still marks the same position in a new one.
     */
    public int selectedIndex = -1;
    public ResultListener<FeedBack.ReportReason> listener;

    @Override
    public int getItemCount() {
        return reasons != null ? reasons.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonViewHolder holder, int position) {
        if (reasons == null) {
            return;
        }
        // The click handler keeps the position from bind time; the full refresh after each click
        // rebinds rows, so that position stays current.
        FeedBack.ReportReason reason = reasons.get(position);
        holder.bind(reason, position == selectedIndex);
        holder.itemView.setOnClickListener(view -> {
            onReasonClicked(reason, position, view);
        });
    }

    @NonNull
    @Override
    public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_reason, parent, false);
        return new ReasonViewHolder(view);
    }

    public void setData(List<FeedBack.ReportReason> reasons) {
        this.reasons = reasons;
        notifyDataSetChanged();
    }

    public void setListener(ResultListener<FeedBack.ReportReason> listener) {
        this.listener = listener;
    }

    private void onReasonClicked(FeedBack.ReportReason reason, int index, View view) {
        listener.onResult(reason);
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public static class ReasonViewHolder extends RecyclerView.ViewHolder {
        public TextView reasonText;
        public ImageView selectedIcon;

        public ReasonViewHolder(@NonNull View itemView) {
            super(itemView);
            reasonText = itemView.findViewById(R.id.tvReportReason);
            selectedIcon = itemView.findViewById(R.id.ivSelected);
        }

        /**
         * The icon's look is driven only through its selected state, so the layout's drawable
         * decides how selected and unselected rows differ.
         */
        public void bind(FeedBack.ReportReason reason, boolean isSelected) {
            reasonText.setText(reason.getName());
            selectedIcon.setSelected(isSelected);
        }

    }
}
