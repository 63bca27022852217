/*
 * Drives licenseActivity's register and cancel buttons on three fresh instances. Without the
 * com.SolroRiaF.ZuCe component, register shows a toast and finishes. Once that component is
 * registered, register launches it and finishes. Cancel finishes without starting anything.
 */
package com.SolroRia.desk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class licenseActivityTest {
	@Test
	public void registerStartsZuCeOrToasts() {
		licenseActivity license = Robolectric.setupActivity(licenseActivity.class);
		license.findViewById(R.id.button_license).performClick();
		// The toast text is compared exactly, so any change to the message breaks this check.
		assertEquals("注册程序尚未安装,请进入版本更新安装!", ShadowToast.getTextOfLatestToast());
		assertTrue(license.isFinishing());

		ComponentName zuce = new ComponentName("com.SolroRiaF.ZuCe", "com.SolroRiaF.ZuCe.Main");
		// The component is added to the shadow package manager and stays for the rest of this
		// test, so later setups see it as present.
		shadowOf(license.getPackageManager()).addActivityIfNotPresent(zuce);
		// A new instance is needed because the previous one is already finishing.
		license = Robolectric.setupActivity(licenseActivity.class);
		license.findViewById(R.id.button_license).performClick();
		assertEquals(zuce, shadowOf(license).getNextStartedActivity().getComponent());
		assertTrue(license.isFinishing());

		license = Robolectric.setupActivity(licenseActivity.class);
		license.findViewById(R.id.button_cancel1).performClick();
		assertTrue(license.isFinishing());
		// Null proves this instance started no activity.
		assertNull(shadowOf(license).getNextStartedActivity());
	}
}
