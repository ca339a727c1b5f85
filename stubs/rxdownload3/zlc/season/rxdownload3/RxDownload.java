/*
 * Stand-in for RxDownload3 (zlc.season.rxdownload3), which no registry serves: downloads a
 * mission's URL with OkHttp on an io thread into savePath/saveName (through a ".download" file
 * renamed at the end), emitting Status while bytes arrive and Succeed when the file is complete;
 * a failed download ends the stream with its error. A mission whose file is already there
 * succeeds at once. file(url) gives the saved file of a mission this process created.
 */
package zlc.season.rxdownload3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;

public final class RxDownload {
    public static final RxDownload INSTANCE = new RxDownload();

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Mission> missions = new ConcurrentHashMap<>();

    private RxDownload() {
    }

    /** autoStart false only registers the mission and tells whether its file is already there. */
    public Flowable<Status> create(final Mission mission, final boolean autoStart) {
        missions.put(mission.getUrl(), mission);
        return Flowable.create((FlowableEmitter<Status> emitter) -> {
            File file = mission.getFile();
            if (file.isFile()) {
                emitter.onNext(new Succeed(file.length()));
            } else if (autoStart) {
                // Here a failed download throws, which ends the stream with that error.
                // RxDownload3 instead reports the failure as a Failed status and keeps the status
                // stream open.
                download(mission, emitter);
                emitter.onNext(new Succeed(file.length()));
            } else {
                emitter.onNext(new Status(0, -1));
            }
            emitter.onComplete();
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io());
    }

    public Maybe<File> file(String url) {
        return Maybe.fromCallable(() -> {
            Mission mission = missions.get(url);
            if (mission == null || !mission.getFile().isFile()) {
                throw new IOException("no downloaded file for " + url);
            }
            return mission.getFile();
        });
    }

    private void download(Mission mission, FlowableEmitter<Status> emitter) throws IOException {
        File target = mission.getFile();
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File part = new File(target.getPath() + ".download");
        Request request = new Request.Builder().url(mission.getUrl()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + mission.getUrl());
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    emitter.onNext(new Status(done, total));
                }
            }
        }
        if (!part.renameTo(target)) {
            part.delete();
            throw new IOException("cannot save " + target);
        }
    }
}
