/*
 * SQLite helper for gps.db at schema version 1, holding a gps table of lat/lon rows keyed by time.
 * Any version upgrade drops the table and recreates it empty, so stored rows are discarded.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TariffDbHelper extends SQLiteOpenHelper {
    public TariffDbHelper(Context context) {
        super(context, "gps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE gps (time BIGINT PRIMARY KEY, lat DOUBLE,lon DOUBLE);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        recreateTable(database);
    }

    public void recreateTable(SQLiteDatabase database){
        database.execSQL("DROP TABLE IF EXISTS gps");
        onCreate(database);
    }
}
