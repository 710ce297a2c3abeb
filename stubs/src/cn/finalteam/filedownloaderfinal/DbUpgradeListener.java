/*
 * Stand-in for FileDownloaderFinal's DbUpgradeListener (cn.finalteam.filedownloaderfinal), the
 * hook for upgrading the library's task database. The app passes none.
 */
package cn.finalteam.filedownloaderfinal;

public interface DbUpgradeListener {
}
