// Stand-in for the Luban image compressor (top.zibin.luban, not served here): decodes nothing; the
// "compressed" file is a copy of the source file in the target directory, handed to the listener.
package top.zibin.luban;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File source;
        private int ignoreSizeKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            this.source = file;
            return this;
        }

        /** Files up to this size (KB) would be left as they are by the real compressor; kept only. */
        public Builder ignoreBy(int sizeKb) {
            this.ignoreSizeKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            this.targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Copies the source into the target directory (the cache dir when none is set). */
        public void launch() {
            if (listener != null) {
                listener.onStart();
            }
            try {
                if (source == null || !source.isFile()) {
                    throw new IOException("No image file to compress: " + source);
                }
                File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("Cannot create " + dir);
                }
                String name = source.getName();
                int dot = name.lastIndexOf('.');
                String ext = dot >= 0 ? name.substring(dot) : ".jpg";
                File target = new File(dir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ext);
                copy(source, target);
                if (listener != null) {
                    listener.onSuccess(target);
                }
            } catch (IOException e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }
        }

        private static void copy(File from, File to) throws IOException {
            try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}
