package com.SolroRia.desk.download;

import android.content.Context;

/**
  * @Title: AppContext.java 
  * @Description: 下载器的静态包裹容器
  */
public class AppContext {
	
	/**
	 * 安卓应用上下文
	 */
	public static Context context = null;
	
	/**
	 * 当前应用程序的版本号
	 */
	public static int appVersion=3;
	
	/**
	 * 当前应用程序是否测试版本。测试版本留有很多接口用于测试用，对于成品版本这些接口应该屏蔽,[true=测试版本 false=成品版本]
	 */
	public static boolean isTest=false;
	
	/**
	 * 是否拥有私有服务器,[true=拥有 false=没有]
	 */
	public static boolean hasPrivateServer=false;
	
	/**
	 * 无论任何情况都不升级应用程序
	 */
	public static boolean skipUpgradeApp=false;
	
	/**
	 * 文件读取缓冲区
	 */
	public static int fileBuffer = 1024;
	
	/**
	 * 当前字符编码
	 */
	public static String encode = "UTF-8";
	
	/**
	 * 链接密码
	 */
	public static String urlPassword = "URL_PASSWORD_PLACEHOLDER";
	
	/**
	 * 当前屏幕高度
	 */
	public static int screenHeight = 0;
	
	/**
	 * 磁盘最小使用大小(200M)
	 */
	public static long diskLeastUseSize = 1024l * 1024l * 200l;
}
