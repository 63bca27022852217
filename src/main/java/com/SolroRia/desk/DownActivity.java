/*
 * Downloads every entry ticked in GeXi's list, one after another, into a solroria folder on
 * external storage. onCreate finds the lowest selected index and either shows a completion dialog
 * when nothing is selected or starts DownloadAPKThread. That thread calls downloadBIN for each
 * selected entry, records saved names in GeXi.APKedList, and posts codes to myHandler so the
 * progress dialog is built and retitled on the UI thread. downloadBIN writes the running byte
 * total into the static mCount, and a polling thread started by showProgressbar copies it into the
 * dialog, whose maximum comes from mMAXCount.
 */
package com.SolroRia.desk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

@SuppressWarnings("deprecation")
public class DownActivity extends Activity implements View.OnClickListener{	
	private Button mButtonUpdate,mButtonCancel;	
	private volatile ProgressDialog mProgressDialog;	
	/**
	 * Static and shared between threads: the download thread writes the byte total here while the
	 * polling thread reads it; onCreate resets both, to 0 and 100.
	 */
	private static long mCount;
	private static long mMAXCount;
	private Solroria mSolroria=null;
	private String path;
	/**
	 * Index of the entry being downloaded; the search for the next one starts at mDownnum+1, so
	 * each selected index is handled once, in ascending order.
	 */
	private int mDownnum;
	private static final int SHOW_PROGRESS_DIALOG = 1;	
	private static final int DISMISS_PROGRESS_DIALOG = 2;
	private static final int REGISTER_NOT_EXIT_NO_WIFI = 3;
	private static final int SHOW_Message=4;
	private File sdcardDir;//SDCard的目录对象
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downactivity);
		sdcardDir = Environment.getExternalStorageDirectory();//获得SDCard读路径：
		this.path=sdcardDir.getPath();	
		mDownnum=0;
		mMAXCount = 100;
		mCount = 0;
		mSolroria=null;
		mProgressDialog=null;
		// listItem, MyAdapter.isSelected and APKList are read with the same index, so the latter
		// two need at least listItem.size() entries.
		for(int i=0;i<GeXi.listItem.size();i++)//遍历列表
		{
			if (GeXi.MyAdapter.isSelected.get(i))
			{
				mSolroria = GeXi.APKList.get(i);//取出第一个选中的项，赋值给mSolroria
				mDownnum=i;
				break;
			}
		}
		
		// Nothing selected: the dialog's OK button finishes the activity without starting any
		// download.
		if(mSolroria==null)
		{
			 new AlertDialog.Builder(this)
			  .setIcon(R.drawable.icon)
			  .setMessage("下载完成!")
			  .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			   @Override
			   public void onClick(DialogInterface dialog, int whichButton) {
				   finish();
			   }
		     }).show();
		}
		else
		  initViews();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		new DownloadAPKThread().start();
	}


	@Override
	public void onClick(View v) {//各个选项的点击事件
		switch (v.getId()) {
			case R.id.button_cancel:
				finish();
				break;

		}
	}

	private class DownloadAPKThread extends Thread{
		
		@Override  
	    public void run() {  
	        super.run();  
	        // Posted before the loop so the Handler, which processes messages in order, builds the
	        // dialog before the first SHOW_Message retitles it.
	        myHandler.sendEmptyMessage(SHOW_PROGRESS_DIALOG);
	        do{
	        	String APKName=mSolroria.getDesc();
	        	int i;
	        	// Scans back to the last '/', so a desc of "a/b/c.apk" yields "c.apk"; with no '/'
	        	// past index 0 the scan stops at 0 and the name starts at the second character.
	        	for(i=mSolroria.getDesc().length()-1;i>0;i--)
				{
					if(mSolroria.getDesc().charAt(i)=='/')
					break;
				}
				APKName=APKName.substring(i+1, mSolroria.getDesc().length());
	            myHandler.sendEmptyMessage(SHOW_Message);
	            // Only a fully written file (true from downloadBIN) is recorded in APKedList.
	            if(downloadBIN(mSolroria.getDesc(),path+"/solroria",APKName))
	            GeXi.APKedList.add(APKName);
	            // Cleared so the do-while ends unless the search below finds another selected
	            // index.
	            mSolroria=null;
	        	for(i=mDownnum+1;i<GeXi.listItem.size();i++)//遍历剩余列表
	    		{
	    			if (GeXi.MyAdapter.isSelected.get(i))
	    			{
	    				mSolroria = GeXi.APKList.get(i);//取出下一个选中的项，赋值给mSolroria
	    				mDownnum=i;
	    				break;
	    			}
	    		}
	        }while(mSolroria!=null);
        	myHandler.sendEmptyMessage(DISMISS_PROGRESS_DIALOG);
	        finish();
		}
	}
	
	
	/**
	 * Created during field initialisation in the activity, so its messages run on the main thread,
	 * where the dialog is touched.
	 */
	private Handler myHandler = new Handler() {//这个是处理更新信息的Handler
		
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SHOW_PROGRESS_DIALOG:
				showProgressbar("title", "message");
				break;
			case DISMISS_PROGRESS_DIALOG:
				dismissProgressbar();
				break;
			case REGISTER_NOT_EXIT_NO_WIFI:
				Toast.makeText(DownActivity.this, "没检测到网络！",Toast.LENGTH_LONG).show();
				break;
			case SHOW_Message:
				showMessage();
			}
		};
	};
	/*
	 * 设置初始化进度
	 */
	private void showProgressbar(String title, String message) {
		// Any earlier dialog is cancelled and dropped so only one exists and only one polling loop
		// sees a non-null field.
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.cancel();
			}
			mProgressDialog = null;
		}
			mProgressDialog = new ProgressDialog(this);
			if (mSolroria!=null)
				mProgressDialog.setTitle(mSolroria.getTitle()+"下载中");
			mProgressDialog.setMessage("请稍候...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setMax((int)mMAXCount);
			mProgressDialog.setSecondaryProgress(100);//设置第二进度
			mProgressDialog.setProgress(1);
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(true);//设置可否返回按键取消下载
			mProgressDialog.show();
			// Polls until dismissProgressbar sets mProgressDialog to null, which is why that field
			// is volatile; e.g. after the first 8192-byte read mCount is 8192, differs from a = 0,
			// and becomes the shown progress.
			new Thread() {

				@Override
				public void run() {
					long a = 0;
					while (mProgressDialog != null) {// 对话框关闭后结束
						try {
							// mCount == 0 is skipped, so the initial progress of 1 stays until
							// bytes arrive.
							if (a != mCount && mCount != 0)// 进度如果改变了
							{
								int m = (int) mCount;
								if (mProgressDialog != null)
									mProgressDialog.setProgress(m);// 设置已下载的字节数
								a = mCount;
							}
						} catch (Exception e) {
							if (mProgressDialog != null)
								mProgressDialog.cancel();
						}

					}
				}
			}.start();
	}

	private void showMessage() {
		
		// Sent again once the content length is known, replacing the maximum of 100 with the byte
		// count.
		if (mProgressDialog != null && mSolroria!=null)
		{
			mProgressDialog.setTitle(mSolroria.getTitle()+"下载中");//Setup标题
			mProgressDialog.setMessage("请稍候...");
			mProgressDialog.setMax((int)mMAXCount);
		}
	}
	/*
	 * 解除
	 */
	private void dismissProgressbar() {
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.cancel();
			}
			mProgressDialog = null;
		}
	}
	/*
	 * 下载二进制文件BIN
	 */
	public boolean downloadBIN(String strUrl,String path,String fileName)
	{
		// Stays false unless the read loop reaches end of stream, so any early return or caught
		// exception reports failure.
		boolean isDownloadSuccessful = false;

	   InputStream inputStream = null;
    	FileOutputStream outStream = null;//文件输出流
	   File dir = new File(path);
	   HttpClient httpClient = new DefaultHttpClient();//创建一个默认的http请求对象
	   HttpGet httpGet = new HttpGet(strUrl);
	    try {
	     	HttpResponse httpResponse = httpClient.execute(httpGet);
	     	// A non-200 status returns before any file is created; the finally block still shuts
	     	// the client down.
	     	if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
	     		return false;//服务器回答出错时不保存
	     	HttpEntity httpEntity = httpResponse.getEntity();
	     	// HttpEntity reports a negative length when the size is unknown, and that value
	     	// becomes the dialog maximum through the int cast.
	     	mMAXCount=httpEntity.getContentLength();
	       	myHandler.sendEmptyMessage(SHOW_Message);
	      	inputStream = httpEntity.getContent();// 获取要下载的内容
	      	if (inputStream != null) {
	      		// The result of mkdirs is ignored; if the folder still does not exist,
	      		// FileOutputStream throws FileNotFoundException, an IOException handled below.
	      		dir.mkdirs();//新建此抽象路径指定的目录，包括所有必需但不存在的上级目录。
	      		File file = new File(dir, fileName);//文件路径
	      		outStream = new FileOutputStream(file);
	      		byte[] buf = new byte[8192];
	      		int ch = -1;
	      		int count = 0;
	      		while ((ch = inputStream.read(buf)) != -1) {
	      			outStream.write(buf, 0, ch);
	      			// Running total in bytes; each read adds at most 8192.
	      			count += ch; 
              		mCount = count;
	      		}
	      		outStream.flush();
	      		isDownloadSuccessful = true;
	      	}
	    } catch (ClientProtocolException e) {
	    	e.printStackTrace();
	    } catch (IOException e) {
	    	e.printStackTrace();
	    } finally {
	    	if (outStream != null)
	    		try {
	    			outStream.close();
	    		} catch (IOException e) {
	    			e.printStackTrace();
	    		}
	    	// Runs on every path, releasing the connection even after a failed or partial
	    	// download.
	    	httpClient.getConnectionManager().shutdown();
		   }
	    return isDownloadSuccessful;
	}
	public static void installAPK(Context context, String apkPath) {  
		  
        Intent intent = new Intent(Intent.ACTION_VIEW);  
          
        intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");  
          
        context.startActivity(intent);                
  
    }
/**
 * Shows one of two messages chosen by PublicRAM.mDialogTiShi (0 or 1); any other value leaves the
 * layout's own text.
 */
class MyDialog extends Dialog {
	public MyDialog(Context context) {
		super(context);
	}

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("TestApp", "Dialog created");
		setContentView(R.layout.dilog);
		TextView Tv=(TextView)findViewById(R.id.nameMessage);
		if(PublicRAM.mDialogTiShi==0)
		  Tv.setText("没有找到需要更新的应用程序");
		else if(PublicRAM.mDialogTiShi==1)
   	      Tv.setText("下载完成!");
		Button button_rtn=(Button)findViewById(R.id.okButton);
		button_rtn.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) 
			{	
					// Dialog has no finish(), so as an inner class of DownActivity this call
					// finishes the enclosing activity, not just the dialog.
					finish();
			}
		});
	}
}
		
}
