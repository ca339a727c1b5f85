package com.bribemex.yusheng.net.base;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A file part of an upload, streamed from disk in segments so that a large video is never held
 * in memory; the share sent so far is logged per tenth.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 8 * 1024;

    private final File file;
    private final MediaType contentType;

    public ProgressRequestBody(File file, MediaType contentType) {
        this.file = file;
        this.contentType = contentType;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        int loggedTenth = -1;
        try (Source source = Okio.source(file)) {
            long read;
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                written += read;
                sink.flush();
                int tenth = total == 0 ? 10 : (int) (written * 10 / total);
                if (tenth != loggedTenth) {
                    loggedTenth = tenth;
                    Logger.d("上传 " + file.getName() + " " + tenth * 10 + "%");
                }
            }
        }
    }
}
