package com.downloader;

/**
 * Stand-in for the PRDownloader library, which is not served: downloads a URL into a file.
 */
public class PRDownloader {

    public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(url, dirPath, fileName);
    }
}
