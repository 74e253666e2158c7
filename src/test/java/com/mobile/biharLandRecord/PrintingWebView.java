/*
 * Shadows WebView for Robolectric so that createPrintDocumentAdapter returns a working adapter.
 * Its onLayout stores the requested print attributes, and its onWrite writes a tiny PDF text
 * carrying the document name and the media size id. That lets tests check what was printed and at
 * which page size. onWrite reads the attributes that onLayout stored, so layout must come first,
 * as the print framework's order requires.
 */
package com.mobile.biharLandRecord;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Robolectric's WebView renders nothing and gives no print adapter; in its place this hands
 * PdfPrinter an adapter that writes a one-line PDF named after the document and its page size.
 */
@Implements(WebView.class)
public class PrintingWebView extends ShadowWebView {

    @Implementation
    protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
        return new PrintDocumentAdapter() {
            private PrintAttributes attributes;

            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                                 LayoutResultCallback callback, Bundle extras) {
                // Kept for onWrite, which reads the media size from it.
                attributes = newAttributes;
                // true reports that the layout changed, so the caller goes on to request a write.
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(documentName).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                                WriteResultCallback callback) {
                try {
                    // PdfPrinter closes the descriptor once the write is reported.
                    new FileOutputStream(destination.getFileDescriptor()).write(("%PDF-1.4\n% " + documentName + " " + attributes.getMediaSize().getId() + "\n%%EOF\n")
                            .getBytes(StandardCharsets.UTF_8));
                    // Reports the requested page ranges as written.
                    callback.onWriteFinished(pages);
                } catch (IOException e) {
                    callback.onWriteFailed(e.toString());
                }
            }
        };
    }
}
