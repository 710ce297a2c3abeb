package com.miratia.mob.learning.app;

import cn.a.a.d_2;
import cn.a.a.e;

/**
 * Builds the loader configuration from the request and hands it on, away from the main thread.
 */
class CacheInitThread extends Thread {
	final ExamApplication app;
	final e.a_2 request;

	CacheInitThread(ExamApplication app, e.a_2 request) {
		super();
		this.app = app;
		this.request = request;
	}

	@Override
	public void run() {
		super.run();
		d_2.a().a(request.a());
	}
}
