/*
 * Forwards debug, warning and error messages to Android's Log under a caller's tag or a shared
 * default tag. Error calls also append the message and stack trace to the file at logPath when
 * writeLog is true; logPath starts null, so nothing reaches a file until a caller sets it.
 */
package com.SolroRia.desk.download;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/** 
 * 日志处理工具类 
 */  
public class LoggerUtils {  
  /**
   * Default tag for the overloads that take no target.
   */
  private static String commonTarget = "com.example.coursedownloader";  
  
  public static String logPath = null;  
  
  public static boolean writeLog = true;  
  
  public static void debug(final String target, final String message) {  
    Log.d(target, message);  
  }  
  
  public static void debug(final String message) {  
    Log.d(commonTarget, message);  
  }  
  
  public static void warn(final String target, final String message) {  
    Log.w(target, message);  
  }  
  
  public static void warn(final String message) {  
    Log.w(commonTarget, message);  
  }  
  
  public static void error(final String target, final String message, final Throwable exception) {  
    Log.e(target, message, exception);  
    writeLog(message, exception);  
  }  
  
  public static void error(final String target, final Throwable exception) {  
    Log.e(target, "", exception);  
    writeLog("", exception);  
  }  
  
  public static void error(final Throwable exception) {  
    Log.e(commonTarget, "", exception);  
    writeLog("", exception);  
  }  
  
  /** 
   * 返回异常的堆栈信息 
   *  
   * @param ex 
   * @return 
   */  
  public static String getExcetionMsg(Throwable ex) {  
    // A null exception gives an empty string; otherwise one frame per line, each ending in CRLF,
    // without the exception's type, message or cause.
    String rst = "";  
    if (ex != null) {  
      StackTraceElement[] element = ex.getStackTrace();  
      StringBuilder errMsg = new StringBuilder();  
      for (StackTraceElement stackTraceElement : element) {  
        errMsg.append(stackTraceElement.toString()).append("\r\n");  
      }  
      rst = errMsg.toString();  
    }  
    return rst;  
  }  
  
  private static void writeLog(final String message, final Throwable e) {  
    if (!writeLog || logPath == null) {  
      return;  
    }  
    // 直接写文件而不经FileUtils:日志文件写不了时,不再回到这里记录错误  
    try (Writer out = new OutputStreamWriter(new FileOutputStream(logPath, true), AppContext.encode)) {  
      // Opened with append set to true, so entries accumulate; try-with-resources closes the
      // writer whether or not the write succeeds.
      out.write(message + "\r\n" + getExcetionMsg(e));  
    } catch (IOException ex) {  
      Log.e(commonTarget, "写日志文件[" + logPath + "]时出错", ex);  
    }  
  }  
}
