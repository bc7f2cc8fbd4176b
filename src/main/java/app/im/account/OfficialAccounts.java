package app.im.account;

import com.dallenia.imlib.IMAssistant;

import java.util.Collections;
import java.util.List;

/**
 * The IM accounts the app itself writes from (the assistant / service account): their chats show no
 * profile card and no settings.
 */
public final class OfficialAccounts {
    private OfficialAccounts() {
    }

    public static List<String> getAccounts() {
        return Collections.singletonList(IMAssistant.INSTANCE.getServiceAccount());
    }
}
