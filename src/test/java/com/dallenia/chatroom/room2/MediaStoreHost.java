/*
 * A content provider serving as the media store in Robolectric. insert appends rows in COLUMNS
 * order with ids counting from 1, and query returns every row. install registers a fresh instance,
 * so its rows start empty.
 */
package com.dallenia.chatroom.room2;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The phone's media store for the host (Robolectric has none): audio rows the test inserts, answered to queries. */
public class MediaStoreHost extends ContentProvider {
    /**
     * _ID comes first because insert fills index 0 itself and copies the rest from the values.
     */
    private static final String[] COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA};
    private final List<Object[]> rows = new ArrayList<>();

    /** Registers a fresh, empty media store under the "media" authority. */
    public static void install() {
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Object[] row = new Object[COLUMNS.length];
        // The first insert gets id 1 and the second gets id 2.
        row[0] = (long) rows.size() + 1;
        for (int i = 1; i < COLUMNS.length; i++) {
            // A column the values lack is stored as null.
            row[i] = values.get(COLUMNS[i]);
        }
        rows.add(row);
        return ContentUris.withAppendedId(uri, (long) row[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection and sort order are ignored, so every query sees all rows with all
        // columns in insertion order.
        MatrixCursor c = new MatrixCursor(COLUMNS);
        for (Object[] row : rows) {
            c.addRow(row);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
