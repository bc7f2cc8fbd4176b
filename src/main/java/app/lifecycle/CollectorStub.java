/*
 * A DataStore Preferences flow collector that ignores each emitted value and returns Unit
 * immediately, so collecting with it only drives the flow.
 */
package app.lifecycle;

import androidx.datastore.preferences.core.Preferences;

public final class CollectorStub implements kotlinx.coroutines.flow.FlowCollector<Preferences> {
    @Override
    public Object emit(Preferences value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
