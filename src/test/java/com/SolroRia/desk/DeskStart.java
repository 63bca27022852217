/*
 * Starts whatever activity the manifest's launch intent names, using that same intent, then prints
 * the text of every TextView in its window by walking the view tree depth first. It asserts
 * nothing.
 */
package com.SolroRia.desk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 程序的启动:经清单的启动意图打开桌面,打印它显示的文字。平常的测试不运行它,见README
 */
@RunWith(RobolectricTestRunner.class)
public class DeskStart {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class name is known only from the manifest at run time, so the class is loaded
		// reflectively and the cast is unchecked.
		Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		print(Robolectric.buildActivity(main, launch).setup().get().getWindow().getDecorView());
	}

	/**
	 * Recurses through each ViewGroup's children; a TextView is not a ViewGroup, so each view
	 * takes at most one of the two branches.
	 */
	private static void print(View view) {
		if (view instanceof TextView)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
