/*
 * Plays short sounds from raw resources, the default notification ring, and looping music files
 * through one lazily created singleton. Raw sounds and the ring go through checkPriority: a higher
 * priority interrupts current playback, and an equal or lower priority is refused while anything
 * is still playing. playMusic skips that check and starts only when nothing is playing. Raw sounds
 * and music share one MediaPlayer, and playPriority remembers the last accepted priority.
 */
package com.eldalin.mobile.commonlib.utils;

import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.annotation.RawRes;

import com.eldalin.mobile.commonlib.BaseApplication;

public final class VoicePlayManager {

    private static final float BEEP_VOLUME = 1.00f;

    public static final int MAX_PRIORITY = 10;
    public static final int MIN_PRIORITY = 1;
    /**
     * The priority-checked methods need a value from MIN_PRIORITY to MAX_PRIORITY inclusive;
     * checkPriority throws IllegalArgumentException otherwise.
     */
    public static final int NORM_PRIORITY = 5;

    private static VoicePlayManager sInstance;
    private MediaPlayer mediaPlayer;
    private Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    private int playPriority;
    private Ringtone ringtone;

    private VoicePlayManager() {

    }

    public static VoicePlayManager getInstance() {
        if (sInstance == null) {
            synchronized (VoicePlayManager.class) {
                if (sInstance == null) {
                    sInstance = new VoicePlayManager();
                }
            }
        }
        return sInstance;
    }

    public void playRawResSound(@RawRes int voiceResId) {
        playRawResSound(voiceResId, NORM_PRIORITY);

    }

    public void playRawResSound(@RawRes int voiceResId, int priority) {
        if (checkPriority(priority)) {
            // checkPriority may already have stopped the current sound before this return.
            if (AndroidUtil.hideModule()) {
                return;
            }

            // The previous player is released first, so each raw sound gets a fresh MediaPlayer
            // from MediaPlayer.create.
            releasePlayer();
            mediaPlayer = MediaPlayer.create(BaseApplication.getInstance(), voiceResId);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(playListener);
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            playPriority = priority;
            mediaPlayer.start();
        }
    }

    /**
     * playPriority is not reset when a sound ends, so it only matters while something is playing.
     * Example: during a sound accepted at 5, priority 3 returns false, and priority 7 stops that
     * sound and returns true. Once the sound has ended, priority 3 is accepted again.
     */
    private boolean checkPriority(int priority) {
        if (priority < MIN_PRIORITY || priority > MAX_PRIORITY) {
            throw new IllegalArgumentException("Priority out of range: " + priority);
        }
        if (playPriority < priority) {
            stopPlay();
        } else if (isPlaying()) {
            return false;
        }
        return true;
    }

    public void playDefaultSystemRing() {
        playDefaultSystemRing(NORM_PRIORITY);
    }

    public void playDefaultSystemRing(int priority) {
        if (checkPriority(priority)) {
            playPriority = priority;
            ringtone = RingtoneManager.getRingtone(BaseApplication.getInstance(), notification);
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }

    public void playMusic(String path) {
        playMusic(path, NORM_PRIORITY);
    }

    /**
     * The priority is only recorded, never checked, and a call made while anything is playing is
     * ignored. The existing player is reset and prepared synchronously with looping on, so the
     * music repeats until it is stopped. Setup errors are logged.
     */
    public void playMusic(String path, int priority) {
        if (!isPlaying()) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(playListener);
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            }

            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                playPriority = priority;
                mediaPlayer.start();
            } catch (Exception e) {
                LogUtils.e(VoicePlayManager.class.getSimpleName(), "got exception when play music" + path, e);
            }

        }
    }

    public void stopPlay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    public boolean isPlaying() {
        return (mediaPlayer != null && mediaPlayer.isPlaying()) || (ringtone != null && ringtone.isPlaying());
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Stops the player at the end of a non-looping sound, so isPlaying turns false. The player
     * stays allocated until the next releasePlayer.
     */
    private final MediaPlayer.OnCompletionListener playListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.stop();
        }
    };
}
