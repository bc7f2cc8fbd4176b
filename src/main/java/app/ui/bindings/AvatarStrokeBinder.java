/*
 * Sets an AvatarView's stroke color from a nullable Integer; a null color leaves the current
 * stroke unchanged.
 */
package app.ui.bindings;

import com.dallenia.chatroomsignal.widgets.AvatarView;

public final class AvatarStrokeBinder {

    public static final AvatarStrokeBinder instance = new AvatarStrokeBinder();

    public static void bindStrokeColor(final AvatarView avatarView, final Integer strokeColor) {
        if (strokeColor != null) {
            avatarView.setStrokeColor(strokeColor);
        }
    }

}
