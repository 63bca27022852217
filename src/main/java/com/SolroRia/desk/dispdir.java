/*
 * Lists data files from a folder named by Desk.mDir, looking first in external storage, then on
 * one removable card and then on one USB mount, and keeps only names whose last three characters
 * appear in Desk.mExt. The chosen file's full path is passed as a "PATH" extra to the package
 * named by Desk.mPACKName. onCreate sets up the lists and the view, and onResume refills them each
 * time the activity is shown. The click listener reads paths by row position, so rows and paths
 * must be added in step. When this activity is itself started with a "PATH" extra, it stores that
 * path in the static paths list and finishes without listing anything.
 */
package com.SolroRia.desk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class dispdir extends Activity implements GestureDetector.OnGestureListener{
	private static final int MSG_FAILURE = 1;
	private static final int MSG_SUCCESS = 0;
	/**
	 * Row position of the last tapped file. It is static, so it outlives this instance, and it is
	 * reset to 0 whenever a "PATH" extra arrives.
	 */
	public  static int mSelectList=0;
	public  static int mListPage=0;
	public  static String SER_KEY = "com.android.solroria.ser_solroria";    
	/**
	 * Full paths in the same order as the visible rows, shared through the class. It is null until
	 * the first onCreate runs.
	 */
	public  static List<String> paths = null;
	private List<Solroria> solroriaList;
	private Solroria mSolroria;
	private WifiManager mWifiManager01;
	private int mList=0;
	private GestureDetector gestureScanner;
	private ListView mListview;
	public ImageButton mRtnbutton;
	public  String MAC="0123456789";
	public AbsoluteLayout mlayout;
	private int mWaitDisp=0;
	public static String versionNameNew; 
	private FileInputStream fis = null;
	private RandomAccessFile frs=null;
	private Bitmap bm;
	/**
	 * String form of the external storage directory, taken once when the instance is built.
	 */
	final String FreadDir=""+Environment.getExternalStorageDirectory();
	private Handler mHandler;
	private Thread mThread = null;
	private TextView textView;
	private File[] filesRAM;
	private File[] filesSD;
	private File[] filesUSB;
	private String device_sd_name;//如果存在外置SD
	/**
	 * File names kept in the same order as paths.
	 */
	private List<String> items = null;
      @Override
      protected void onActivityResult(int requestCode, int resultCode, Intent data)
      {
      }
      

      /**
       * paths and items are created here; each listing in onResume empties them first.
       */
      public void onCreate(Bundle icicle) {
    	  // Each onCreate replaces the shared paths reference with a new empty list. Any code
    	  // still holding the earlier list stops seeing updates.
    	  paths = new ArrayList<String>();
      	  items = new ArrayList<String>();
          super.onCreate(icicle);
            
          // Window features have to be requested before setContentView below, or Android throws.
          this.requestWindowFeature(Window.FEATURE_NO_TITLE);
          this.requestWindowFeature(Window.FEATURE_PROGRESS);
	      // The activity is its own gesture listener. Every callback it implements returns false,
	      // so no gesture is consumed.
	      gestureScanner = new GestureDetector(this);
		  gestureScanner.setOnDoubleTapListener(
				  new GestureDetector.OnDoubleTapListener()
		  {
			  public boolean onDoubleTap(MotionEvent p1) {
				  return false;
			  }
			  public boolean onDoubleTapEvent(MotionEvent p1) {
				  return false;
			  }
			  public boolean onSingleTapConfirmed(MotionEvent p1) {
			    return false;
			    }		  
		  }
		  );
          setContentView(R.layout.list);
          mListview = (ListView) findViewById(R.id.listView00);
      }      
  	@Override
  	public void onResume() {
  		super.onResume();
  		String recPath = getIntent().getStringExtra("PATH");                  //获取意图携带的路径
  		// Coming right after onCreate, paths is empty at this point, so a fresh instance leaves it
  		// holding only this one path.
  		if(recPath != null) {
  			mSelectList = 0;
			mListPage = 0;
			paths.add(recPath);
			this.finish();
  		}
  		else
  		{
  			paths.clear();items.clear();//每次列表都从空表开始,行号与paths一致
  			filesRAM=null;
  			filesSD=null;
  			filesUSB=null;
  			   // listFiles returns null when the folder is missing or is not a directory. Each
  			   // later use checks for null first.
  			   String FileDir=Environment.getExternalStorageDirectory()+"/"+Desk.mDir;
  		        File fdir=new File(FileDir);        		        
  		        filesRAM=fdir.listFiles();//filename
  			   // The siblings of the external storage directory (the entries of its parent) are
  			   // scanned for removable mounts.
  			   File sdDir = Environment.getExternalStorageDirectory();        
  			   File parent=new File(sdDir.getParent());
  			   File[] files=parent.listFiles();
  			   for(int i=0;files!=null&&i<files.length;i++) 
  			   {
  				   // Only the first sibling whose name contains "ext" is used. If it has a
  				   // subfolder whose name contains "sd", that subfolder is used, for example
  				   // extsd/sdcard1/ plus mDir; otherwise the "ext" folder itself is used.
  				   if(files[i].isDirectory()&&files[i].getName().indexOf("ext")!=-1)
  				   {
  					   int ffind=0;
  					   File [] filessub=files[i].listFiles();
  					   if(filessub!=null)
  					   {
  						   for(int j=0;j<filessub.length;j++)
  						   {
  							   if(filessub[j].isDirectory()&&filessub[j].getName().indexOf("sd")!=-1)
  							   {
  								 	 FileDir=filessub[j].getAbsolutePath()+"/"+Desk.mDir;
  								 	 File fdirtf=new File(FileDir);
  								 	filesSD=fdirtf.listFiles();//filename
  								 	ffind=1;
  								 	break;
  							   }
  						   }
  					   }
  					   if(ffind==0)
  					   {
  						   FileDir=files[i].getAbsolutePath()+"/"+Desk.mDir;
		  						 File fdirtf=new File(FileDir);
		  						 filesSD=fdirtf.listFiles();//filename
  					   }
  					   break;
  				   }
  			   }
  			 // These fallbacks run in a fixed order, sdcard1, sda, sdb, sdc, sda1, sdb1, sdc1, and
  			 // each runs only while filesSD is still null. A folder that exists but lists as null
  			 // lets the next candidate be tried.
  			 if(filesSD==null)
			 {
				File fsrc1 = new File(Environment.getExternalStorageDirectory().getPath()+"/external_storage"+
					  		"/sdcard1/"+Desk.mDir);
				if(fsrc1.exists())
				{
					filesSD=fsrc1.listFiles();//filename
				}
			 }
			 if(filesSD==null)
			 {
				File fsrc1 = new File(Environment.getExternalStorageDirectory().getPath()+"/external_storage"+
					  		"/sda/"+Desk.mDir);
				if(fsrc1.exists())
				{
					filesSD=fsrc1.listFiles();//filename
				}
			 }
			 if(filesSD==null)
			 {
				File fsrc1 = new File(Environment.getExternalStorageDirectory().getPath()+"/external_storage"+
					  		"/sdb/"+Desk.mDir);
				if(fsrc1.exists())
				{
					filesSD=fsrc1.listFiles();//filename
				}
			 }
			 if(filesSD==null)
			 {
				File fsrc1 = new File(Environment.getExternalStorageDirectory().getPath()+"/external_storage"+
					  		"/sdc/"+Desk.mDir);
				if(fsrc1.exists())
				{
					filesSD=fsrc1.listFiles();//filename
				}
			 }
			 if(filesSD==null)
			 {
				File fsrc1 = new File(Environment.getExternalStorageDirectory().getPath()+"/external_storage"+
					  		"/sda1/"+Desk.mDir);
				if(fsrc1.exists())
				{
					filesSD=fsrc1.listFiles();//filename
				}
			 }
			 if(filesSD==null)
			 {
				File fsrc1 = new File(Environment.getExternalStorageDirectory().getPath()+"/external_storage"+
					  		"/sdb1/"+Desk.mDir);
				if(fsrc1.exists())
				{
					filesSD=fsrc1.listFiles();//filename
				}
			 }
			 if(filesSD==null)
			 {
				File fsrc1 = new File(Environment.getExternalStorageDirectory().getPath()+"/external_storage"+
					  		"/sdc1/"+Desk.mDir);
				if(fsrc1.exists())
				{
					filesSD=fsrc1.listFiles();//filename
				}
			 }
			   // This second scan takes the first sibling whose name contains "usb" and uses it
			   // directly, without searching its subfolders.
			   sdDir = Environment.getExternalStorageDirectory();        
			   parent=new File(sdDir.getParent());
			   files=parent.listFiles();
			   for(int i=0;files!=null&&i<files.length;i++) 
			   {
				   if(files[i].isDirectory()&&files[i].getName().indexOf("usb")!=-1)
				   {
					   FileDir=files[i].getAbsolutePath()+"/"+Desk.mDir;
					 	 File fdirtf=new File(FileDir);
					 	filesUSB=fdirtf.listFiles();//filename
					 	
					 				  break;
				   }
			   }
			// Each row map holds only the "ItemTitle" key, which the adapter below binds to the
			// row's text view.
			ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
			// Counts the rows added from all three sources, and decides whether the not-found
			// alert is shown.
			mList=0;
			// 扩展名表以null结束；表为空时列出所有文件
			if (filesRAM!=null)
			{ for(int i=0;i<filesRAM.length;i++) 
		      {
		          File f=filesRAM[i];
		          // Subfolders are skipped, so only plain files become rows.
		          if(f.isFile())
		          {	        	
		                  // The last three characters (the whole name when shorter) are compared against
		                  // the table, so "a.Mp3" matches an entry "mp3" because case is ignored.
		                  String EXT=f.getName().substring(Math.max(0, f.getName().length()-3), f.getName().length());	                
		                  int j=0;
		                  // The loop relies on Desk.mExt containing a null entry; without one it
		                  // would run past the array's end. With the table {"mp3","mp4",null}, a
		                  // file "a.txt" leaves j at 2 and is dropped, while "b.MP4" is added
		                  // once.
		                  while(Desk.mExt[j] != null) 
		                  {
		                          if (EXT.equalsIgnoreCase(Desk.mExt[j]))
		                          { 
		                              items.add(f.getName()); 
		                              paths.add(f.getPath());  	
		                              HashMap<String, Object> map = new HashMap<String, Object>();
		                              map.put("ItemTitle", f.getName());                              
		                              listItem.add(map);			                              
		                              mList++;
		                              // j is bumped before the break so that a match on the first
		                              // entry cannot leave j at 0. If it stayed 0, the check below
		                              // would add the same file a second time.
		                              j++;
		                              break;
		                          }
		                          j++;
		                  }	                  
		                  
		                  // j is still 0 here only when the first table entry is null, meaning
		                  // every file is accepted.
		                  if(j == 0)
		                  {
		                          items.add(f.getName()); 
		                          paths.add(f.getPath());  //fliepath
		                          HashMap<String, Object> map = new HashMap<String, Object>();
		                          map.put("ItemTitle", f.getName()); 
		                          listItem.add(map);
		                          mList++;
		                           
		                  }	              
		          }
		      }
			}
            // The card rows are appended after the internal rows, and the USB rows after those.
            // Within each source the order is whatever listFiles returns, which File does not
            // promise to be sorted.
            if (filesSD!=null)
            { for(int i=0;i<filesSD.length;i++) 
			  {
			      File f=filesSD[i];
			      if(f.isFile())
			      {
			              String EXT=f.getName().substring(Math.max(0, f.getName().length()-3), f.getName().length());	                
			              int j=0;
			              while(Desk.mExt[j] != null) 
			              {
			                      if (EXT.equalsIgnoreCase(Desk.mExt[j]))
			                      { 
			                          items.add(f.getName()); 
			                          paths.add(f.getPath());  	                           
	                              HashMap<String, Object> map = new HashMap<String, Object>();
	                              map.put("ItemTitle", f.getName());      
	                              listItem.add(map);
			                          mList++;
			                          j++;
			                          break;
			                      }
			                      j++;
			              }	                  
			              
			              if(j == 0)
			              {
			                      items.add(f.getName()); 
			                      paths.add(f.getPath());  //fliepath
			                      HashMap<String, Object> map = new HashMap<String, Object>();
			                      map.put("ItemTitle", f.getName());
			                      listItem.add(map);
			                      mList++;
			                       
			              }
			          }
			      }
            }
            if (filesUSB!=null)
            {	for(int i=0;i<filesUSB.length;i++) 
			    {
				      File f=filesUSB[i];
				      if(f.isFile())
				      {
				              String EXT=f.getName().substring(Math.max(0, f.getName().length()-3), f.getName().length());	                
				              int j=0;
				              while(Desk.mExt[j] != null) 
				              {
				                      if (EXT.equalsIgnoreCase(Desk.mExt[j]))
				                      { 
				                          items.add(f.getName()); 
				                          paths.add(f.getPath());  	                           
		                              HashMap<String, Object> map = new HashMap<String, Object>();
		                              map.put("ItemTitle", f.getName());  
		                              listItem.add(map);
				                          mList++;
				                          j++;
				                          break;				                                                          
				                      }
				                      j++;
				              }	                  
				              
				              if(j == 0)
				              {
				                      items.add(f.getName()); 
				                      paths.add(f.getPath());  //fliepath
				                      HashMap<String, Object> map = new HashMap<String, Object>();
				                      map.put("ItemTitle", f.getName());
				                      listItem.add(map);
				                      mList++;
				                       
				              }
				          }
				      }
            }

			// The alert cannot be dismissed by touching outside it, and its button finishes the
			// activity. The return skips installing a new adapter and click listener.
			if(mList==0)
			{
				Dialog dlg = new AlertDialog.Builder(this)
				.setTitle("糟糕，数据文件没有找到!")
				.setMessage("(1).可能是平板学习机的硬盘被电脑锁定:拨掉USB线，长按电源键关机后，重新开机以解除锁定。  "
						+ "(2).也可能是数据文件夹或者数据文件被删除了,平板学习机上网,通过 “版本更新”功能可以下载。  "
						+ "(3).您可以联络QQ:  123456789获得更多帮助。"				)
				.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							 dispdir.this.finish();
												
						}

					}).create();
				dlg.setCanceledOnTouchOutside(false);
				dlg.show();	
				return;
			}
            SimpleAdapter listItemAdapter = new SimpleAdapter(this,listItem,
                    R.layout.list_items,
                    new String[] {"ItemTitle"}, 
                    new int[] {R.id.ItemTitle}
            );            
           mListview.setAdapter(listItemAdapter);
           // The listener is set again on each resume. It closes over the paths list as refilled
           // above.
           mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
           {
                   @Override
                   public void onItemClick(AdapterView<?> parent, View view,
                                   int position, long id) {
                           // The position indexes paths directly, which holds only because exactly
                           // one path was added per row.
                           mSelectList=position;
                           mListPage=0;
                           PackageInfo pak;
						try {
							// This lookup throws NameNotFoundException when the package is not
							// installed, and that is caught below. Its activities array is also
							// used for the fallback launch.
							pak = getPackageManager().getPackageInfo(Desk.mPACKName, PackageManager.GET_ACTIVITIES);
						
                           
                           // The launcher intent is tried first. When the package has no launcher
                           // entry this returns null, and the first activity the package declares
                           // is started explicitly with ACTION_MAIN instead.
                           Intent mIntent = getPackageManager().getLaunchIntentForPackage(Desk.mPACKName);	//得到另一个意图,PackageName
                           if (mIntent!=null)
                           { 
                                  mIntent.putExtra("PATH",paths.get(mSelectList)); 
                                   dispdir.this.startActivity(mIntent);
                           }
                           else
                           {
                                   Intent intent = new Intent(Intent.ACTION_MAIN);
                                   ComponentName componentName = new  ComponentName(Desk.mPACKName, pak.activities[0].name);
                                   
                                   intent.putExtra("PATH",paths.get(mSelectList));
                                   intent.setComponent(componentName);
                                   dispdir.this.startActivity(intent);
                                   
                           }	
						 } catch (PackageManager.NameNotFoundException e) {
							
							Toast.makeText(getApplicationContext(), "该应用程序尚未安装!", 1000).show();
							return;
						}                  
                   }
        	});
  		}
  	}

      
      @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		{
			// Back finishes the activity. Every key, Back included, returns false, so no key event
			// is reported as consumed.
			switch (keyCode) { 
	    	case KeyEvent.KEYCODE_BACK:
				this.finish();
				return false;
	        default:return false;                            
	    }
 
		}
    }
      
	/**
	 * All gesture callbacks decline the event.
	 */
	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}
	@Override
	public void onLongPress(MotionEvent arg0) {
				
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
				
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		 return false;
	}
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// The pointer count and the ACTION_MOVE branch lead to no action. Each touch is simply
    	// passed to the gesture detector, whose result is returned.
    	int viewCount = event.getPointerCount();
    	if(viewCount == 1)
    	{
    	}

    	switch (event.getAction())
    	{	
    		case MotionEvent.ACTION_MOVE :  
    		{       		 		
    		
    		}
    		break;	
    	}
  		return gestureScanner.onTouchEvent(event);
      	}
	/**
	 * Reads four bytes starting at offset as a little-endian unsigned 32-bit value, and needs
	 * offset+3 inside the array. The masks after each step remove the sign extension of negative
	 * bytes. Bytes FF 00 00 80 give 0x800000FF.
	 */
	public  static long ByteToLong(byte[] temp, int offset)
	{		
	    long addr = 0;
	    addr = temp[offset++]&0xff;
	    addr = ((long)(temp[offset++]<<8)|addr)&0xffff;
	    addr = ((long)(temp[offset++]<<16)|addr)&0xffffff;
	    addr = ((long)(temp[offset++]<<24)|addr)&0xffffffffL;    
	    return addr;		                                        	
	 }	
	/**
	 * Joins the low 16 bits of Low with High shifted up 16 into an unsigned 32-bit value. For
	 * example, Low=0x1234 and High=0x5678 give 0x56781234, and High=0x8000 gives 0x80001234.
	 */
	public  static long IntToLong(int Low, int High) {	
       long data=0;
       data=Low;
       data&=0xffff;
       // High is shifted as an int, so its bits above 15 are lost: High=0x12345 contributes
       // 0x23450000.
       data|=(High<<16)&0xffffffffL;
  	   return data;
	}
	/**
	 * Low is masked to unsigned but High is not, so a negative High sign-extends the result.
	 * Low=0x01 with High=(byte)0x80 gives 0xFFFF8001, which is -32767.
	 */
	public  static int ByteToInt(byte Low, byte High) {	
		   int data=0;
           data=Low;
           data&=0xff;
           data|=(High<<8);
           return data;
	}

	/**
	 * Combines two bytes read little-endian in the same way as ByteToInt. readByte throws
	 * EOFException when the file ends before the second byte.
	 */
	public  static int ReadInt(RandomAccessFile fd) throws IOException {		
		   int buf=0;
           buf = fd.readByte() & 0xff;			           
           buf |= ((fd.readByte() << 8));		    
	       return buf;
	}
	/**
	 * Reads four bytes little-endian as an unsigned 32-bit value, as ByteToLong does. If read
	 * returns fewer than four, the missing bytes stay zero.
	 */
	public  static long ReadLong(RandomAccessFile fd) throws IOException {		
		   byte[] buf=new byte[4];
		   fd.read(buf,0,4);
		   long data=buf[0]&0xff;
		   data=(data|(buf[1]<<8))&0xffff;
		   data=(data|((long)buf[2]<<16))&0xffffff;
	       return (data|((long)buf[3]<<24))&0xffffffffL;
	}
  	/**
  	 * Sets the alpha byte of every pixel to number, keeping the colour bits, and returns a new
  	 * ARGB_8888 bitmap. Pixel 0xFF112233 with number 128 becomes 0x80112233. Bits of number above
  	 * 8 are shifted out.
  	 */
  	public static Bitmap setAlpha(Bitmap sourceImg, int number) 
  	{
	   int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];
	   sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0, sourceImg.getWidth(), sourceImg.getHeight());
	   for (int i = 0; i < argb.length; i++) 
	   {
	      argb[i] = (number << 24) | (argb[i] & 0x00FFFFFF);
	   }
	   sourceImg = Bitmap.createBitmap(argb, sourceImg.getWidth(), sourceImg.getHeight(), Bitmap.Config.ARGB_8888);
	   return sourceImg;
  	}
    
  	// 获取存在的外置sd卡  
    private int find_extsd()  
    {  
    	int find_rtn=0;
    	
    	{       	
	        File sdDir = Environment.getExternalStorageDirectory();   //返回File类型
	        File parent=new File(sdDir.getParent());
	
	        File[] files=parent.listFiles();
	        for(int i=0;files!=null&&i<files.length;i++) 
	        {
	    	   
	           if(files[i].isDirectory()&&(files[i].getName().indexOf("ext")!=-1) )  
	           {
	        		File[] filessub=files[i].listFiles();
	        		if(filessub!=null)
	        		{
			        	for(int j=0;j<filessub.length;j++)
			 	           {
			 	        	  File fsub=filessub[j];
			 	        	   if(fsub.isDirectory()&&fsub.getName().indexOf("视频点读")!=-1 )  
			 	        	   {
			 	        			 device_sd_name=fsub.getPath();
			 	        			 System.out.println("**路径1===... "+ device_sd_name);
			 	           	   }
			 	           }
	        		}
	           }
	        }
    	}
        return find_rtn;  
    }    
    // 获取存在的USB设备  
    private int find_usb()  
    {  
    	int find_rtn=0;
    	
    {       	
	        File sdDir = Environment.getExternalStorageDirectory();   //返回File类型
	        File parent=new File(sdDir.getParent());
	
	        File[] files=parent.listFiles();
	        for(int i=0;files!=null&&i<files.length;i++) 
	        {
	    	   
	           if(files[i].isDirectory()&&files[i].getName().indexOf("usb")!=-1 )  
	           {
	        		File[] filessub=files[i].listFiles();
	        		if(filessub!=null)
	        		{
			        	for(int j=0;j<filessub.length;j++)
			 	           {
			 	        	  File fsub=filessub[j];
			 	        	   if(fsub.isDirectory()&&fsub.getName().indexOf("视频点读")!=-1 )  
			 	        	   {
			 	        			 device_sd_name=fsub.getPath();
			 	        			 System.out.println("**路径1===... "+ device_sd_name);
			 	           	   }
			 	           }
	        		}
	           }
	        }
    	}
        return find_rtn;  
    }    
}
