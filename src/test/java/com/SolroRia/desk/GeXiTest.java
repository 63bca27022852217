/*
 * Runs GeXi against a local UpdateServer whose XML lists three entries, with files served for g2
 * and g3 but not g1. The list shows all three rows. A download with nothing ticked just reports
 * completion. A download with g1 and g3 ticked saves only g3.apk under solroria on external
 * storage and records it in APKedList. A second test checks the toast when no server runs.
 */
package com.SolroRia.desk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GeXiTest {
	@Test
	public void listsEntriesAndDownloadsTickedOnes() throws Exception {
		UpdateServer server = new UpdateServer();
		StringBuilder xml = new StringBuilder("<solrorias>\n");
		for (int i = 1; i <= 3; i++) {
			xml.append("<solroria><name>g" + i + "</name><title>G" + i + "</title><version>1." + i
					+ "</version><desc>" + UpdateServer.URL + "apk/g" + i + ".apk</desc></solroria>\n");
			server.files.put("apk/g" + i + ".apk", ("apk " + i).getBytes("UTF-8"));
		}
		server.files.remove("apk/g1.apk");//服务器回答404
		server.files.put(PublicRAM.XMLName, xml.append("</solrorias>").toString().getBytes("UTF-8"));
		try {
			GeXi gexi = Robolectric.setupActivity(GeXi.class);
			ListView list = (ListView) gexi.findViewById(R.id.listView10);
			// Waits until the third row view exists, which means the handler has set the adapter
			// and the list has been laid out.
			UpdateServer.await(() -> list.getChildAt(2));
			assertEquals(3, list.getCount());
			assertEquals("G3", ((TextView) list.getChildAt(2).findViewById(R.id.item_tv)).getText().toString());
			assertEquals("1.3", ((TextView) list.getChildAt(2).findViewById(R.id.item_tv1)).getText().toString());

			gexi.findViewById(R.id.but1).performClick();
			// No row is ticked yet, so DownActivity reports completion at once, and pressing OK
			// closes it.
			DownActivity none = Robolectric.buildActivity(DownActivity.class, shadowOf(gexi).getNextStartedActivity()).setup().get();
			AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("下载完成!", shadowOf(done).getMessage().toString());
			done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(none.isFinishing());

			// Row 0 (g1) is ticked, row 2 (g3) is ticked, and row 1 (g2) is ticked then unticked.
			// So g1 and g3 are requested, g1 gets a 404, and only g3 should be saved.
			list.performItemClick(list.getChildAt(0), 0, 0);
			list.performItemClick(list.getChildAt(2), 2, 2);
			list.performItemClick(list.getChildAt(1), 1, 1);
			list.performItemClick(list.getChildAt(1), 1, 1);
			assertEquals(Boolean.FALSE, GeXi.MyAdapter.isSelected.get(1));
			gexi.findViewById(R.id.but1).performClick();
			Intent intent = shadowOf(gexi).getNextStartedActivity();
			assertEquals(DownActivity.class.getName(), intent.getComponent().getClassName());
			// 下载很快:下载线程结束后主线程才处理它的消息
			DownActivity down = Robolectric.buildActivity(DownActivity.class, intent).setup().get();
			// Polls at most 500 times 20 ms, about 10 s, before idling the looper once.
			for (int i = 0; i < 500 && !down.isFinishing(); i++)
				Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(down.isFinishing());
			// The progress dialog must have been dismissed, not just left open.
			assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			// 对话框关闭后,DownActivity的线程都结束
			UpdateServer.await(() -> Thread.getAllStackTraces().keySet().stream()
					.anyMatch(t -> t.getClass().getName().startsWith(DownActivity.class.getName())) ? null : true);

			// Each file is saved under the last path segment of its desc URL, so apk/g3.apk
			// becomes g3.apk.
			File dir = new File(Environment.getExternalStorageDirectory(), "solroria");
			assertEquals("apk 3", new String(Files.readAllBytes(new File(dir, "g3.apk").toPath()), "UTF-8"));
			// Neither the 404 entry nor the unticked entry leaves a file.
			assertFalse(new File(dir, "g1.apk").exists() || new File(dir, "g2.apk").exists());
			assertTrue(GeXi.APKedList.contains("g3.apk"));
			assertFalse(GeXi.APKedList.contains("g1.apk") || GeXi.APKedList.contains("g2.apk"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void withoutServerToasts() throws Exception {
		// Without a server the load fails and GeXi's handler shows the toast.
		Robolectric.setupActivity(GeXi.class);
		assertEquals("没检测到网络！", UpdateServer.await(() -> ShadowToast.getTextOfLatestToast()));
	}
}
