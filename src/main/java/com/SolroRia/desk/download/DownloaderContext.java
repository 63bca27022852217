/*
 * Holds mutable static download defaults: eight threads, a 131072 temporary buffer size, and
 * timeouts of 10000 and 3600000.
 */
package com.SolroRia.desk.download;

public class DownloaderContext {
	/**
	 * 默认下载线程数
	 */
	public static int THREAD_COUNT = 8;
	
	/**
	 * 下载数据临时缓冲数据大小
	 */
	public static int TEMP_BUFF_SIZE = 1024 * 128;
	
	/**
	 * 链接超时时间
	 */
	public static int CONNECTION_TIMEOUT = 1000 * 10;
	
	/**
	 * 下载数据超时时间
	 */
	public static int DOWNLOAD_DATA_TIMEOUT = 1000 * 60 * 60;
}
