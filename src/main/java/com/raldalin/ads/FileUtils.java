/*
 * Stream helpers built on one shared copy loop: readToString drains a stream into memory as UTF-8
 * text, and prepareFile copies an app asset into the private files dir the first time it is asked
 * for.
 */
package com.raldalin.ads;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readToString(InputStream in) throws IOException {
        // Binding the argument in the try closes the caller's stream even when reading fails.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(input, out);
            return out.toString("UTF-8");
        }
    }

    /**
     * Copies the asset at path into the files dir under the same relative path, unless it is
     * there already. A failure is printed and not rethrown.
     */
    public static void prepareFile(Context context, String path) {
        File file = new File(context.getFilesDir(), path);
        // An existing file is kept as it is, so a changed asset is never copied over it.
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        // Resources open in order, so a missing asset throws before the FileOutputStream exists,
        // and no empty file is left behind.
        try (InputStream in = context.getAssets().open(path);
             OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
