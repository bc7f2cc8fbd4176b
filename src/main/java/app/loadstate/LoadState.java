/*
 * Models the state of a paged load. The idle and loading states expose shared INSTANCE objects,
 * and the loaded state records whether no further data remains. The marker constructor only chains
 * to the no-argument one.
 */
package app.loadstate;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LoadState {
    public LoadState() {
    }

    public /* synthetic */ LoadState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class IdleState extends LoadState {

        @NotNull
        public static final IdleState INSTANCE = new IdleState();

        public IdleState() {
            super(null);
        }
    }

    public static final class LoadingState extends LoadState {

        @NotNull
        public static final LoadingState INSTANCE = new LoadingState();

        public LoadingState() {
            super(null);
        }
    }

    public static final class LoadedState extends LoadState {
        public final boolean noMoreData;

        public LoadedState(boolean noMoreData) {
            super(null);
            this.noMoreData = noMoreData;
        }

        public final boolean getNoMoreData() {
            return this.noMoreData;
        }

        @NotNull
        @Override
        public String toString() {
            // Reports only the flag, for example "is noMoreData = true".
            return "is noMoreData = " + this.noMoreData;
        }
    }
}
