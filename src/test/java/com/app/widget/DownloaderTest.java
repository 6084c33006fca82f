/*
 * Runs Downloader against a local HttpServer that logs every requested path, delays some paths and
 * answers /missing with 404. The tests then check each task's status, the saved names and
 * contents, that the temporary folder ends empty, and how many requests ran at once. Listener
 * callbacks arrive on other threads, so results go into thread-safe collections and a latch waits
 * for onQueueDone.
 */
package com.app.widget;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DownloaderTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private HttpServer server;
    /**
     * Every path the server handled, one entry per request, added from its pool threads.
     */
    private final List<String> requested = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Requests in progress right now; busiest keeps the highest count reached.
     */
    private final AtomicInteger inFlight = new AtomicInteger();
    private final AtomicInteger busiest = new AtomicInteger();

    @After
    public void stopServer() {
        // Stops with no delay; server stays null if a test failed before serve().
        if(server != null) server.stop(0);
    }

    private String serve() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                requested.add(path);
                busiest.set(Math.max(busiest.get(), inFlight.incrementAndGet()));
                try {
                    // /slow takes longer than the watcher's one-second poll
                    Thread.sleep(path.startsWith("/slow") ? 1500 : path.startsWith("/wait") ? 300 : 0);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                inFlight.decrementAndGet();
                // Bodies differ by path, so each saved file can be matched to its URL; "body of
                // /existing.txt" is 21 bytes.
                byte[] body = ("body of " + path).getBytes("UTF-8");
                exchange.sendResponseHeaders(path.startsWith("/missing") ? 404 : 200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        // A cached pool serves requests in parallel, so the overlap seen is the downloader's limit
        // and not the server's.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void queueDownloadsEachTaskAndReportsItsStatus() throws Exception {
        String base = serve();
        File saveDir = temp.newFolder("save");
        // The third argument caps how many downloads run at once, as the second test checks with
        // 2.
        Downloader downloader = new Downloader(temp.getRoot() + "/tmp", saveDir.getPath(), 3, 5000, false);
        final ConcurrentHashMap<Integer, Integer> statuses = new ConcurrentHashMap<Integer, Integer>();
        // Stays -1 if onQueueDone never runs.
        final int[] count = { -1 };
        final CountDownLatch done = new CountDownLatch(1);
        downloader.setListener(new DownloadListener() {
            @Override
            public void onItemDone(int index, int status, String info) {
                statuses.put(index, status);
            }

            @Override
            public void onQueueDone(int n, String info) {
                count[0] = n;
                done.countDown();
            }
        });
        // a file of the served size is complete, a stale one is fetched again
        File existing = new File(saveDir, "existing.txt");
        // Same 21-byte length as the served body but different text, so only a size check counts
        // it complete; the 4 bytes of "kept" make the next file stale.
        Files.write(existing.toPath(), "BODY OF /EXISTING.TXT".getBytes("UTF-8"));
        File stale = new File(saveDir, "stale.txt");
        Files.write(stale.toPath(), "kept".getBytes("UTF-8"));
        // A plain file, used below as if it were a folder.
        File blocker = temp.newFile("blocker");
        // Task indexes follow the order the tasks are added, 0 to 6: a.txt, b.bin, missing,
        // existing, stale, plain, c.bin.
        downloader.addTask(base + "/a.txt", 0, null);
        downloader.addTaskToFile(base + "/b.bin", 0, null, saveDir + "/deep/b.bin");
        downloader.addTaskToFile(base + "/missing.bin", 0, null, saveDir + "/missing.bin");
        downloader.addTaskToFile(base + "/existing.txt", 0, null, existing.getPath());
        downloader.addTaskToFile(base + "/stale.txt", 0, null, stale.getPath());
        // the host's dots give no extension, and a target whose folder is a file cannot be saved
        downloader.addTask(base + "/plain", 0, null);
        downloader.addTaskToFile(base + "/c.bin", 0, null, blocker + "/c.bin");

        // A second start while the queue is running is refused.
        assertTrue(downloader.start2());
        assertFalse(downloader.start2());
        assertTrue(done.await(30, TimeUnit.SECONDS));

        // Statuses: 0 for a fresh download, 1 for existing.txt kept as complete, -2 for the 404,
        // and -1 for the target under a file.
        assertEquals(7, count[0]);
        assertEquals(Integer.valueOf(0), statuses.get(0));
        assertEquals(Integer.valueOf(0), statuses.get(1));
        assertEquals(Integer.valueOf(-2), statuses.get(2));
        assertEquals(Integer.valueOf(1), statuses.get(3));
        assertEquals(Integer.valueOf(0), statuses.get(4));
        assertEquals(Integer.valueOf(0), statuses.get(5));
        assertEquals(Integer.valueOf(-1), statuses.get(6));
        // Seven requests: the complete existing file is still requested, yet its contents stay as
        // written.
        assertEquals(7, requested.size());
        String saved = (String) ((HashMap) downloader.getTasks().get(0)).get("filename");
        // addTask with no target saves to the save folder, named by the MD5 of its URL plus the
        // URL's extension.
        assertEquals(saveDir.getPath() + "/" + CommonUtils.md5(base + "/a.txt") + ".txt", saved);
        assertArrayEquals("body of /a.txt".getBytes("UTF-8"), Files.readAllBytes(new File(saved).toPath()));
        assertArrayEquals("body of /b.bin".getBytes("UTF-8"), Files.readAllBytes(new File(saveDir, "deep/b.bin").toPath()));
        assertArrayEquals("BODY OF /EXISTING.TXT".getBytes("UTF-8"), Files.readAllBytes(existing.toPath()));
        assertArrayEquals("body of /stale.txt".getBytes("UTF-8"), Files.readAllBytes(stale.toPath()));
        assertFalse(new File(saveDir, "missing.bin").exists());
        // With no dot in the last path segment, the name ends in ".plain" and takes nothing from
        // the dots in the host.
        File plain = new File(saveDir, CommonUtils.md5(base + "/plain") + ".plain");
        assertArrayEquals("body of /plain".getBytes("UTF-8"), Files.readAllBytes(plain.toPath()));
        // Nothing is left in the temporary folder once the queue is done.
        assertArrayEquals(new String[0], new File(temp.getRoot(), "tmp").list());
    }

    @Test
    public void eachTaskStartsOnceAndNoMoreThanMaxConcurrentRunAtOnce() throws Exception {
        String base = serve();
        File saveDir = temp.newFolder("save");
        // A cap of 2 with five tasks, so at least three must wait for a free slot.
        Downloader downloader = new Downloader(temp.getRoot() + "/tmp", saveDir.getPath(), 2, 5000, false);
        final List<Integer> items = Collections.synchronizedList(new ArrayList<Integer>());
        final int[] count = { -1 };
        final CountDownLatch done = new CountDownLatch(1);
        downloader.setListener(new DownloadListener() {
            @Override
            public void onItemDone(int index, int status, String info) {
                items.add(index);
            }

            @Override
            public void onQueueDone(int n, String info) {
                count[0] = n;
                done.countDown();
            }
        });
        // /slow outlasts the poll, and the three /wait paths each take 300 ms, which keeps both
        // slots busy long enough for any extra start to show in busiest.
        String[] paths = { "/slow.bin", "/wait1.bin", "/wait2.bin", "/wait3.bin", "/fast.bin" };
        for (String path : paths) {
            downloader.addTaskToFile(base + path, 0, null, saveDir + path);
        }

        assertTrue(downloader.start2());
        assertTrue(done.await(30, TimeUnit.SECONDS));

        assertEquals(5, count[0]);
        List<Integer> sorted = new ArrayList<Integer>(items);
        Collections.sort(sorted);
        // Each index is reported exactly once.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), sorted);
        assertEquals(5, requested.size());
        // Five requests that cover all five paths, so each task started once.
        assertEquals(new HashSet<String>(Arrays.asList(paths)), new HashSet<String>(requested));
        // busiest is counted on the server side, so it measures requests that really overlapped.
        assertTrue("at most 2 at once, saw " + busiest.get(), busiest.get() <= 2);
    }
}
