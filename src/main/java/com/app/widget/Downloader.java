/*
 * Queues URL downloads and runs them on background threads, each saving into a target file. Each
 * task is a HashMap in the shared tasks list. start2 launches a QueueWatcher, which starts a
 * DownloadTask thread per pending task while fewer than maxConcurrent are active. Each task calls
 * download, writes its result and filename back into its map, and notifies the listener. The
 * listener must be set before start2, since both threads call it directly.
 */
package com.app.widget;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public final class Downloader {

	DownloadListener listener;
	/**
	 * Directory for names derived from the URL when a task has no target file; every constructor
	 * makes it end in a separator.
	 */
	String saveDir;
	private HashMap current;
	private String tempDir;
	/**
	 * Tasks started and not yet finished; the watcher waits for zero before reporting the queue.
	 */
	volatile int activeCount;
	/**
	 * Maps keyed url, type, text, filename and ok; the list index is what the listener receives,
	 * and ok stays -3 until the download returns.
	 */
	ArrayList tasks = new ArrayList();
	int maxConcurrent = 3;
	private int timeout = 25 * 1000;
	/**
	 * Set by start2 and cleared by the watcher once no pending task is left; start2 refuses to run
	 * again while it is set.
	 */
	boolean running = false;
	boolean overwrite = false;

	public String tag = null;
	public String doneTag = null;

	public Downloader(String tempDir) {
		tempDir = tempDir.replace('\\', '/');
		if (!tempDir.endsWith("/")){
			tempDir += File.separator;
		}
		saveDir = tempDir;
		this.tempDir = tempDir;
		FileUtil.makeDirs(tempDir, true);
	}

	public Downloader(String tempDir, String saveDir) {
		tempDir = tempDir.replace('\\', '/');
		if (!tempDir.endsWith("/")){
			tempDir += File.separator;
		}
		saveDir = saveDir.replace('\\', '/');
		if (!saveDir.endsWith("/")){
			saveDir += File.separator;
		}
		this.saveDir = saveDir;
		this.tempDir = tempDir;
		FileUtil.makeDirs(tempDir, true);
		FileUtil.makeDirs(saveDir, true);
	}

	public Downloader(String tempDir, String saveDir, int maxConcurrent, int timeOut, boolean overwrite) {
		tempDir = tempDir.replace('\\', '/');
		if (!tempDir.endsWith("/")){
			tempDir += File.separator;
		}
		saveDir = saveDir.replace('\\', '/');
		if (!saveDir.endsWith("/")){
			saveDir += File.separator;
		}
		this.saveDir = saveDir;
		this.tempDir = tempDir;
		this.maxConcurrent = maxConcurrent;
		this.timeout = timeOut;
		this.overwrite = overwrite;
		FileUtil.makeDirs(tempDir, true);
		FileUtil.makeDirs(saveDir, true);
	}

	public final void setListener(DownloadListener l){
		listener = l;
	}

	/**
	 * Spaces become %20 first, so "a b.png" is queued as "a%20b.png"; with no filename, the task
	 * later derives a name in saveDir.
	 */
	public final void addTask(String url, int type, Object taskData) {
		if (url.contains(" ")) {
			url = url.replace(" ", "%20");
		}
		// percent-encode every character that is not a single byte
		if(url.getBytes().length != url.length()){
			// Under a UTF-8 default charset "é" counts two bytes, so the URL is walked and only
			// "é" becomes %C3%A9.
			char[] chars = url.toCharArray();
			String encoded = "";
			for(char c:chars){
				String charString = String.valueOf(c);
				if(charString.getBytes().length == 1){
					encoded += c;
				}else{
					encoded += Uri.encode(charString);
				}
			}
			url = encoded;
		}
		current = new HashMap();
		current.put("url", url);
		current.put("type", type);
		current.put("text", taskData);
		current.put("filename", null);
		current.put("ok", -3);
		tasks.add(current);
	}

	public final void addTaskToFile(String url, int type, Object taskData, String toFile) {
		if (url.contains(" ")) {
			url = url.replace(" ", "%20");
		}
		// percent-encode every character that is not a single byte
		if(url.getBytes().length != url.length()){
			char[] chars = url.toCharArray();
			String encoded = "";
			for(char c:chars){
				String charString = String.valueOf(c);
				if(charString.getBytes().length == 1){
					encoded += c;
				}else{
					encoded += Uri.encode(charString);
				}
			}
			url = encoded;
		}
		FileUtil.makeDirs(toFile, false);
		current = new HashMap();
		current.put("url", url);
		current.put("type", type);
		current.put("text", taskData);
		current.put("filename", toFile);
		current.put("ok", -3);
		tasks.add(current);
	}

	/**
	 * Returns false while a queue is running; otherwise it starts the watcher and returns at once.
	 */
	public final boolean start2(){
		if (running) {
			return false;
		}
		running = true;
		new QueueWatcher(this).start();
		return true;
	}

	/**
	 * Returns the live list, whose maps task threads update during downloads.
	 */
	public final ArrayList getTasks(){
		return tasks;
	}

	// Returns 1 if the file is already complete, 0 on success, -1 on failure, -2 on a bad HTTP status.
	int download(String urlString, String filename, boolean forced) {
		// For an existing target that is not forced: a served length of 5000 and a 5000-byte file
		// return 1 without fetching, while an unknown length (-1) never matches, so the file is
		// fetched again.
		File file = new File(filename);
		URL url = null;
		URLConnection con = null;
		try {
			url = new URL(urlString);
			con = url.openConnection();
			con.setConnectTimeout(timeout);
			HttpURLConnection httpCon = (HttpURLConnection) con;
			final int responseCode = httpCon.getResponseCode();
			// Code -1 means the reply was not valid HTTP; it passes like 2xx and 3xx, while 404 or
			// 500 gives -2.
			if ((responseCode == -1) || ((responseCode >= 200) && (responseCode < 400))) {
				if (!forced && file.exists()) {
					int fileSize = con.getContentLength();
					if (fileSize == -1) {
						fileSize = httpCon.getContentLength();
						if (fileSize == -1) {
							String sizeStr = con.getHeaderField("Content-Length");
							if (sizeStr != null) {
								fileSize = Integer.parseInt(sizeStr);
							}
							if (fileSize == -1) {
								fileSize = fetchContentLength(url);
							}
						}
					}
					if (fileSize == file.length()) {
						httpCon.disconnect();
						return 1;
					}
				}
			} else {
				httpCon.disconnect();
				return -2;
			}
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Only a bad URL or a failed openConnection leave con null; an error from getResponseCode
		// still goes on to read the body.
		if (con == null) {
			return -1;
		}

		InputStream reader = null;
		try {
			reader = con.getInputStream();
		} catch (IOException e1) {
			e1.printStackTrace();
			return -1;
		}

		// A random name keeps concurrent tasks apart; the target is touched only after a full
		// copy.
		File tempFile = new File(tempDir + "/" + new Random().nextLong() + ".xzz");
		try {
			tempFile.createNewFile();
		} catch (IOException e2) {
			e2.printStackTrace();
			try {
				reader.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return -1;
		}

		byte[] bytes = new byte[1024];
		FileOutputStream outStream = null;
		int returnVal = 0;
		try {
			outStream = new FileOutputStream(tempFile);
			while (true) {
				int numRead = reader.read(bytes);
				if (numRead == -1) {
					break;
				}
				outStream.write(bytes, 0, numRead);
			}

		} catch (IOException e) {
			e.printStackTrace();
			returnVal = -1;
			try {
				tempFile.delete();
			} catch (Exception e1) {
				e.printStackTrace();
			}
		} finally {
			try {
				outStream.close();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			try {
				reader.close();
			} catch (IOException e2) {
				e2.printStackTrace();
			}

		}
		if (returnVal == 0) {
			// The old target is deleted first so renameTo never has to replace an existing file.
			if(file.exists()){
				file.delete();
			}
			try {
				// A failed rename, such as across storage, is a failure and drops the temp file.
				if (!tempFile.renameTo(file)) {
					tempFile.delete();
					returnVal = -1;
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return returnVal;
	}

	/**
	 * Asks again with Accept-Encoding identity so compression cannot hide the length; returns -1
	 * when it stays unknown or on I/O error.
	 */
	private int fetchContentLength(URL url) {
		URLConnection con = null;
		try {
			con = url.openConnection();
			con.setRequestProperty("Accept-Encoding", "identity");
			con.setConnectTimeout(timeout);
			int size = con.getContentLength();
			if (size != -1) {
				return size;
			}
			String sizeStr = con.getHeaderField("Content-Length");
			if (sizeStr == null) {
				return -1;
			}
			return Integer.parseInt(sizeStr);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return -1;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (con != null) {
				((HttpURLConnection) con).disconnect();
			}
		}
		return -1;
	}

}
