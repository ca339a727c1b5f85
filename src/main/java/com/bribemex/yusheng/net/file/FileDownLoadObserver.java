/*
 * Subclasses supply onNext and onError; onSubscribe and onComplete are empty, so the
 * subscription's Disposable is not kept here. saveFile is a plain helper that callers invoke
 * themselves, and it reports failure by throwing IOException rather than through the observer.
 */
package com.bribemex.yusheng.net.file;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Receives a downloaded file: saveFile writes the body on a worker thread, and onNext then gets
 * the saved file on the main thread.
 */
public abstract class FileDownLoadObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    /** Writes the whole body to destDir/fileName, creating destDir when missing. */
    public File saveFile(ResponseBody responseBody, String destDir, String fileName) throws IOException {
        File dir = new File(destDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + destDir);
        }
        File file = new File(dir, fileName);
        // Both resources close even when writeAll throws. Okio.sink(file) does not append, so an
        // existing file of the same name is replaced.
        try (ResponseBody body = responseBody; BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(body.source());
        }
        return file;
    }
}
