/*
 * Stand-in for FileDownloaderFinal's DbUpgradeListener (cn.finalteam.filedownloaderfinal), the
 * hook for upgrading the library's task database. The app passes none.
 */
package cn.finalteam.filedownloaderfinal;

import android.database.sqlite.SQLiteDatabase;

public interface DbUpgradeListener {
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
