/*
 * copyFile streams src into dest through an 8 KB buffer. Both streams close whether the copy
 * returns or throws.
 */
package com.bribemex.yusheng.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the app's own (blankj's FileUtils has the others).
 */
public class FileUtils {

    /** Copies src to dest, creating dest's folder and replacing dest if it exists. */
    public static void copyFile(File src, File dest) throws IOException {
        File dir = dest.getParentFile();
        // A dest with no parent path gives null here and is written relative to the working
        // directory. An existing parent that is not a directory makes mkdirs fail, and the method
        // throws.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
