/*
 * Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload): uploads a video and
 * its cover. The video service is not to be had, so both files go to the app's own server, to its
 * file upload (POST sys/v1/config/fileUploads, multipart, answering {code, msg, data: [url]}) at
 * the address in the system property "yusheng.baseUrl". That server knows users by the app's session
 * token (header "token", kept in the app's "yusheng" preferences) rather than by the STS
 * credentials. The answer reaches the callback on the main thread: onUploadSucceed(video's URL,
 * cover's URL), or onUploadFailed(code, message).
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * In this stub refreshSTSToken only stores the credentials and no upload ever reads them, unlike
 * the SDK, which uploads with those STS credentials.
 */
public class VODSVideoUploadClientImpl {

    private static final String UPLOAD_PATH = "sys/v1/config/fileUploads";

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExecutorService worker;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expriedTime;

    /** A server's refusal: its code and message. */
    private static final class Refused extends Exception {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public VODSVideoUploadClientImpl(Context context) {
        this.context = context;
    }

    /** Starts the client's upload thread; call before uploading. */
    public void init() {
        worker = Executors.newSingleThreadExecutor();
    }

    /** New temporary credentials, for the uploads that follow. */
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.expriedTime = expriedTime;
    }

    public void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
        worker.execute(() -> upload(info, callback));
    }

    private void upload(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
        File video = new File(String.valueOf(info.getVideoPath()));
        File cover = new File(String.valueOf(info.getImagePath()));
        for (File f : new File[]{video, cover}) {
            if (!f.isFile()) {
                main.post(() -> callback.onUploadFailed("FileNotExist", "文件不存在：" + f.getPath()));
                return;
            }
        }
        VodHttpClientConfig config = info.getVodHttpClientConfig();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .build();
        long total = video.length() + cover.length();
        try {
            String videoUrl = send(client, video, config.getMaxRetryCount(), callback);
            main.post(() -> callback.onUploadProgress(video.length(), total));
            String coverUrl = send(client, cover, config.getMaxRetryCount(), callback);
            main.post(() -> callback.onUploadProgress(total, total));
            main.post(() -> callback.onUploadSucceed(videoUrl, coverUrl));
        } catch (Refused e) {
            main.post(() -> callback.onUploadFailed(e.code, e.getMessage()));
        } catch (IOException e) {
            main.post(() -> callback.onUploadFailed("NetworkError", e.getMessage()));
        }
    }

    /** Uploads one file, trying again up to retries times after a network failure; answers its URL. */
    private String send(OkHttpClient client, File file, int retries, VODSVideoUploadCallback callback)
            throws IOException, Refused {
        for (int attempt = 0; ; attempt++) {
            try {
                String url = post(client, file);
                if (attempt > 0) {
                    main.post(callback::onUploadRetryResume);
                }
                return url;
            } catch (IOException e) {
                if (attempt >= retries) {
                    throw e;
                }
                main.post(() -> callback.onUploadRetry("NetworkError", e.getMessage()));
            }
        }
    }

    private String post(OkHttpClient client, File file) throws IOException, Refused {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file))
                .build();
        String base = System.getProperty("yusheng.baseUrl", "http://localhost:8080/");
        String token = context.getSharedPreferences("yusheng", Context.MODE_PRIVATE).getString("token", "");
        Request request = new Request.Builder()
                .url((base.endsWith("/") ? base : base + "/") + UPLOAD_PATH)
                .header("token", token)
                .post(body)
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new Refused(String.valueOf(response.code()), response.message());
            }
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            int code = answer.get("code").getAsInt();
            String msg = answer.has("msg") && !answer.get("msg").isJsonNull() ? answer.get("msg").getAsString() : "";
            if (code != 200) {
                throw new Refused(String.valueOf(code), msg);
            }
            return answer.getAsJsonArray("data").get(0).getAsString();
        }
    }
}
