package com.ibm.hrl.debater.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipStreamUtilsTest {

    private static ZipInputStream zipOf(String entryName) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bytes)) {
            zos.putNextEntry(new ZipEntry(entryName));
            zos.write("data".getBytes(StandardCharsets.UTF_8));
        }
        return new ZipInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    @Test
    void unpacksIntoANewDirectory(@TempDir Path tmp) throws IOException {
        File dir = tmp.resolve("out").toFile();
        ZipStreamUtils.decompressZipInputStreamIntoDirectory(zipOf("a/b.csv"), dir.getPath());
        assertEquals("data", Files.readString(dir.toPath().resolve("a/b.csv")));
    }

    @Test
    void refusesAnEntryOutsideTheDirectory(@TempDir Path tmp) {
        File dir = tmp.resolve("out").toFile();
        assertThrows(IOException.class,
                () -> ZipStreamUtils.decompressZipInputStreamIntoDirectory(zipOf("../evil.csv"), dir.getPath()));
        assertFalse(tmp.resolve("evil.csv").toFile().exists());
    }
}
