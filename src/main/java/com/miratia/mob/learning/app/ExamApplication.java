/*
 * Sets up app-wide services once at process start and keeps shared state for the rest of the app.
 * onCreate starts the network client, logger, downloader, push service and exam paper repository
 * in turn. The repository gets a DAO session, which opens the local database on first use. The
 * current user is cached in memory, and the DAO master and session are each created lazily, then
 * reused.
 */
package com.miratia.mob.learning.app;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import cn.finalteam.filedownloaderfinal.DownloaderManagerConfiguration;
import cn.finalteam.toolsfinal.StorageUtils;
import cn.jpush.android.api.JPushInterface;

import com.miratia.mob.learning.constant.AppConstants;
import com.orhanobut.logger.Logger;
import com.miratia.mob.learning.c.User;
import com.miratia.mob.learning.exam.ExamPaperRepository;
import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.imagecache.PrefsHelper;
import com.zenlara.greendao.dao.DaoMaster;
import com.zenlara.greendao.dao.DaoSession;

import java.io.File;

public class ExamApplication extends Application {

	/**
	 * Holds this same instance; it is set first in onCreate, before the services that receive it.
	 */
	private Application application;
	private User userInfo;

	@Override
	public void onCreate() {
		super.onCreate();

		this.application = this;
		ApiClient.init(application);
		Logger.init("Exam");
		initImageLoader();
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this.application);
		// getDaoSession opens the database here, on the main thread, so the repository receives a
		// live session.
		ExamPaperRepository.init(getDaoSession());
	}

	public void setUser(User info) {
		userInfo = info;
	}

	/**
	 * On first call the user is rebuilt from cached prefs, or from an empty string when none is
	 * cached; later calls return the same object until setUser replaces it.
	 */
	public User getUserInfo() {
		if (userInfo == null) {
			userInfo = new User(PrefsHelper.getString(this,
					AppConstants.CACHE_USER_INFO, AppConstants.EMPTY));
		}
		return userInfo;
	}

	/**
	 * 初始化图片加载
	 */
	private void initImageLoader() {
		// The downloader's store path points at this folder, so the folder is created first if it
		// is missing.
		final File cacheDir = StorageUtils.getCacheDirectory(this, false, "Exams");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		// At most three downloads run at once, and files are stored in the cache folder.
		DownloaderManagerConfiguration.Builder configBuilder = new DownloaderManagerConfiguration.Builder(this)
				.setMaxDownloadingCount(3).setDbExtField(null)
				.setDbVersion(1).setDbUpgradeListener(null)
				.setDownloadStorePath(cacheDir.getAbsolutePath());
		// The configuration is built and applied on a separate thread, so onCreate returns without
		// waiting for the downloader to be ready.
		CacheInitThread thread = new CacheInitThread(this, configBuilder);
		thread.start();
	}

	private DaoMaster daoMaster;
	private DaoSession daoSession;

	public DaoMaster getDaoMaster() {
		if (daoMaster == null) {
			// DevOpenHelper is greenDAO's development helper, which drops and recreates all tables
			// when the database is upgraded.
			DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this,
					"miratiaData.db", null);
			SQLiteDatabase db = helper.getWritableDatabase();
			daoMaster = new DaoMaster(db);
		}
		return daoMaster;
	}

	public DaoSession getDaoSession() {
		if (daoSession == null) {
			// The session is built on the master above, so both share one writable database.
			daoSession = getDaoMaster().newSession();
		}
		return daoSession;
	}
}
