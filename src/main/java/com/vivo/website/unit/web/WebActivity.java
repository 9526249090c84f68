/*
 * Web page screen that reads a title and a URL from its intent. From URL query flags and two
 * stored host lists, it decides whether to show the native title bar and whether to draw content
 * under the status bar. It then puts the inherited WebFragment into its layout. Page progress,
 * titles, errors and divider changes come back through a WebViewCallback, which updates the title
 * view and progress bar. onCreate runs parseIntent before initView and updateTitleView because
 * both read the flags that parseIntent sets.
 */
package com.vivo.website.unit.web;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StatusBarUtils;
import com.vivo.website.core.utils.UriUtils;
import com.vivo.website.core.utils.WindowInsetsUtils;
import com.vivo.website.core.widget.SubTitleViewTabWidget;
import com.vivo.website.module.main.R;

import java.util.HashSet;

import app.abe.AppPrefs;

public class WebActivity extends BaseWebActivity {
  /**
   * With no URL in the intent, these defaults keep the native title visible and the content below
   * the status bar.
   */
  private boolean showWebsiteTitle = true;
  protected SubTitleViewTabWidget titleView;
  private VProgressBar progressBar;
  private String title;
  private boolean contentImmerse = false;
  private boolean hideNativeTitle = false;
  private boolean h5Immersive = false;

  private void updateTitleView() {
    if (!TextUtils.isEmpty(title)) {
      titleView.setTitleText(title);
    }

    // Either the hasWebsiteTitle flag being false or a listed host hides the title; nothing in
    // this class makes it visible again.
    if (!showWebsiteTitle || hideNativeTitle) {
      titleView.setVisibility(View.GONE);
    }
  }

  /**
   * Matching is exact on the whole host, so a subdomain of a listed host does not match.
   */
  private boolean isHideNativeTitle(Uri uri) {
    try {
      String host = uri.getHost();
      if (TextUtils.isEmpty(host)) {
        return false;
      }

      HashSet<String> hosts = AppPrefs.getHideNativeTitleH5Domains();
      if (hosts == null || hosts.isEmpty()) {
        return false;
      }

      for (String item : hosts) {
        if (host.equals(item)) {
          return true;
        }
      }
    } catch (Exception e) {
      // Any failure while reading the host or the list is logged and treated as not listed.
      LogUtils.info("WebActivity", "hideNativeTitle Exception");
    }

    return false;
  }

  private void parseIntent() {
    title = getIntent().getStringExtra("title");
    String url = getIntent().getStringExtra("url");
    if (!TextUtils.isEmpty(url)) {
      Uri uri = Uri.parse(url);
      if (uri == null) {
        return;
      }
      // Reads the flags from the URL query; for example, a URL ending in ?hasWebsiteTitle=false
      // later hides the native title.
      showWebsiteTitle = UriUtils.getBooleanParam(uri, "hasWebsiteTitle", true);
      contentImmerse = UriUtils.getBooleanParam(uri, "needContentImmerse", false);
      hideNativeTitle = isHideNativeTitle(uri);
      h5Immersive = isNeedH5Immersive(uri);
    }
  }

  /**
   * Uses the same exact host matching and exception fallback as isHideNativeTitle, but against the
   * immersive host list.
   */
  private boolean isNeedH5Immersive(Uri uri) {
    try {
      String host = uri.getHost();
      if (TextUtils.isEmpty(host)) {
        return false;
      }

      HashSet<String> hosts = AppPrefs.getNeedImmersiveH5Domains();
      if (hosts == null || hosts.isEmpty()) {
        return false;
      }

      for (String item : hosts) {
        if (host.equals(item)) {
          return true;
        }
      }
    } catch (Exception e) {
      LogUtils.info("WebActivity", "needH5Immersive Exception");
    }

    return false;
  }

  private void initView() {
    View statusBarPlaceholder = findViewById(R.id.empty_state_bar);

    // Content extends under the status bar only when immersion is supported and either the URL
    // flag or the host list asks for it. In that case the placeholder collapses to zero height;
    // otherwise it is sized to the status bar.
    if (StatusBarUtils.isImmersiveSupported() && (contentImmerse || h5Immersive)) {
      statusBarPlaceholder.getLayoutParams().height = 0;
    } else {
      WindowInsetsUtils.syncStatusBarHeight(statusBarPlaceholder);
    }
    WindowInsetsUtils.applyNavigationBarPadding(findViewById(R.id.rl_web_page));
    titleView = findViewById(R.id.activity_main_title_view);
    titleView.setBackButtonOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    progressBar = findViewById(R.id.web_activity_webprogress);
    // executePendingTransactions runs the replace at once, so the fragment is attached before its
    // container callback is set below.
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.replace(R.id.fragment_box, fragment);
    ft.commitAllowingStateLoss();
    fm.executePendingTransactions();
    fragment.setContainerCallback(new WebViewCallback());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    StatusBarUtils.setTransparentStatusBar(this, false);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main_activity_web_main_content);
    parseIntent();
    initView();
    updateTitleView();
  }

  private class WebViewCallback extends WebFragment.ContainerCallback {

    @Override
    public void onProgressChanged(int progress) {
      // At 100 the bar hides, and the title divider is restored only if the title view reports it
      // visible. Any other value shows the bar at that value and hides the divider.
      if (progress == 100) {
        progressBar.setVisibility(View.GONE);
        if (titleView != null && titleView.isTitleDividerVisible()) {
          titleView.setTitleDividerVisibilityInWebProgress(true);
        }
      } else {
        if (titleView != null) {
          titleView.setTitleDividerVisibilityInWebProgress(false);
        }
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
      }
    }

    @Override
    public void onReceivedTitle(String title) {
      // The page title fills in only when the intent gave no title, so a title from the intent
      // always wins.
      if (TextUtils.isEmpty(WebActivity.this.title)) {
        titleView.setTitleText(title);
      }
    }

    @Override
    public void onReceiverdError(String failingUrl) {
      if (progressBar != null) {
        // Fills the bar on error; unlike onProgressChanged, this does not hide it.
        progressBar.setProgress(100);
      }
    }

    @Override
    public void onDividerVisibilityChanged(boolean visible) {
      // Ignored while the title view is hidden, so a hidden title never changes its divider.
      if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
        titleView.setTitleDividerVisibility(visible);
      }
    }
  }
}
