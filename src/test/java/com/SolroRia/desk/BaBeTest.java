/*
 * Robolectric test of BaBe: its text shows the version, the second button starts a view intent for
 * a web address or toasts when nothing can open it, and the first button closes the screen.
 */
package com.SolroRia.desk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaBeTest {
	@Test
	public void showsVersionAndButtonsWork() {
		BaBe babe = Robolectric.setupActivity(BaBe.class);
		assertTrue(((TextView) babe.findViewById(R.id.text1)).getText().toString().contains("版本号为:1.0\n"));
		babe.findViewById(R.id.button2).performClick();
		Intent intent = shadowOf(babe).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.vendor.example", intent.getDataString());
		assertFalse(babe.isFinishing());
		// checkActivities(true) makes startActivity fail for intents that no activity resolves, so
		// the next click takes the no-browser path.
		shadowOf(babe.getApplication()).checkActivities(true);//没有系统浏览器
		babe.findViewById(R.id.button2).performClick();
		assertEquals("浏览器尚未安装!", ShadowToast.getTextOfLatestToast());
		babe.findViewById(R.id.button1).performClick();
		assertTrue(babe.isFinishing());
	}
}
