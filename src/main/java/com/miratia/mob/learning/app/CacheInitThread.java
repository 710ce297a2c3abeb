package com.miratia.mob.learning.app;

import cn.finalteam.filedownloaderfinal.DownloaderManager;
import cn.finalteam.filedownloaderfinal.DownloaderManagerConfiguration;

/**
 * Builds the loader configuration from the request and hands it on, away from the main thread.
 */
class CacheInitThread extends Thread {
	final ExamApplication app;
	final DownloaderManagerConfiguration.Builder request;

	CacheInitThread(ExamApplication app, DownloaderManagerConfiguration.Builder request) {
		super();
		this.app = app;
		this.request = request;
	}

	@Override
	public void run() {
		super.run();
		DownloaderManager.getInstance().init(request.build());
	}
}
