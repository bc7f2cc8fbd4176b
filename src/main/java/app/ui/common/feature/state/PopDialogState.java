package app.ui.common.feature.state;

/**
 * State type of the pop dialog layout's item variable (PopBinding2.mItemState); no screen reads a member of it.
 */
public class PopDialogState {
}
