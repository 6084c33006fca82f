/*
 * Receives each item's status by index, then the queue's started count.
 */
package com.app.widget;

public interface DownloadListener {

	void onItemDone(int index, int status, String info);

	void onQueueDone(int count, String info);

}
