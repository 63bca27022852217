/*
 * Shows a screen whose background is loaded from a picture in external storage, with two buttons.
 * One button starts the first activity declared by a separately installed package and then closes
 * this screen. The other button simply closes it. If the package is missing, a toast is shown and
 * the screen closes as well.
 */
package com.SolroRia.desk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class licenseActivity extends Activity implements View.OnClickListener
{
	private	File sdcardDir;
	private	String path;
	private Button mButtonUpdate;
	private Button mButtonCancel; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.licenseactivity);
		sdcardDir = Environment.getExternalStorageDirectory();        
		path = sdcardDir.getPath();
		TextView mTextViewVersionInfo = (TextView) findViewById(R.id.textview_license_info);
		TextView tempText = (TextView) findViewById(R.id.textview_license_ts);
		LinearLayout layoutBack=(LinearLayout) findViewById(R.id.Layoutlicenseback);
		// decodeFile returns null when the picture is missing or cannot be decoded. The background
		// is then left unset, and both text views are switched to white instead.
		Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+PublicRAM.JpgName);
		if(bm !=null){
			Drawable drawable = new BitmapDrawable(bm);
			layoutBack.setBackgroundDrawable(drawable);
		}else {tempText.setTextColor(Color.WHITE);mTextViewVersionInfo.setTextColor(Color.WHITE);}
		mButtonUpdate=(Button)findViewById(R.id.button_license); 
		mButtonCancel=(Button)findViewById(R.id.button_cancel1);
		
		mButtonUpdate.setOnClickListener(this); 
		mButtonCancel.setOnClickListener(this);
	}
	@Override
	public void onClick(View v){
		String mzucename="com.SolroRiaF.ZuCe";
		switch (v.getId()) {
	        // Handling the user clicks
	        case R.id.button_license:
		       	 {
		        		PackageInfo pak;
						try {
							// This lookup throws NameNotFoundException if the package is not
							// installed, and it also supplies the activity name used to start it
							// below.
							pak = getPackageManager().getPackageInfo(mzucename, PackageManager.GET_ACTIVITIES);
						
				          Intent intent = new  Intent(Intent.ACTION_MAIN);
				          ComponentName comp = new ComponentName(mzucename,pak.activities[0].name);
				          intent.setComponent(comp);	//设置组件
				          startActivity(intent);
				          // The screen closes after the launch, and also in the not-installed
				          // case.
				          this.finish(); 
						
		        		} catch (PackageManager.NameNotFoundException e) {
							Toast.makeText(getApplicationContext(), "注册程序尚未安装,请进入版本更新安装!", 1000).show();
							this.finish();
							return;
						}            		 
		        }
		        break;
		        case R.id.button_cancel1:
		       {
		             finish();
		             return;
		       }	             

		}
	}
}
