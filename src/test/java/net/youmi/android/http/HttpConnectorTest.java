/*
 * Checks HttpConnector.openConnection against a local HttpServer. The returned connection has a
 * 5000 ms connect timeout and a 10000 ms read timeout, sends a browser-style User-Agent built from
 * the device's Build values, and reads the body the server wrote. A blank URL gives null instead
 * of a connection.
 */
package net.youmi.android.http;

import android.os.Build;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectorTest {

    @Test
    public void connectionCarriesTheUserAgentAndTimeoutsAndReadsTheBody() throws IOException {
        // A one-slot array lets the handler, which runs on the server's thread, hand the header
        // back to the test.
        final String[] userAgent = new String[1];
        // Port 0 lets the system pick a free port, which is read back with getAddress().getPort()
        // when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                userAgent[0] = exchange.getRequestHeaders().getFirst("User-Agent");
                byte[] body = "hello".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try {
            HttpURLConnection conn = HttpConnector.openConnection(RuntimeEnvironment.getApplication(),
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            assertEquals(5000, conn.getConnectTimeout());
            assertEquals(10000, conn.getReadTimeout());
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The body is read byte by byte until -1, the end of the 5-byte body.
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            in.close();
            assertEquals("hello", body.toString("UTF-8"));
            // The header is passed as the failure message, so a mismatch shows the whole
            // User-Agent.
            assertTrue(userAgent[0], userAgent[0].startsWith("Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; "));
            assertTrue(userAgent[0], userAgent[0].contains("; " + Build.MODEL + " Build/" + Build.ID + ") AppleWebkit/533.1"));
        } finally {
            // Stopping with delay 0 in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void blankUrlGivesNull() throws IOException {
        assertNull(HttpConnector.openConnection(RuntimeEnvironment.getApplication(), " "));
    }
}
