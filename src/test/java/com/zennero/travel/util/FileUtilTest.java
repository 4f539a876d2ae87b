/*
 * Uses zips made in a temporary folder to check FileUtil's unzip, copy and delete calls on real
 * files. JUnit removes the folder after each test.
 */
package com.zennero.travel.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Weex 包的解压、复制与删除
 */
public class FileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a zip whose entries each hold their own name as UTF-8 bytes, so extracted content can
     * be checked against its path. newFile fails if bundle.zip already exists, so each test can
     * call this only once.
     */
    private File zip(String... entries) throws Exception {
        File zip = tmp.newFile("bundle.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : entries) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return zip;
    }

    @Test
    public void unzipKeepsEntriesInsideTheTarget() throws Exception {
        File target = tmp.newFolder("weex");
        // unzip still returns true when one entry's name climbs out with "..", and that entry is
        // not written in the folder above the target.
        assertTrue(FileUtil.unzip(zip("dist/views/a.js", "../escape.js"), target));

        File a = new File(target, "dist/views/a.js");
        assertEquals("dist/views/a.js", new String(Files.readAllBytes(a.toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(tmp.getRoot(), "escape.js").exists());
        // A zip file that does not exist gives false.
        assertFalse(FileUtil.unzip(new File(tmp.getRoot(), "missing.zip"), target));
    }

    @Test
    public void copyThenDeleteDirectoryRemovesTheWholeTree() throws Exception {
        File source = zip("x.js");
        // The copy goes into a latest folder that was not created beforehand, and must come out
        // the same length as the source.
        String copy = new File(tmp.getRoot(), "latest/bundle.zip").getPath();
        assertTrue(FileUtil.copyFile(source.getPath(), copy));
        assertEquals(source.length(), new File(copy).length());

        File dir = tmp.newFolder("dist");
        FileUtil.unzip(source, dir);
        // deleteDirectory removes the folder together with the files unzipped into it.
        assertTrue(FileUtil.deleteDirectory(dir.getPath()));
        assertFalse(dir.exists());
        assertTrue(FileUtil.deleteFile(copy));
        // A second delete of the same file returns false because the file is already gone.
        assertFalse(FileUtil.deleteFile(copy));
    }
}
