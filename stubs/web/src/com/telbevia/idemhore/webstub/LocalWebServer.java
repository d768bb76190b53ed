/*
 * Stand-in for the web sites the app reads (sunrise-sunset API, SHMU, HZS, laviny.sk, webcams),
 * because no run on this machine may reach them. JDK only: an HTTP proxy on 127.0.0.1 that
 * answers every request from a folder of files listed in the folder's index.txt:
 *   URL-glob  file  [status]      ('*' matches any chars, first match wins, '#' starts a comment,
 *                                  no match -> 404, file relative to the folder)
 * http:// comes as absolute-URI requests, https:// as CONNECT; TLS (1.2 only, the JVM's first
 * provider) is ended here with certs/server.p12, signed by the test CA in certs/ca.p12.
 * Start by hand: java stubs/web/src/com/telbevia/idemhore/webstub/LocalWebServer.java [folder] [port]
 *
 * Certificates (made once in stubs/web/certs; SAN = every host and IP of
 * grep -rhoE "https?://[a-zA-Z0-9.-]+" src/main/java, as dns:HOST / ip:ADDRESS):
 *   P="-storepass changeit -keyalg RSA -keysize 2048 -startdate 2024/01/01 -validity 9000"
 *   keytool -genkeypair -alias ca -dname "CN=Web stand-in test CA" -ext bc:c $P -keystore /tmp/ca-key.p12
 *   keytool -genkeypair -alias server -dname "CN=Web stand-in" $P -keystore server.p12
 *   keytool -exportcert -rfc -alias ca -keystore /tmp/ca-key.p12 -storepass changeit > /tmp/ca.pem
 *   keytool -certreq -alias server -keystore server.p12 -storepass changeit | keytool -gencert -rfc
 *     -alias ca -keystore /tmp/ca-key.p12 -storepass changeit -startdate 2024/01/01 -validity 9000
 *     -ext "san=dns:www.shmu.sk,...,ip:80.242.35.37,..." -ext eku=serverAuth > /tmp/server.pem
 *   cat /tmp/server.pem /tmp/ca.pem > /tmp/chain.pem
 *   keytool -importcert -noprompt -alias server -file /tmp/chain.pem -keystore server.p12 -storepass changeit
 *   keytool -importcert -noprompt -alias ca -file /tmp/ca.pem -keystore ca.p12 -storepass changeit
 */
package com.telbevia.idemhore.webstub;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class LocalWebServer implements Closeable {

    public static final String KEY_STORE = "stubs/web/certs/server.p12";
    public static final String PASSWORD = "changeit";

    private static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<>());

    private final Path folder;
    private final ServerSocket serverSocket;
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "web-stand-in");
        t.setDaemon(true);
        return t;
    });
    private SSLContext tls;

    /** Binds 127.0.0.1 (port 0 = ephemeral) and starts answering from folder's index.txt. */
    public LocalWebServer(Path folder, int port) throws IOException {
        this.folder = folder.toAbsolutePath();
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        workers.execute(this::acceptLoop);
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** "METHOD URL STATUS" of every request answered so far in this JVM. */
    public static List<String> requests() {
        return REQUESTS;
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        workers.shutdownNow();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                workers.execute(() -> handle(socket));
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void handle(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            String[] line = readHead(s.getInputStream());
            if (line == null) {
                return;
            }
            // A real proxy would open a tunnel to the named host and pass the bytes through
            // unread; here the TLS session ends in this process, so clients must trust the test CA
            // and the host is never reached.
            if (line[0].equals("CONNECT")) {
                String authority = line[1];
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                int colon = authority.lastIndexOf(':');
                SSLSocket ssl = (SSLSocket) tls().getSocketFactory().createSocket(s,
                        colon > 0 ? authority.substring(0, colon) : authority, s.getPort(), true);
                ssl.setUseClientMode(false);
                ssl.setEnabledProtocols(new String[] {"TLSv1.2"});
                ssl.startHandshake();
                // Only one request is read inside the tunnel and then it is closed, where a real
                // tunnel carries the whole connection.
                try (SSLSocket inner = ssl) {
                    String[] request = readHead(inner.getInputStream());
                    if (request != null) {
                        answer(request[0], url("https", authority, request[1]), inner.getOutputStream());
                    }
                }
            } else {
                // Plain http connections likewise get one answer and are then closed, because the
                // head sends Connection: close instead of the keep-alive that HTTP/1.1 defaults
                // to.
                answer(line[0], url("http", line[2], line[1]), s.getOutputStream());
            }
        } catch (IOException | GeneralSecurityException e) {
            System.err.println("web-stand-in: " + e);
        }
    }

    private synchronized SSLContext tls() throws IOException, GeneralSecurityException {
        // Made at the first CONNECT, so it comes from the provider that is first at that time.
        if (tls == null) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get(KEY_STORE))) {
                keyStore.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            tls = context;
        }
        return tls;
    }

    /** Reads request line and headers; returns {method, target, Host header} or null at EOF. */
    private static String[] readHead(InputStream in) throws IOException {
        String requestLine = readLine(in);
        if (requestLine == null || requestLine.isEmpty()) {
            return null;
        }
        String host = "";
        for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
            if (header.regionMatches(true, 0, "Host:", 0, 5)) {
                host = header.substring(5).trim();
            }
        }
        String[] parts = requestLine.split(" ");
        return new String[] {parts[0], parts.length > 1 ? parts[1] : "/", host};
    }

    // Byte by byte, so nothing past the head is taken from the stream before TLS starts
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b == -1) {
                return line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    /** The full URL without a default port, from an absolute-URI target or authority + path. */
    private static String url(String scheme, String authority, String target) {
        if (target.contains("://")) {
            int start = target.indexOf("://");
            scheme = target.substring(0, start).toLowerCase(Locale.ROOT);
            int slash = target.indexOf('/', start + 3);
            authority = slash < 0 ? target.substring(start + 3) : target.substring(start + 3, slash);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        String defaultPort = scheme.equals("https") ? ":443" : ":80";
        if (authority.endsWith(defaultPort)) {
            authority = authority.substring(0, authority.length() - defaultPort.length());
        }
        return scheme + "://" + authority.toLowerCase(Locale.ROOT) + target;
    }

    private void answer(String method, String url, OutputStream out) throws IOException {
        int status = 404;
        byte[] body = "Not found in the web stand-in\n".getBytes(StandardCharsets.UTF_8);
        String type = "text/plain; charset=utf-8";
        String file = null;
        if (!method.equals("GET") && !method.equals("HEAD")) {
            status = 405;
        } else {
            for (String entry : Files.readAllLines(folder.resolve("index.txt"), StandardCharsets.UTF_8)) {
                String[] fields = entry.trim().split("\\s+");
                if (fields[0].isEmpty() || fields[0].startsWith("#") || fields.length < 2) {
                    continue;
                }
                if (glob(fields[0]).matcher(url).matches()) {
                    file = fields[1];
                    status = fields.length > 2 ? Integer.parseInt(fields[2]) : 200;
                    body = Files.readAllBytes(folder.resolve(file));
                    type = contentType(file);
                    break;
                }
            }
        }
        // Statuses other than 200 and 404 get the phrase "Status" instead of their standard reason
        // phrase; clients go by the number.
        String head = "HTTP/1.1 " + status + " " + (status == 200 ? "OK" : status == 404 ? "Not Found" : "Status")
                + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!method.equals("HEAD")) {
            out.write(body);
        }
        out.flush();
        REQUESTS.add(method + " " + url + " " + status);
        System.err.println("web-stand-in: " + method + " " + url + " " + status + (file != null ? " " + file : ""));
    }

    private static Pattern glob(String glob) {
        String[] parts = glob.split("\\*", -1);
        StringBuilder regex = new StringBuilder(Pattern.quote(parts[0]));
        for (int i = 1; i < parts.length; i++) {
            regex.append(".*").append(Pattern.quote(parts[i]));
        }
        return Pattern.compile(regex.toString(), Pattern.DOTALL);
    }

    private static String contentType(String file) {
        String extension = file.substring(file.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "html": case "htm": return "text/html; charset=utf-8";
            case "json": return "application/json; charset=utf-8";
            case "xml": return "text/xml; charset=utf-8";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "m3u8": return "application/vnd.apple.mpegurl";
            case "txt": return "text/plain; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        Path folder = Paths.get(args.length > 0 ? args[0] : "stubs/web/data");
        LocalWebServer server = new LocalWebServer(folder, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("web stand-in for " + folder + " on 127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }
}
