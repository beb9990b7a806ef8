package app.diagnostics;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Bytes kept in files under filesDir/dirName, read in name order. The writing side (its limits
 * and buffer) has no caller here.
 */
public final class FileCache extends Cache {
    private final File dir;

    public FileCache(Context ctx, boolean uploading, int maxBytes, int maxFileBytes, String dirName, int bufferBytes) {
        this.dir = new File(ctx.getFilesDir(), dirName);
    }

    private File[] files() {
        File[] files = dir.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    @Override
    public byte[] data() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (File f : files()) {
            bos.write(Files.readAllBytes(f.toPath()));
        }
        return bos.toByteArray();
    }

    @Override
    public void clear() {
        for (File f : files()) {
            f.delete();
        }
    }
}
