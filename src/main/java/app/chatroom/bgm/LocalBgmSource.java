/*
 * Loads audio from the device's MediaStore as background-music candidates. loadLocalBgm returns a
 * new LiveData and subscribes an Observable whose body, queryLocalMusic, scans the external audio
 * table and emits the filtered list. LocalBgmObserver turns that list, or any error, into a
 * DataResult on the LiveData, and the subscription is registered with the view model's
 * CompositeDisposable.
 */
package app.chatroom.bgm;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Audio.Media;

import androidx.lifecycle.ExternalLiveData;

import com.dallenia.chatroomsignal.agora.roombgm.RoomBgmItem;
import com.dallenia.chatroomsignal.model.DataResult;

import app.chatroom.mic.base.BaseObservableViewModel;
import app.network.BaseObserver;
import app.network.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class LocalBgmSource extends BaseObservableViewModel {
  /**
   * Each call makes a new LiveData, so callers must observe the returned instance rather than a
   * shared one.
   */
  public final ExternalLiveData<DataResult<List<RoomBgmItem>>> loadLocalBgm(final Context context) {
    ExternalLiveData<DataResult<List<RoomBgmItem>>> data = new ExternalLiveData<>();
    RxUtils.subscribeMain(
        Observable.create(emitter -> queryLocalMusic(context, emitter)),
        new LocalBgmSource.LocalBgmObserver(data, getRxDisposable())
    );
    return data;
  }

  public static final void queryLocalMusic(Context context, ObservableEmitter emitter) {
    List relus = new ArrayList();
    ContentResolver resolver = context.getContentResolver();
    // A null projection returns every column; IS_MUSIC is only the sort order here, so non-music
    // rows are still read and left to the filter below.
    Cursor cursor =
        resolver.query(Media.EXTERNAL_CONTENT_URI, null, null, null, Media.IS_MUSIC);
    if (cursor != null) {
      while (cursor.moveToNext()) {
        String name = cursor.getString(cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME));
        String author = cursor.getString(cursor.getColumnIndexOrThrow(Media.ARTIST));
        // Duration is read as an int and widened to long.
        long duration = cursor.getInt(cursor.getColumnIndexOrThrow(Media.DURATION));
        Uri albumUri = Uri.parse("content://media/external/audio/albumart");
        int albumId = cursor.getInt(cursor.getColumnIndexOrThrow(Media.ALBUM_ID));
        // The album id is appended to the album-art base URI, e.g. album 42 gives .../albumart/42.
        Uri uri = ContentUris.withAppendedId(albumUri, albumId);
        String filePath = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));
        RoomBgmItem music = new RoomBgmItem(name, author, duration, uri, filePath, "");
        // Only keep tracks with a known duration and a supported file extension
        if (music.getDuration() > 0 &&
            (StringsKt.endsWith(music.getName(), ".mp3", true)
                || StringsKt.endsWith(music.getName(), ".m4a", true)
                || StringsKt.endsWith(music.getName(), ".aac", true)
                || StringsKt.endsWith(music.getName(), ".3gp", true)
                || StringsKt.endsWith(music.getName(), ".mkv", true)
                || StringsKt.endsWith(music.getName(), ".wav", true)
                || StringsKt.endsWith(music.getName(), ".mp4", true)
                || StringsKt.endsWith(music.getName(), ".flac", true))) {
          // The extension is matched on the display name ignoring case, so "Song.MP3" passes,
          // while a zero duration drops the row.
          relus.add(music);
        }
      }
      cursor.close();
      // The full list is emitted once, and onComplete is not signalled here.
      emitter.onNext(relus);
    } else {
      // A null cursor becomes an error, which LocalBgmObserver turns into a failed result.
      emitter.onError(new IllegalArgumentException("there is no cursor"));
    }
  }

  /**
   * Bridges the Rx stream to the LiveData that loadLocalBgm returned.
   */
  public static final class LocalBgmObserver extends BaseObserver<List<RoomBgmItem>> {
    private final ExternalLiveData<DataResult<List<RoomBgmItem>>> data;

    public LocalBgmObserver(
        ExternalLiveData<DataResult<List<RoomBgmItem>>> data,
        CompositeDisposable rxDisposable) {
      super(rxDisposable);
      this.data = data;
    }

    @Override
    public void onnext(List<RoomBgmItem> response) {
      data.setValue(DataResult.success(response));
    }

    @Override
    public void oncomplete() {
    }

    @Override
    public void onThrowable(Throwable throwable) {
      // A null throwable produces a failed result with a null message.
      data.setValue(DataResult.failed(throwable == null ? null : throwable.getMessage()));
    }
  }
}
