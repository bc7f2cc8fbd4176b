/*
 * Holds the avatar and room-cover choices. Each choice is an index LiveData starting at 0, paired
 * with an image LiveData. Both image defaults point at fixed file names ("avatar.png" and
 * "room_cover.jpg") in the app files directory, with position 0. The constructor reads AppContext,
 * so the application context must be available before this view model, or any subclass such as
 * ChatViewModel, is created.
 */
package app.game;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import app.base.livedata.NoObserveLiveData;
import app.context.AppContext;
import app.ui.adapter2.UiStateViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public class EditProfileViewModel extends UiStateViewModel {
    public MutableLiveData<Integer> avatarIndex;
    public NoObserveLiveData<ImageItem> avatarImage;
    public MutableLiveData<Integer> roomCoverIndex;
    public MutableLiveData<ImageItem> roomCoverImage;

    public EditProfileViewModel() {

        // Starts at 0, matching the position 0 given to the default ImageItem below.
        avatarIndex = new MutableLiveData<>(Integer.valueOf(0));

        avatarImage = new NoObserveLiveData<>();

        // The avatar uses NoObserveLiveData, and its default is set after construction rather than
        // passed to a constructor.
        NoObserveLiveData<ImageItem> noObserveLiveData = this.avatarImage;
        // Uri.fromFile only builds a file URI from the path; the file does not have to exist yet.
        Uri item = Uri.fromFile(new File(AppContext.getContext().getFilesDir(), "avatar.png"));
        Intrinsics.checkNotNullExpressionValue(item, "fromFile(\n                File(\n                    Utils.getApp().filesDir,\n                    \"avatar.png\"\n                )\n            )");
        noObserveLiveData.setValue(new ImageItem(item, 0));


        roomCoverIndex = new MutableLiveData<>(Integer.valueOf(0));
        Uri randomDefaultImage1 = Uri.fromFile(new File(AppContext.getContext().getFilesDir(), "room_cover.jpg"));

        Intrinsics.checkNotNullExpressionValue(randomDefaultImage1, "fromFile(\n                File(\n                    Utils.getApp().filesDir,\n                    \"room_cover.jpg\"\n                )\n            )");

        // Unlike the avatar, the room cover is a plain MutableLiveData created with its default
        // value already set.
        roomCoverImage = new MutableLiveData<>(new ImageItem(randomDefaultImage1, 0));

    }

    public final NoObserveLiveData<ImageItem> getAvatarImage() {
        return avatarImage;
    }


    public final MutableLiveData<Integer> getAvatarIndex() {
        return avatarIndex;
    }

    public final MutableLiveData<Integer> getRoomCoverIndex() {
        return roomCoverIndex;
    }

    public final MutableLiveData<ImageItem> getRoomCoverImage() {
        return roomCoverImage;
    }


}
