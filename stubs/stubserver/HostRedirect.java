/*
 * Part of the local stand-in server (see StubServer): routes the app's literal content, tracking
 * and service hosts to the stub on this machine, for runs and tests here. install(port) sets a
 * java.net.URLStreamHandlerFactory (so it works for HttpURLConnection and Volley's HurlStack):
 * http(s)://<app host>/<path> is opened as http://127.0.0.1:<port>/<app host>/<path>, and every
 * other host goes to the JDK's own handlers. Like Android's HTTP stack, spaces and other
 * characters a request line can't hold are percent-encoded on the way.
 */
package stubserver;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class HostRedirect {
    /** The app hosts sent to the stub; the port lives in a system property so it can change. */
    static final Set<String> HOSTS = new HashSet<>(Arrays.asList("www.app-backend.example", "cdn.example",
            "static.example", "config.example", "cdn.astrodesk.example", "countrycode.example", "content-store.example",
            "images-cdn.example", "www.install-tracking.example", "tracking.example", "collector.example",
            "ins.tracker-host.example", "192.168.1.80", "checkout.paddle.com"));
    private static final String PORT = "stubserver.redirect.port";
    /** Made before the factory, so they keep the JDK handlers; URLs built on them inherit those. */
    private static URL http, https;

    private HostRedirect() {
    }

    /** Sends the app hosts to the stub on this port; later calls only change the port. */
    public static synchronized void install(int port) {
        boolean first = System.getProperty(PORT) == null;
        System.setProperty(PORT, String.valueOf(port));
        if (!first) return;
        try {
            http = new URL("http://localhost/");
            https = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> {
                if (!protocol.equals("http") && !protocol.equals("https")) return null;
                return new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL u) throws IOException {
                        return target(u).openConnection();
                    }

                    @Override
                    protected URLConnection openConnection(URL u, Proxy p) throws IOException {
                        return target(u).openConnection(p);
                    }

                    @Override
                    protected int getDefaultPort() {
                        return protocol.equals("http") ? 80 : 443;
                    }
                };
            });
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The URL actually opened: the stub for an app host, else the same URL on the JDK handler. */
    static URL target(URL u) throws IOException {
        String file = encode(u.getFile()), host = u.getHost().toLowerCase();
        if (HOSTS.contains(host)) return new URL(http, "http://127.0.0.1:" + System.getProperty(PORT) + "/" + host + file);
        return new URL(u.getProtocol().equals("http") ? http : https, u.getProtocol() + "://" + u.getAuthority() + file);
    }

    private static String encode(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            if (b <= 0x20 || b == '"' || b == '<' || b == '>' || b == 0x7f) sb.append(String.format("%%%02X", b & 0xff));
            else sb.append((char) b);
        }
        return sb.toString();
    }
}
