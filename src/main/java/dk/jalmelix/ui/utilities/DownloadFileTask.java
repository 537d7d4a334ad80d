/*
 * Downloads one PDF for a product with PRDownloader into a documents folder, registers the file
 * with the media scanner and reports the outcome through an OnSuccessFileDownload callback. Below
 * Android 11 (API R) it also queues the same URL with the system DownloadManager, once before the
 * download and again when it completes, saving those copies under Downloads/Pdf. On those older
 * versions an error is still reported as success; from API R on it is reported as an error.
 */
package dk.jalmelix.ui.utilities;

import android.app.DownloadManager;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import dk.jalmelix.R;
import dk.jalmelix.ui.interfaces.OnSuccessFileDownload;

import java.io.File;

public class DownloadFileTask {

    Context mContext;
    String pdfUrl, downloadFilename;
    int size, index;
    OnSuccessFileDownload onSuccessFileDownload;

    /**
     * The file name comes from the product id, so productId 42 gives "Sølund_42" and is saved as
     * "Sølund_42.pdf".
     */
    public DownloadFileTask(Context context, long productId, String sUrl, int index, int size, OnSuccessFileDownload onSuccessFileDownload) {
        this.mContext = context;
        this.downloadFilename = "Sølund_" + productId;
        this.pdfUrl = sUrl;
        this.index = index;
        this.size = size;
        this.onSuccessFileDownload = onSuccessFileDownload;
    }


    public void download(){
        try {
            File rootFile;
            String rootPath = Environment.getExternalStorageDirectory().toString();
            // From API 30 the file goes to the public Documents/Nibe/Documents folder; older
            // versions use the external storage root plus the folder name from a string resource.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                rootFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Nibe/Documents");
            } else {
                rootFile = new File(rootPath,mContext.getString(R.string.soelund_documents));
                downloadNotification();
            }
            // mkdirs also creates missing parent folders, and its result is not checked, so a
            // failure to create the folder only shows up when the download itself fails.
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
            String dirPath = rootFile.getAbsolutePath();
            // The start, pause and cancel listeners only log, and progress is passed to
            // showProgressDialog.
            PRDownloader.download(pdfUrl, dirPath, downloadFilename + ".pdf").build().setOnStartOrResumeListener(() -> {
                Log.e("PRDownloader", " Download Started ");
            }).setOnPauseListener(() -> {
                Log.e("PRDownloader", " Download Pause ");
            }).setOnCancelListener(() -> {
                Log.e(" PRDownloader", "  download cancel");
            }).setOnProgressListener((progress) -> {
                showProgressDialog(progress);
            }).start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    dismissProgressDialog();
                    // Scanning the finished file with the PDF MIME type lets other apps see it
                    // through the media store.
                    MediaScannerConnection.scanFile(mContext, new String[]{new File(rootFile, downloadFilename + ".pdf").getPath()},
                            new String[]{"application/pdf"}, null);
                    Log.e("Downloaded SuccessFull : ", "  " + rootFile.getPath());
                    onSuccessFileDownload.onSuccess();
                    // On versions below R this queues a second DownloadManager download of the
                    // same URL, so a completion notification shows.
                    downloadNotification();
                }

                @Override
                public void onError(com.downloader.Error error) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        onSuccessFileDownload.onSuccess();
                    } else {
                        onSuccessFileDownload.onError();
                    }
                    Log.e("onError: ", "  " + error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Progress is only logged.
     */
    public void showProgressDialog(Progress progress) {
        Log.e("Pdf Download Progress ... ", " " + progress);
    }

    /**
     * Empty hook called when the download completes.
     */
    public void dismissProgressDialog() {

    }


    /**
     * Queues a separate system download of pdfUrl that shows a notification while it runs and
     * after it completes.
     */
    private void downloadNotification() {

        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadUri = Uri.parse(pdfUrl);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        // Allowed over Wi-Fi or mobile data, but not while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(downloadFilename + ".pdf");
        request.allowScanningByMediaScanner();
        request.setDescription(downloadFilename + ".pdf Downloaded");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file lands at Downloads/Pdf/<name>.pdf in public external storage.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Pdf//" + downloadFilename + ".pdf");
        downloadManager.enqueue(request);
    }
}
