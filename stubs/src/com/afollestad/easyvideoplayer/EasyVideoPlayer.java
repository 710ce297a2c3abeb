/*
 * Stand-in for easy-video-player's EasyVideoPlayer (com.afollestad.easyvideoplayer), in the variant
 * the app was built with: a FrameLayout over android.widget.VideoView with the system
 * MediaController, a title bar with the video name and a close button, and a switch that allows or
 * forbids seeking from the controls. Playback events go to an EasyVideoCallback.
 */
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

public class EasyVideoPlayer extends FrameLayout {

    private VideoView videoView;
    private TextView nameView;
    private EasyVideoCallback callback;
    private boolean seekEnabled = true;

    public EasyVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        // The player is an android.widget.VideoView driven by the system MediaController. The
        // library's EasyVideoPlayer instead draws on a TextureView with its own MediaPlayer and
        // its own seek bar and play controls, so the look and control behaviour differ from it.
        videoView = new VideoView(context) {
            @Override
            public boolean canSeekBackward() {
                return seekEnabled && super.canSeekBackward();
            }

            @Override
            public boolean canSeekForward() {
                return seekEnabled && super.canSeekForward();
            }
        };
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setMediaController(new MediaController(context));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        if (callback != null) {
                            callback.onBuffering(percent);
                        }
                    }
                });
                if (callback != null) {
                    callback.onPrepared(EasyVideoPlayer.this);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callback != null) {
                    callback.onCompletion(EasyVideoPlayer.this);
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (callback != null) {
                    callback.onError(EasyVideoPlayer.this, new Exception("MediaPlayer error " + what + " (" + extra + ")"));
                }
                return true;
            }
        });

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(0x99000000);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        ImageButton closeButton = new ImageButton(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        titleBar.addView(closeButton);
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        nameView.setSingleLine(true);
        titleBar.addView(nameView);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    /** Starts preparing the video at source; onPrepared follows when it can play. */
    public void setSource(Uri source) {
        if (callback != null) {
            callback.onPreparing(this);
        }
        videoView.setVideoURI(source);
    }

    public void setVideoName(String name) {
        nameView.setText(name);
    }

    /** Whether the controls let the viewer seek; seekTo() from code works either way. */
    public void setSeekEnabled(boolean seekEnabled) {
        this.seekEnabled = seekEnabled;
    }

    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    /** Stops playing and goes back to the start. */
    public void stop() {
        videoView.pause();
        videoView.seekTo(0);
    }

    /** Frees the media player; the source must be set again to play. */
    public void release() {
        videoView.stopPlayback();
    }

    /** Position in milliseconds. */
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }
}
