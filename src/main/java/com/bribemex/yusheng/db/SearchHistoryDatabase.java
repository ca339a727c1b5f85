/*
 * Lazily built, process-wide Room database for search history, stored in its own file apart from
 * FatieDatabase, and the source of its DAO.
 */
package com.bribemex.yusheng.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class SearchHistoryDatabase extends RoomDatabase {

    private static SearchHistoryDatabase instance;

    /**
     * Upgrading a stored version 1 to 2 runs no SQL.
     */
    static Migration migration = new Migration(1,2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // no schema changes between version 1 and 2
        }
    };

    /**
     * Synchronized to build at most one instance; using the application context keeps the
     * singleton from holding a shorter-lived context.
     */
    public static synchronized SearchHistoryDatabase getInstance(Context context) {
        if (instance == null) {
            // Main-thread queries are allowed here too.
            instance = Room.databaseBuilder(context.getApplicationContext(), SearchHistoryDatabase.class, "search_database")
                    .allowMainThreadQueries()
                    .addMigrations(migration)
                    .build();
        }
        return instance;
    }

    public abstract SearchHistoryDao getSearchHistoryDao();
}
