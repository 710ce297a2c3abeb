/*
 * Stand-in for FileDownloaderFinal's FileDownloaderCallback (cn.finalteam.filedownloaderfinal):
 * the events of one download, called on the main thread. Override the ones needed.
 */
package cn.finalteam.filedownloaderfinal;

public class FileDownloaderCallback {

    /** The server answered; totalBytes is -1 when it gave no length. */
    public void onStart(int downloadId, long soFarBytes, long totalBytes, int preProgress) {
    }

    public void onProgress(int downloadId, long soFarBytes, long totalBytes, long speed, int progress) {
    }

    /** Queued behind the running downloads. */
    public void onWait(int downloadId) {
    }

    /** The download stopped before the end (a network or file error). */
    public void onStop(int downloadId, long soFarBytes, long totalBytes, int progress) {
    }

    public void onFinish(int downloadId, String path) {
    }
}
