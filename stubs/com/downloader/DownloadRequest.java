package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Part of the PRDownloader stand-in: fetches the URL into dirPath/fileName on a thread of its own
 * and calls the listeners on the main thread.
 */
public class DownloadRequest {

    public interface OnStartOrResumeListener {
        void onStartOrResume();
    }

    public interface OnPauseListener {
        void onPause();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnProgressListener {
        void onProgress(Progress progress);
    }

    public static class Builder {
        private final String url, dirPath, fileName;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }

    private final Builder mTarget;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener mOnStartOrResumeListener;
    private OnProgressListener mOnProgressListener;

    private DownloadRequest(Builder target) {
        mTarget = target;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        mOnStartOrResumeListener = listener;
        return this;
    }

    /** Nothing pauses a download here, so the listener is never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    /** Nothing cancels a download here, so the listener is never called. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        mOnProgressListener = listener;
        return this;
    }

    /**
     * Returns nothing in this stub, whereas PRDownloader's start returns a download id.
     */
    public void start(OnDownloadListener listener) {
        new Thread(() -> {
            mMainHandler.post(() -> mOnStartOrResumeListener.onStartOrResume());
            File file = new File(mTarget.dirPath, mTarget.fileName);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(mTarget.url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                long total = connection.getContentLengthLong(), done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Progress reaches the listener only once, after the whole body has been
                    // written, rather than repeatedly during the transfer as in PRDownloader.
                    for (int n; (n = in.read(buffer)) > 0; done += n) {
                        out.write(buffer, 0, n);
                    }
                }
                Progress progress = new Progress(done, total);
                mMainHandler.post(() -> {
                    mOnProgressListener.onProgress(progress);
                    listener.onDownloadComplete();
                });
            } catch (Exception e) {
                file.delete();
                mMainHandler.post(() -> listener.onError(new Error(String.valueOf(e))));
            }
        }).start();
    }
}
