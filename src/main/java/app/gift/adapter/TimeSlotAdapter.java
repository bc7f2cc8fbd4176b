/*
 * Shows selectable time-slot labels, highlights the row at selectedIndex and can end the list with
 * a More button that expands it. Strings containing a comma are read as a start,end range and
 * shortened; other strings are shown as they are. A caller shows a shortened list and passes the
 * full list and a more flag to setExpandedData; tapping the last row then clears the flag and
 * replaces the list with the stored full one.
 */
package app.gift.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import xiaofei.library.hermes.R;

import java.util.ArrayList;
import java.util.List;

public final class TimeSlotAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means no row is highlighted.
     */
    private int selectedIndex = -1;
    /**
     * The full list shown after More is tapped; setExpandedData replaces it.
     */
    private ArrayList<String> allData = new ArrayList<>();
    private boolean hasMore;

    private static void onMoreClick(TimeSlotAdapter adapter, View view) {
        adapter.hasMore = false;

        // With hasMore false, the last row shows its own label the next time it is bound.
        adapter.setList(adapter.allData);
    }

    public TimeSlotAdapter() {
        super(2131493164, null);
    }

    public final void setExpandedData(boolean more, ArrayList<String> allDatas) {
        Intrinsics.checkNotNullParameter(allDatas, "allDatas");

        hasMore = more;
        // Only stores the values; nothing is rebound here, so the flag takes effect on the next
        // bind.
        allData = allDatas;
    }
    /**
     *
     * 手动刷新
     */
    public final void setSelectedIndex(int index) {
        selectedIndex = index;

        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        super.onBindViewHolder(holder, i);

        StringBuilder b = new StringBuilder();

        TextView view = (TextView) holder.getView(R.id.tv_content);

        String item = getItem(i);
        // Comma items are ranges; the first row shows the this-week label whatever its text is.
        if (StringsKt.contains(item, ",", false)) {
            if (i == 0) {
                Resources res = view.getContext().getResources();
                view.setText(res.getString(R.string.work_hint_this_week));
            } else {
               List<String> timeList = StringsKt.split(getItem(i), new String[]{","}, false, 0);

                if (timeList.size() == 2) {
                    view.setText(timeList.get(0) + "-" + timeList.get(1) );
                    List<String> startTime = StringsKt.split(timeList.get(0), new String[]{"-"}, false, 0);
                    List<String> endTime = StringsKt.split( timeList.get(1), new String[]{"-"}, false, 0);

                   StringsKt.clear(b);
                   // Example: "a-b-c,d-e-f" splits into "a-b-c" and "d-e-f", and the second and
                   // third dash parts of each give "bc-ef". Each side needs at least three dash
                   // parts, or the get calls throw. This text replaces the text set just above.
                   b.append(startTime.get(1)).append(startTime.get(2)).append("-").append(endTime.get(1)).append(endTime.get(2));

                    view.setText( b.toString());
                }
            }
        } else {
            view.setText(getItem(i));
        }

        // Selection colours are applied first, so the More styling below can override them on the
        // last row.
        if (selectedIndex == i) {
            view.setTextColor(view.getResources().getColor(R.color.white));
            view.setBackground(view.getResources().getDrawable(2131099752));
        } else {
            view.setBackground( view.getResources().getDrawable(2131100005));
            view.setTextColor(view.getResources().getColor(2131099754));
        }
        // The last row's own text is replaced by the More label, so its item stays hidden while
        // hasMore is set.
        if (i == getData().size() - 1 && hasMore) {
            view.setText("More >");
            view.setTextColor(view.getResources().getColor(2131099752));
            view.setBackground(view.getResources().getDrawable(2131099753));
            view.setOnClickListener( v -> {
              onMoreClick(this, v);
            });
        } else {
            // setOnClickListener leaves a view clickable even with a null listener, so
            // clickability is turned off separately; this clears a More listener left on a
            // recycled view.
            view.setOnClickListener(null);
            view.setClickable(false);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
    }
}
