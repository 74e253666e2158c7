/*
 * Stores the records in one SQLite table in the file saved.db. findSavedId looks a record up by
 * name, getAll lists records, and execute runs any SQL statement the caller builds. The schema
 * version is 1, and an upgrade drops the table and every row in it before recreating it.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Keeps the saved PDF records in the table saved(id, name, dist, tah, vil, type, photo).
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        super(context, "saved.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table saved(id integer primary key autoincrement, name text, dist text, tah text, vil text, type text, photo text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade keeps no data: the table is dropped and rebuilt empty.
        db.execSQL("drop table if exists saved");
        onCreate(db);
    }

    // The id of the row saved under this name, or "N" when there is none.
    public String findSavedId(String name) {
        // name has no unique constraint, so with duplicate names this returns the first row the
        // query yields. try-with-resources closes the cursor even when the read throws.
        try (Cursor cursor = getReadableDatabase().rawQuery("select id from saved where name=?", new String[]{name})) {
            // The integer id is read as text, for example "7". The text "N" means there is no
            // match.
            return cursor.moveToFirst() ? cursor.getString(0) : "N";
        }
    }

    public void execute(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    public ArrayList<SavedFile> getAll() {
        ArrayList<SavedFile> files = new ArrayList<>();
        // Ordered by id, so records come back in insertion order. type and photo are not selected,
        // so SavedFile gets only the five columns read.
        try (Cursor cursor = getReadableDatabase().rawQuery("select id, name, dist, tah, vil from saved order by id", null)) {
            while (cursor.moveToNext()) {
                files.add(new SavedFile(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
            }
        }
        return files;
    }
}
