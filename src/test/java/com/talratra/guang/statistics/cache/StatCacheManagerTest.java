/*
 * Runs StatCacheManager against a local HttpServer on a free port; the server records each request
 * body and replies with a status the test can change between sends. Database reads go through
 * offMain, and waitForPending polls the not-uploaded count until it matches or ten seconds pass.
 * The first test checks that a 500 reply leaves both events pending and a 200 reply empties
 * table_stat_event. The second checks that a failed flush does not stop the next tracked event
 * from being stored.
 */
package com.talratra.guang.statistics.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.CipherFacade;
import unnamed.StatDatabaseHolder;
import unnamed.StatTracker;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatCacheManagerTest {
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Runs a query on another thread and waits at most 10 seconds, so a stuck query throws a
     * TimeoutException instead of hanging the test.
     */
    private static <T> T offMain(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get(10, TimeUnit.SECONDS);
    }

    private static int pending() throws Exception {
        return offMain(() -> StatDatabaseHolder.getStatDao().countNotUploaded());
    }

    private static int stored() throws Exception {
        return offMain(() -> {
            try (Cursor c = StatDatabaseHolder.getDatabase().query("SELECT count(*) FROM table_stat_event", null)) {
                c.moveToFirst();
                return c.getInt(0);
            }
        });
    }

    /**
     * Polls because tracked events are stored on the cache thread, not at once. If the deadline
     * passes, the final assertion reports the last count seen.
     */
    private static void waitForPending(int expected) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (pending() != expected && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(expected, pending());
    }

    @Test
    public void eventsAreStoredAndSentInOneBatch_aFailedSendKeepsThem() throws Exception {
        // Starts at 500 so the first flush fails. The atomic lets the server thread see the later
        // set(200).
        AtomicInteger status = new AtomicInteger(500);
        // With capacity 4, add throws once four bodies are queued, more than the two sends
        // expected here.
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
        // Port 0 picks a free port, which is read back from getAddress for the upload URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            // A length of -1 sends no response body.
            exchange.sendResponseHeaders(status.get(), -1);
            exchange.close();
        });
        server.start();
        StatCacheManager manager = new StatCacheManager(ApplicationProvider.getApplicationContext(),
                "http://127.0.0.1:" + server.getAddress().getPort() + "/stat");

        manager.track("open", new JSONObject().put("page", "home"));
        manager.track("click", null);
        waitForPending(2);

        manager.flush();
        JSONObject batch = new JSONObject(bodies.poll(10, TimeUnit.SECONDS));
        // Both tracked events travel as one array in a single request.
        assertEquals(2, batch.getJSONArray(CipherFacade.keyedTransform("")).length());
        // After the 500 reply, both events are still counted as not uploaded.
        waitForPending(2);

        status.set(200);
        manager.flush();
        assertTrue(bodies.poll(10, TimeUnit.SECONDS).startsWith("{"));
        long end = System.currentTimeMillis() + 10000;
        // Success is measured by the table's total row count, so uploaded rows must be deleted,
        // not just marked.
        while (stored() != 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(0, stored());
    }

    @Test
    public void trackedEventStaysStoredWhenItsUploadFails() throws Exception {
        StatTracker tracker = new StatTracker(ApplicationProvider.getApplicationContext());
        // Counted relative to the starting value, so rows already in the database don't affect the
        // check.
        int before = pending();
        tracker.track("open", new JSONObject().put("page", "home"));
        waitForPending(before + 1);

        // the upload goes to the base host (its path is unnamed), which can't be reached, so this send fails; the next event is stored
        // after the failed upload has run on the same cache thread
        StatCacheManager.getInstance(ApplicationProvider.getApplicationContext()).flush();
        tracker.track("close", null);
        waitForPending(before + 2);
    }
}
