/*
 * Extracts every entry of a zip stream into a directory. An entry whose canonical path does not
 * lie at or under that directory stops the extraction with an IOException. Directory entries are
 * created as directories, and file entries are copied byte for byte.
 */
package com.ibm.hrl.debater.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;

public class ZipStreamUtils {

    /**
     * Unpacks every entry of the stream under dir, creating dir and sub-directories as needed.
     */
    public static void decompressZipInputStreamIntoDirectory(ZipInputStream zis, String dir) throws IOException {
        File targetDir = new File(dir);
        targetDir.mkdirs();
        // The root is made canonical once so that each entry's canonical path, with ".." segments
        // resolved, can be compared against it.
        String rootPath = targetDir.getCanonicalPath();
        // The passed-in stream is closed when extraction ends or fails, so the caller must not
        // reuse it.
        try (ZipInputStream in = zis) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(targetDir, entry.getName());
                String targetPath = target.getCanonicalPath();
                // Matching the root itself allows an entry that names the directory. The separator
                // suffix stops a sibling such as "/out-x" from passing as a prefix of "/out".
                if (!targetPath.equals(rootPath) && !targetPath.startsWith(rootPath + File.separator)) {
                    throw new IOException("Zip entry is outside the target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // File entries can come without a directory entry for their parent, so the
                    // parent is created first.
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        // Only the current entry is copied, because ZipInputStream reports end of
                        // stream at the end of each entry.
                        IOUtils.copy(in, out);
                    }
                }
            }
        }
    }
}
