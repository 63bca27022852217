/*
 * Checks that LoggerUtils.error writes the message and the exception text to the file at logPath,
 * with CRLF between entries, only while writeLog is true. It also checks that a write to a folder
 * path returns false and ends.
 */
package com.SolroRia.desk.download;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggerUtilsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void reset() {
		// logPath and writeLog are static, so restoring them keeps file logging out of other
		// tests.
		LoggerUtils.logPath = null;
		LoggerUtils.writeLog = true;
	}

	@Test
	public void errorsGoToTheLogFileWhileWriteLogIsOn() throws Exception {
		File log = tmp.newFile("desk.log");
		LoggerUtils.logPath = log.getPath();
		Exception e = new Exception("boom");
		LoggerUtils.error("t", "出错了", e);
		LoggerUtils.error(e);
		String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
		assertEquals("出错了\r\n" + LoggerUtils.getExcetionMsg(e) + "\r\n" + LoggerUtils.getExcetionMsg(e), text);

		LoggerUtils.writeLog = false;
		LoggerUtils.error("t", "不记", e);
		assertEquals(text, new String(Files.readAllBytes(log.toPath()), "UTF-8"));
	}

	@Test
	public void unwritableLogFileDoesNotLoop() {
		LoggerUtils.logPath = tmp.getRoot().getPath();
		// The log path is a folder, so this write fails, and the error it logs targets that same
		// folder; the test ends only if that second failure does not start another write.
		assertFalse(FileUtils.writeFile(tmp.getRoot().getPath(), "x"));
	}
}
