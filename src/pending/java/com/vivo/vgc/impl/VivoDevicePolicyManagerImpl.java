/*
 * Implements VivoDevicePolicyManager with fixed results. Every query returns null or 0, every
 * setter or transaction returns false, and the report and set-package methods do nothing.
 * getInstance hands out one shared instance, and each overload that takes a userId gives the same
 * result as the one without it.
 */
package com.vivo.vgc.impl;

import android.content.ComponentName;
import android.os.Bundle;
import android.util.Singleton;

import com.vivo.vgc.dpm.VivoDevicePolicyManager;

import java.util.List;

public class VivoDevicePolicyManagerImpl implements VivoDevicePolicyManager{
    /**
     * android.util.Singleton calls create() on the first get() and returns that cached instance
     * afterward, so all callers share one object.
     */
    private static Singleton<VivoDevicePolicyManager> sDefaultVivoDevicePolicyManager = new Singleton<VivoDevicePolicyManager>() {
        @Override
        protected VivoDevicePolicyManager create() {
            return new VivoDevicePolicyManagerImpl();
        }
    };

    public static VivoDevicePolicyManager getInstance() {
        return sDefaultVivoDevicePolicyManager.get();
    }

    /**
     * Returns false whatever the arguments. No admin is stored, so getVivoAdmin still returns null
     * afterward.
     */
    @Override
    public boolean setVivoAdmin(ComponentName admin, boolean replace) {
        return false;
    }

    @Override
    public ComponentName getVivoAdmin() {
        // Returns null rather than an empty value, so callers must check the result before use.
        return null;
    }

    @Override
    public List<String> getEmmPackage(int flag) {
        // Returns null, not an empty list, for every flag.
        return null;
    }

    @Override
    public void reportExceptionInfo(int policy, Bundle extras) {

    }

    @Override
    public boolean setRestrictionInfoList(ComponentName who, int policy, List<String> bgWallpaperlist, boolean changed) {
        return false;
    }

    @Override
    public List<String> getRestrictionInfoList(ComponentName who, int policy) {
        return null;
    }

    @Override
    public boolean invokeDeviceTransaction(ComponentName who, int policy, Bundle param) {
        return false;
    }

    @Override
    public Bundle getInfoDeviceTransaction(ComponentName who, int policy, Bundle param) {
        return null;
    }

    @Override
    public boolean setRestrictionPolicy(ComponentName who, int policy, int value) {
        return false;
    }

    @Override
    public int getRestrictionPolicy(ComponentName who, int policy) {
        // Returns 0 for every who and policy; no value set through setRestrictionPolicy is kept.
        return 0;
    }

    @Override
    public int getCustomType() {
        return 0;
    }

    @Override
    public boolean setVivoAdmin(ComponentName admin, boolean replace, int userId) {
        return false;
    }

    @Override
    public ComponentName getVivoAdmin(int userId) {
        return null;
    }

    /**
     * Does nothing: the package and extras are dropped, so getEmmPackage keeps returning null.
     */
    @Override
    public void setEmmPackage(String pkgName, Bundle extras, boolean internal, int userId) {

    }

    @Override
    public void reportExceptionInfo(int policy, Bundle extras, int userId) {

    }

    @Override
    public boolean setRestrictionInfoList(ComponentName who, int policy, List<String> bgWallpaperlist, boolean changed, int userId) {
        // userId is ignored here and in the remaining per-user overloads; each result matches the
        // overload without it.
        return false;
    }

    @Override
    public List<String> getRestrictionInfoList(ComponentName who, int policy, int userId) {
        return null;
    }

    @Override
    public boolean invokeDeviceTransaction(ComponentName who, int policy, Bundle param, int userId) {
        return false;
    }

    @Override
    public Bundle getInfoDeviceTransaction(ComponentName who, int policy, Bundle param, int userId) {
        return null;
    }

    @Override
    public boolean setRestrictionPolicy(ComponentName who, int policy, int value, int userId) {
        return false;
    }

    @Override
    public int getRestrictionPolicy(ComponentName who, int policy, int userId) {
        return 0;
    }
}
