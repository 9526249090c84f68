package com.vivo.website.core.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls return this type.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    /**
     * This merges the given options into these and returns this type, so the chain can continue
     * without a cast.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Every override here casts the parent's result. The cast holds because Glide returns this
        // instance from chained setters.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    @NonNull
    public AppRequestOptions d() {
        return (AppRequestOptions) super.d();
    }

    @Override
    @CheckResult
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        // Sets the resource class the loaded data is decoded into.
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Decides which of the source and transformed results are written to the disk cache.
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions m(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.m(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions format(@NonNull DecodeFormat format) {
        return (AppRequestOptions) super.format(format);
    }

    @Override
    @NonNull
    public AppRequestOptions p0() {
        return (AppRequestOptions) super.p0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions q0() {
        return (AppRequestOptions) super.q0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions r0() {
        return (AppRequestOptions) super.r0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions s0() {
        return (AppRequestOptions) super.s0();
    }

    /**
     * The target size in pixels, used instead of the view's size.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions C0(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.C0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions J0(@NonNull q.c_2<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.J0(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions L0(@NonNull q.b key) {
        return (AppRequestOptions) super.L0(key);
    }

    /**
     * The annotation limits this to 0.0–1.0. The value scales the target size, e.g. 0.5 loads at
     * half size.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        return (AppRequestOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions N0(boolean enabled) {
        return (AppRequestOptions) super.N0(enabled);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions theme(@Nullable Resources.Theme theme) {
        // null is accepted and means no theme is applied when resources are loaded.
        return (AppRequestOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions R0(@NonNull q.g_2<Bitmap> transformation) {
        return (AppRequestOptions) super.R0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions T0(boolean enabled) {
        return (AppRequestOptions) super.T0(enabled);
    }
}
