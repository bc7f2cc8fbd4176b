/*
 * Holds a title and a content string as LiveData for a screen to observe, plus a plain room id and
 * an integer type. All four are set from outside, and the class fetches nothing itself.
 */
package app.room.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.ui.adapter2.UiStateViewModel;

public final class WebRoomViewModel extends UiStateViewModel {
    public MutableLiveData<String> contentLiveData;
    /**
     * Stays 0 until setRoomId is called, and type likewise stays 0 until setType is called.
     */
    public long roomId;
    public MutableLiveData<String> titleLiveData;
    public int type;

    /**
     * Both LiveData objects are created here with no value, so observers see nothing until someone
     * sets them.
     */
    public WebRoomViewModel() {
        this.titleLiveData = new MutableLiveData<>();
        this.contentLiveData = new MutableLiveData<>();
    }

    public final MutableLiveData<String> getContentLiveData() {
        return this.contentLiveData;
    }

    public final long getRoomId() {
        return this.roomId;
    }

    public final MutableLiveData<String> getTitleLiveData() {
        return this.titleLiveData;
    }

    public final int getType() {
        return this.type;
    }

    public final void setRoomId(long id) {
        this.roomId = id;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
