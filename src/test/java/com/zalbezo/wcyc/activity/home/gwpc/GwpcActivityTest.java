/*
 * Robolectric tests of GwpcActivity, each polling with StandIn.await until the expected UI state
 * appears. The first checks that the user's PDF lands in the cache directory at the stub file's
 * size and is shown as page 1/1. The second logs in as another user and expects a toast. The third
 * serves the same PDF from a local HTTP server with no Content-Length header and expects it to be
 * shown too.
 */
package com.zalbezo.wcyc.activity.home.gwpc;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.finals.ProjectConfig;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GwpcActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    @Test
    public void usersPdfIsDownloadedAndHandedToThePdfPage() {
        File cached = new File(ProjectConfig.DIR_CACHE, "430100199001010011.pdf");
        // Deleting any earlier copy keeps a stale file from satisfying the length assertion below.
        cached.delete();
        GwpcActivity gwpc = Robolectric.buildActivity(GwpcActivity.class).setup().get();

        StandIn.await(() -> gwpc.getFragmentManager().findFragmentById(R.id.content_frame) instanceof PdfFragment);
        // Equal byte counts show the whole stub file was written to the cache.
        assertEquals(new File("stubs/accessportal/files/430100199001010011.pdf").length(), cached.length());
        TextView page = gwpc.findViewById(R.id.tv_pdf_page);
        StandIn.await(() -> "1/1".equals(page.getText().toString()));
    }

    @Test
    public void userWithoutOneIsToldSo() {
        // The teacher login is expected to produce the toast below instead of a PDF page.
        standIn.login("teacher", "123456", "2");
        Robolectric.buildActivity(GwpcActivity.class).setup();

        StandIn.await(() -> "暂无您的岗位评测".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPdfSentWithoutItsLengthIsShown() throws IOException {
        File cached = new File(ProjectConfig.DIR_CACHE, "430100199001010011.pdf");
        cached.delete();
        byte[] pdf = Files.readAllBytes(new File("stubs/accessportal/files/430100199001010011.pdf").toPath());
        // Binding to loopback with port 0 lets the OS choose a free port, read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A length of 0 makes the JDK server send the body chunked, so no Content-Length
            // header goes out.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(pdf);
            }
        });
        server.start();
        // The URL uses the port the server actually bound.
        System.setProperty("wcyc.server", "http://127.0.0.1:" + server.getAddress().getPort());
        GwpcActivity gwpc = Robolectric.buildActivity(GwpcActivity.class).setup().get();

        TextView page = gwpc.findViewById(R.id.tv_pdf_page);
        StandIn.await(() -> "1/1".equals(page.getText().toString()));
        server.stop(0);
    }
}
