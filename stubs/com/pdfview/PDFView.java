// Stand-in for the com.pdfview PDF viewer view, which no registry here serves. It renders no
// pages: it shows the name and size of the PDF file that it is given.
package com.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;

public class PDFView extends TextView {
    private File file;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView fromFile(File file) {
        this.file = file;
        return this;
    }

    public void show() {
        setText(file.getName() + " (" + file.length() + " bytes)");
    }
}
