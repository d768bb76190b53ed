/*
 * Stand-in for the web sites the app reads, because no test may reach them: a JUnit RunListener
 * (surefire <properties><property><name>listener</name>) that starts one LocalWebServer per test
 * JVM and points the JVM's proxy settings at it.
 *   -Dweb.data=FOLDER   folder with index.txt (relative to the project root; default stubs/web/data)
 * The trust store must be set before the app builds its first OkHttpClient, so it belongs in
 * surefire's argLine, not here:
 *   -Djavax.net.ssl.trustStore=stubs/web/certs/ca.p12 -Djavax.net.ssl.trustStorePassword=changeit
 */
package com.telbevia.idemhore.webstub;

import java.nio.file.Paths;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class WebStandInListener extends RunListener {

    private static LocalWebServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        synchronized (WebStandInListener.class) {
            if (server == null) {
                server = new LocalWebServer(Paths.get(System.getProperty("web.data", "stubs/web/data")), 0);
            }
        }
        String port = String.valueOf(server.port());
        // With https.proxyHost set, the JVM's default proxy selector also sends https traffic here
        // as CONNECT instead of straight to the site.
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        // Only the loopback bypasses the proxy (also Java's default); https uses this one too.
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
    }
}
