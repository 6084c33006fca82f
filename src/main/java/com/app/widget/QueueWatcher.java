package com.app.widget;

import java.util.HashMap;

/**
 * Polls once a second and starts a DownloadTask for each task still at ok == -3, up to
 * maxConcurrent. Once all are handed out, it waits for the active ones and then reports.
 */
final class QueueWatcher extends Thread {

	final Downloader downloader;
	QueueWatcher(Downloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public final void run() {
		int started = 0;

		while (downloader.running) {
			if (downloader.activeCount < downloader.maxConcurrent) {
				boolean allStarted = true;
				for (int i = 0; i < downloader.tasks.size(); i++) {
					if (downloader.activeCount < downloader.maxConcurrent) {
						if(((HashMap) downloader.tasks.get(i)).get("ok").equals(-3)){
							new DownloadTask(downloader, i).start();
							started++;
						}
					} else {
						allStarted = false;
						break;
					}
				}
				// every pending task has been handed out
				if (allStarted) {
					downloader.running = false;
				}
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// onQueueDone fires only after activeCount reaches zero. started counts the threads
		// launched.
		while (downloader.activeCount > 0) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		downloader.listener.onQueueDone(started, downloader.doneTag);
	}

}
