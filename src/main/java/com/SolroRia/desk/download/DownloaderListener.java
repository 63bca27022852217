package com.SolroRia.desk.download;

/**
  * @Title: DownloaderListener.java 
  * @Description: 下载事件监听器
  */
public interface DownloaderListener {
	
	/**
	 * 开始下载
	 * @param clientId 下载客户端标识
	 */
	public void start(String clientId);
	/**
	 * 下载进度
	 * @param clientId 下载客户端标识
	 * @param progerss 当前下载数据量
	 * @param total    正在下载的文件总数据量
	 */
	public void progress(String clientId, long progerss, long total);
	/**
	 * 停止下载
	 * @param clientId     下载客户端标识
	 * @param isLoadFinish 当前下载文件是否已经完整下载(true=下载完整 false=文件未完整下载)
	 */
	public void stop(String clientId, boolean isLoadFinish);
	/**
	 * 发生错误
	 * @param clientId  下载客户端标识
	 * @param exception 被抛出的异常
	 */
	public void error(String clientId, Exception exception);
	
	/**
	 * 自动切换服务器，通知客户端相应的切换
	 * @param clientId
	 * @param exp
	 */
	public void autoChangeServer(String clientId, Exception exp);
}
