/*
 * Uploads a small temporary file through FileModel.multiFileUpload with a null first argument. It
 * checks that the Observable fails, and that passing the error through
 * ExceptionHandler.handleException yields the server's code and message.
 */
package com.bribemex.yusheng.net.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bribemex.yusheng.net.base.ExceptionHandler;
import com.bribemex.yusheng.net.base.FileBean;
import com.bribemex.yusheng.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;

@RunWith(AppTestRunner.class)
public class FileModelTest {

    /** An upload the server refuses (here: nobody signed in) fails with the server's code and message. */
    @Test
    public void aRefusedUploadFailsWithTheServersAnswer() throws Exception {
        File picture = File.createTempFile("tank", ".png");
        // The file's bytes are arbitrary; only the outcome of the request is checked.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        TestObserver<?> upload = FileModel.getInstance()
                .multiFileUpload(null, Collections.singletonList(new FileBean(picture.getPath(), "image"))).test();
        // Waits up to 10 s for an error or completion; a timeout returns false and fails the
        // assertion.
        assertTrue(upload.awaitTerminalEvent(10, TimeUnit.SECONDS));
        // get(0) throws if the upload finished without an error.
        Throwable error = upload.errors().get(0);
        ExceptionHandler.ResponseThrowable answer = ExceptionHandler.handleException(error);
        assertEquals(10001, answer.code);
        assertEquals("请登录", answer.message);
    }
}
