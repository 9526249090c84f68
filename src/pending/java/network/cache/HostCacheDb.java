/*
 * Configures the network host cache database: the file host_cache.db inside the FileDirs
 * directory, schema version 3, and its lifecycle callbacks. On creation it builds three tables
 * keyed on host, network id and IP. An upgrade or downgrade drops all tables, and a corrupt
 * database is closed. Each callback ignores a null database handle.
 */
package network.cache;

import device.settings.FileDirs;
import device.settings.SettingsLogger;

import view.listener.DbConfig;
import view.listener.DbSession;
import view.listener.SqlDatabase;

public class HostCacheDb {
    
    public static final DbConfig DATABASE = new DbConfig() {
        @Override
        public String getDbName() {
            return FileDirs.getDir().getPath("host_cache.db");
        }

        @Override
        public int getVersion() {
            // Both onUpgrade and onDowngrade drop every table, so a change of version discards
            // cached rows instead of migrating them.
            return 3;
        }

       
        // The callback is created once with this config, and getCallback returns that same
        // instance on every call.
        DbConfig.Callback callback = new DbConfig.Callback() {
            @Override
            public void onCreate(SqlDatabase db) {
                if (db != null) {
                    HostCacheTables.createTables(new DbSession(db));
                }
            }

            @Override
            public void onUpgrade(SqlDatabase db, int i, int i2) {
                if (db != null) {
                    try {
                        SettingsLogger.logDebug("DbNetCache", "db.dropAllTables()");
                        // Failures while dropping tables are logged and not rethrown, so the
                        // callback always returns normally.
                        db.dropAllTables();
                    } catch (Exception e) {
                        SettingsLogger.logException("DbNetCache", e);
                    }
                }
            }

            @Override
            public void onDowngrade(SqlDatabase db, int i, int i2) {
                if (db != null) {
                    try {
                        db.dropAllTables();
                    } catch (Exception e) {
                        SettingsLogger.logException("DbNetCache", e);
                    }
                }
            }

           
            @Override
            public void onCorrupt(SqlDatabase db, Throwable th) {
                // On corruption the handle is only closed; the Throwable is not logged here.
                if (db != null) {
                    db.close();
                }
            }

           
        };

       
        @Override
        public DbConfig.Callback getCallback() {
            return callback;
        }
    };

    public static class HostCacheTables {

        /**
         * A null session is ignored. One try covers all three tables, so an exception on one table
         * is logged and the tables after it are not created.
         */
        private static void createTables(DbSession dbSession) {
            if (dbSession == null) {
                return;
            }
            try {
                dbSession.table("NetworkSDK_host_cache")
                        .column("host", String.class)
                        .column("conn_type", Integer.class)
                        .column("address", String.class)
                        .column("ttl", Long.class)
                        .create();
                dbSession.table("NetworkSDK_connection_info_cache")
                        .column("network_id", Integer.class)
                        .column("ip", String.class)
                        .column("request_time", Long.class)
                        .column("idle_time", Long.class)
                        .column("exception", String.class)
                        .column("is_success", Boolean.class)
                        .create();
                // ip together with network_id is unique, so this table holds at most one
                // statistics row for each IP and network.
                dbSession.table("NetworkSDK_connect_historical_behavior")
                        .column("ip", String.class)
                        .column("network_id", String.class)
                        .column("num", Integer.class)
                        .column("success_num", Integer.class)
                        .column("connect_num", Integer.class)
                        .column("tcp_connect_time", Long.class)
                        .column("receive_response_time", Long.class)
                        .column("save_time", Long.class)
                        .unique("ip", "network_id")
                        .create();
            } catch (Exception e) {
                SettingsLogger.logException("DbNetCache", e);
            }
        }
    }

}
