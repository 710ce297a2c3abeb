package com.miratia.mob.learning.app;

import cn.finalteam.filedownloaderfinal.DownloaderManager;
import cn.finalteam.filedownloaderfinal.DownloaderManagerConfiguration;

/**
 * Builds the downloader configuration from the builder and hands it on, away from the main thread.
 */
class CacheInitThread extends Thread {
	final ExamApplication app;
	final DownloaderManagerConfiguration.Builder configBuilder;

	CacheInitThread(ExamApplication app, DownloaderManagerConfiguration.Builder configBuilder) {
		super();
		this.app = app;
		this.configBuilder = configBuilder;
	}

	@Override
	public void run() {
		super.run();
		DownloaderManager.getInstance().init(configBuilder.build());
	}
}
