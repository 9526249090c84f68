/*
 * Opens the app's one shared Room database, built once on the application context so it outlives
 * any screen.
 */
package com.vivo.website.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.vivo.website.core.ui.base.BaseApplication;

import app.message.MessageDao;
import app.message.MessageInfo;

/**
 * The app's local database: the message centre's messages (message_table).
 */
@Database(entities = {MessageInfo.class}, version = 1, exportSchema = false)
public abstract class WebSiteDataBase extends RoomDatabase {

    private static final String DB_NAME = "website.db";
    private static volatile WebSiteDataBase sInstance;

    public static WebSiteDataBase getInstance() {
        // The field is checked again inside the lock, and it is volatile, so threads racing on
        // first use build only one instance. Room finds the WebSiteDataBase_Impl class by name.
        if (sInstance == null) {
            synchronized (WebSiteDataBase.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(BaseApplication.getInstance(),
                            WebSiteDataBase.class, DB_NAME).build();
                }
            }
        }
        return sInstance;
    }

    public abstract MessageDao messageCenterDao();
}
