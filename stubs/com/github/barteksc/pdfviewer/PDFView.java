// Stand-in for the PDF renderer com.github.barteksc:android-pdf-viewer, which no registry here
// serves for the JVM: it reads the asset as the document to show and draws no pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

    private static final String TAG = PDFView.class.getSimpleName();

    private byte[] document;
    private int spacing;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {
        private final String assetName;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator spacing(int spacing) {
            PDFView.this.spacing = spacing;
            return this;
        }

        /**
         * Unlike the real viewer, which decodes and draws pages, this only reads the asset and
         * checks its first five bytes. Failures go to Log.e, and the spacing value is stored but
         * never used.
         */
        public void load() {
            try (InputStream in = getContext().getAssets().open(assetName)) {
                byte[] bytes = in.readAllBytes();
                if (!new String(bytes, 0, Math.min(5, bytes.length), "US-ASCII").equals("%PDF-")) {
                    throw new IOException(assetName + " is not a PDF");
                }
                document = bytes;
            } catch (IOException e) {
                Log.e(TAG, "Cannot load " + assetName, e);
            }
        }
    }
}
