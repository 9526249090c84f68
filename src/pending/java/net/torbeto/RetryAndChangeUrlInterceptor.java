/*
 * okhttp3 interceptor that turns a failed request into a sequence of fallback attempts. Each
 * attempt goes through proceedSafely, which turns an IOException into a null response and keeps
 * the exception per thread. Each later step runs only while the response is still null, and it
 * chooses its action from call.C(), the DNS priority and NetworkConfig switches. A step may set a
 * flag on the call and repeat the request, switch to an alternate host from HostResolver, or try
 * the IP guarantee path. If none yields a response, the failure is recorded and the last captured
 * exception is thrown.
 */
package net.torbeto;

import android.text.TextUtils;

import com.vivo.network.okhttp3.Interceptor;
import com.vivo.network.okhttp3.Request;
import com.vivo.network.okhttp3.Response;
import com.vivo.network.okhttp3.p_2;

import device.settings.DeviceSettings;
import device.settings.SettingsLog;

import hostbackup.HostResolver;
import netconfig.DnsFailureRecorder;
import netconfig.NetworkConfig;
import ipguarantee.IpGuaranteeStore;

import java.io.IOException;
import java.util.ArrayList;

public class RetryAndChangeUrlInterceptor implements Interceptor {
    /**
     * When false, the first failure is recorded and rethrown at once, skipping every fallback.
     */
    private final boolean allowRetry;
    /**
     * Shared default with no message, thrown when this thread captured no exception.
     */
    private IOException lastException = new IOException();
    /**
     * Kept per thread because one interceptor can serve concurrent calls; intercept clears it
     * first so that a previous call's failure is not rethrown.
     */
    private final ThreadLocal<IOException> lastExceptionHolder = new ThreadLocal<IOException>();

    public RetryAndChangeUrlInterceptor(boolean allowRetry) {
        this.allowRetry = allowRetry;
    }

    private IOException lastFailure() {
        IOException e = lastExceptionHolder.get();
        return e != null ? e : lastException;
    }

    private boolean shouldUseIpGuarantee(Interceptor.Chain chain, Request request, Response response) {
        // True only when there is no response yet, x0() is false, the feature is enabled in
        // NetworkConfig and a non-empty IP list is stored for the host.
        if (response == null && !chain.call().x0()
                && NetworkConfig.getInstance().isIpGuaranteeEnabled()) {

            String host = request.url().host();
            if (host != null) {
                ArrayList<String> ips = IpGuaranteeStore.getInstance().getIpList(host);
                return ips != null && !ips.isEmpty();
            }
        }
        return false;
    }

    // Build a new Request with alternate domain and proceed. Throws if not available.
    private Response retryWithAlternateDomain(Interceptor.Chain chain, Request request) throws IOException {
        String retryUrl = resolveAlternateHost(request);
        if (TextUtils.isEmpty(retryUrl)) {
            throw lastFailure();
        }
        Request newRequest = request
                .newBuilder()
                .url(retryUrl)
                .build();
        // A failed alternate attempt records the DNS failure against the alternate host, not the
        // original one, then throws, so no later step in intercept runs.
        Response response = proceedSafely(chain, newRequest);
        if (response == null) {
            int dnsCode = DeviceSettings.getInstance().getDnsCode();
            DnsFailureRecorder.getInstance().recordFailure(newRequest.url().host(), dnsCode);
            throw lastFailure();
        }
        return response;
    }

    // Record DNS failure based on current device settings and request url host
    private void recordDnsFailure(Request request) {
        if (request != null && request.url() != null && !TextUtils.isEmpty(request.url().host())) {
            int dnsCode = DeviceSettings.getInstance().getDnsCode();
            DnsFailureRecorder.getInstance().recordFailure(request.url().host(), dnsCode);
        }
    }

    // Proceed a single attempt, capturing IOException to allow subsequent fallbacks
    private Response proceedSafely(Interceptor.Chain chain, Request request) {
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The null return, not the exception, is what lets intercept move on to its next
            // fallback.
            lastExceptionHolder.set(e);
            response = null;
        }
        return response;
    }

    private String replaceHost(String ip, String originUrl) {
        String newUrl = "";
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(originUrl) || originUrl.indexOf("//") == -1) {
            return newUrl;
        }
        String[] protocol = originUrl.split("//");
        newUrl = protocol[0] + "//";
        newUrl += ip;
        if (protocol.length >= 1 && protocol[1].indexOf("/") != -1) {
            String[] resourcePath = protocol[1].split("/");
            if (resourcePath.length > 1) {
                for (int index = 1; index < resourcePath.length; index++) {
                    newUrl += ("/" + resourcePath[index]);
                }
            }
        }
        return newUrl;
    }

    private String resolveAlternateHost(Request request) {
        String resultIp = null;
        String requestUrl = request.url().toString();
        String host = request.url().host();
        // Returns null when the resolver gives no address, which retryWithAlternateDomain treats
        // as having no alternate host.
        String ip = HostResolver.getInstance().resolve(host);
        if (!TextUtils.isEmpty(ip)) {
            resultIp = replaceHost(ip, requestUrl);
        }
        return resultIp;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        lastExceptionHolder.remove();
        // C() is called again at each step rather than cached, so each branch tests its value at
        // that point.
        p_2 call = chain.call().b0();

        Response response = proceedSafely(chain, request);

        if (response == null && !allowRetry) {
            SettingsLog.error("RetryAndChangeUrlInterceptor", "do not allow retry");
            recordDnsFailure(request);
            throw lastFailure();
        }

        // The g0(true), A(true), J(true) and w0(true) steps each set a flag on the call and repeat
        // the unchanged request; a success skips every later step.
        if (response == null && call.C() == 6) {
            SettingsLog.error("RetryAndChangeUrlInterceptor", "need try net dns due to ip direct first has failed");
            chain.call().g0(true);
            response = proceedSafely(chain, request);
        }

        if (response == null && call.C() == -1) {
            SettingsLog.error("RetryAndChangeUrlInterceptor", "need try net dns due to dns cache has failed");
            recordDnsFailure(request);
            chain.call().A(true);
            response = proceedSafely(chain, request);
        }

        // C() values of 4 or 5 lead straight to the alternate host. This step throws when it
        // fails, and Q(true) is set only after it returns a response.
        if (response == null && NetworkConfig.getInstance().isAlternateDomainEnabled()
                && (call.C() == 4 || call.C() == 5)) {
            SettingsLog.error("RetryAndChangeUrlInterceptor", "had try local dns but failed and can not use http dns, so try alternate domain");
            recordDnsFailure(request);
            response = retryWithAlternateDomain(chain, request);
            chain.call().Q(true);
        }

        // With DNS priority 0, the alternate host is tried when C() is 0.
        if (NetworkConfig.getInstance().getDnsPriority() == 0 && response == null
                && call.C() == 0 && NetworkConfig.getInstance().isAlternateDomainEnabled()) {
            SettingsLog.error("RetryAndChangeUrlInterceptor", "had try local dns but failed, so try alternate domain");
            recordDnsFailure(request);
            response = retryWithAlternateDomain(chain, request);
            chain.call().Q(true);
        }

        // Priority 1: a C() of 0 repeats the request with J(true). If C() is then 1 and alternate
        // hosts are enabled, J is reset to false and the alternate host is tried.
        if (NetworkConfig.getInstance().getDnsPriority() == 1) {
            if (response == null && call.C() == 0) {
                SettingsLog.error("RetryAndChangeUrlInterceptor", "local dns success but the response is null, so try http dns");
                recordDnsFailure(request);
                chain.call().J(true);
                response = proceedSafely(chain, request);
            }
            if (response == null && call.C() == 1 && NetworkConfig.getInstance().isAlternateDomainEnabled()) {
                SettingsLog.error("RetryAndChangeUrlInterceptor", "had try local and http dns, but still failed, try back domain");
                recordDnsFailure(request);
                chain.call().J(false);
                response = retryWithAlternateDomain(chain, request);
                chain.call().Q(true);
            }
        }

        // Priority 2 mirrors priority 1 with w0, using C() values 3 and then 2.
        if (NetworkConfig.getInstance().getDnsPriority() == 2) {
            if (response == null && call.C() == 3) {
                SettingsLog.error("RetryAndChangeUrlInterceptor", "http dns success but the response is null, so try local dns");
                recordDnsFailure(request);
                chain.call().w0(true);
                response = proceedSafely(chain, request);
            }
            if (response == null && call.C() == 2 && NetworkConfig.getInstance().isAlternateDomainEnabled()) {
                SettingsLog.error("RetryAndChangeUrlInterceptor", "had try local and http dns, but still failed, try back domain");
                recordDnsFailure(request);
                chain.call().w0(false);
                response = retryWithAlternateDomain(chain, request);
                chain.call().Q(true);
            }
        }

        // Last fallback, reached only if no alternate-host step threw; it sets B(true) and repeats
        // the original request.
        if (shouldUseIpGuarantee(chain, request, response)) {
            SettingsLog.error("RetryAndChangeUrlInterceptor", "had try ip guaranteed strategy");
            recordDnsFailure(request);
            chain.call().B(true);
            response = proceedSafely(chain, request);
        }

        // lastFailure gives the exception this thread captured most recently, from whichever
        // attempt failed last, or the shared default.
        if (response == null) {
            recordDnsFailure(request);
            throw lastFailure();
        }

        return response;
    }
}
