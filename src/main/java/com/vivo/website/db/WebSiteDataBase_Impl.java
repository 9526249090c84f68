/*
 * Supplies Room, by hand, with the open helper, invalidation tracker, table clearing and DAO for
 * WebSiteDataBase. On first creation the delegate makes message_table and stores the identity
 * hash. On each open it keeps the database handle and starts the change tracking that
 * createInvalidationTracker set up for message_table.
 */
package com.vivo.website.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.message.MessageDao;
import app.message.MessageDao_Impl;

/**
 * The implementation that Room looks up for WebSiteDataBase (Room's annotation processor does not
 * run in this build): creates message_table with the columns of MessageInfo.
 */
public final class WebSiteDataBase_Impl extends WebSiteDataBase {

    /**
     * Stored in room_master_table at creation, and given to RoomOpenHelper as both the current and
     * the legacy hash, which it compares against the stored value when opening.
     */
    private static final String IDENTITY_HASH = "website-message-table-v1";
    private volatile MessageDao mMessageDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Version 1 here must match the version declared on WebSiteDataBase.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`rec_open_id` TEXT, `rec_country` TEXT, `rec_region` TEXT, `rec_time` INTEGER NOT NULL, "
                        + "`msg_type` INTEGER NOT NULL, `msg_id` TEXT, `msg_icon` TEXT, `msg_title` TEXT, "
                        + "`msg_content` TEXT, `msg_jump` TEXT, `msg_pic` TEXT, `msg_isread` INTEGER NOT NULL, "
                        + "`sub_message_source` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 is where Room keeps the identity hash; INSERT OR REPLACE keeps only one
                // such row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `message_table`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Without this the database handle stays unset and observers of message_table are
                // never told of changes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "message_table");
    }

    @Override
    public void clearAllTables() {
        // The false says the database has no foreign keys, so Room need not defer their checks
        // while it deletes the rows.
        performClear(false, "message_table");
    }

    @Override
    public MessageDao messageCenterDao() {
        // One DAO per database, built lazily under the database's lock; the field is volatile so
        // racing callers share the same instance.
        if (mMessageDao == null) {
            synchronized (this) {
                if (mMessageDao == null) {
                    mMessageDao = new MessageDao_Impl(this);
                }
            }
        }
        return mMessageDao;
    }
}
