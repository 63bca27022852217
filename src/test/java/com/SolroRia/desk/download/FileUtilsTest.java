/*
 * Exercises the static FileUtils helpers in a temporary folder: creating, writing, appending and
 * reading text; copying files and folders; moving, renaming and deleting; and splitting names at
 * the last dot.
 */
package com.SolroRia.desk.download;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writeReadAndAppend() {
		String file = tmp.getRoot() + "/a/b/c.txt";
		// createFile also makes the missing parent folders a and b.
		assertTrue(FileUtils.createFile(file));
		assertTrue(FileUtils.isExists(file));
		assertTrue(FileUtils.writeFile(file, "第一行"));
		assertTrue(FileUtils.appendFile(file, "second"));
		assertEquals("第一行second", FileUtils.readFile(file));
		// writeFile overwrites the file; it does not append.
		assertTrue(FileUtils.writeFile(file, "x"));
		assertEquals("x", FileUtils.readFile(file));
		// A missing file reads as null.
		assertNull(FileUtils.readFile(tmp.getRoot() + "/none.txt"));
	}

	@Test
	public void moveRenameCopyAndDelete() {
		String root = tmp.getRoot().getPath();
		FileUtils.writeFile(root + "/src/one.txt", "1");
		FileUtils.writeFile(root + "/src/sub/two.txt", "2");
		assertTrue(FileUtils.copyFile(root + "/src/one.txt", root + "/copy/one.txt"));
		assertEquals("1", FileUtils.readFile(root + "/copy/one.txt"));
		assertFalse(FileUtils.copyFile(root + "/src/none.txt", root + "/copy/none.txt"));
		// copyDir also copies the subfolder.
		FileUtils.copyDir(root + "/src", root + "/dir");
		assertEquals("2", FileUtils.readFile(root + "/dir/sub/two.txt"));

		assertTrue(FileUtils.removeFile(root + "/copy/one.txt", root + "/moved/one.txt"));
		assertFalse(FileUtils.isExists(root + "/copy/one.txt"));
		// The source has already moved, so a second move fails.
		assertFalse(FileUtils.removeFile(root + "/copy/one.txt", root + "/moved/again.txt"));
		assertTrue(FileUtils.rnameFile(root + "/moved/one.txt", "uno.txt"));
		assertEquals("1", FileUtils.readFile(root + "/moved/uno.txt"));
		// rnameFile returns false for a folder.
		assertFalse(FileUtils.rnameFile(root + "/moved", "other"));

		FileUtils.delete(root + "/dir");
		assertFalse(FileUtils.isExists(root + "/dir"));
		// Deleting the copied tree leaves the source intact.
		assertTrue(FileUtils.isExists(root + "/src/sub/two.txt"));
	}

	@Test
	public void extensionAndNameWithoutIt() {
		assertEquals("gz", FileUtils.getExtensionName("a.tar.gz"));
		assertEquals("a.tar", FileUtils.getFileNameNoEx("a.tar.gz"));
		// With no dot, both calls give back the whole name.
		assertEquals("readme", FileUtils.getExtensionName("readme"));
		assertEquals("readme", FileUtils.getFileNameNoEx("readme"));
	}
}
