package app.chatroom.mic.base.message;

import android.content.Context;

import com.dallenia.chatroom.R;

/**
 * Default messages: a subclass names the text of the codes it knows in getErrorMessage; other codes
 * get the generic request error, and negative codes (no connection) the network error.
 */
public class BaseMessageProvider implements MessageProvider {
    public final Context context;

    public BaseMessageProvider(Context context) {
        this.context = context;
    }

    public String getErrorMessage(long retCode) {
        return null;
    }

    @Override
    public String getMessage(int retCode) {
        String message = getErrorMessage(retCode);
        if (message != null) {
            return message;
        }
        return context.getString(retCode < 0 ? R.string.cr_network_exception : R.string.cr_request_exception);
    }
}
