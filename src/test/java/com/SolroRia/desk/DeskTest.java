/*
 * Robolectric tests of Desk, each started from the manifest's launch intent. Four buttons open
 * their screens. The update button, given a local UpdateServer, opens UpdateActivity with the
 * first XML entry; with no server running, it shows a toast instead.
 */
package com.SolroRia.desk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeskTest {
	private Desk desk;

	@Before
	public void startFromLauncher() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.SolroRia.desk");
		// Fails early if the manifest's launcher is not Desk.
		assertEquals(Desk.class.getName(), launch.getComponent().getClassName());
		desk = Robolectric.buildActivity(Desk.class, launch).setup().get();
	}

	@Test
	public void buttonsStartTheirScreens() {
		// button3 is left out because it starts a thread, not an activity.
		int[] buttons = {R.id.button1, R.id.button2, R.id.button4, R.id.button5};
		Class<?>[] screens = {dispdir.class, GeXi.class, licenseActivity.class, BaBe.class};
		for (int i = 0; i < buttons.length; i++) {
			desk.findViewById(buttons[i]).performClick();
			// getNextStartedActivity consumes each intent, so every click is checked against its
			// own screen.
			assertEquals(screens[i].getName(), shadowOf(desk).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void updateCheckStartsUpdateWithFirstEntry() throws Exception {
		UpdateServer server = new UpdateServer();
		// Two entries, the second at a higher version; only the first may reach UpdateActivity and
		// PublicRAM.versionNameNew.
		server.files.put(PublicRAM.VerName, ("<solrorias>"
				+ "<solroria><name>desk</name><version>2.0</version><desc>" + UpdateServer.URL + "desk.apk</desc></solroria>"
				+ "<solroria><name>other</name><version>3.0</version></solroria></solrorias>").getBytes("UTF-8"));
		try {
			desk.findViewById(R.id.button3).performClick();
			// The check runs on a background thread and starts the activity from there, so await
			// idles the main looper and polls until an intent appears.
			Intent intent = UpdateServer.await(() -> shadowOf(desk).getNextStartedActivity());
			assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals("desk", ((Solroria) intent.getSerializableExtra(PublicRAM.SER_KEY)).getName());
			assertEquals("2.0", PublicRAM.versionNameNew);
		} finally {
			server.stop();
		}
	}

	@Test
	public void updateCheckWithoutServerToasts() throws Exception {
		// No UpdateServer is started, so the load fails and the handler's toast appears.
		desk.findViewById(R.id.button3).performClick();
		assertEquals("没检测到网络！", UpdateServer.await(() -> ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(desk).getNextStartedActivity());
	}
}
