/*
 * Keeps four tables in an in-memory SQLite database, so each registration starts empty; unlike the
 * platform media store, delete and update here change nothing and return 0, getType returns null,
 * and any other media URI throws IllegalArgumentException.
 */
package com.telvimex.casino;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the phone's media store, which Robolectric lacks: a ContentProvider for authority
 * "media" that keeps the image and thumbnail tables of the internal and external volumes
 * (content://media/{internal|external}/images/{media|thumbnails}) in SQLite and answers insert and
 * query. Register it with Robolectric.setupContentProvider(MediaStoreStandIn.class, "media").
 */
public class MediaStoreStandIn extends ContentProvider {

    private static final List<String> TABLES = Arrays.asList(
            "internal_media", "internal_thumbnails", "external_media", "external_thumbnails");
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, image_id INTEGER, _data TEXT)");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** content://media/external/images/thumbnails names the table external_thumbnails. */
    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String table = segments.size() == 3 && segments.get(1).equals("images") ? segments.get(0) + "_" + segments.get(2) : "";
        if (!TABLES.contains(table)) {
            throw new IllegalArgumentException("Unknown media store table: " + uri);
        }
        return table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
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
