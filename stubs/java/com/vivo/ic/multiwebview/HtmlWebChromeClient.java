/*
 * A new chooser request first answers any pending one with null, then starts either a camera
 * capture (at once, or on the permission grant) or a picker for the first accepted type,
 * defaulting to any type. If start fails, including for a context that is no Activity, a cancel is
 * reported at once. onFileChooserResult takes and clears the pending callback, so each request is
 * answered once.
 */
package com.vivo.ic.multiwebview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import com.vivo.ic.webkit.WebChromeClient;
import com.vivo.ic.webkit.WebView;

import java.io.File;

/**
 * Stand-in for the maker's web-view SDK: the chrome client of a {@link CommonWebView}. It hands
 * progress and title to the view's {@link WebCallBack} and runs the page's file chooser: a
 * picker, or a camera capture into the file that {@link #generateFileUri} names once
 * {@link #checkCameraPermission} no longer waits for the camera permission.
 */
public class HtmlWebChromeClient extends WebChromeClient {

    protected Context mContext;
    private CommonWebView mCommonWebView;
    private ValueCallback<Uri[]> mFilePathCallback;
    private Uri mCaptureUri;
    private boolean mWaitingCamera;

    public HtmlWebChromeClient(Context context) {
        mContext = context;
    }

    void attach(CommonWebView webView) {
        mCommonWebView = webView;
    }

    /** True while the camera permission is being asked for; the capture then waits for the grant. */
    protected boolean checkCameraPermission() {
        return false;
    }

    protected Uri generateFileUri(File file) {
        return Uri.fromFile(file);
    }

    private WebCallBack callBack() {
        return mCommonWebView == null ? null : mCommonWebView.getWebCallBack();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebCallBack callBack = callBack();
        if (callBack != null) {
            callBack.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        WebCallBack callBack = callBack();
        if (callBack != null) {
            callBack.onReceivedTitle(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;
        mCaptureUri = null;
        if (fileChooserParams != null && fileChooserParams.isCaptureEnabled()) {
            if (checkCameraPermission()) {
                mWaitingCamera = true;
            } else {
                startCapture();
            }
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        intent.setType(types != null && types.length > 0 && types[0] != null && !types[0].isEmpty() ? types[0] : "*/*");
        if (fileChooserParams != null
                && fileChooserParams.getMode() == android.webkit.WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(intent);
        return true;
    }

    void onCameraPermissionGranted() {
        if (mWaitingCamera) {
            mWaitingCamera = false;
            startCapture();
        }
    }

    private void startCapture() {
        File dir = new File(mContext.getCacheDir(), "webcapture");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        mCaptureUri = generateFileUri(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent);
    }

    private void start(Intent intent) {
        try {
            ((Activity) mContext).startActivityForResult(intent, CommonWebView.FILE_CHOOSER_REQUEST_CODE);
        } catch (Exception e) {
            onFileChooserResult(Activity.RESULT_CANCELED, null);
        }
    }

    void onFileChooserResult(int resultCode, Intent data) {
        ValueCallback<Uri[]> callback = mFilePathCallback;
        mFilePathCallback = null;
        if (callback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK) {
            if (mCaptureUri != null) {
                result = new Uri[]{mCaptureUri};
            } else if (data != null && data.getClipData() != null) {
                ClipData clip = data.getClipData();
                result = new Uri[clip.getItemCount()];
                for (int i = 0; i < clip.getItemCount(); i++) {
                    result[i] = clip.getItemAt(i).getUri();
                }
            } else if (data != null && data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
        }
        mCaptureUri = null;
        callback.onReceiveValue(result);
    }
}
