package com.mm.medicalman.util;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.io.IOException;

/**
 * Password-protected zip archives (zip4j, standard zip encryption, which common unzip tools open).
 */
public class ZipUtils {

    /**
     * Writes the file at srcPath, deflated and encrypted with password, as the only entry of a new
     * zip archive at zipPath; an archive already at zipPath is replaced.
     */
    public static void zipWithPassword(String srcPath, String zipPath, String password) throws IOException {
        File zip = new File(zipPath);
        if (zip.exists() && !zip.delete()) {
            throw new IOException("cannot replace " + zipPath);
        }
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(CompressionMethod.DEFLATE);
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        ZipFile zipFile = new ZipFile(zip, password.toCharArray());
        try {
            zipFile.addFile(new File(srcPath), parameters);
        } finally {
            zipFile.close();
        }
    }
}
