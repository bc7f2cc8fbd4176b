/*
 * Holds a payment outcome: the success flag is fixed at construction, while code and message can
 * be set afterwards. equals, hashCode and toString use only the success flag, so two results with
 * different codes or messages compare equal.
 */
package app.syvinex.adapter;

public final class PayResult {

    public int code;

    public String message;

    public boolean isSuccess;

    public PayResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public final int getCode() {
        return this.code;
    }
    public final boolean isSuccess() {
        return this.isSuccess;
    }

    public final void setCode(int i) {
        this.code = i;
    }

    public final void setMessage(String newMessage) {
        this.message = newMessage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PayResult)) {
            return false;
        }
        return this.isSuccess == ((PayResult) obj).isSuccess;
    }

    @Override
    public int hashCode() {
        // Returns 1 for success and 0 otherwise, matching the flag-only equals.
        boolean success = this.isSuccess;
        if (success) {
            return 1;
        }
        return success ? 1 : 0;
    }

    @Override
    public String toString() {
        return "PayResult(isSuccess=" + this.isSuccess + ')';
    }
}
