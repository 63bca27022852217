/*
 * Offers an update and acts according to PublicRAM.mUpType: when it is 1 the update button
 * launches an already-installed separate app, otherwise it downloads an APK and hands it to the
 * system installer. onCreate inflates the layout, records the external storage root and reads a
 * Solroria object from the launching intent under PublicRAM.SER_KEY; the download later uses its
 * getDesc() as the URL and its getName() as the file name. The download runs on DownloadAPKThread,
 * which posts message codes to myHandler so the progress dialog and the failure toast are handled
 * there rather than on the worker thread. Both buttons end by calling finish().
 */
package com.SolroRia.desk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateActivity extends Activity implements View.OnClickListener{
	
	private Button mButtonUpdate;
	private Button mButtonCancel;
	
	private ProgressDialog mProgressDialog;
	private final static int SHOW_PROGRESS_DIALOG = 1;
	private final static int DISMISS_PROGRESS_DIALOG = 2;
	/**
	 * Sent whenever downloadBIN returns false, so a bad HTTP status or an I/O error also shows the
	 * no-network toast.
	 */
	private final static int REGISTER_NOT_EXIT_NO_WIFI = 3;
	
	private File sdcardDir;
	private String path;
	private Solroria mSolroria;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.update_activity);
		
		// Downloads are saved under this root, in a solroria subfolder.
		sdcardDir = Environment.getExternalStorageDirectory();
		path = sdcardDir.getPath();
		
		initViews();
		
		//从intent取得版本信息  
        mSolroria = (Solroria) getIntent().getSerializableExtra(PublicRAM.SER_KEY);
		
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	private void initViews()
	{
		mButtonUpdate = (Button) findViewById(R.id.button_update);
		mButtonCancel = (Button) findViewById(R.id.button_cancel);
		TextView mTextViewVersionInfo = (TextView) findViewById(R.id.textview_version_info);
		
		// Only mUpType 1 replaces the message; any other value keeps the layout's text.
		if(PublicRAM.mUpType==1) {
			mTextViewVersionInfo.setText("发现有可供升级的软件或数据！");
		}
		
		LinearLayout  layoutBack;
		layoutBack = (LinearLayout)findViewById(R.id.Layoutback);
    	String m_strpath =Environment.getExternalStorageDirectory()+PublicRAM.JpgName;
    	// decodeFile returns null when the file is missing or cannot be decoded, which selects the
    	// else branch.
    	Bitmap bm = BitmapFactory.decodeFile(m_strpath);
    	
    	if(bm!=null){
    		Drawable bmpDraw=new BitmapDrawable(bm);
    		layoutBack.setBackgroundDrawable(bmpDraw);    		
    	}else {
    		TextView tempText = (TextView)findViewById(R.id.textview_version_ts);
    		// 没有背景图时文字用白色
			tempText.setTextColor(Color.WHITE);
			mTextViewVersionInfo.setTextColor(Color.WHITE);
    	}
		
		mButtonUpdate.setOnClickListener(this);
		mButtonCancel.setOnClickListener(this);
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.button_update:
			//检查G系列软件是否要升级
			if(PublicRAM.mUpType==1)
			{
				String packageName="com.SolroRiaF.GeXi";//G系列程序包名称
				PackageInfo packinfo;
				try
				{
					// GET_ACTIVITIES fills packinfo.activities, and its first entry becomes the
					// launch target below.
					packinfo =getPackageManager().getPackageInfo(packageName,   PackageManager.GET_ACTIVITIES );
				}
				catch (PackageManager.NameNotFoundException e )
				{
					Toast.makeText(getApplicationContext(), "更新程序尚未安装,请先下载安装!",1000).show();
					finish();
					// The break leaves the switch, so the launch code is skipped once the package
					// is found missing.
					break;
				}
				
				//启动存在的应用   
				Intent intent = new Intent(Intent.ACTION_MAIN);      
				ComponentName componentName = new ComponentName(packageName, packinfo.activities[0].name);
				intent.setComponent(componentName);    
				intent.putExtra("PATH", "Desk");
				startActivity(intent);
				
				finish();
			}
			else
			{
				new DownloadAPKThread().start();
			}
			
			break;
		case R.id.button_cancel:
			finish();
			// Cancel also resets PublicRAM.mdelay to 0.
			PublicRAM.mdelay=0;
			break;
		default:
			break;
		}		
	}
	
	/**
	 * Any existing dialog is cancelled and dropped first, so at most one spinner is showing.
	 */
	private void showProgressbar(String title, String message)
	{
		if (mProgressDialog != null)
		{
			if (mProgressDialog.isShowing())
			{
				mProgressDialog.cancel();
			}
			mProgressDialog = null;
		}
		
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setTitle("APK升级中");
		mProgressDialog.setMessage("请稍候...");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.show();
	}
	
	private void dismissProgressbar()
	{
		if (mProgressDialog != null)
		{
			if (mProgressDialog.isShowing())
			{
				mProgressDialog.cancel();
			}
			// Clearing the field lets a later showProgressbar start from a fresh dialog.
			mProgressDialog = null;
		}
	}
	
	private class DownloadAPKThread extends Thread
	{
		@Override
		public void run()
		{
			super.run();
			
			// Order is show, blocking download, dismiss, then install or toast; the dialog steps
			// go through myHandler because this is not the thread that created the views.
			myHandler.sendEmptyMessage(SHOW_PROGRESS_DIALOG);
			
			// Example: with root /mnt/sdcard and getName() desk, the file is written to
			// /mnt/sdcard/solroria/desk.apk, the same path installAPK opens below.
			boolean downloaded = downloadBIN(mSolroria.getDesc(), path + "/solroria", mSolroria.getName() + ".apk");
			myHandler.sendEmptyMessage(DISMISS_PROGRESS_DIALOG);
			
			if (downloaded)
				installAPK(UpdateActivity.this, path + "/solroria/" + mSolroria.getName() + ".apk");
			else
				myHandler.sendEmptyMessage(REGISTER_NOT_EXIT_NO_WIFI);
			finish();
		}
	}
	
	/**
	 * Returns true only when the server answers 200 and a non-null body stream is copied to
	 * path/fileName; another status, a null stream or an exception gives false. The finally block
	 * closes the file and shuts down the client's connection manager on every exit, early returns
	 * included.
	 */
	public static boolean downloadBIN(String strUrl, String path,
			String fileName)
	{
		FileOutputStream fileOutputStream = null;
		HttpClient client = new DefaultHttpClient();

		try
		{
			HttpGet get = new HttpGet(strUrl);
			HttpResponse response;

			response = client.execute(get);
			// 服务器回答出错时不保存
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
				return false;

			HttpEntity entity = response.getEntity();

			InputStream is = entity.getContent();
			
			if (is != null)
			{

				File file = new File(path);
				// The result of mkdirs is ignored; if the folder cannot be made, the
				// FileOutputStream below throws IOException and the method returns false.
				file.mkdirs();

				File mFile = new File(path, fileName);
				
				fileOutputStream = new FileOutputStream(mFile);

				byte[] buf = new byte[1024];
				int ch = -1;
				// read returns how many bytes it got, so only buf[0..ch) is written and a short
				// final chunk is not padded.
				while ((ch = is.read(buf)) != -1)
				{
					fileOutputStream.write(buf, 0, ch);
				}
				fileOutputStream.flush();
				return true;
			}
			return false;

		} catch(ClientProtocolException e)
		{
			e.printStackTrace();
			return false;

		} catch(IOException e)
		{
			e.printStackTrace();
			return false;

		} finally
		{
			if(fileOutputStream != null)
			{
				try
				{
					fileOutputStream.close();

				} catch(IOException e)
				{
					e.printStackTrace();
				}
			}
			client.getConnectionManager().shutdown();
		}
	}
	
	public static void installAPK(Context context, String apkPath)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + apkPath),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
	/**
	 * Created as a field initializer, so it is bound to the looper of the thread that constructs
	 * the activity, and messages from DownloadAPKThread are handled there.
	 */
	private Handler myHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			switch (msg.what)
			{
			case SHOW_PROGRESS_DIALOG:
				showProgressbar("title", "message");
				break;
				
			case DISMISS_PROGRESS_DIALOG:
				dismissProgressbar();
				break;
			case REGISTER_NOT_EXIT_NO_WIFI:
				Toast.makeText(UpdateActivity.this, "没检测到网络！", Toast.LENGTH_LONG).show();
				break;
				
			default:
				break;
			}
		};
	};
	
}
