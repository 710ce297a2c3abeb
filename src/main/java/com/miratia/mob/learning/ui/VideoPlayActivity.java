/*
 * Plays a course video full screen and reports how far the user got. The intent supplies the path,
 * name, seek and watched flags and the catalog entry. Once prepared, playback resumes from the
 * entry's saved position. Back, close and completion all leave through finishWithResult, which
 * writes the second reached into the catalog and returns it with result 101.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.miratia.mob.learning.R;
import com.miratia.mob.learning.bean.Catalog;

public class VideoPlayActivity extends BaseActivity implements EasyVideoCallback {

	/**
	 * Sent as the message code to handler when the activity is destroyed.
	 */
	public static final int NO_RESULT = 0; 
	private Handler handler = new Handler(new VideoPlayHandlerCallback(this));
	EasyVideoPlayer player;
	private String path;
	private String videoName;//视频名称
	private String seekFlag = "0";
	private int watchedFlag = 0;
	private long duration;
	private Catalog catalog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_video_play);
		Intent intent = getIntent();
		path = intent.getStringExtra("path");
		videoName = intent.getStringExtra("name");
		seekFlag = intent.getStringExtra("seek");
		watchedFlag = intent.getIntExtra("watched", 0);
		catalog = (Catalog)intent.getSerializableExtra("catalog");
		// getUc_length must hold a whole number, or parseLong throws in onCreate.
		duration = Long.parseLong(catalog.getUc_length());
		initPlayer();
	}

	private void initPlayer() {
		player = (EasyVideoPlayer) findViewById(R.id.videoPlayer);
		player.setSeekEnabled(false);
		player.setCallback(this);
		player.setSource(Uri.parse(path));
		player.setEnabled(false);
		player.setVideoName(videoName);
		// Either a seek flag of "1" or a watched flag of 1 allows seeking. Note that a missing
		// "seek" extra leaves seekFlag null and this line throws.
		if(seekFlag.equals("1") || watchedFlag == 1){
			player.setSeekEnabled(true);
		}else{
			player.setSeekEnabled(false);
		}
	}
	
	public void onBackPressed() {
		finishWithResult();
	}


	@Override
	public void onPreparing(EasyVideoPlayer player) {
	}

	@Override
	public void onPrepared(EasyVideoPlayer player) {
		 try {
			// Seeks only when the watched length differs from the current one; now_length is in
			// seconds, so "30" seeks to 30000 ms, and a non-numeric value is caught so playback
			// starts from the beginning.
			if(!catalog.getW_length().equals(catalog.getNow_length())){
				int seek = Integer.parseInt(catalog.getNow_length()) * 1000;
	        	player.seekTo(seek);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}finally{
        	// start runs in finally, so playback begins whether or not the seek happened.
        	player.start();
		}
	}

	@Override
	public void onBuffering(int progress) {
		System.out.println("缓冲进度："+ progress);
	}

	@Override
	public void onError(EasyVideoPlayer player, Exception e) {
		System.out.println("error " + e.getMessage());
	}

	@Override
	public void onCompletion(EasyVideoPlayer player) {
		finishWithResult();
	}

	@Override
	public void onRetry(EasyVideoPlayer player, Uri source) {
	}

	@Override
	public void onSubmit(EasyVideoPlayer player, Uri source) {
	}

	@Override
	public void onClose() {
		finishWithResult();
	}

	@Override
	protected void onStop() {
		// Pauses the player before the superclass stop, while the view is still attached.
		player.pause();
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		handler.sendEmptyMessage(NO_RESULT);
		super.onDestroy();
	}
	
	private void finishWithResult(){
		// Example: a position of 95400 ms gives 95 s, stored as uc_length "95"; under one second
		// no result is set, so the caller gets RESULT_CANCELED.
		int seconds = player.getCurrentPosition() / 1000;
		if(seconds > 0) {
			catalog.setUc_length(String.valueOf(seconds));
			setResult(101, getIntent().putExtra("catalog", catalog));
		}
		finish();
	}
}
