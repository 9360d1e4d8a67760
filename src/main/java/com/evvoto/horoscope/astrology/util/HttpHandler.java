/*
 * Fetches a URL with a blocking GET and returns the body as text, with its lines joined by
 * newlines and its ends trimmed. Any failure gives null, including an HTTP error status of 400 or
 * above, since getInputStream throws for those. Android rejects network calls on the main thread,
 * so callers must run this on another thread.
 */
package com.evvoto.horoscope.astrology.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Plain GET returning the response body as text. */
public class HttpHandler {

    /** The body of a GET on url, or null when the request fails. */
    public String getJsonStringFromUrl(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line endings, so each line gets a '\n' added back; a body
                    // sent with CRLF comes back with LF only.
                    body.append(line).append('\n');
                }
            }
            return body.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block disconnects on success and failure alike; the null check covers a
            // failure before the connection was opened.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
