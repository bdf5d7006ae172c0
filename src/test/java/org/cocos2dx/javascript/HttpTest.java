package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Uploads and downloads against a server on this machine's loopback. */
public class HttpTest extends GameTestCase {
    private HttpServer server;
    private String base;
    private final List<String> uploads = new ArrayList<String>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            uploads.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "/files/replay.dat".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.createContext("/files/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/files/replay.dat");
            byte[] body = (found ? "replay bytes" : "missing").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void uploadSendsTheFileAndPassesOnTheReply() throws Exception {
        File file = new File(activity.getFilesDir(), "replay.dat");
        FileOutputStream out = new FileOutputStream(file);
        out.write("round 1".getBytes(StandardCharsets.UTF_8));
        out.close();

        AppActivity.uploadFile(file.getAbsolutePath(), "", "uploaded");
        idle();
        assertEquals("url为空", ShadowToast.getTextOfLatestToast());

        AppActivity.uploadFile(file.getAbsolutePath(), base + "/upload", "uploaded");
        awaitLog("send:", "successful");
        assertEquals(1, uploads.size());
        assertTrue(uploads.get(0).contains("name=\"file\"; filename=\"replay.dat\""));
        assertTrue(uploads.get(0).contains("round 1"));
        assertEquals("[cc.eventManager.dispatchCustomEvent('uploaded','/files/replay.dat' )]", scripts().toString());
    }

    @Test
    public void downloadSavesTheFileAndPassesOnItsPath() throws Exception {
        File dir = new File(activity.getFilesDir(), "downloads");
        AppActivity.downLoadFile(base + "/files/gone.dat", "gone.dat", dir.getAbsolutePath(), "downloaded");
        awaitLog("download:", "successful");
        assertTrue(scripts().isEmpty());

        AppActivity.downLoadFile(base + "/files/replay.dat", "replay.dat", dir.getAbsolutePath(), "downloaded");
        File saved = new File(dir, "replay.dat");
        for (int i = 0; i < 200 && scripts().isEmpty(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals("replay bytes", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertEquals("[cc.eventManager.dispatchCustomEvent('downloaded','" + saved.getAbsolutePath() + "' )]",
                scripts().toString());
    }
}
