package com.downloader;

/**
 * Part of the PRDownloader stand-in: how a download ended, told on the main thread.
 */
public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
