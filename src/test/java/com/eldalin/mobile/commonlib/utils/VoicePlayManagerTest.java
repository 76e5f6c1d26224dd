/*
 * Drives the VoicePlayManager singleton against Robolectric's shadow media player to check its
 * priority rules. Raw sounds play once and stop, and music loops. A sound replaces the current one
 * only when its priority is higher, and out-of-range priorities are rejected. A failing source
 * leaves the current playback alone. The singleton is reset before each test and every created
 * player is recorded in order, so tests index players by creation order and count them to see
 * whether a new one was made. The class runs under a Chinese locale; one test switches to English,
 * where a higher priority stops music instead of replacing it.
 */
package com.eldalin.mobile.commonlib.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;

import com.eldalin.mobile.commonlib.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class VoicePlayManagerTest {
    private static final int RAW1 = 0x7f110001, RAW2 = 0x7f110002;
    private static final String SONG = "/sdcard/song.mp3", BAD = "/sdcard/bad.mp3";
    private final List<MediaPlayer> players = new ArrayList<>();
    private VoicePlayManager vpm;

    @Before
    public void setUp() {
        // Clearing the private static instance through reflection gives each test a fresh manager;
        // otherwise the singleton would keep state from the previous test.
        ReflectionHelpers.setStaticField(VoicePlayManager.class, "sInstance", null);
        vpm = VoicePlayManager.getInstance();
        ShadowMediaPlayer.setCreateListener((mp, s) -> players.add(mp));
        // Raw resources are registered under the app package's android.resource URI with a 1000 ms
        // duration and no preparation delay, and the song gets 3000 ms.
        String res = "android.resource://" + BaseApplication.getInstance().getPackageName() + "/";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(res + RAW1), new MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(res + RAW2), new MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), new MediaInfo(3000, 0));
        // Setting BAD as a data source throws an IOException, which is how the failing-source
        // cases are produced.
        ShadowMediaPlayer.addException(DataSource.toDataSource(BAD), new IOException("bad"));
    }

    private State state(int i) {
        return shadowOf(players.get(i)).getState();
    }

    @Test
    public void rawSoundPlaysOnceAndStops() {
        vpm.playRawResSound(RAW1);
        assertTrue(vpm.isPlaying());
        assertEquals(RAW1, shadowOf(players.get(0)).getSourceResId());
        // Idling past the 1000 ms duration completes playback, after which the manager leaves the
        // player in the STOPPED state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(vpm.isPlaying());
        assertEquals(State.STOPPED, state(0));
    }

    @Test
    public void onlyHigherPriorityInterrupts() {
        vpm.playRawResSound(RAW1, 5);
        // Equal priority does not interrupt, so no second player is created.
        vpm.playRawResSound(RAW2, 5);
        assertEquals(1, players.size());
        // A higher priority releases the first player, which reaches END, and starts a new one.
        vpm.playRawResSound(RAW2, 7);
        assertEquals(State.END, state(0));
        assertEquals(State.STARTED, state(1));
        // A lower priority while priority 7 is playing is ignored.
        vpm.playRawResSound(RAW1, 3);
        assertEquals(2, players.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Once the sound completes, any priority may play again, so priority 2 starts a third
        // player.
        vpm.playRawResSound(RAW1, 2);
        assertEquals(State.STARTED, state(2));
        // Priorities 0 and 11 fall outside the accepted range, both for raw sounds and for the
        // system ring.
        assertThrows(IllegalArgumentException.class, () -> vpm.playRawResSound(RAW1, 0));
        assertThrows(IllegalArgumentException.class, () -> vpm.playDefaultSystemRing(11));
    }

    @Test
    public void musicLoopsKeepsItsPriorityAndStops() {
        vpm.playMusic(SONG, 8);
        assertTrue(vpm.isPlaying());
        assertTrue(players.get(0).isLooping());
        // An equal-priority sound cannot interrupt music, and the one-argument playMusic with the
        // bad file neither replaces the player nor changes its source.
        vpm.playRawResSound(RAW1, 8);
        vpm.playMusic(BAD);
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(SONG), shadowOf(players.get(0)).getDataSource());
        // After 4000 ms, past the 3000 ms duration, the music is still playing because it loops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertTrue(vpm.isPlaying());
        vpm.stopPlay();
        assertFalse(vpm.isPlaying());
        // After a stop, a failing source leaves nothing playing, and the next good call restarts
        // the same player object instead of creating another.
        vpm.playMusic(BAD);
        assertFalse(vpm.isPlaying());
        vpm.playMusic(SONG);
        assertEquals(State.STARTED, state(0));
        assertEquals(1, players.size());
        shadowOf(players.get(0)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // After releasePlayer nothing plays, yet the following playMusic still starts, so
        // releasing does not block later playback.
        vpm.releasePlayer();
        assertFalse(vpm.isPlaying());
        vpm.playMusic(SONG);
        assertTrue(vpm.isPlaying());
    }

    @Test
    @Config(qualifiers = "en")
    public void outsideChineseHigherPriorityOnlyStopsMusic() {
        vpm.playMusic(SONG, 5);
        // Under English, the higher-priority sound stops the music but starts nothing: there is
        // still one player and nothing is playing.
        vpm.playRawResSound(RAW1, 9);
        assertFalse(vpm.isPlaying());
        assertEquals(1, players.size());
    }

    @Test
    public void systemRingBlocksEqualPriorityUntilStopped() {
        Context app = BaseApplication.getInstance();
        // The default notification URI gets media info so the shadow player can prepare it, and
        // the ring stream volume is raised to 3 before playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), new MediaInfo(1000, 0));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        vpm.playDefaultSystemRing(6);
        assertTrue(vpm.isPlaying());
        // An equal-priority raw sound cannot interrupt the ring.
        vpm.playRawResSound(RAW1, 6);
        assertEquals(1, players.size());
        vpm.stopPlay();
        assertFalse(vpm.isPlaying());
    }
}
