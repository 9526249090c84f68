/*
 * Configures Glide for the app. It adds an SVG decoder from InputStream and a transcoder that
 * turns the decoded SVG into a PictureDrawable, and turns off manifest module parsing. It also
 * puts the disk cache in the external cache directory and picks the default bitmap format from the
 * device performance tier.
 */
package com.vivo.website.core.utils;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

import svg.SvgDecoder;
import svg.SvgDrawableTranscoder;

public class WebsiteGlideModule extends AppGlideModule {
   @Override
   public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
      registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder()).append(InputStream.class, SVG.class, new SvgDecoder());
   }

   @Override
   public boolean isManifestParsingEnabled() {
      return false;
   }

   @Override
   public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
      super.applyOptions(context, builder);
      String cacheDirPath;
      // Initializes the cache directory path when nothing has set it yet; both branches then use
      // the same static path.
      if (TextUtils.isEmpty(FileIoUtil.externalCacheDirPath)) {
         FileIoUtil.initExternalCacheDir();
         cacheDirPath = FileIoUtil.externalCacheDirPath;
         LogUtils.debug("WebsiteGlideModule", "getDiskCacheFolder by self");
      } else {
         cacheDirPath = FileIoUtil.externalCacheDirPath;
         LogUtils.debug("WebsiteGlideModule", "getDiskCacheFolder by other");
      }

      // 104857600 bytes is 100 MiB (100 × 1024 × 1024).
      builder.setDiskCache(new DiskLruCacheFactory(cacheDirPath, 104857600L));
      if (DevicePerformanceManager.getInstance().isHighPerformance()
         || DevicePerformanceManager.getInstance().isMidPerformance()) {
         builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
         return;
      }

      // Low-tier devices decode to RGB_565, which uses two bytes per pixel instead of the four
      // used by ARGB_8888 and drops alpha.
      builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
   }
}
