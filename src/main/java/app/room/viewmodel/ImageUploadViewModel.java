/*
 * Turns the base upload callback into a single LiveData string. It holds the uploaded URL when
 * state is 1 and an empty string for any other state.
 */
package app.room.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.dallenia.chatroom.viewModel.BaseUploadViewModel;

public class ImageUploadViewModel extends BaseUploadViewModel {
    public MutableLiveData<String> uploadResult;

    public ImageUploadViewModel() {
        this.uploadResult = new MutableLiveData<>();
    }

    @Override // com.dallenia.chatroom.viewModel.BaseUploadViewModel
    public void onAvatarResult(String uploadUrl, int state) {
        // The base class handles the result first, and only then is the outcome published to
        // observers.
        super.onAvatarResult(uploadUrl, state);
        if (state == 1) {
            this.uploadResult.setValue(uploadUrl);
        } else {
            this.uploadResult.setValue("");
        }
    }
}
