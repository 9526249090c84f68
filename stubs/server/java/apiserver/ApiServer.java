package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's HTTP API: a small HTTPS server on 127.0.0.1 (the app builds every URL as
 * "https://" + host + path), on the JDK's built-in HTTP server. Every class of this package that
 * implements {@link ApiArea} registers its paths; answers are computed from the request and the
 * data files under stubs/server/data (on the class path under "apidata/").
 */
public final class ApiServer {

    private static final String PASSWORD = "standin";

    private static ApiServer sShared;

    private final Map<String, ApiArea.Handler> mRoutes = new LinkedHashMap<>();
    private final List<ApiRequest> mLog = new ArrayList<>();
    private HttpsServer mServer;

    /** The app's host settings (ConfigUtils keys; a JVM system property takes a key's place). */
    private static final String[] APP_HOST_KEYS = {
            "VivoWebsite_website_key", "VivoWebsite_iqoo_key", "VivoWebsite_jovi_key",
            "VivoWebsite_vivo_branotro_key", "VivoWebsite_iqoo_branotro_key", "VivoWebsite_jovi_branotro_key"};

    /**
     * For a test or the start command: the shared server, trusted by this JVM, with the app's
     * host settings pointed at it. Call before the app's HostConfig class is first used.
     */
    public static ApiServer startForApp() {
        ApiServer server = shared();
        server.trustInThisJvm();
        for (String key : APP_HOST_KEYS) {
            System.setProperty(key, server.host());
        }
        return server;
    }

    /** The server that the tests and the start command share in one JVM (started on first use). */
    public static synchronized ApiServer shared() {
        if (sShared == null) {
            sShared = new ApiServer();
            sShared.start();
        }
        return sShared;
    }

    public ApiServer() {
        for (ApiArea area : findAreas()) {
            area.register(this);
        }
    }

    /** Registers a path (any method). A path ending in "/" takes every path below it. */
    public void on(String path, ApiArea.Handler handler) {
        mRoutes.put(path, handler);
    }

    public synchronized void start() {
        if (mServer != null) {
            return;
        }
        try {
            mServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            SSLContext ssl = sslContext();
            initJdkTlsOutsideConscrypt(ssl);
            mServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
            mServer.createContext("/", this::serve);
            mServer.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "api-stand-in");
                t.setDaemon(true);
                return t;
            }));
            mServer.start();
        } catch (Exception e) {
            throw new IllegalStateException("API stand-in did not start", e);
        }
    }

    public synchronized void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mServer = null;
        }
    }

    /** "127.0.0.1:PORT": the value for the app's host setting. */
    public String host() {
        return "127.0.0.1:" + mServer.getAddress().getPort();
    }

    public String baseUrl() {
        return "https://" + host();
    }

    /** The requests served so far, oldest first. */
    public synchronized List<ApiRequest> requests() {
        return new ArrayList<>(mLog);
    }

    public synchronized List<ApiRequest> requests(String path) {
        List<ApiRequest> list = new ArrayList<>();
        for (ApiRequest r : mLog) {
            if (r.path().equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    private void serve(HttpExchange exchange) throws IOException {
        ApiRequest request;
        ApiReply reply;
        try {
            request = ApiRequest.read(exchange);
            synchronized (this) {
                mLog.add(request);
            }
            ApiArea.Handler handler = find(request.path());
            reply = handler == null ? ApiReply.notFound(request.path()) : handler.handle(request);
        } catch (Exception e) {
            reply = ApiReply.serverError(e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        byte[] body = reply.body();
        exchange.sendResponseHeaders(reply.status(), body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private ApiArea.Handler find(String path) {
        ApiArea.Handler exact = mRoutes.get(path);
        if (exact != null) {
            return exact;
        }
        String best = null;
        for (String key : mRoutes.keySet()) {
            if (key.endsWith("/") && path.startsWith(key) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : mRoutes.get(best);
    }

    /**
     * The JDK's TLS engine (under the HTTPS server) reads its EC groups once per JVM through the
     * first security provider; under Robolectric that is Conscrypt, which rejects some of them and
     * leaves every handshake hanging. So the engine's first use runs with Conscrypt set aside.
     */
    private static void initJdkTlsOutsideConscrypt(SSLContext ssl) {
        java.security.Provider[] providers = java.security.Security.getProviders();
        int at = -1;
        for (int i = 0; i < providers.length; i++) {
            if ("Conscrypt".equals(providers[i].getName())) {
                at = i;
            }
        }
        if (at >= 0) {
            java.security.Security.removeProvider("Conscrypt");
        }
        try {
            ssl.createSSLEngine().getSupportedCipherSuites();
        } finally {
            if (at >= 0) {
                java.security.Security.insertProviderAt(providers[at], at + 1);
            }
        }
    }

    /** A self-signed key for 127.0.0.1, made once per JVM with the JDK's keytool. */
    private static SSLContext sslContext() throws Exception {
        File store = keyStoreFile();
        if (!store.exists()) {
            store.getParentFile().mkdirs();
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "api", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1",
                    "-ext", "san=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /**
     * The key store (its certificate is the one to trust): target/api-stand-in-PID.p12 of the
     * build, one per JVM, as test JVMs run side by side.
     */
    public static File keyStoreFile() {
        File dir = new File(System.getProperty("user.dir"), "target");
        return new File(dir, "api-stand-in-" + ProcessHandle.current().pid() + ".p12");
    }

    /**
     * Makes this JVM trust the stand-in's certificate (a trust store beside the key store, named by
     * javax.net.ssl.trustStore), the way a test device would have the server's certificate
     * installed. Call before the first TLS connection.
     */
    public void trustInThisJvm() {
        try {
            File trust = new File(keyStoreFile().getPath().replace(".p12", "-trust.p12"));
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStoreFile())) {
                ks.load(in, PASSWORD.toCharArray());
            }
            KeyStore ts = KeyStore.getInstance("PKCS12");
            ts.load(null, null);
            ts.setCertificateEntry("api-stand-in", ks.getCertificate("api"));
            try (OutputStream out = new java.io.FileOutputStream(trust)) {
                ts.store(out, PASSWORD.toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", trust.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            // The JVM's default TLS context (HttpsURLConnection's) takes the trust store now, on
            // this thread. Made lazily while OkHttp's first request reloads the same store on
            // another thread, the JDK's TrustStoreManager could hand it the cacerts key store it
            // still held from before, and it then refused the stand-in for the rest of the JVM.
            SSLContext.getDefault();
        } catch (Exception e) {
            throw new IllegalStateException("cannot write the stand-in's trust store", e);
        }
    }

    /** Every non-abstract class of this package that implements ApiArea. */
    private static List<ApiArea> findAreas() {
        List<String> names = new ArrayList<>();
        String pkg = ApiServer.class.getPackage().getName().replace('.', '/');
        try {
            URL self = ApiServer.class.getClassLoader().getResource(pkg + "/ApiServer.class");
            if ("file".equals(self.getProtocol())) {
                String[] files = new File(self.toURI()).getParentFile().list();
                if (files != null) {
                    java.util.Collections.addAll(names, files);
                }
            } else {
                String jarPath = self.getPath().substring("file:".length(), self.getPath().indexOf('!'));
                try (JarFile jar = new JarFile(java.net.URLDecoder.decode(jarPath, "UTF-8"))) {
                    Enumeration<JarEntry> en = jar.entries();
                    while (en.hasMoreElements()) {
                        String n = en.nextElement().getName();
                        if (n.startsWith(pkg + "/") && n.indexOf('/', pkg.length() + 1) < 0) {
                            names.add(n.substring(pkg.length() + 1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot list the API areas", e);
        }
        List<ApiArea> areas = new ArrayList<>();
        java.util.Collections.sort(names);
        for (String n : names) {
            if (!n.endsWith(".class") || n.contains("$")) {
                continue;
            }
            try {
                Class<?> c = Class.forName(ApiServer.class.getPackage().getName() + "."
                        + n.substring(0, n.length() - 6));
                if (ApiArea.class.isAssignableFrom(c) && !c.isInterface()
                        && !java.lang.reflect.Modifier.isAbstract(c.getModifiers())) {
                    areas.add((ApiArea) c.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load API area " + n, e);
            }
        }
        return areas;
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = shared();
        System.out.println("API stand-in on " + server.baseUrl());
        Thread.currentThread().join();
    }
}
