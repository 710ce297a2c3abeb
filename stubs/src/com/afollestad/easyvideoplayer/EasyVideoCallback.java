/*
 * Stand-in for easy-video-player's EasyVideoCallback (com.afollestad.easyvideoplayer), in the
 * variant the app was built with: the player's events, plus onClose() for its close button.
 * onRetry and onSubmit belong to retry/submit buttons the stand-in player does not show.
 */
package com.afollestad.easyvideoplayer;

import android.net.Uri;

public interface EasyVideoCallback {

    void onPreparing(EasyVideoPlayer player);

    void onPrepared(EasyVideoPlayer player);

    void onCompletion(EasyVideoPlayer player);

    void onBuffering(int percent);

    void onError(EasyVideoPlayer player, Exception e);

    void onRetry(EasyVideoPlayer player, Uri source);

    void onSubmit(EasyVideoPlayer player, Uri source);

    void onClose();
}
