// Stand-in for br.com.onimur:handle-path-oz (served only on JitPack): a Uri and its file path.
package br.com.onimur.handlepathoz.model;

import android.net.Uri;

public class PathOz {
    private final Uri uri;
    private final String path;

    public PathOz(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }
}
