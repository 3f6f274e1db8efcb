package com.zalbezo.wcyc.activity.home.gwpc;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.finals.ProjectConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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
        cached.delete();
        GwpcActivity gwpc = Robolectric.buildActivity(GwpcActivity.class).setup().get();

        StandIn.await(() -> gwpc.getFragmentManager().findFragmentById(R.id.content_frame) instanceof PdfFragment);
        assertEquals(new File("stubs/accessportal/files/430100199001010011.pdf").length(), cached.length());
        TextView page = gwpc.findViewById(R.id.tv_pdf_page);
        StandIn.await(() -> "1/1".equals(page.getText().toString()));
    }

    @Test
    public void userWithoutOneIsToldSo() {
        standIn.login("teacher", "123456", "2");
        Robolectric.buildActivity(GwpcActivity.class).setup();

        StandIn.await(() -> "暂无您的岗位评测".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPdfSentWithoutItsLengthIsShown() throws IOException {
        File cached = new File(ProjectConfig.DIR_CACHE, "430100199001010011.pdf");
        cached.delete();
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("wcyc.server", "http://127.0.0.1:" + server.getLocalPort());
        Thread thread = new Thread(() -> {
            try (ServerSocket s = server; Socket client = s.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                while (!request.readLine().isEmpty()) {
                }
                OutputStream out = client.getOutputStream();
                out.write("HTTP/1.1 200 OK\r\nConnection: close\r\n\r\n".getBytes());
                out.write(Files.readAllBytes(new File("stubs/accessportal/files/430100199001010011.pdf").toPath()));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        thread.setDaemon(true);
        thread.start();
        GwpcActivity gwpc = Robolectric.buildActivity(GwpcActivity.class).setup().get();

        TextView page = gwpc.findViewById(R.id.tv_pdf_page);
        StandIn.await(() -> "1/1".equals(page.getText().toString()));
    }
}
