/*
 * Round-trips a small tree through ZipUtils and checks the extract variants. Zipping stores .mp3
 * entries and deflates the others, full and prefix extraction rebuild files and empty folders, and
 * forceUpdate decides whether existing files are overwritten. Damaged or escaping entries raise
 * IOException and leave no file behind.
 */
package com.app.widget;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ZipUtilsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static void write(File file, String text) throws IOException {
        // Creates missing parent folders so nested paths such as sub/b.txt can be written.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /**
     * Builds src with a top-level file, a nested file, an .mp3 and an empty folder, zips it with
     * true as the third argument, and returns the zip's path.
     */
    private String zipTree() throws IOException {
        File src = temp.newFolder("src");
        write(new File(src, "a.txt"), "alpha");
        write(new File(src, "sub/b.txt"), "beta");
        write(new File(src, "song.mp3"), "music");
        new File(src, "empty").mkdirs();
        String zip = temp.getRoot() + "/out.zip";
        ZipUtils.zipFiles(src.getPath(), zip, true);
        return zip;
    }

    @Test
    public void zipThenExtractGivesTheSameTree() throws IOException {
        String zip = zipTree();
        ZipFile zipFile = new ZipFile(zip);
        // Entry names are relative to src, with no folder prefix; the .mp3 is stored uncompressed
        // while the text is deflated.
        assertEquals(ZipEntry.STORED, zipFile.getEntry("song.mp3").getMethod());
        assertEquals(ZipEntry.DEFLATED, zipFile.getEntry("a.txt").getMethod());
        zipFile.close();

        File out = new File(temp.getRoot(), "out");
        ZipUtils.extractAllFromFile(zip, out.getPath(), false);
        assertEquals("alpha", read(new File(out, "a.txt")));
        assertEquals("beta", read(new File(out, "sub/b.txt")));
        assertEquals("music", read(new File(out, "song.mp3")));
        // The empty folder survives the round trip, so folder entries are both written and
        // restored.
        assertTrue(new File(out, "empty").isDirectory());

        // an existing folder stays a folder when extracted again with forceUpdate
        ZipUtils.extractAllFromFile(zip, out.getPath(), true);
        assertTrue(new File(out, "empty").isDirectory());
    }

    @Test
    public void extractMatchingCountsOnlyItsPrefixAndHonoursForceUpdate() throws IOException {
        String zip = zipTree();
        File out = new File(temp.getRoot(), "matching");
        // Prefix "sub" gives a count of 1 and writes only sub/b.txt, while a.txt, outside the
        // prefix, is not written.
        assertEquals(1, ZipUtils.extractMatchingFromStream(new FileInputStream(zip), "sub", out.getPath(), false));
        assertEquals("beta", read(new File(out, "sub/b.txt")));
        assertTrue(!new File(out, "a.txt").exists());

        write(new File(out, "a.txt"), "changed");
        // Without forceUpdate the changed file is left alone; with it, the zip's version replaces
        // it.
        ZipUtils.extractMatchingFromFile(zip, "a.txt", out.getPath(), false);
        assertEquals("changed", read(new File(out, "a.txt")));
        ZipUtils.extractMatchingFromFile(zip, "a.txt", out.getPath(), true);
        assertEquals("alpha", read(new File(out, "a.txt")));
    }

    @Test
    public void truncatedEntryFailsAndLeavesNoFile() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zos = new ZipOutputStream(bytes);
        zos.putNextEntry(new ZipEntry("big.bin"));
        // Seeded random bytes barely compress, so the 20000-byte entry stays large and cutting the
        // archive to 10000 bytes ends it inside the entry data.
        Random random = new Random(1);
        byte[] data = new byte[20000];
        random.nextBytes(data);
        zos.write(data);
        zos.closeEntry();
        zos.close();
        byte[] truncated = Arrays.copyOf(bytes.toByteArray(), 10000);
        File out = temp.newFolder("truncated");
        try {
            // An empty prefix matches every entry.
            ZipUtils.extractMatchingFromStream(new ByteArrayInputStream(truncated), "", out.getPath(), false);
            fail();
        } catch (IOException expected) {
            // The partly written file does not remain after the failed copy.
            assertTrue(!new File(out, "big.bin").exists());
        }
    }

    @Test
    public void entryOutsideTheTargetIsRefused() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zos = new ZipOutputStream(bytes);
        // The name "../x" resolves to a file next to the target folder, in temp's root.
        zos.putNextEntry(new ZipEntry("../x"));
        zos.write(1);
        zos.closeEntry();
        zos.close();
        File out = temp.newFolder("safe");
        try {
            ZipUtils.extractAllFromStream(new ByteArrayInputStream(bytes.toByteArray()), out.getPath(), false);
            fail();
        } catch (IOException expected) {
            // Nothing was written outside the target.
            assertTrue(!new File(temp.getRoot(), "x").exists());
        }
    }
}
