package com.evvoto.horoscope.astrology;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import androidx.startup.InitializationProvider;

import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.HostRedirect;
import stubserver.StubServer;

/**
 * What the device and its host do before the app's code runs here: the stand-in server is up on
 * 127.0.0.1, the app's server and content hosts are pointed at it (a setting of this run, not an
 * edit of the code's URLs), and the library content providers a device starts are started.
 */
public final class AppHost {
    private static StubServer server;
    private static HttpServer fixed;
    private static volatile int fixedStatus;
    private static volatile String fixedBody;

    private AppHost() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
        }
        HostRedirect.install(server.port());
        Constant.Live_URL_AP = "http://127.0.0.1:" + server.port() + "/Service/Core.svc/";
        Constant.APP_DOMAIN = "http://127.0.0.1:" + server.port() + "/";
        // Each test is a fresh process: the shared SharedPrefUtil must not keep the preferences of
        // an earlier test's application (Robolectric makes new ones per test).
        SharedPrefUtil.sharedPrefUtil = null;
        Util.sharedPrefUtil = null;
        // The recent places a new process starts with: none (the pickers would list an earlier
        // test's picks before the server answers).
        Util.locationModelArrayList = new ArrayList<>();
        // Material's snackbar queue is a singleton: a bar still current from an earlier test would
        // hold this test's bar back until its hide animation has run.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppHost.class.getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.evvoto.horoscope.astrology.androidx-startup");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evvoto.horoscope.astrology.com.squareup.picasso");
        return server;
    }

    /**
     * Points the app's service URL at a server on 127.0.0.1 that answers every request with this
     * status and body, as a server that refuses a call or sends a broken answer does.
     */
    public static synchronized void serverAnswers(int status, String body) throws IOException {
        if (fixed == null) {
            fixed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            fixed.createContext("/", ex -> {
                byte[] out = fixedBody.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(fixedStatus, out.length == 0 ? -1 : out.length);
                ex.getResponseBody().write(out);
                ex.close();
            });
            fixed.start();
        }
        fixedStatus = status;
        fixedBody = body;
        Constant.Live_URL_AP = "http://127.0.0.1:" + fixed.getAddress().getPort() + "/Service/Core.svc/";
    }

    /**
     * Runs the main looper until the condition holds: server answers come back on Volley's
     * threads and are delivered through the main looper. Fails after 20 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 20 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
    }
}
