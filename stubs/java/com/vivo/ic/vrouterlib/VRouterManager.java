package com.vivo.ic.vrouterlib;

import java.util.HashMap;

/**
 * Stand-in for the router SDK's manager: finds the class for a route path in the route tables
 * that the app ships (com.vivo.vroutermap.vrouterprocessor.VRouterMapImpl$$group, the group being
 * the path's first segment, e.g. "app" for "/app/mainpage").
 */
public class VRouterManager {

    private static final String TABLE_PREFIX = "com.vivo.vroutermap.vrouterprocessor.VRouterMapImpl$$";

    private static final VRouterManager INSTANCE = new VRouterManager();

    private final HashMap<String, VRouterMap> mTables = new HashMap<>();

    public static VRouterManager getInstance() {
        return INSTANCE;
    }

    /**
     * The class routed for {@code path}, or null when no table holds it.
     *
     * @throws ClassNotFoundException when a table names a class that is not in the app
     */
    public Class findClassRouter(String path) throws ClassNotFoundException {
        if (path == null || !path.startsWith("/")) {
            return null;
        }
        int end = path.indexOf('/', 1);
        String group = end < 0 ? path.substring(1) : path.substring(1, end);
        VRouterMap table = table(group);
        if (table == null) {
            return null;
        }
        String className = table.getClsRotuerByUri(path);
        return className == null ? null : Class.forName(className);
    }

    private synchronized VRouterMap table(String group) {
        if (!mTables.containsKey(group)) {
            VRouterMap table = null;
            try {
                table = (VRouterMap) Class.forName(TABLE_PREFIX + group).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                // no table for this group
            }
            mTables.put(group, table);
        }
        return mTables.get(group);
    }
}
