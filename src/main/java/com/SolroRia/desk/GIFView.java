/*
 * Draws a red rectangle outline over the normal image content around one package's coordinates,
 * and keeps a flag and counter for GIF playback. The outline's position comes from the static Desk
 * tables, indexed by Desk.mMenu and DeskRAM.ApkNUM.
 */
package com.SolroRia.desk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.Paint;
import android.widget.ImageView;

public class GIFView extends ImageView {
	byte mNUM = -1;
	byte mCuurNUM;
	private Movie mMovie;
	private int[] mAddr;
	private long mMovieStart;
	private boolean mGifPlay;
	private float x, y;

	/**
	 * Playback starts only once mNUM differs from its initial -1: it then resets mCuurNUM to 0 and
	 * returns true; otherwise nothing changes and it returns false.
	 */
	public boolean PlayGif() {
		if (mNUM != -1) {
			mGifPlay = true;
			mCuurNUM = 0;
		} else
			return false;

		return true;
	}

	public GIFView(Context context) {
		super(context);
	}

	public void StopGif() {
		mGifPlay = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draw a red frame around the selected package icon
		if (!DeskRAM.mLcdMove && DeskRAM.mFrist) {
			Paint paint1 = new Paint();
			paint1.setStrokeWidth(4);
			paint1.setColor(Color.RED);
			// Four 4-pixel lines form the outline: the top edge at start Y, the left and right
			// edges from start Y to end Y, and the bottom edge at end Y.
			canvas.drawLine(Desk.PackCoorSX[Desk.mMenu][DeskRAM.ApkNUM],
					Desk.PackCoorSY[Desk.mMenu][DeskRAM.ApkNUM],
					Desk.PackCoorEX[Desk.mMenu][DeskRAM.ApkNUM],
					Desk.PackCoorSY[Desk.mMenu][DeskRAM.ApkNUM], paint1);
			canvas.drawLine(Desk.PackCoorSX[Desk.mMenu][DeskRAM.ApkNUM],
					Desk.PackCoorSY[Desk.mMenu][DeskRAM.ApkNUM],
					Desk.PackCoorSX[Desk.mMenu][DeskRAM.ApkNUM],
					Desk.PackCoorEY[Desk.mMenu][DeskRAM.ApkNUM], paint1);
			canvas.drawLine(Desk.PackCoorEX[Desk.mMenu][DeskRAM.ApkNUM],
					Desk.PackCoorSY[Desk.mMenu][DeskRAM.ApkNUM],
					Desk.PackCoorEX[Desk.mMenu][DeskRAM.ApkNUM],
					Desk.PackCoorEY[Desk.mMenu][DeskRAM.ApkNUM], paint1);
			canvas.drawLine(Desk.PackCoorSX[Desk.mMenu][DeskRAM.ApkNUM],
					Desk.PackCoorEY[Desk.mMenu][DeskRAM.ApkNUM],
					Desk.PackCoorEX[Desk.mMenu][DeskRAM.ApkNUM],
					Desk.PackCoorEY[Desk.mMenu][DeskRAM.ApkNUM], paint1);

		}
		// Asking for a redraw after every pass makes onDraw run again and again, so the frame
		// follows changes to the shared selection.
		invalidate();
	}
}
