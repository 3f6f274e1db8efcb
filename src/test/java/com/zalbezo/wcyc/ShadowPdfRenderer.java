/*
 * Robolectric shadow for PdfRenderer and its Page class. The constructor reads the whole
 * descriptor into memory, counts page objects with a regex and takes the first MediaBox found as
 * the size of every page, defaulting to 612x792. Pages from openPage get their shadow linked back
 * to this renderer, so their width and height read its fields. Rendering and closing do nothing.
 */
package com.zalbezo.wcyc;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for the framework's PDF renderer under Robolectric, which has no native PDF library:
 * it reads the document's pages and their size from the file and renders each page blank.
 * Registered for every run in robolectric.properties.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * The negative lookahead keeps /Type /Pages, the page-tree node, from being counted as a page.
     * /Page followed by a space, slash or bracket still matches.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    /**
     * Groups 1 and 2 are the upper-right x and y of the box. They equal width and height when the
     * lower-left corner is 0 0, so [0 0 595 842] gives 595x842.
     */
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*[-\\d.]+\\s+[-\\d.]+\\s+([\\d.]+)\\s+([\\d.]+)");

    private int pageCount;
    private int width = 612;
    private int height = 792;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(input.getFileDescriptor());
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        // ISO-8859-1 maps each byte to exactly one char, so binary content survives and the ASCII
        // markers stay searchable.
        String pdf = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        // Input without the %PDF header is rejected with an IOException before any counting.
        if (!pdf.startsWith("%PDF")) {
            throw new IOException("not a PDF");
        }
        for (Matcher m = PAGE.matcher(pdf); m.find(); ) {
            pageCount++;
        }
        Matcher box = MEDIA_BOX.matcher(pdf);
        if (box.find()) {
            width = Math.round(Float.parseFloat(box.group(1)));
            height = Math.round(Float.parseFloat(box.group(2)));
        }
    }

    @Implementation
    protected int getPageCount() {
        return pageCount;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // The index is not used. newInstanceOf builds a Page without its real constructor, and the
        // extracted shadow receives the renderer link its getters need.
        PdfRenderer.Page page = Shadow.newInstanceOf(PdfRenderer.Page.class);
        ShadowPage shadow = Shadow.extract(page);
        shadow.renderer = this;
        return page;
    }

    @Implementation
    protected void close() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        /**
         * Set by openPage; getWidth and getHeight dereference it.
         */
        ShadowPdfRenderer renderer;

        @Implementation
        protected int getWidth() {
            return renderer.width;
        }

        @Implementation
        protected int getHeight() {
            return renderer.height;
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
