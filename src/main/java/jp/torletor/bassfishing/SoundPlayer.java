/*
 * Blocks the calling thread in a loop that polls native code for packed sound commands and plays
 * or stops SoundPool streams held in Fishing's shared static arrays. It returns only when the
 * native call yields -1.
 */
package jp.torletor.bassfishing;

import android.content.Context;

class SoundPlayer {

	// JNI
	public native int ndkSoundEvent();

	public SoundPlayer(Context context) {
	}

	public void main()
	{
		boolean Loop = true;

		while ( Loop == true ) {

			// 再生データ取得
			int flg = ndkSoundEvent();
			
			if ( flg == -1 ) {
				Loop = false;
				break;
			}		
			Fishing.m_soundSeVolune = Fishing.ndkGetSeVolume();

			// データ展開
			int isBGM = flg & 0x01;
			int isLoop = flg & 0x02;
			int isStop = flg & 0x04;
			// Bits 8–15 pick the stream slot; e.g. flg 0x0303 means slot 3, BGM bit set, looping.
			int streamNo = ( flg >> 8 ) & 0xff;
			float soundSeVolume = Fishing.m_soundSeVolune;
			// A volume of -1 from native code falls back to 0.5.
			if ( soundSeVolume == -1 ) soundSeVolume = 0.5f;

			// SE再生
			if ( isBGM != 0 ) {
				if ( isLoop != 0 ) {
					// In SoundPool a loop count of -1 repeats the sound until it is stopped.
					Fishing.m_streamIds[streamNo] = Fishing.m_soundPool.play(Fishing.m_soundIds[streamNo], soundSeVolume, soundSeVolume, 1, -1, 1.0f);
					Fishing.m_soundPool.setVolume(Fishing.m_streamIds[streamNo],soundSeVolume,soundSeVolume);
				}
				else {
					Fishing.m_streamIds[streamNo] = Fishing.m_soundPool.play(Fishing.m_soundIds[streamNo], soundSeVolume, soundSeVolume, 1, 0, 1.0f);
					Fishing.m_soundPool.setVolume(Fishing.m_streamIds[streamNo],soundSeVolume,soundSeVolume);
				}
			}

			// SE停止
			if ( (isStop != 0) && (Fishing.m_streamIds[streamNo] != -1)) {
				Fishing.m_soundPool.stop( Fishing.m_streamIds[streamNo] );
				// -1 marks the slot as having no active stream, so later stop commands for it are
				// skipped.
				Fishing.m_streamIds[streamNo] = -1;
			}
		}



	}
}
