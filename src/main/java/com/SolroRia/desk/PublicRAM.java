/*
 * Keeps process-wide settings and status in static fields that other classes read and write
 * directly, with no instance needed. The download base address comes from the desk.url system
 * property, or a fixed default when it is unset.
 */
package com.SolroRia.desk;

import android.app.ListActivity;

class PublicRAM extends ListActivity{
	// 下载路径,系统属性desk.url可另指服务器
	public static final String URLAddr=System.getProperty("desk.url", "http://www.desk-updates.example/");

	public static boolean bActPause = false;// 模块Activity是否暂停，
	public static boolean bMainActPause = false;// 主Acitivity是否暂停
	public static int mdelay = 0;// 延时时间
	public static float mDensity = 0;
	/**
	 * The screen size starts at 0, so any read before assignment sees zero.
	 */
	public static int mLCDWidth = 0;// 屏幕宽度
	public static int mLCDHeight = 0;// 屏幕高度
	public static int mUpType = 0;// 更新状态
	public static int DwonAPK=0;
	public static String versionNameNew;// 服务器版本
	public static String mMAC;// 本机MAC信息
	public static final String VerName="ver.xml";
	/**
	 * Unlike VerName and JpgName, these names are not final and can be reassigned at run time.
	 */
	public static  String SER_KEY = "com.android.solroria.ser_solroria";
	public static  String ClassName = "Desk";
	public static  String DeskDataName = "desk.dat";
	public static  String XMLName = "enpada.xml";
	public static  String DataName = "dataa.xml";
	public static final String JpgName = "/solroria/solroria.jpg";
	public static final String BeJiName = "com.SolroRiaF.BeJi";
	public static int mBackMenu = 0xFF;
	public static int mProgress = 0;
	public static int mDialogTiShi = 0;

}
