/*
 * Four callbacks a download client implements: progress with speed and remaining-time text, status
 * flags with text, layout setup, and completion.
 */
package org.cocos2dx.lib;

public interface IDownloaderClientCallback 
{
	void onUpdateDownloadProgress(long progress, long total, final String speed, final String remainingTime);
	void onUpdateDownloadStatus(boolean connected, boolean paused, boolean indeterminate, final String statusText);
	void onInitDownloaderLayout();
	void onDownloadCompleted();
}
