package dk.jalmelix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import dk.jalmelix.ui.services.impl.JobListingServicesImpl;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * A local HTTP server with the test's answers, keyed by path and query or by path alone; the app's
 * base URL points at it. It keeps each request as "path?query" or "path body".
 */
public class TestBackend {

    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public final String url;
    private final HttpServer mServer;
    private final Map<String, Object[]> mAnswers = new HashMap<>();

    public TestBackend() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getQuery();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(query != null ? path + "?" + query : body.isEmpty() ? path : path + " " + body);
            Object[] answer = mAnswers.getOrDefault(path + "?" + query, mAnswers.getOrDefault(path, new Object[]{404, "{}"}));
            byte[] bytes = answer[1] instanceof byte[] ? (byte[]) answer[1] : ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders((Integer) answer[0], bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        mServer.start();
        url = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
        JobListingServicesImpl.BASE_URL = url;
    }

    /** body is a String or a byte[]. */
    public void answer(String pathAndQuery, int status, Object body) {
        mAnswers.put(pathAndQuery, new Object[]{status, body});
    }

    public void stop() {
        mServer.stop(0);
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        for (shadowOf(Looper.getMainLooper()).idle(); !done.getAsBoolean(); shadowOf(Looper.getMainLooper()).idle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
