/*
 * Stand-in for FileDownloaderFinal's DownloaderManagerConfiguration (cn.finalteam.filedownloaderfinal):
 * where downloads are stored and how many run at once. The stand-in keeps its task list in
 * SharedPreferences, not in a database, so the database settings are taken and not used.
 */
package cn.finalteam.filedownloaderfinal;

import android.content.Context;

import java.util.Map;

public class DownloaderManagerConfiguration {

    final Context context;
    final int maxDownloadingCount;
    final String downloadStorePath;

    private DownloaderManagerConfiguration(Builder builder) {
        context = builder.context;
        maxDownloadingCount = builder.maxDownloadingCount;
        downloadStorePath = builder.downloadStorePath;
    }

    public static class Builder {
        private final Context context;
        private int maxDownloadingCount = 3;
        private String downloadStorePath;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setMaxDownloadingCount(int maxDownloadingCount) {
            this.maxDownloadingCount = maxDownloadingCount;
            return this;
        }

        public Builder setDbExtField(Map<String, String> dbExtField) {
            return this;
        }

        public Builder setDbVersion(int dbVersion) {
            return this;
        }

        public Builder setDbUpgradeListener(DbUpgradeListener listener) {
            return this;
        }

        public Builder setDownloadStorePath(String downloadStorePath) {
            this.downloadStorePath = downloadStorePath;
            return this;
        }

        public DownloaderManagerConfiguration build() {
            return new DownloaderManagerConfiguration(this);
        }
    }
}
