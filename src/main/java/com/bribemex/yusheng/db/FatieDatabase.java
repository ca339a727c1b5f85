/*
 * Room database holder that builds one shared instance on first request and exposes the FatieDao
 * for it.
 */
package com.bribemex.yusheng.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class FatieDatabase extends RoomDatabase {

    private static FatieDatabase instance;

    /**
     * Synchronized so two first calls cannot build two databases; later calls ignore the context
     * argument and return the stored instance.
     */
    public static synchronized FatieDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), FatieDatabase.class, "database")
                    .allowMainThreadQueries()
                    .addMigrations(migration)
                    .build();
        }
        return instance;
    }

    /**
     * Empty migration: upgrading a stored version 1 to 2 runs no SQL.
     */
    static Migration migration = new Migration(1,2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // no schema changes between version 1 and 2
        }
    };

    public abstract FatieDao getFatieDao();

}
