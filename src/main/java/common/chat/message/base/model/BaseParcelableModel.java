package common.chat.message.base.model;

import android.os.Parcelable;

/**
 * Base of the app's parcelable models (chat beans, room and game messages); each subclass writes its
 * own fields.
 */
public abstract class BaseParcelableModel implements Parcelable {
}
