/*
 * Checks GIFView.onDraw with a Canvas that records drawLine calls. Nothing is drawn until
 * DeskRAM.mFrist is set. Then four red lines outline the box of icon ApkNUM on page mMenu, and
 * nothing is drawn again once mLcdMove is set.
 */
package com.SolroRia.desk;

import static org.junit.Assert.*;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GIFViewTest {
	@After
	public void reset() {
		// Both flags are static, so they are reset for the tests that follow.
		DeskRAM.mFrist = false;
		DeskRAM.mLcdMove = false;
	}

	@Test
	public void drawsRedFrameAroundSelectedIconOnly() {
		// Only [1][1] holds a box, from 10,20 to 30,40; reading any other page or icon would give
		// zeros.
		Desk.PackCoorSX = new int[][] {{0, 0}, {0, 10}};
		Desk.PackCoorSY = new int[][] {{0, 0}, {0, 20}};
		Desk.PackCoorEX = new int[][] {{0, 0}, {0, 30}};
		Desk.PackCoorEY = new int[][] {{0, 0}, {0, 40}};
		Desk.mMenu = 1;
		DeskRAM.ApkNUM = 1;
		List<String> lines = new ArrayList<String>();
		Canvas canvas = new Canvas() {
			@Override
			public void drawLine(float sx, float sy, float ex, float ey, Paint paint) {
				lines.add((int) sx + "," + (int) sy + "-" + (int) ex + "," + (int) ey + " " + Integer.toHexString(paint.getColor()));
			}
		};
		GIFView view = new GIFView(RuntimeEnvironment.getApplication());
		view.onDraw(canvas);
		assertTrue(lines.isEmpty());

		DeskRAM.mFrist = true;
		view.onDraw(canvas);
		// Top, left, right and bottom edges in 0xffff0000, which is opaque red.
		assertEquals(Arrays.asList("10,20-30,20 ffff0000", "10,20-10,40 ffff0000",
				"30,20-30,40 ffff0000", "10,40-30,40 ffff0000"), lines);

		lines.clear();
		DeskRAM.mLcdMove = true;
		view.onDraw(canvas);
		assertTrue(lines.isEmpty());
		assertFalse(view.PlayGif());
	}
}
