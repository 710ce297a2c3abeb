/*
 * Stand-in for FileDownloaderFinal's FileDownloaderModel (cn.finalteam.filedownloaderfinal): one
 * download task, a URL and the file it is saved to.
 */
package cn.finalteam.filedownloaderfinal;

public class FileDownloaderModel {

    private final int id;
    private final String url;
    private final String path;
    boolean completed;
    boolean running;
    FileDownloaderCallback callback;

    FileDownloaderModel(String url, String path) {
        this.id = (url + path).hashCode();
        this.url = url;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }
}
