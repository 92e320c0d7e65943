/*
 * Holds at most one open FileInputStream. Opening a new file first closes the previous one.
 */
package com.mm.medicalman.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取文件
 */
public class FileInputSource  {
    private InputStream mInputStream;

    /**
     * Close errors on the old stream are ignored. If the new file cannot be opened, the field is
     * left null rather than pointing at the closed stream.
     */
    public void open(File file) throws FileNotFoundException {
        try {
            close();
        } catch (IOException ignored) {
        }
        this.mInputStream = new FileInputStream(file);
    }

    public void close() throws IOException {
        if (mInputStream != null) {
            mInputStream.close();
            mInputStream = null;
        }
    }

}
