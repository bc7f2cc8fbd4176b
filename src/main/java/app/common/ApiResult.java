/*
 * Models an API call's outcome as either Success, which holds non-null data, or Error, which holds
 * a ResponseException. Both subclasses check their field for null in the constructor, and equals
 * and hashCode depend on that single field. Both subclasses override toString, so the base
 * toString with brackets never runs for them. For any other subclass it throws
 * NoWhenBranchMatchedException.
 */
package app.common;

import com.common.net.error.ExceptionHandler;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ApiResult<T> {

    public ApiResult() {
    }

    public ApiResult(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class Success<T> extends ApiResult<T> {
        public final T data;

        public Success(final T data) {
            super((DefaultConstructorMarker) null);
            // Rejecting null here is what lets hashCode call data.hashCode() without a null check.
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        public final T getData() {
            return this.data;
        }

        public String toString() {
            return "Success(data=" + this.data + ")";
        }

        public boolean equals(final Object o) {
            if (this == o) return true;
            // Only the data is compared, not the type argument, so two Success objects holding
            // equal data are equal whatever T is.
            return o instanceof ApiResult.Success && Intrinsics.areEqual(this.data, ((ApiResult.Success<?>) o).data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }
    }

    /**
     * Extends the raw ApiResult, so an Error fits wherever any ApiResult<T> is expected.
     */
    public static final class Error extends ApiResult {

        public final ExceptionHandler.ResponseException exception;

        public Error(final ExceptionHandler.ResponseException exception) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public final ExceptionHandler.ResponseException getException() {
            return this.exception;
        }

        public String toString() {
            return "Error(exception=" + this.exception + ")";
        }

        public boolean equals(final Object o) {
            if (this == o) return true;
            return o instanceof ApiResult.Error && Intrinsics.areEqual(this.exception, ((ApiResult.Error) o).exception);
        }

        public int hashCode() {
            return this.exception.hashCode();
        }
    }

    /**
     * Chooses its text by the runtime subclass, in the style of a Kotlin when expression.
     */
    public String toString() {
        String text;
        if (this instanceof Success) {
            text = "Success[data=" + ((Success) this).getData() + "]";
        } else {
            if (!(this instanceof Error)) {
                throw new NoWhenBranchMatchedException();
            }

            text = "Error[exception=" + ((Error) this).getException() + "]";
        }

        return text;
    }
}
