/*
 * Home screen with five buttons. Four of them start other screens; the third starts
 * CheckVersionThread, which loads the version XML and hands its first entry to UpdateActivity as a
 * serializable extra. An empty list or any exception sends a message that myHandler turns into a
 * toast on the main thread. The public static fields hold settings and per-page icon-box
 * coordinates that other classes read and write directly.
 */
package com.SolroRia.desk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

/**
 * 桌面:程序的入口,打开其它各个界面
 */
public class Desk extends Activity implements View.OnClickListener{

	public static String mDir = "视频点读";//数据文件夹
	/**
	 * dispdirTest sets {"mp3", null} so that only .mp3 files are listed, then restores this
	 * default.
	 */
	public static String[] mExt = {null};//扩展名表,以null结束;表为空时列出所有文件
	public static String mPACKName = PublicRAM.BeJiName;//打开数据文件的程序
	public static int mMenu;//当前页
	public static int[][] PackCoorSX, PackCoorSY, PackCoorEX, PackCoorEY;//图标框坐标[页][图标]

	/**
	 * Message code shared by the worker thread and myHandler, and the only code myHandler acts on.
	 */
	private final static int REGISTER_NOT_EXIT_NO_WIFI = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button3).setOnClickListener(this);
		findViewById(R.id.button4).setOnClickListener(this);
		findViewById(R.id.button5).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			startActivity(new Intent(this, dispdir.class));
			break;
		case R.id.button2:
			startActivity(new Intent(this, GeXi.class));
			break;
		case R.id.button3:
			// The check does network I/O, so it runs off the main thread, and each press starts a
			// new thread.
			new CheckVersionThread().start();
			break;
		case R.id.button4:
			startActivity(new Intent(this, licenseActivity.class));
			break;
		case R.id.button5:
			startActivity(new Intent(this, BaBe.class));
			break;
		default:
			break;
		}
	}

	private class CheckVersionThread extends Thread{
		@Override
		public void run() {
			super.run();
			try {
				List<Solroria> list = SolroriaXmlHanlder.load(PublicRAM.URLAddr + PublicRAM.VerName);
				// An empty list is treated the same as a network failure.
				if (list.isEmpty()) {
					myHandler.sendEmptyMessage(REGISTER_NOT_EXIT_NO_WIFI);
					return;
				}
				// Only the first entry is used; DeskTest checks this with a second entry that
				// carries a higher version.
				PublicRAM.versionNameNew = list.get(0).getVersion();
				Intent intent = new Intent(Desk.this, UpdateActivity.class);
				intent.putExtra(PublicRAM.SER_KEY, list.get(0));
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				myHandler.sendEmptyMessage(REGISTER_NOT_EXIT_NO_WIFI);
			}
		}
	}

	/**
	 * The Handler is built during construction on the main thread, so messages posted from
	 * CheckVersionThread are handled there, where the toast can be shown.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == REGISTER_NOT_EXIT_NO_WIFI)
				Toast.makeText(Desk.this, "没检测到网络！", Toast.LENGTH_LONG).show();
		};
	};
}
