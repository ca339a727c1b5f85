/*
 * Builds a test's community content by posting to the StandInServer the same JSON bodies the app's
 * editor sends, and writes picture files where a picker would leave them. blog and pkSide both
 * need a session from Flow's sign-in and pass its token to Flow.call, which fails the test unless
 * the envelope's code is 200; they answer the new post's id from the envelope's data field.
 * picture writes into the Robolectric application's cache directory, so it only works inside a
 * Robolectric test.
 */
package com.bribemex.yusheng.testing;

import android.graphics.Bitmap;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.server.StandInServer;

/**
 * The community's posts for a test, made over HTTP through the stand-in server's paths the app
 * calls (Flow signs the users in), and the pictures a picker leaves.
 */
public class Community {

    /** An image-text post by the user (as the editor sends it); answers its id. */
    public static long blog(JsonObject session, String title, String desc, long tribeId) {
        // blogType 1 with a single picture annex; title and desc go into the JSON text as they
        // are, so they should be plain text without quotes or backslashes.
        return Flow.call("/find/v1/blog/add", "{\"blogTitle\":\"" + title + "\",\"blogDesc\":\"" + desc + "\",\"blogType\":1,\"tribeId\":"
                + tribeId + ",\"annexes\":[{\"annexeType\":0,\"type\":0,\"annexeUrl\":\"" + StandInServer.baseUrl()
                + "files/placeholder.png\"}]}", Flow.token(session)).get("data").getAsLong();
    }

    /** One side of a PK as the editor sends it (cover, three pictures, the video); pkId answers a PK, pkUserId invites. */
    public static long pkSide(JsonObject session, String title, long pkId, long pkUserId) {
        String png = StandInServer.baseUrl() + "files/placeholder.png";
        String picture = "{\"annexeType\":0,\"type\":0,\"annexeUrl\":\"" + png + "\"}";
        // The annexes are a cover (type 1), the same picture three times (type 0), and an
        // annexeType 1 entry carrying the picture as annexeUrl and the mp4 as requestId; pkId is
        // sent as a number, pkUserId as a string.
        return Flow.call("/find/v1/blog/add", "{\"blogTitle\":\"" + title + "\",\"blogDesc\":\"" + title + "说明\",\"blogType\":2,\"pkId\":"
                + pkId + ",\"pkUserId\":\"" + pkUserId + "\",\"annexes\":[{\"annexeType\":0,\"type\":1,\"annexeUrl\":\"" + png + "\"},"
                + picture + "," + picture + "," + picture + ",{\"annexeType\":1,\"type\":0,\"annexeUrl\":\"" + png
                + "\",\"requestId\":\"" + StandInServer.baseUrl() + "files/placeholder.mp4\"}]}", Flow.token(session)).get("data").getAsLong();
    }

    /** A picture file in the app's cache, as a picker leaves one. */
    public static File picture(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 ARGB bitmap written as PNG at quality 100; a write failure becomes an
            // AssertionError so the test stops instead of going on with an empty file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
