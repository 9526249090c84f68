package com.vivo.ic.vrouterlib;

/**
 * Stand-in for the router SDK's route table type: one table per route group (the first path
 * segment), as the generated classes com.vivo.vroutermap.vrouterprocessor.VRouterMapImpl$$group
 * implement it.
 */
public interface VRouterMap {

    /** The activity class name for a route path such as "/app/mainpage", or null. */
    String getClsRotuerByUri(String uri);
}
