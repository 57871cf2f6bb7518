// Stand-in for br.com.onimur:handle-path-oz (served only on JitPack): turns a Uri into a file path.
// A file Uri gives its own path; any other is copied into the app's cache and gives the copy's path.
package br.com.onimur.handlepathoz;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import br.com.onimur.handlepathoz.model.PathOz;

public class HandlePathOz {
    private final Context context;
    private final HandlePathOzListener.SingleUri listener;

    public HandlePathOz(Context context, HandlePathOzListener.SingleUri listener) {
        this.context = context;
        this.listener = listener;
    }

    public void getRealPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            listener.onRequestHandlePathOz(new PathOz(uri, uri.getPath()), null);
            return;
        }
        try {
            File file = File.createTempFile("pathoz", ".jpg", context.getCacheDir());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            listener.onRequestHandlePathOz(new PathOz(uri, file.getAbsolutePath()), null);
        } catch (Exception e) {
            listener.onRequestHandlePathOz(new PathOz(uri, null), e);
        }
    }
}
