/*
 * Adapts DiscoveryView's click handler to a Kotlin one-argument function: invoke casts its
 * argument to View, forwards it and returns null, so a non-View argument throws
 * ClassCastException.
 */
package chat.discovery;

import android.view.View;

import com.dallenia.chatroom.room.view.floatView.DiscoveryView;

import kotlin.jvm.functions.Function1;

public final class DiscoveryViewClickAdapter implements Function1 {
    public final DiscoveryView view;

    public DiscoveryViewClickAdapter(DiscoveryView discoveryView) {
        view = discoveryView;
    }

    @Override
    public final Object invoke(Object clickedView) {
        view.handleViewClick((View) clickedView);
        return null;
    }
}
