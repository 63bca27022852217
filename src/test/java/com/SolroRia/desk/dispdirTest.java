/*
 * Tests dispdir against a temporary external storage. Files under Desk.mDir on the card, and in
 * the extsd and usbhost folders beside it, are listed when their extension is in Desk.mExt.
 * Tapping a row starts the program Desk.mPACKName with the file's path in PATH. Also covers the
 * missing-program toast and the missing-files dialog, the little-endian byte helpers, setAlpha,
 * and a PATH extra given to dispdir itself.
 */
package com.SolroRia.desk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class dispdirTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File internal, ext, usb;

	@Before
	public void setUp() throws IOException {
		File storage = tmp.newFolder("sdcard");
		// extsd and usbhost are siblings of this folder under tmp's root, which is where dispdir
		// looks for them.
		ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
		internal = new File(storage, Desk.mDir);
		ext = new File(tmp.getRoot(), "extsd/" + Desk.mDir);
		usb = new File(tmp.getRoot(), "usbhost/" + Desk.mDir);
		Desk.mExt = new String[] {"mp3", null};
	}

	@After
	public void restoreExt() {
		// mExt is static; restoring the default keeps the mp3 filter out of other tests.
		Desk.mExt = new String[] {null};
	}

	private static void touch(File dir, String name) throws IOException {
		dir.mkdirs();
		new File(dir, name).createNewFile();
	}

	private static List<Object> titles(ListView list) {
		List<Object> titles = new ArrayList<Object>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			titles.add(((Map<?, ?>) list.getAdapter().getItem(i)).get("ItemTitle"));
		return titles;
	}

	private static Intent tap(dispdir screen, ListView list, int row) {
		list.performItemClick(null, row, row);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void listsDataFilesAndHandsOnTheTappedPath() throws Exception {
		// Only the three .mp3 files may be listed; b.txt has the wrong extension, and the short
		// names are left out as well.
		touch(internal, "a.mp3");
		touch(internal, "b.txt");
		touch(ext, "c.mp3");
		touch(usb, "d.mp3");
		touch(internal, "ab");//名字不足三个字符
		touch(ext, "c");
		touch(usb, "dd");
		// Registers the program named by Desk.mPACKName with a launcher filter, so a tap resolves
		// to it instead of toasting.
		ComponentName beji = new ComponentName(Desk.mPACKName, Desk.mPACKName + ".Main");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(beji);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(beji, launcher);

		ActivityController<dispdir> controller = Robolectric.buildActivity(dispdir.class).setup();
		dispdir screen = controller.get();
		ListView list = (ListView) screen.findViewById(R.id.listView00);
		// Rows follow the search order: the card first, then extsd, then usbhost.
		assertEquals(Arrays.asList("a.mp3", "c.mp3", "d.mp3"), titles(list));
		Intent intent = tap(screen, list, 1);
		assertEquals(beji, intent.getComponent());
		assertEquals(new File(ext, "c.mp3").getPath(), intent.getStringExtra("PATH"));

		// 所选程序打开期间多了一个文件
		touch(internal, "e.mp3");
		controller.pause().resume();
		List<Object> rows = titles(list);
		// Order within one folder is not fixed, so the first two rows are compared as a set, while
		// the later folders keep their order.
		assertEquals(new HashSet<Object>(Arrays.asList("a.mp3", "e.mp3")), new HashSet<Object>(rows.subList(0, 2)));
		assertEquals(Arrays.asList("c.mp3", "d.mp3"), rows.subList(2, 4));
		for (int row = 0; row < rows.size(); row++)
			assertEquals(rows.get(row), new File(tap(screen, list, row).getStringExtra("PATH")).getName());
	}

	@Test
	public void missingProgramToastsAndNoFileShowsDialog() throws Exception {
		touch(usb, "d.mp3");
		dispdir screen = Robolectric.setupActivity(dispdir.class);
		tap(screen, (ListView) screen.findViewById(R.id.listView00), 0);
		assertEquals("该应用程序尚未安装!", ShadowToast.getTextOfLatestToast());

		// With the last file gone the list is empty, and a dialog opens instead.
		new File(usb, "d.mp3").delete();
		Robolectric.setupActivity(dispdir.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("糟糕，数据文件没有找到!", shadowOf(dialog).getTitle().toString());
		assertTrue(dialog.isShowing());

		// 外部存储的上级目录列不出来
		ShadowEnvironment.setExternalStorageDirectory(new File(tmp.getRoot(), "none/sdcard").toPath());
		Robolectric.setupActivity(dispdir.class);
		assertEquals("糟糕，数据文件没有找到!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void byteHelpersReadLittleEndianUnsigned() throws Exception {
		// Little-endian: 78 56 34 12 reads as 0x12345678, and a top byte of 0x80 gives 0x80000000
		// as a positive long.
		byte[] bytes = {0x78, 0x56, 0x34, 0x12, 0x00, 0x00, 0x00, (byte) 0x80};
		assertEquals(0x12345678L, dispdir.ByteToLong(bytes, 0));
		assertEquals(0x80000000L, dispdir.ByteToLong(bytes, 4));
		// The second argument forms the high 16 bits: (0x5678 << 16) | 0x1234 = 0x56781234.
		assertEquals(0x56781234L, dispdir.IntToLong(0x1234, 0x5678));
		assertEquals(0x80001234L, dispdir.IntToLong(0x1234, 0x8000));
		assertEquals(0x1280, dispdir.ByteToInt((byte) 0x80, (byte) 0x12));
		File file = tmp.newFile();
		// The file holds a 2-byte int followed by the same eight bytes, so ReadInt and then two
		// ReadLong calls consume 2 + 4 + 4 bytes in order.
		Files.write(file.toPath(), new byte[] {(byte) 0x80, 0x12, 0x78, 0x56, 0x34, 0x12, 0x00, 0x00, 0x00, (byte) 0x80});
		try (RandomAccessFile fd = new RandomAccessFile(file, "r")) {
			assertEquals(0x1280, dispdir.ReadInt(fd));
			assertEquals(0x12345678L, dispdir.ReadLong(fd));
			assertEquals(0x80000000L, dispdir.ReadLong(fd));
		}
		Bitmap source = Bitmap.createBitmap(new int[] {0xFFFF0000, 0xFF00FF00}, 2, 1, Bitmap.Config.ARGB_8888);
		// Alpha 128 gives 0x80 on every pixel with the colour kept, and the source bitmap is left
		// unchanged.
		Bitmap half = dispdir.setAlpha(source, 128);
		assertEquals(0x80FF0000, half.getPixel(0, 0));
		assertEquals(0x8000FF00, half.getPixel(1, 0));
		assertEquals(0xFFFF0000, source.getPixel(0, 0));
	}

	@Test
	public void pathExtraIsRecordedAndScreenCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), dispdir.class).putExtra("PATH", "/data/x.mp3");
		dispdir screen = Robolectric.buildActivity(dispdir.class, intent).setup().get();
		assertEquals(Arrays.asList("/data/x.mp3"), dispdir.paths);
		assertTrue(screen.isFinishing());
	}
}
