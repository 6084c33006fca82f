package com.app.widget;

import android.net.Uri;

import java.util.HashMap;

final class DownloadTask extends Thread {

	final Downloader downloader;
	private final int index;

	DownloadTask(Downloader downloader, int index) {
		this.downloader = downloader;
		this.index = index;
	}

	@Override
	public final void run() {
		final HashMap current = (HashMap) downloader.tasks.get(index);
		final String url = (String) current.get("url");
		String filename = (String) current.get("filename");
		if(filename == null){
			filename = downloader.saveDir + CommonUtils.md5(url) + '.';
			// The extension comes from the last segment of the path, not from the host or query.
			String name = Uri.parse(url).getLastPathSegment();
			int lastDot = name == null ? -1 : name.lastIndexOf('.');
			if (lastDot != -1) {
				filename += name.substring(lastDot + 1);
			} else {
				int lastSlash = url.replace('\\', '/').lastIndexOf('/');
				if (lastSlash != -1) {
					filename += url.substring(lastSlash + 1);
				} else {
					filename += url.substring(url.length() - 6);
				}
			}
		}else{
			FileUtil.makeDirs(filename, false);
		}

		// download reports an existing target of the served size as done (1), unless overwrite is set.
		int result = downloader.download(url, filename, downloader.overwrite);

		current.put("ok", result);
		// Only non-negative results record the filename; on failure the map keeps null or toFile.
		if(result >= 0){
			current.put("filename", filename);
		}
		downloader.listener.onItemDone(index, result, downloader.tag);

		synchronized (downloader) {
			downloader.activeCount--;
		}
	}

}
