// Stand-in for com.github.barteksc:android-pdf-viewer: the real one renders with native libraries
// that don't load on the JVM. This one reads the stream, checks that it is a PDF and counts its
// pages, then calls onLoad with the count, or onError for what is not a PDF. It draws nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGINA = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPageCount() {
        return pageCount;
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {
        private final InputStream stream;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        /**
         * Unlike the library, whose load decodes on a background task and reports later, this
         * reads the stream and calls the listener before returning. Pages are counted by matching
         * /Type /Page in the raw text, with the lookahead skipping /Pages nodes, so pages held in
         * compressed object streams are not counted.
         */
        public void load() {
            try {
                if (stream == null) {
                    throw new IOException("Sin documento");
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                String texto = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
                if (!texto.startsWith("%PDF-")) {
                    throw new IOException("El documento no es un PDF");
                }
                int paginas = 0;
                Matcher matcher = PAGINA.matcher(texto);
                while (matcher.find()) {
                    paginas++;
                }
                pageCount = paginas;
            } catch (IOException e) {
                if (onError != null) {
                    onError.onError(e);
                }
                return;
            }
            if (onLoad != null) {
                onLoad.loadComplete(pageCount);
            }
        }
    }
}
