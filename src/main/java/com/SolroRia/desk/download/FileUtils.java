/*
 * Static helpers for path-based file work on java.io, covering creating, writing, appending,
 * reading, copying, moving, renaming and deleting files and directories, and splitting names at
 * the last dot. Writers and copiers go through getFile, which makes missing parent directories via
 * mkdirs before a stream is opened. Creating, writing, reading, appending and copying catch
 * exceptions, log them through LoggerUtils.error and report failure through the return value
 * instead of throwing. Text is encoded and decoded with AppContext.encode, and byte copies use
 * buffers of AppContext.fileBuffer bytes.
 */
package com.SolroRia.desk.download;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import org.apache.commons.lang3.StringUtils;

/**
 * @Title: FileUtils.java 
 * @Description: 文件处理（创建</br>读写</br>复制</br>删除</br>重命名)
 */
public class FileUtils {
	/**
	 * 创建文件
	 * @param filePath 文件路径
	 * @return
	 */
	public static boolean createFile(String filePath) {
		// The result is true once createNewFile returns without throwing, including when the file
		// already existed; any exception is logged and gives false.
		boolean boo = false;
		File file = new File(filePath);
		try {
			// Parent directories must exist first or createNewFile throws IOException; getParent
			// is null for a bare name, and mkdirs then does nothing.
			mkdirs(file.getParent());
			file.createNewFile();
			
			boo = true;
		} catch (Exception e) {
			LoggerUtils.error(FileUtils.class.getName(), "创建文件["+filePath+"]时出错", e);
		}
		return boo;
	}
	
	/**
	 * 将信息写入文件中
	 * @param filePath 文件路径
	 * @param message  文件信息
	 */
	public static boolean writeFile(String filePath, String message) {
		FileOutputStream fileOutputStream = null;
		boolean boo = false;
		try {
			File file = getFile(filePath);
			// FileOutputStream without append mode truncates an existing file, so the message
			// replaces any earlier content.
			fileOutputStream = new FileOutputStream(file);
			fileOutputStream.write(message.getBytes(AppContext.encode));
			
			boo = true;
		}catch(Exception e){
			LoggerUtils.error(FileUtils.class.getName(), "将信息["+message+"]写入["+filePath+"]中出错", e);
		}finally {
			// Flush and close run in finally so the handle is released even when the write fails;
			// errors while closing are swallowed and leave the result unchanged.
			if(fileOutputStream != null) {
				try {
					fileOutputStream.flush();
					fileOutputStream.close();
				}catch(Exception e) {}
			}
		}
		return boo;
	}
	
	/**
	 * 读取文件的内容
	 * @param filePath
	 * @return
	 *         如果文件存在,则返回文件的内容</br>
	 *         如果文件不存在,则返回null
	 */
	public static String readFile(String filePath){
		File file = new File(filePath);
		// A missing file returns null, while a read error after opening returns whatever was
		// gathered so far, possibly an empty string.
		if(!file.exists())
			return null;
		
		StringBuffer fileMessage = new StringBuffer();
		InputStreamReader is = null;
		BufferedReader br = null;
		try{
			is = new InputStreamReader(new FileInputStream(file), AppContext.encode);
			br = new BufferedReader(is);
			String line = br.readLine();
			// readLine strips line terminators, so lines are joined with no separator: a file
			// holding "a" and "b" on two lines yields "ab".
			while(line != null){
				fileMessage.append(line);
				line = br.readLine();
			}
		}catch(Exception e){
			LoggerUtils.error(FileUtils.class.getName(), "读取文件["+filePath+"]时出错", e);
		}finally{
			try{
				if(is != null) {
					is.close();
				}
				if(br != null) {
					br.close();
				}
			}catch(Exception e){}
		}
		return fileMessage.toString();
	}
	
	/**
	 * 向文件中追加信息
	 * @param filePath
	 * @param message
	 */
	public static boolean appendFile(String filePath, String message) {
		boolean boo = false;
		RandomAccessFile rAccessFile = null;
		try {
			File file = getFile(filePath);
			rAccessFile = new RandomAccessFile(file, "rw");
			// Seeking to the current length makes the write append; mode "rw" creates the file
			// when it is absent.
			rAccessFile.seek(rAccessFile.length());
			// A newline is written before the message, so each call adds one line, and a new or
			// empty file begins with a blank line.
			rAccessFile.write(("\n"+message).getBytes(AppContext.encode));
			
			boo = true;
		}catch(Exception e){
			LoggerUtils.error(FileUtils.class.getName(), "将信息["+message+"]追加写入["+filePath+"]中出错", e);
		}finally {
			if(rAccessFile != null) {
				try {
					rAccessFile.close();
				}catch(Exception e) {}
			}
		}
		return boo;
	}
	
	/**
	  * @Description: 目录不存在的情况下创建目录
	  * @param dirPath 要创建的目录路径
	  */
	public static void mkdirs(String dirPath) {
		// Blank or null paths are ignored; mkdirs also creates missing ancestors, and its result
		// is not checked.
		if(StringUtils.isNotBlank(dirPath)) {
			File menuFile = new File(dirPath);
			if(!menuFile.exists()) {
				menuFile.mkdirs();
			}
		}
	}
	/**
	 * 文件移动,将源文件移动到目标文件（移动就是一种剪切操作：源文件不存在,目标文件有效）
	 * @param sourceFilePath 源文件路径
	 * @param targetFilePath 目标文件路径
	 */
	public static boolean removeFile(String sourceFilePath, String targetFilePath){
		boolean result = true;
		
		File sourceFile = new File(sourceFilePath);
		// getFile creates the target's parent directories before the rename is attempted.
		File targetFile = getFile(targetFilePath);
		
		if (!sourceFile.isFile()){
			result = false;
		}else{
			// The renameTo result is not used; success is judged afterwards by whether the target
			// path holds a file.
			sourceFile.renameTo(targetFile);
			if(!targetFile.isFile()) {
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * 文件重命名
	 * @param targetFilePath 目标文件路径
	 * @param renameTo 重命名字
	 */
	public static boolean rnameFile(String targetFilePath, String renameTo){
		boolean result = true;
		File targetFile = new File(targetFilePath);
		// The new name is resolved in the target's own directory. Only files are renamed; a
		// directory or missing path, or a refused rename, returns false.
		File renameFile = new File(targetFile.getParent()+File.separator+renameTo);
		
		if(targetFile.isFile()) {
			result = targetFile.renameTo(renameFile);
		}else {
			result = false;
		}
		return result;
	}
	
	/**
	 * 检测文件是否存在
	 */
	public static boolean isExists(String filePath) {
		File file = new File(filePath);
		return file.exists();
	}
	/**
	 * 删除文件
	 * @param filePath 文件路径
	 */
	public static void delete(String filePath) {
		File file = new File(filePath);
		delete(file);
	}
	/**
	 * 删除文件
	 * @param file 需要删除的文件
	 */
	public static void delete(File file) {
		// Directories are emptied depth first by recursion before the directory itself is deleted,
		// since File.delete only removes empty directories; no delete result is checked.
		if (file.exists()) {
			if(!file.isFile()) {
				File[] files = file.listFiles();
				for(int i = 0; i < files.length; i++) {
					delete(files[i]);
				}
				file.delete();
			}else {
				file.delete();
			}
		}
	}
	
	
	/** 
	 * 复制单个文件 
	 * @param sourceFilePath  源文件路径 
	 * @param targetFilePath 目的文件路径 
	 * @return
	 * 		 如果复制成功,则返回ture</br>
	 * 		 如果复制失败,则返回false
	 */  
	public static boolean copyFile(String sourceFilePath, String targetFilePath){
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		
		boolean boo = false;
		
		try { 
			File oldFile = new File(sourceFilePath);
			// A missing source returns false before any stream or target directory is created; the
			// finally block still runs and finds both streams null.
			if(!oldFile.exists()) {
				return boo;
			}
			
			inputStream = new FileInputStream(sourceFilePath); 
			File newFile = getFile(targetFilePath);
			fileOutputStream = new FileOutputStream(newFile); 
			byte[] buffer = new byte[AppContext.fileBuffer]; 
			int byteread = -1;
			// read returns -1 at end of stream, and only byteread bytes of each buffer are
			// written, so the last partial chunk is copied exactly.
			while ( (byteread = inputStream.read(buffer)) != -1 ) { 
				fileOutputStream.write(buffer, 0, byteread); 
			}
			
			boo = true;
		}catch (Exception e) {
			LoggerUtils.error(FileUtils.class.getName(), "将文件["+sourceFilePath+"]复制到["+targetFilePath+"]时出错", e);
		}finally {
			try {
				if(inputStream != null) {
					inputStream.close();
				}
				if(fileOutputStream != null) {
					fileOutputStream.flush();
					fileOutputStream.close();
				}
			}catch (Exception e) {}
		}
		return boo;
	}  
	/** 
	 * 复制整个文件夹内容 
	 * @param sourceDirPath  源文件夹路径   
	 * @param targetDirPath 目的文件夹路径 
	 */  
	public static void copyDir(String sourceDirPath, String targetDirPath){
		//新建目标目录
		mkdirs(targetDirPath);
		File file = new File(sourceDirPath);
		//获取源文件夹当前下的文件或目录
		String[] files = file.list();
		// list returns null when the source is not a readable directory, which ends the loop at
		// once and leaves only the newly made target directory.
		for (int i = 0; files != null && i < files.length; i++) {
			File temp = null;
			// The separator is added only when sourceDirPath lacks a trailing one, so both "/a"
			// and "/a/" resolve a child name to "/a/name".
			if (sourceDirPath.endsWith(File.separator)) {
				temp = new File(sourceDirPath + files[i]);  
			} else {
				temp = new File(sourceDirPath + File.separator + files[i]);
			}
			if (temp.isFile()) {
				FileInputStream fin = null;
				FileOutputStream fout = null;
				try{
					fin = new FileInputStream(temp);
					// Files are written straight into targetDirPath, which mkdirs created above,
					// replacing any file of the same name there.
					fout = new FileOutputStream(targetDirPath + File.separator + temp.getName());
					byte[] buffer = new byte[AppContext.fileBuffer]; 
					int len = -1;
					while((len = fin.read(buffer)) != -1){
						fout.write(buffer, 0, len);
					}
				}catch(FileNotFoundException e){
					LoggerUtils.error(FileUtils.class.getName(), "将文件["+sourceDirPath+"]里面的文件复制到["+targetDirPath+"]时出错", e);
				}catch(IOException e){
					LoggerUtils.error(FileUtils.class.getName(), "将文件["+sourceDirPath+"]里面的文件复制到["+targetDirPath+"]时出错", e);
				}
				try {
					if(fout != null) {
						fout.flush();
						fout.close();
					}
					if(fin != null) {
						fin.close();
					}
				}catch (Exception e) {}
			}
			// Subdirectories recurse, and each nested call creates its own target directory before
			// copying into it.
			if (temp.isDirectory()) {//如果是子文件夹  
				copyDir(sourceDirPath + File.separator + files[i], targetDirPath + File.separator + files[i]);
			}  
		}  
	}
	
	/**
	 * 返回文件,如果文件不存在,则先创建文件存储的目录
	 * @param filePath 文件路径
	 */
	public static File getFile(String filePath) {
		File file = new File(filePath);
		// Only the directories are made; the file itself is left for the caller's stream to
		// create.
		mkdirs(file.getParent());
		return file;
	}
	
	/**
	 * <p>Title: getExtensionName</p>
	 * Description:取出文件扩展名,通过最后一个点的位置
	 */
	public static String getExtensionName(String filename) {
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			// Example: "photo.jpg" gives "jpg", while "archive." with a trailing dot, a name with
			// no dot, null and "" all come back unchanged.
			if ((dot >-1) && (dot < (filename.length() - 1))) {
				return filename.substring(dot + 1);
			}
		}
		return filename;
	}
	
	/**
	 * <p>Title: getFileNameNoEx</p>
	 * Description:取出文件名中最后一个点之前(不含该点)的部分,通过最后一个点的位置
	 */
	public static String getFileNameNoEx(String filename) { 
		// Example: "a.tar.gz" gives "a.tar", and a name with no dot comes back unchanged.
		if ((filename != null) && (filename.length() > 0)) { 
			int dot = filename.lastIndexOf('.');
			// A name starting with its only dot, such as ".bashrc", yields an empty string.
			if ((dot >-1) && (dot < (filename.length()))) { 
				return filename.substring(0, dot); 
			} 
		}
		return filename; 
	}
}
