/*
 * Binds room labels into CheckedTextViews as a single-choice list, keeping both the selected label
 * and the view currently checked. If no label was chosen before binding, the first item bound
 * becomes the selection. A tap moves the check mark to the tapped view and records its label.
 */
package app.pk.ui;

import android.view.View;
import android.widget.CheckedTextView;

import com.zalrivo.model.pb.Room.RoomLabel;

import app.ui.binder.BaseItemBinder;

public class RoomLabelChecker extends BaseItemBinder<View, RoomLabel> {

	public CheckedTextView checkedView;
	public RoomLabel selectedLabel;

	public RoomLabelChecker(int layoutRes) {
		super(layoutRes);
	}

	public RoomLabel getSelectedLabel() {
		return selectedLabel;
	}

	@Override
	public void bind(View view, RoomLabel data) {
		// With no preset selection, whichever item binds first becomes the default choice.
		if (selectedLabel == null) {
			selectedLabel = data;
		}
		CheckedTextView checkedText = (CheckedTextView) view;
		checkedText.setText(data.getRoomLabelName());
		// Matching by id lets a label preset through setSelectedLabel match a different instance
		// carrying the same id.
		if (data.getRoomLabelId() == selectedLabel.getRoomLabelId()) {
			checkedView = checkedText;
			checkedText.setChecked(true);
		}
	}

	@Override
	public void onItemClick(View view, RoomLabel data) {
		CheckedTextView curCheck = (CheckedTextView) view;
		// Tapping the already-checked view changes nothing.
		if (checkedView == curCheck) {
			return;
		}
		curCheck.setChecked(true);
		if (checkedView != null) {
			checkedView.setChecked(false);
		}
		checkedView = curCheck;
		selectedLabel = data;
	}

	public void setSelectedLabel(RoomLabel label) {
		selectedLabel = label;
	}
}
