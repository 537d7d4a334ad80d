package dk.jalmelix.ui.interfaces;

/**
 * The outcome of a DownloadFileTask.
 */
public interface OnSuccessFileDownload {

    void onSuccess();

    void onError();
}
