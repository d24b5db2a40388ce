/*
 * Static I/O helpers that write bytes to a path, make folders and drain a stream into memory; each
 * closes its stream in a finally block, and close swallows close errors so they never replace the
 * result.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class FileUtils {

    /** Writes the data to the file, appended or replacing it; returns false on failure. */
    static boolean writeFile(byte[] data, String path, boolean append) {
        FileOutputStream out = null;
        try {
            // append false truncates an existing file; true adds after its end.
            out = new FileOutputStream(path, append);
            out.write(data);
            return true;
        } catch (IOException e) {
            MapLog.error("write " + path + " failed: " + e);
            return false;
        } finally {
            close(out);
        }
    }

    /** Creates the folder if needed; returns whether it exists. */
    static boolean ensureDir(String path) {
        File dir = new File(path);
        // mkdirs creates missing parents too; a path that is a plain file gives false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Reads the stream to its end and closes it. */
    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read may fill only part of the buffer, so just n bytes are copied each round.
            for (int n; (n = in.read(buffer)) != -1; )
                out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }

    private FileUtils() {
    }
}
