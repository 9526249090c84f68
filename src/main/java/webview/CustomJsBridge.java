/*
 * Passes JavaScript calls from web pages to native actions. Only the deep-link opener does any
 * work, using the Context stored when the web view sets the bridge's context, and it answers each
 * call through callJs with success or failure.
 */
package webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ic.multiwebview.CommonJsBridge;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.IBridge;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.DeeplinkUtils;

import org.json.JSONObject;

public class CustomJsBridge extends CommonJsBridge {

    /**
     * Stays null until setContext runs; a call to openAppByDeepLink before that fails inside its
     * try and reports false to the page.
     */
    private Context context;

    @Override
    public void share(String param, String callbackId) {

    }

    @Override
    public void login(String param, String callbackId) {

    }

    @Override
    public void copy(String param, String callbackId) {

    }

    @Override
    public void isPackageInstall(String param, String callbackId) {

    }

    @Override
    public void openAppByDeepLink(String param, String callbackId) {
        try {

            JSONObject json = new JSONObject(param);
            String deepLink = JsonParserUtil.getString("deepLink",json);
            String packageName = JsonParserUtil.getString("packageName",json);
            // If the app's own deep-link handler does not take the link, the code falls back to a
            // plain VIEW intent, limited to packageName when the page supplied one.
            if (!DeeplinkUtils.jumpToDeepLink(this.context, deepLink)){
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri dataUri = Uri.parse(deepLink);
                intent.setData(dataUri);
                if (!TextUtils.isEmpty(packageName)){
                    intent.setPackage(packageName);
                }
                this.context.startActivity(intent);
            }
            // The original param string is echoed back on success; on any exception, including bad
            // JSON or no activity to start, the error message is sent instead.
            callJs(true,param,callbackId);
        } catch (Exception e) {
            callJs(false,e.getMessage(),callbackId);
            LogUtils.infoWithThrowable("CustomeJsBridge", "openAppByDeepLink error",e);
        }
    }

    @Override
    public void setBridgeImpl(IBridge bridge) {
        super.setBridgeImpl(bridge);
    }

    @Override
    public void setContext(Context context, CommonWebView commonWebView) {
        super.setContext(context,commonWebView);
        this.context = context;
    }

}
