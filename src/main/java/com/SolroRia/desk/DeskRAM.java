/*
 * Holds process-wide static state shared between the app's screens: start address and page
 * counters, per-page package tables in two-dimensional arrays, portrait and landscape icon
 * drawables with their flags, and a version string. It has no methods, so other classes read and
 * write these fields directly.
 */
package com.SolroRia.desk;

import android.app.ListActivity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

class DeskRAM extends ListActivity {
	public static int StartAddr;//桌面文件起始地址save RAM
	public static int TABLong;
	public static int page;
	public static int ApkNUM;
	public static int[] PNGAddr;
	public static String[][] PackName;//应用程序名称
	public static String[][] PackOpen;
	public static String[][] PackAPK;
	public static String[][] PackData;
	public static byte[][] APKtype;
	public static boolean mLcdMove=false;//usb连接横竖屏切换
	public static int[][] Packgif;
	public static int[][] Packvoice;
	public static int[] jieNUM=new int[4];//页目标数组缓存
	public static Bitmap bm=null;//小工具背景图,固定在小工具数组第1个,0页面
	public static Drawable[] mDrawablep;	//纵向图标
	public static boolean bmDrawablep=false;//纵向背景
	public static Drawable[] mDrawablel;	//横向图标
	public static boolean bmDrawablel=false;//横向背景
	public static boolean mFrist=false;
	public static final String sVer="eypa";
	public static String sVer1;//版本号
}
