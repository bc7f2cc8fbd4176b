package app.ui.common.feature.state;

/**
 * State type of the email login layout's item variable (LoginBinding.mItemState); no screen reads a member of it.
 */
public class EmailLoginState {
}
