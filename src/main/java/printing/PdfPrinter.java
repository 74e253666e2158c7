/*
 * Drives a PrintDocumentAdapter through its lifecycle itself, in the order onStart, onLayout,
 * onWrite, onFinish, reporting the outcome to a PrintCallback. Each step starts from the previous
 * step's result callback, so the steps always run in this order. Every outcome, success or any
 * failure, calls adapter.onFinish exactly once before the caller's callback runs.
 */
package printing;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.IOException;

/**
 * Prints a document adapter (a WebView's) straight into a PDF file, without the print dialog:
 * lays the document out with the given attributes, then writes all of its pages to the path.
 */
public class PdfPrinter {
    /**
     * Page size, resolution and margins for the layout pass. The same attributes apply to every
     * print made with this instance.
     */
    private final PrintAttributes attributes;

    public PdfPrinter(PrintAttributes attributes) {
        this.attributes = attributes;
    }

    public void print(final PrintDocumentAdapter adapter, final String path, final PrintCallback callback) {
        adapter.onStart();
        // Passing null as the old attributes asks for a first layout. The CancellationSignal is
        // never cancelled here, so the job only ends through finish or failure.
        adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                final ParcelFileDescriptor output;
                try {
                    // CREATE with TRUNCATE makes a fresh file at path or empties an existing one,
                    // so no bytes from an older file remain after the new pages.
                    output = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_CREATE
                            | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                } catch (IOException e) {
                    // An unopenable path ends the job here, and onWrite is never called.
                    fail();
                    return;
                }
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        // The descriptor is closed before the callback, so the file is complete
                        // when onWriteFinished hands its path on.
                        close(output);
                        adapter.onFinish();
                        callback.onWriteFinished(path);
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        // The partly written file is closed but left at path. Only the callback
                        // tells the caller that it failed.
                        close(output);
                        fail();
                    }
                });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                fail();
            }

            // Shared by the failure paths so that each of them both finishes the adapter and
            // reports to the caller.
            private void fail() {
                adapter.onFinish();
                callback.onWriteFailed();
            }
        }, null);
    }

    private static void close(ParcelFileDescriptor output) {
        try {
            output.close();
        } catch (IOException ignored) {
            // the pages are written already
        }
    }

    /**
     * Exactly one of the two methods is called per print call, with onWriteFinished receiving the
     * same path that was given.
     */
    public interface PrintCallback {
        void onWriteFinished(String path);

        void onWriteFailed();
    }
}
