/*
 * Single callback invoked once voice playback has finished playing.
 */
package com.eldalin.mobile.commonlib.interfaces;

public interface IVoicePlayComleteListener {
    void playCompleted();
}
