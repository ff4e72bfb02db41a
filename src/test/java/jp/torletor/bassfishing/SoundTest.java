/*
 * Checks how the engine's queued sound requests drive the SoundPool effects and the MediaPlayer
 * music during frames, and how flag 8 and the activity lifecycle change them. Each test sets
 * Engine queues or volumes, runs gameFrame, and reads the result from the Robolectric shadows or
 * from Fishing's static fields.
 */
package jp.torletor.bassfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import nativeengine.Engine;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSoundPool.Playback;

public class SoundTest extends FishingTestBase {
	@Test
	public void framesPlayLoopAndStopTheQueuedSoundEffects() {
		startFishing();
		ShadowSoundPool pool = shadowOf(Fishing.m_soundPool);
		// Before any request, every effect has a nonzero loaded sound id and no stream (-1).
		for (int i = 0; i < Fishing.SE_RES.length; i++) {
			assertNotEquals(0, Fishing.m_soundIds[i]);
			assertEquals(-1, Fishing.m_streamIds[i]);
		}
		// A sound event packs the command into the low byte and the effect index above it, so 0x01
		// | 2 << 8 = 0x201 means command 1 on effect 2.
		Engine.soundEvents.add(0x01 | 2 << 8);
		gameFrame();
		// Command 1 plays the effect once (loop 0); with seVolume still at the reset value of -1,
		// it plays at 0.5 on both sides.
		assertEquals(new Playback(Fishing.m_soundIds[2], 0.5f, 0.5f, 1, 0, 1f), pool.getResourcePlaybacks(R.raw.se_02).get(0));

		Engine.seVolume = 0.8f;
		Engine.soundEvents.add(0x03 | 3 << 8);
		gameFrame();
		// Command 3 loops the effect (loop -1) at the engine's 0.8 volume and keeps its stream id;
		// command 4 stops it and sets the stream id back to -1.
		assertEquals(new Playback(Fishing.m_soundIds[3], 0.8f, 0.8f, 1, -1, 1f), pool.getResourcePlaybacks(R.raw.se_03).get(0));
		assertNotEquals(-1, Fishing.m_streamIds[3]);
		Engine.soundEvents.add(0x04 | 3 << 8);
		gameFrame();
		assertEquals(-1, Fishing.m_streamIds[3]);
	}

	@Test
	public void musicStartsSwitchesTracksAndPausesOnRequest() {
		startFishing();
		// a pause while nothing plays yet is ignored
		Engine.bgmPauseEvents.add(1);
		gameFrame();
		Engine.bgmVolume = 0.7f;
		// The track numbers do not follow the file names: 1 plays bgm_03_a and 2 plays bgm_02_a,
		// and the last 0 switches back to the first track.
		int[] tracks = { 0, 1, 2, 0 };
		int[] files = { R.raw.bgm_01_a, R.raw.bgm_03_a, R.raw.bgm_02_a, R.raw.bgm_01_a };
		for (int i = 0; i < tracks.length; i++) {
			Engine.bgmEvents.add(tracks[i]);
			gameFrame();
			ShadowMediaPlayer player = shadowOf(Fishing.m_MediaPlayer);
			assertEquals(files[i], player.getSourceResId());
			assertTrue(Fishing.m_MediaPlayer.isPlaying());
			// Each new track takes the bgmVolume set before the loop.
			assertEquals(0.7f, player.getLeftVolume(), 0f);
		}
		Engine.bgmPauseEvents.add(1);
		gameFrame();
		assertFalse(Fishing.m_MediaPlayer.isPlaying());
		// asking again for the paused track resumes it
		Engine.bgmEvents.add(0);
		gameFrame();
		assertTrue(Fishing.m_MediaPlayer.isPlaying());
	}

	@Test
	public void flag8AppliesTheEngineSoundSettings() {
		startFishing();
		Engine.bgmEvents.add(0);
		gameFrame();
		Engine.bgmVolume = 0.3f;
		Engine.seVolume = 0.4f;
		Engine.isFlag = 8;
		gameFrame();
		assertEquals(0, Engine.isFlag);
		// With isSound left at its reset value of true, flag 8 sets the sound flag and copies both
		// engine volumes, and the music player takes the new BGM volume.
		assertTrue(Fishing.m_soundOffFlag);
		assertEquals(0.3f, Fishing.m_soundBgmVolune, 0f);
		assertEquals(0.4f, Fishing.m_soundSeVolune, 0f);
		assertEquals(0.3f, shadowOf(Fishing.m_MediaPlayer).getLeftVolume(), 0f);

		// 再生していない間はサウンドONで音量0
		Engine.bgmPauseEvents.add(1);
		gameFrame();
		Engine.isFlag = 8;
		gameFrame();
		// The engine still holds 0.3 and 0.4 here, so the zeros come from the music being paused.
		assertEquals(0f, Fishing.m_soundBgmVolune, 0f);
		assertEquals(0f, Fishing.m_soundSeVolune, 0f);
	}

	@Test
	public void musicPausesAndResumesWithTheActivity() {
		startFishing();
		Engine.bgmEvents.add(1);
		gameFrame();
		// Pausing the activity pauses the music, and resuming it plays the music again.
		controller.pause();
		assertFalse(Fishing.m_MediaPlayer.isPlaying());
		controller.resume();
		assertTrue(Fishing.m_MediaPlayer.isPlaying());
	}
}
