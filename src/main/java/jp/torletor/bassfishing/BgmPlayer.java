/*
 * Plays background music on requests from native code. Each main() call polls two native
 * functions, then starts, switches, changes the volume of or pauses the single MediaPlayer held in
 * Fishing's static fields, which Play and Pause also use directly. Fishing.m_BgmPlayNo keeps the
 * last track number, so a repeated request resumes the player instead of recreating it.
 */
package jp.torletor.bassfishing;

import android.content.Context;
import android.media.MediaPlayer;

class BgmPlayer {
	
	public native int ndkBgmEvent();
	public native int ndkBgmPauseEvent();

	
	/**
	 * The context argument is not kept; every player is built from Fishing.m_context.
	 */
	public BgmPlayer(Context context) {
		super();
	}
	
	public void Play()
	{
		Fishing.m_MediaPlayer.start();
	}
	
	public void Pause()
	{
		Fishing.m_MediaPlayer.pause();
	}
	
	/**
	 * Both native events are read before anything is acted on, and -1 from either means no
	 * request. When a change and a pause arrive in the same call, both are applied with the change
	 * first, so the track that was just started is paused.
	 */
	public void main() {

		int dataChange = ndkBgmEvent();
		int dataPause = ndkBgmPauseEvent();
		if (dataChange != -1) {
			Fishing.m_soundBgmVolune = Fishing.ndkGetBgmVolume();
			if (Fishing.m_BgmPlayNo == dataChange) {
				if(Fishing.m_MediaPlayer == null){
					// create する
					Fishing.m_MediaPlayer = MediaPlayer.create(Fishing.m_context, R.raw.bgm_01_a);
					Fishing.m_MediaPlayer.setLooping(true);
					// ボリューム設定
					if(Fishing.m_soundBgmVolune == -1)
					{
						Fishing.m_MediaPlayer.setVolume(0.5f, 0.5f);
					}else{
						Fishing.m_MediaPlayer.setVolume(Fishing.m_soundBgmVolune, Fishing.m_soundBgmVolune);
					}
					// 再生する
					Fishing.m_MediaPlayer.start();
				}else{
					// 同じ音楽の場合
					// ボリューム設定
					if(Fishing.m_soundBgmVolune == -1)
					{
						Fishing.m_MediaPlayer.setVolume(0.5f, 0.5f);
					}else{
						Fishing.m_MediaPlayer.setVolume(Fishing.m_soundBgmVolune, Fishing.m_soundBgmVolune);
					}
					//resume
					Fishing.m_MediaPlayer.start();
				}
			} else {
				// 現MediaPlayerを止める
				if (Fishing.m_MediaPlayer != null) {
					// The old player is stopped and released before a new one is created, so only
					// one MediaPlayer is held at a time.
					Fishing.m_MediaPlayer.stop();
					Fishing.m_MediaPlayer.setOnCompletionListener(null);
					Fishing.m_MediaPlayer.release();
					Fishing.m_MediaPlayer = null;
				}
		
				// MediaPlayer生成
				switch (dataChange) {
				case 0: // bgm_01_a
					Fishing.m_MediaPlayer = MediaPlayer.create(Fishing.m_context, R.raw.bgm_01_a);
					break;
				case 1: // bgm_03_a
					Fishing.m_MediaPlayer = MediaPlayer
							.create(Fishing.m_context, R.raw.bgm_03_a);
					break;
				case 2: // bgm_02_a
					Fishing.m_MediaPlayer = MediaPlayer
							.create(Fishing.m_context, R.raw.bgm_02_a);
					break;
				}
				// This is recorded even when the number matches no case and no player was made; a
				// later request for the same number then takes the same-track branch with a null
				// player and creates bgm_01_a.
				Fishing.m_BgmPlayNo = dataChange;
				// 再生する
				if (Fishing.m_MediaPlayer != null) {
					// A stored volume of -1 means none was set, so half volume is used; any other
					// value goes to both channels.
					if(Fishing.m_soundBgmVolune == -1)
					{
						Fishing.m_MediaPlayer.setVolume(0.5f, 0.5f);
					}else{
						Fishing.m_MediaPlayer.setVolume(Fishing.m_soundBgmVolune, Fishing.m_soundBgmVolune);
					}
					Fishing.m_MediaPlayer.setLooping(true);
					Fishing.m_MediaPlayer.start();
				}
			}
		}
		if (dataPause != -1) {
			if( Fishing.m_MediaPlayer != null && Fishing.m_MediaPlayer.isPlaying() ){
				Fishing.m_MediaPlayer.pause();
			}
		}
	}

}
