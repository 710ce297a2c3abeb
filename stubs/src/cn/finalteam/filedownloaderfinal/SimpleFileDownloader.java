/*
 * Stand-in for FileDownloaderFinal's SimpleFileDownloader (cn.finalteam.filedownloaderfinal):
 * downloads one URL into the configured store directory.
 */
package cn.finalteam.filedownloaderfinal;

public class SimpleFileDownloader {

    public static void downloadFile(String url, FileDownloaderCallback callback) {
        DownloaderManager manager = DownloaderManager.getInstance();
        manager.startTask(manager.addTask(url).getId(), callback);
    }
}
