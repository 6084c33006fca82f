package com.app.widget;

import java.util.HashMap;

/**
 * Polls once a second and starts a DownloadTask, once each, for every task still at ok == -3, up
 * to maxConcurrent; a task counts as active from the moment it is started. Once all are handed
 * out, it waits for the active ones and then reports.
 */
final class QueueWatcher extends Thread {

	final Downloader downloader;
	QueueWatcher(Downloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public final void run() {
		int started = 0;
		// tasks before next have been handed out or were already done
		int next = 0;

		while (downloader.running) {
			if (downloader.activeCount < downloader.maxConcurrent) {
				boolean allStarted = true;
				for (; next < downloader.tasks.size(); next++) {
					if (downloader.activeCount < downloader.maxConcurrent) {
						if(((HashMap) downloader.tasks.get(next)).get("ok").equals(-3)){
							synchronized (downloader) {
								downloader.activeCount++;
							}
							new DownloadTask(downloader, next).start();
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
