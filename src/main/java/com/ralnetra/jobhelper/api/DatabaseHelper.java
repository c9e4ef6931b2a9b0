/*
 * Each open call replaces the single database field, so one helper holds one file at a time and
 * close acts on the last one opened. The paired names open/openAddressDatabase,
 * openDatabase/openJobDatabase and close/closeDatabase do the same thing.
 */
package com.ralnetra.jobhelper.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralnetra.jobhelper.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Opens the SQLite files shipped in res/raw. On first use a file is copied into the app's
 * database directory. china_province_city_zone holds the tables city, T_Province, T_City and
 * T_Zone; job_field holds the table jobField.
 */
public class DatabaseHelper {

    private static final String ADDRESS_DB = "china_province_city_zone.db";
    private static final String JOB_DB = "job_field.db";

    private Context context;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    /** Opens the city/province database. */
    public void open() {
        database = openRaw(R.raw.china_province_city_zone, ADDRESS_DB);
    }

    public void openAddressDatabase() {
        open();
    }

    /** Opens the job field database. */
    public void openDatabase() {
        database = openRaw(R.raw.job_field, JOB_DB);
    }

    public void openJobDatabase() {
        openDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Needs an open call first; before that, database is null and this throws.
     */
    public void close() {
        database.close();
    }

    public void closeDatabase() {
        close();
    }

    private SQLiteDatabase openRaw(int rawId, String name) {
        File file = context.getDatabasePath(name);
        // The copy is made only when the file is missing, so an existing copy is kept even if the
        // raw resource changes.
        if (!file.exists()) {
            // The database directory may not exist yet on a fresh install.
            file.getParentFile().mkdirs();
            try {
                OutputStream out = new FileOutputStream(file);
                FileUtils.copy(context.getResources().openRawResource(rawId), out);
                out.close();
            } catch (IOException e) {
                // A failed copy is only logged, and the open below still runs.
                LogUtil.log("DatabaseHelper copy " + name + " failed: " + e);
            }
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }
}
