/*
 * Shows an about screen. It reads the app's version name from the package manager and puts it into
 * a text view. One button closes the screen. The other opens a web page in one fixed browser
 * activity, and a toast appears if that activity cannot be found.
 */
package com.SolroRia.desk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class BaBe extends Activity{
	
	private Button Btn_ok;
	private Button Btn_more;
	private TextView mBaBei;
	Context mContext;//主程序上下文对象
	
	private final int[] LCDDot={
			0,
			160,
			240,
			272,
			320,
			360,
			480,
			576,
			600,
			640,
			768,
			800,
			1024,
			1440,
			2880,
			5760

			};
			 final int iSDKVer_Max=15;
			 private final int[] SDKVer={
				2576,
				2576,
				2577,
				2581,
				2582,
				2592,
				2592,
				2593,
				2594,
				2595,
				2595,
				2608,
				2609,
				2610,
				2624,
				2624,
				2624,
				2624
			};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, otherwise the
		// framework throws, so these two calls have to stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.babe);
		mBaBei=(TextView)findViewById(R.id.text1);
		// Fallback text, kept when the package lookup below throws, because the empty catch leaves
		// sVer untouched.
		String  sVer = "1.0.0";
		try {

			String pkName = this.getPackageName();

			PackageInfo pinfo = this.getPackageManager().getPackageInfo(pkName,

			0);

			sVer = pinfo.versionName;

			} catch (Exception e) {
			}
		mBaBei.setText("版权所有!\n版本号为:"+sVer+"\n日期:2012.9.18");
		
		Btn_ok =(Button)findViewById(R.id.button1);
		Btn_ok.setOnClickListener(new View.OnClickListener() {//按钮1
			public void onClick(View v) {
				finish();
			}
		});
		Btn_more =(Button)findViewById(R.id.button2);
		Btn_more.setOnClickListener(new View.OnClickListener() {//按钮2
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
				// Naming the class sends the intent to this one activity instead of letting the
				// system choose a handler, so a device without it raises
				// ActivityNotFoundException, which the catch turns into a toast.
				intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {//没有系统浏览器
					Toast.makeText(BaBe.this, "浏览器尚未安装!", Toast.LENGTH_LONG).show();
				}
				
			}
		});
	}
	
	
	
}
