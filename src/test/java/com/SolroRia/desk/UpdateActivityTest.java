/*
 * Tests UpdateActivity started with a Solroria extra whose desc points at the local UpdateServer.
 * With mUpType 0, the update button downloads the file: a 404 toasts, saves nothing and closes the
 * screen, while a 200 writes solroria/desk.apk on external storage and starts the package
 * installer on it. With mUpType 1 it starts another installed program's activity, or toasts when
 * that program is missing. Cancel just finishes.
 */
package com.SolroRia.desk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
	/**
	 * Builds a fresh activity for each case. Only name and desc are set, and the saved file is
	 * named from name, so desk-2.0.apk on the server becomes desk.apk.
	 */
	private UpdateActivity start() {
		Solroria entry = new Solroria();
		entry.setName("desk");
		entry.setDesc(UpdateServer.URL + "desk-2.0.apk");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
				.putExtra(PublicRAM.SER_KEY, entry);
		return Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
	}

	@After
	public void resetUpType() {
		// mUpType is static, so it is reset to keep the G-series mode out of other tests.
		PublicRAM.mUpType = 0;
	}

	@Test
	public void updateSavesApkAndStartsInstaller() throws Exception {
		UpdateServer server = new UpdateServer();
		byte[] apk = "PK placeholder apk".getBytes("UTF-8");
		File saved = new File(Environment.getExternalStorageDirectory(), "solroria/desk.apk");
		try {
			// 服务器上还没有这个文件(404):不保存,不安装,告诉用户
			UpdateActivity missing = start();
			missing.findViewById(R.id.button_update).performClick();
			// Waits for the screen to finish, then idles once more so any toast posted on its way
			// out has been shown.
			UpdateServer.await(() -> missing.isFinishing() ? true : null);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("没检测到网络！", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(missing).getNextStartedActivity());
			assertFalse(saved.exists());

			server.files.put("desk-2.0.apk", apk);
			UpdateActivity update = start();
			update.findViewById(R.id.button_update).performClick();
			Intent install = UpdateServer.await(() -> shadowOf(update).getNextStartedActivity());
			// The installer intent carries a file URI to the saved APK and the Android package
			// MIME type.
			assertEquals("file://" + saved.getPath(), install.getDataString());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
			UpdateServer.await(() -> update.isFinishing() ? true : null);
		} finally {
			server.stop();
		}
	}

	@Test
	public void gSeriesUpdateStartsGeXiOrToasts() {
		UpdateActivity update = start();
		update.findViewById(R.id.button_cancel).performClick();
		assertTrue(update.isFinishing());

		PublicRAM.mUpType = 1;
		update = start();
		update.findViewById(R.id.button_update).performClick();
		assertEquals("更新程序尚未安装,请先下载安装!", ShadowToast.getTextOfLatestToast());
		assertTrue(update.isFinishing());

		// Registers the target activity with the shadow package manager, so the third run can
		// resolve it and pass PATH "Desk".
		ComponentName gexi = new ComponentName("com.SolroRiaF.GeXi", "com.SolroRiaF.GeXi.Main");
		shadowOf(update.getPackageManager()).addActivityIfNotPresent(gexi);
		update = start();
		update.findViewById(R.id.button_update).performClick();
		Intent intent = shadowOf(update).getNextStartedActivity();
		assertEquals(gexi, intent.getComponent());
		assertEquals("Desk", intent.getStringExtra("PATH"));
		assertTrue(update.isFinishing());
	}
}
