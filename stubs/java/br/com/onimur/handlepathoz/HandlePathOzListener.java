// Stand-in for br.com.onimur:handle-path-oz (served only on JitPack): see HandlePathOz.
package br.com.onimur.handlepathoz;

import br.com.onimur.handlepathoz.model.PathOz;

public interface HandlePathOzListener {
    interface SingleUri {
        void onRequestHandlePathOz(PathOz pathOz, Throwable throwable);
    }
}
