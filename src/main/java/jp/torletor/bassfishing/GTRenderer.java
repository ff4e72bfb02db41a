/*
 * Runs the game's OpenGL frame loop and connects the native game code to Android services.
 * onSurfaceCreated initialises the native side and a pixel buffer, and onSurfaceChanged sets the
 * viewport and rebuilds textures after a resume. Each onDrawFrame takes exactly one branch of a
 * priority chain: first-frame loading, incremental texture loading while Fishing's m_Tex2DInit is
 * set, a boat texture reload, a texture rebuild, a purchase start, or else a normal frame. A
 * normal frame polls native request bits, serves ad, sound and market requests, flushes the Google
 * Play request queue and sleeps to hold a fixed frame period. Nearly all shared state is in static
 * fields of Fishing. The stream, texture, font and forwarding methods below are not called from
 * within this class.
 */
package jp.torletor.bassfishing;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.FileDescriptor;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Implements GLSurfaceView.Renderer, so the three overridden callbacks run on the GL rendering
 * thread, and so does every native call they make.
 */
class GTRenderer implements GLSurfaceView.Renderer {
	
	private  static final int PNG_2D_FONT = 47;
	public native void JNIInit();
	public native int ndkLureLoad00();
	public native int ndkLureLoad01();
	public native void JNILoading();
	/**
	 * Called with 1 on the very first frame and again each time the loading branch of onDrawFrame
	 * finishes its textures.
	 */
	public native int ndkSetIsLoading(int a_load);
	public native void DrawLoading(int a_load);
	public native void JNITest();
	public native void Tex2DDelete();
	public native void Tex2DRebuild();
	public native void Tex2DDelete2();
	public native void Tex2DRebuild2();
	public native void ClearMotionEvent(); 
	public native void ClearMultiMotionEvent(); 
	public native void TexLoaderRebuild();
	public native void TexLoaderRebuild2();
	public native int getPurchaseId();
	
	
	/**
	 * The stream loaders pass an open resource descriptor plus its start offset and length, so the
	 * native side can read a raw resource inside the package by position.
	 */
	public static native int ndkMapStmFile2(int a_index, FileDescriptor fd, long offset, long length);
	public static native int ndkMapStmFileMax2(int a_index,int a_num);
	public static native int ndkFishStmFile(int a_index, FileDescriptor fd, long offset, long length);
	public static native int ndkFishStmFileMax(int a_index,int a_num);
	public static native int iMapLoadNoGet();
	public static native void vMapLoadNoSet(int mapNo);
	/**
	 * Receives a packed ARGB pixel array of Width by Height for texture slot ImageNo;
	 * Texture2DLoadFont2 is its caller here.
	 */
	public static native void Tex2DLoader2(int ImageNo, int Width, int Height, int[] PixsetList);
	
	/**
	 * Accessors for a native queue of Google Play requests, indexed from 0 to size minus 1;
	 * GooglePlayManagerMain reads them in that order and then clears the queue.
	 */
	public static native int ndkGooglePlayManagerGetSendDataArraySize();
	public static native int ndkGooglePlayManagerIsSendDataBeginLogin(int a_num);
	public static native int ndkGooglePlayManagerIsSendDataBeginLogout(int a_num);
	public static native int ndkGooglePlayManagerIsSendDataBeginAchievement(int a_num);
	public static native int ndkGooglePlayManagerIsSendDataBeginAllLeaderboard(int a_num);
	public static native int ndkGooglePlayManagerIsSendDataBeginLeaderboard(int a_num);
	public static native int ndkGooglePlayManagerGetSendDataID(int a_num);
	public static native int ndkGooglePlayManagerIsSendDataReportAchievement(int a_num);
	public static native int ndkGooglePlayManagerIsSendDataIncrementAchievement(int a_num);
	public static native int ndkGooglePlayManagerGetSendDataParam(int a_num);
	public static native int ndkGooglePlayManagerIsSendDataReportScore(int a_num);
	public static native void ndkGooglePlayManagerSendDataArrayClear();
	

	/**
	 * Written by setPlayerNameBuf; static, so the last name set is kept across renderer instances.
	 */
	public static String playerNameBuf ="";
	public static boolean NowInputFlg = false;
	/**
	 * First sized in onSurfaceCreated to IMAGE_SIZE_W by IMAGE_SIZE_H, then replaced with a buffer
	 * sized to each bitmap in Texture2DLoadFont2.
	 */
	static int[] pixels;
	
	/**
	 * Static, so it stays true for the life of the process; a new renderer in the same process
	 * skips the first-frame step.
	 */
	private static boolean firstLoadFlg = false;

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// 初回のみ
		// C言語 初期化
		JNIInit();

		// Needs Fishing.activity to be an already created Fishing instance, since IMAGE_SIZE_W and
		// IMAGE_SIZE_H are read through it.
		pixels = new int[((Fishing)Fishing.activity).IMAGE_SIZE_W * ((Fishing)Fishing.activity).IMAGE_SIZE_H];
		
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		
		// Maps GL output to the whole new surface; w and h are the surface size in pixels.
		gl.glViewport(0, 0, w, h);
		
		// Homeへ

		if (Fishing.resumeFlag){
			// Cleared before the rebuild calls, so the rebuild runs once per resume even though
			// this callback can run again without a resume.
			Fishing.resumeFlag = false;
			// Texture loader state is rebuilt before the 2D textures; the same order is kept in
			// the other rebuild paths in onDrawFrame.
			TexLoaderRebuild();
			Tex2DRebuild();
		}

	}
	
	/**
	 * Takes the app tracker from the Application, which must be an AnalyticsApp, sets the screen
	 * name and sends a screen-view hit.
	 */
	public void GoogleAnalyticsPage(String text) {
		Log.d("testpas", "GTRenderer : GoogleAnalyticsPage page " + text );
		AnalyticsApp application = (AnalyticsApp) Fishing.fishing
			.getApplication();
		Tracker t = application.getTracker(AnalyticsApp.TrackerName.APP_TRACKER);
		t.setPage(text);
		t.send(new HitBuilders.AppViewBuilder().build());
	}
	
	/**
	 * Sends an event hit with the given category and action; the label is always "button",
	 * whatever the caller passes.
	 */
	public void GoogleAnalyticsEvent(String category , String action) {
		Log.d("testpas", "GTRenderer : GoogleAnalyticsEvent category " + category  + " action " + action  );
		AnalyticsApp application = (AnalyticsApp) Fishing.fishing.getApplication();
	      Tracker t = application.getTracker(AnalyticsApp.TrackerName.APP_TRACKER);
	      
	      t.send(new HitBuilders.EventBuilder()
	          .setCategory(category)
	          .setAction(action)
	          .setLabel("button")
	          .build());
	}

	/**
	 * Each method from here to GetOverallOwnRank passes its arguments unchanged to the static
	 * method of the same name on Fishing.
	 */
	public void GetNiftyTime() {
		Fishing.GetNiftyTime();
	}
	public void GetEventManagerData(){
		Fishing.GetEventManagerData();
	}
	public void GetEventData(int eventNo){
		Fishing.GetEventData( eventNo);
	}
	public void GetEventOwnData(int eventNo){
		Fishing.GetEventOwnData(eventNo);
	}
	public void SetEventData(int eventNo, int level, int score, int plyTime, String time){
		Fishing.SetEventData(eventNo, level, score, plyTime,time);
	}
	public void GetEventOwnRank(int eventNo){
		Fishing.GetEventOwnRank(eventNo);
	}
	
	public void SetEventPrizeFlg(int eventNo){
		Fishing.SetEventPrizeFlg(eventNo);
	}
	
	public void GetOverallData(int eventNo){
		Fishing.GetOverallData(eventNo);
	}
	public void GetEventOverallOwnData(int eventNo){
		Fishing.GetEventOverallOwnData(eventNo);
	}
	public void SetOverallData(int eventNo, int level, int score,String time){
		Fishing.SetOverallData(eventNo, level, score,time);
	}
	public void GetOverallOwnRank(int eventNo){
		Fishing.GetOverallOwnRank(eventNo);
	}	
	/**
	 * Sets m_isForceExit before finish(), so Fishing's shutdown code can tell a forced exit from
	 * other kinds of exit.
	 */
	public void PushQuitGame()
	{
		Log.d("testpas", "-----PushQuitGame");
		Fishing.m_isForceExit = true;
		Fishing.activity.finish();
	}
	public void ClosePushBackView()
	{
		Log.d("testpas", "-----ClosePushBackView");
		// Only clears the flag; whatever the flag controls in Fishing is closed there.
		Fishing.mPushBackKey = false;
	}
	public void setPlayerNameBuf(String name)
	{
		Log.d("testpas", "-----setPlayerNameBuf name "+ name);
		playerNameBuf =  name;
	}
	/**
	 * The GL thread does not touch views itself: it posts a message whose "edit" value is 1 to
	 * start or 0 to end, and editHandler acts on it on its own looper.
	 */
	public void setPlayerName(boolean flg)
	{
		Log.d("testpas", "-----setPlayerName flg "+ flg);
		if(flg)
		{//Start
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("edit",1);
			msg.setData(bundle);
			Fishing.editHandler.sendMessage(msg);
		}
		else
		{//End
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("edit",0);
			msg.setData(bundle);
			Fishing.editHandler.sendMessage(msg);
		}
	}
	
	/**
	 * The branches of the chain are exclusive, so while loading, a boat change, a rebuild or a
	 * purchase start is pending, the native game step, request polling and frame pacing below do
	 * not run.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		// ロード前
		if (firstLoadFlg == false) {	
			// The first frame only draws the loading screen and tells the native side it is
			// loading; real loading starts on a later frame.
			firstLoadFlg = true;
			JNILoading();
			ndkSetIsLoading(1);
		}else{

		// loading 中
		if(((Fishing)Fishing.activity).m_Tex2DInit == true){
			
			// First loading frame: every texture and stream loader runs once, then both flags are
			// cleared at once, which ends the loading branch on the next frame whatever
			// BitmapLoadTexture2D returned.
			if(Fishing.m_LoadingImageLoadFlag == false){
				JNILoading();
				Fishing.m_LoadingImageLoadFlag = true;
				((Fishing)Fishing.activity).BitmapLoadTexture2D();

				
				((Fishing)Fishing.activity).BitmapLoadTextureMap();
				
				((Fishing)Fishing.activity).LoadDivideFile();
				((Fishing)Fishing.activity).LoadMapStmFile();				
				
				// Drops the shared 2D pixel buffer once the textures are uploaded.
				Fishing.pixels2D = null;
				((Fishing)Fishing.activity).m_Tex2DLoadFlag = false;
				((Fishing)Fishing.activity).m_Tex2DInit = false;

				// The ad is shown at position 0 when VERSION_FREE is 1; the position is set before
				// SetAdmob reads it.
				ndkSetIsLoading(1);
			// ADMOB settings
			if (Fishing.VERSION_FREE == 1) {
				SetAdmobPosition(0);
				SetAdmob(true);
			}

			}else{
			// Later loading frames draw the loading screen, then load more textures only while
			// m_Tex2DLoadFlag is true.
			JNILoading();
			// BitmapLoadTexture2D runs nine times per frame: eight results are dropped and the
			// ninth decides whether loading is complete, so the work is spread over several
			// frames.
			if(((Fishing)Fishing.activity).m_Tex2DLoadFlag == true){

				((Fishing)Fishing.activity).BitmapLoadTextureMap();
				((Fishing)Fishing.activity).BitmapLoadTexture2D();
				((Fishing)Fishing.activity).BitmapLoadTexture2D();
				((Fishing)Fishing.activity).BitmapLoadTexture2D();
				((Fishing)Fishing.activity).BitmapLoadTexture2D();
				((Fishing)Fishing.activity).BitmapLoadTexture2D();
				((Fishing)Fishing.activity).BitmapLoadTexture2D();
				((Fishing)Fishing.activity).BitmapLoadTexture2D();
				
				boolean FinishFlg = ((Fishing)Fishing.activity).BitmapLoadTexture2D();

				((Fishing)Fishing.activity).LoadDivideFile();
				((Fishing)Fishing.activity).LoadMapStmFile();
				
				// Until FinishFlg is true, both flags stay set and this branch repeats on the next
				// frame, also calling the divide-file and map-stream loaders again.
				if(FinishFlg == true){
					Fishing.pixels2D = null;
					((Fishing)Fishing.activity).m_Tex2DLoadFlag = false;
					((Fishing)Fishing.activity).m_Tex2DInit = false;			
					ndkSetIsLoading(1);
				// ADMOB settings
				if (Fishing.VERSION_FREE == 1) {
					SetAdmobPosition(0);
					SetAdmob(true);
				}
				}
			}	
			}			
			
			// Runs on every frame of the loading branch, whether or not any textures were loaded
			// on that frame.
			Fishing.GetEventManagerData();
			Fishing.GetNiftyTime();			

		}
		else if(Fishing.boatUse != ((Fishing) Fishing.activity).getSpBoatUse()){
			// Stores the new boat choice first, so the reload below happens once per change and
			// not on every frame.
			Fishing.boatUse = ((Fishing) Fishing.activity).getSpBoatUse();
			((Fishing)Fishing.activity).BitmapLoadTextureBoat();
			TexLoaderRebuild();
			// Draws a loading frame in place of a game frame while the boat texture is swapped.
			DrawLoading(1);
		}
		else if (Fishing.rebuildFlag == true){

			// Cleared before the work, so one rebuild request gives exactly one rebuild.
			Fishing.rebuildFlag = false;
			
			// Loader rebuild, delete, then rebuild; the delete must come before the rebuild of the
			// second texture set.
			TexLoaderRebuild2();
			Tex2DDelete2();
			Tex2DRebuild2();
		
		}
		else if(startPurchase() == true){
			// 購入処理を開始したフレームは何もしない
		}
		else
		{
			// Advances the native game by one step, then asks the native side for two lure-load
			// status values, ReturnValue and ReturnValue2.
			JNITest();
			int ReturnValue = ndkLureLoad00();
			int ReturnValue2 = ndkLureLoad01();
	
			// ReturnValue is a bit set and each bit below is tested on its own, so several
			// requests can run in one frame. A negative value, with bit 31 set, skips every test.
			if(ReturnValue >= 1){
				
				// Lure and minimap texture request. The mask 0x7FFFFFFD clears bit 1 and bit 31
				// and keeps the rest; for example, a flag of 0xB becomes 0x9.
				if((ReturnValue & 2) >= 1){

					// ルアー・ミニマップテクスチャー
					int flag = Fishing.ndkGetIsFlag() & 0x7FFFFFFD;
					System.out.println("java flag " + flag);
					Fishing.ndkSetIsFlag(flag);
					((Fishing)Fishing.activity).loadFlag[0] = false;
					((Fishing)Fishing.activity).BitmapLoadLure(0);
					Fishing.ndkLureTexureLoad();
				}
				// Sound request: clears all native flags, makes m_soundOffFlag equal to
				// ndkGetIsSound(), then reads both volumes from native.
				if((ReturnValue & 8) >= 1){
					Fishing.ndkSetIsFlag(0);
					// 音フラグ設定

					boolean sound = Fishing.ndkGetIsSound();
					if(sound == false){
					Fishing.m_soundOffFlag = false;
					}else{
					Fishing.m_soundOffFlag = true;						
					}
					// SOUNDVOLUME DSPLAY
					float volune_bgm =  Fishing.ndkGetBgmVolume();
					float volune_se =  Fishing.ndkGetSeVolume();
					// Nothing is stored when there is no MediaPlayer. While it is playing, both
					// volumes are stored and the BGM volume is applied in either branch; when it
					// is not playing, the stored volumes are set to 0 if m_soundOffFlag is true.
					if(Fishing.m_MediaPlayer != null){
						if(Fishing.m_MediaPlayer.isPlaying()){
							if(Fishing.m_soundOffFlag){
								Fishing.m_soundBgmVolune = volune_bgm;
								Fishing.m_soundSeVolune = volune_se;
								Fishing.m_MediaPlayer.setVolume(volune_bgm,volune_bgm);
							}else{
								Fishing.m_soundBgmVolune = volune_bgm;
								Fishing.m_soundSeVolune = volune_se;
								Fishing.m_MediaPlayer.setVolume(volune_bgm,volune_bgm);
							}
						}else{
							if(Fishing.m_soundOffFlag){
								Fishing.m_soundBgmVolune = 0.0f;
								Fishing.m_soundSeVolune = 0.0f;
							}else{
								Fishing.m_soundBgmVolune = volune_bgm;
								Fishing.m_soundSeVolune = volune_se;
							}
						}
					}
				}
				// Each request from here down first clears all native flags with ndkSetIsFlag(0)
				// and then acts.
				if((ReturnValue & 4) >= 1){
					Fishing.ndkSetIsFlag(0);
					Fishing.MarketView();
				}
				// More Games
				if((ReturnValue & 0x400) >= 1){
					Fishing.ndkSetIsFlag(0);
					Fishing.MoreGamesView();
				}
				
				// Hides the ad. If a show bit is set in the same frame it is tested later and
				// wins; for example, 0x30 hides and then shows the ad at position 0.
				if((ReturnValue & 0x10) >= 1){
					Fishing.ndkSetIsFlag(0);
					// ADMOB settings
					Fishing.adVisibleFlag = false;
					SetAdmob(false);
					Fishing.adFlg = true;
				}
				// Bits 0x20 and 0x40 show the ad at position 0 and 0x80 at position 1; 0x40 is
				// tested last, so 0xC0 ends at position 0.
				if((ReturnValue & 0x20) >= 1){
					Fishing.ndkSetIsFlag(0);
					// ADMOB settings
					Fishing.adFlg = true;
					SetAdmobPosition(0);
					SetAdmob(true);
				}
				if((ReturnValue & 0x80) >= 1){
					Fishing.ndkSetIsFlag(0);
					// ADMOB settings
					Fishing.adFlg = true;
					SetAdmobPosition(1);
					SetAdmob(true);
				}
				if((ReturnValue & 0x40) >= 1){
					Fishing.ndkSetIsFlag(0);
					// ADMOB settings
					Fishing.adFlg = true;
					SetAdmobPosition(0);
					SetAdmob(true);
				}
			}
			// A value of 2 loads lure 1. Any other value lets the map texture load instead, so at
			// most one of the two runs per frame.
			if(ReturnValue2 == 2){

				((Fishing)Fishing.activity).loadFlag[1] = false;
				((Fishing)Fishing.activity).BitmapLoadLure(1);

			}else{

				// マップテクスチャー
				int iNo =iMapLoadNoGet();
				// Setting the number to 2 after loading stops the map texture from being loaded
				// again on the next frame.
				if( iNo == 1){
					((Fishing)Fishing.activity).vMapTexLoad(1);
					vMapLoadNoSet(2);
				}
			}
			// Requests queued by the native step on this frame are sent before sound is updated
			// and the frame is paced.
			GooglePlayManagerMain();
			SoundMain();
			// 同期ツール
			Fishing.syncEnd = System.currentTimeMillis();
			Fishing.syncWait = Fishing.SYNC_WAIT - (Fishing.syncEnd - Fishing.syncStart);
			if(Fishing.syncWait < 0){
				Fishing.syncWait = 0;
			}else{
				try{
					// An interruption is caught and ignored; the frame then just ends early.
					Thread.sleep(Fishing.syncWait);
				}catch(Exception e){

				}
			}
			// The next frame is timed from the planned wake time, not a new clock reading, so time
			// overslept here shortens the next wait.
			Fishing.syncStart = Fishing.syncEnd + Fishing.syncWait;
			
		}
		}
		
	}	
	
	/**
	 * m_sound must not be null, since it is updated with no check; the BGM player is optional and
	 * skipped when null.
	 */
	public void SoundMain() {
		Fishing.m_sound.main();

		if (Fishing.m_bgmsound != null) {
			Fishing.m_bgmsound.main();
		}

	}

	// ADMOB
	public static void SetAdmob(boolean adGo) {
		if (Fishing.VERSION_FREE == 1) {
			if (adGo) {
				Fishing.gameAdFlag = true;
				Fishing.adVisibleFlag = true;
				Message msg = new Message();
				Bundle bundle = new Bundle();
				if(Fishing.adPosition ==0){
				bundle.putInt("number", 1);
				}else{
				bundle.putInt("number", 2);					
				}
				msg.setData(bundle);
				Fishing.AdHandler.sendMessage(msg);
			} else {
				Fishing.gameAdFlag = false;
				Fishing.adVisibleFlag = false;
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("number", 0);
				msg.setData(bundle);
				Fishing.AdHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Only stores the position; it takes effect on the next SetAdmob(true).
	 */
	public static void SetAdmobPosition(int number) {
		Fishing.adPosition = number;
	}

	// マップのストリームファイルを読み込む
	public void LoadStmMap(int mapNo)
	{

		int j;
		int MAP_FILE_NUM = 1;
	
		Fishing.m_map_file_afd = new AssetFileDescriptor[MAP_FILE_NUM];
		if(mapNo == 0){
			Fishing.m_map_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.map10); 
		}else
		if(mapNo == 1){
			Fishing.m_map_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.map20); 
		}else if(mapNo == 2){
			Fishing.m_map_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.map30); 
		}else if(mapNo == 3){
			Fishing.m_map_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.map40); 			
		}else if(mapNo == 4){
			Fishing.m_map_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.map50); 						
		}else{
			Fishing.m_map_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.map60); 			
		}
		// For each open entry, the descriptor, start offset and length go to the native side, then
		// the file count. The offset and length are cast to int before they are widened back to
		// long.
		for(j = 0  ; j<MAP_FILE_NUM ; j++){
				if(Fishing.m_map_file_afd[j] != null){
				 		 FileDescriptor fd = Fishing.m_map_file_afd[j].getFileDescriptor();
				 		 int offset = (int)Fishing.m_map_file_afd[j].getStartOffset();
				 		 int len = (int)Fishing.m_map_file_afd[j].getLength();
				 		 ndkMapStmFile2(j, fd,offset,len);
 		 				 ndkMapStmFileMax2(j,MAP_FILE_NUM);	 
				}
		}
		// Clears the static array entries so the descriptors are not kept between loads.
		for(j = 0  ; j<MAP_FILE_NUM ; j++){
			Fishing.m_map_file_afd[j] = null;		
		}
	
	}
	// 魚のストリームファイルを読み込む
	public void LoadStmFish(int a_critter)
	{

		int j;
		int FISH_FILE_NUM = 1;
	
		Fishing.m_fish_file_afd = new AssetFileDescriptor[FISH_FILE_NUM];
		if(a_critter == 0){
			Fishing.m_fish_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.chr_lbs); 
		}else
		if(a_critter == 1){
			Fishing.m_fish_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.chr_sbs); 
		}else if(a_critter == 2){
			Fishing.m_fish_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.chr_gill); 
		}else if(a_critter == 3){
			Fishing.m_fish_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.chr_cat); 			
		}else if(a_critter == 4){
			Fishing.m_fish_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.chr_crap); 						
		}else if(a_critter == 5){
			Fishing.m_fish_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.chr_str); 			
		}else if(a_critter == 6){
			Fishing.m_fish_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.chr_tr); 			
		}else if(a_critter == 7){
			Fishing.m_fish_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.chr_carp); 			
		}else if(a_critter == 8){
			Fishing.m_fish_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.chr_npi); 			
		}else if(a_critter == 9){
			Fishing.m_fish_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.chr_tila); 			
		}else if(a_critter == 10){
			Fishing.m_fish_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.chr_weye); 			
		}else if(a_critter == 11){
			Fishing.m_fish_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.chr_dan); 			
		}else if(a_critter == 12){	
			Fishing.m_fish_file_afd[0] = ((Fishing)Fishing.activity).getResources().openRawResourceFd(R.raw.chr);
		}
		// Same hand-off as in LoadStmMap, through the fish stream native methods.
		for(j = 0  ; j<FISH_FILE_NUM ; j++){
				if(Fishing.m_fish_file_afd[j] != null){
				 		 FileDescriptor fd = Fishing.m_fish_file_afd[j].getFileDescriptor();
				 		 int offset = (int)Fishing.m_fish_file_afd[j].getStartOffset();
				 		 int len = (int)Fishing.m_fish_file_afd[j].getLength();
				 		 ndkFishStmFile(j, fd,offset,len);
 		 				 ndkFishStmFileMax(j,FISH_FILE_NUM);	 
				}
		}
		for(j = 0  ; j<FISH_FILE_NUM ; j++){
			Fishing.m_fish_file_afd[j] = null;		
		}
	
	}
	
	// テクスチャー再読み込み
	public void Tex2DReload(int a_critter)
	{
		{

				if(a_critter == 0){
					Fishing.bitmap2D[0] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.lure_select);	
				}

				if(a_critter == 1){
					Fishing.bitmap2D[1] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.title);	   

				}
				if(a_critter == 2){
					Fishing.bitmap2D[2] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.pause_2d);	
				}
				if(a_critter == 3){
					Fishing.bitmap2D[3] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.field_icon);	
				}
				if(a_critter == 4){
					Fishing.bitmap2D[4] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.menuicon_2);	
				}
				if(a_critter == 5){
					Fishing.bitmap2D[5] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.gui_2d_0);	
				}
				if(a_critter == 6){
					Fishing.bitmap2D[6] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.gui_2d_1);	
				}
				if(a_critter == 7){
					Fishing.bitmap2D[7] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.map_00);	   

				}
				if(a_critter == 8){
					Fishing.bitmap2D[8] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.dummy);	
				}
				if(a_critter == 9){
					Fishing.bitmap2D[9] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.challenge_2d);	
				}
				if(a_critter == 10){
					Fishing.bitmap2D[10] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.challenge_2d_1);	
				}
				if(a_critter == 11){
					Fishing.bitmap2D[11] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.menuicon_3);	
				}
				if(a_critter == 12){
					Fishing.bitmap2D[12] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.menuicon_4);	
				}
				if(a_critter == 13){
					Fishing.bitmap2D[13] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.new_font_ye);	   

				}
				if(a_critter == 14){
					Fishing.bitmap2D[14] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.new_font);	
				}
				// Slots 15 to 23 depend on language as a group; slot 23 decodes the same drawable
				// in both branches.
				if(Fishing.m_LocaleFlag){
				if(a_critter == 15){
				Fishing.bitmap2D[15] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
				R.drawable.challenge_guide_jp);	
				}

				if(a_critter == 16){
					Fishing.bitmap2D[16] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.freefishing_guide_jp);	   

				}
				if(a_critter == 17){
					Fishing.bitmap2D[17] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.help_1_jp);	
				}
				if(a_critter == 18){
					Fishing.bitmap2D[18] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.help_2_jp);	
				}
				if(a_critter == 19){
					Fishing.bitmap2D[19] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.purchase_jp);	
				}
				if(a_critter == 20){
					Fishing.bitmap2D[20] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.ch_target);	
				}
				if(a_critter == 21){
					Fishing.bitmap2D[21] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.lure_name_jp);	
				}
				if(a_critter == 22){
					Fishing.bitmap2D[22] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.fishname_1);	
				}
				if(a_critter == 23){
					Fishing.bitmap2D[23] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.reward);	
				}					
				}else{
				if(a_critter == 15){
				Fishing.bitmap2D[15] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
				R.drawable.challenge_guide_en);	
				}

				if(a_critter == 16){
					Fishing.bitmap2D[16] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.freefishing_guide_en);	   

				}
				if(a_critter == 17){
					Fishing.bitmap2D[17] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.help_1_en);	
				}
				if(a_critter == 18){
					Fishing.bitmap2D[18] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.help_2_en);	
				}
				if(a_critter == 19){
					Fishing.bitmap2D[19] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.purchase_en);	
				}
				if(a_critter == 20){
					Fishing.bitmap2D[20] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.ch_target_en);	
				}
				if(a_critter == 21){
					Fishing.bitmap2D[21] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.lure_name_en);	
				}
				if(a_critter == 22){
					Fishing.bitmap2D[22] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.fishname_1_en);	
				}
				if(a_critter == 23){
					Fishing.bitmap2D[23] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.reward);	
				}		
				}

				// The remaining slots are tested one by one, so exactly one test can match any
				// a_critter value.
				if(a_critter == 24){
					Fishing.bitmap2D[24] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.dummy);	
				}
				if(a_critter == 25){
					Fishing.bitmap2D[25] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.rod_icon);	   

				}
				if(a_critter == 26){
					Fishing.bitmap2D[26] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.ch_season);	
				}
				if(a_critter == 27){
					Fishing.bitmap2D[27] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.dummy);	
				}

				if (Fishing.m_LocaleFlag) {
					if (a_critter == 28) {
						Fishing.bitmap2D[28] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ch_lure_jp);
					}
				} else {
					if (a_critter == 28) {
						Fishing.bitmap2D[28] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ch_lure_en);
					}
				}

				if(a_critter == 29){
					Fishing.bitmap2D[29] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.setting_1);	
				}
				if(a_critter == 30){
					Fishing.bitmap2D[30] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.setting_2);	
				}
				if (Fishing.m_LocaleFlag) {
					if (a_critter == 31) {
						Fishing.bitmap2D[31] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.buymap_board_jp);
					}
				} else {
					if (a_critter == 31) {
						Fishing.bitmap2D[31] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.buymap_board_en);
					}
				}

				if(a_critter == 32){
					Fishing.bitmap2D[32] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.shop_menu);	   
				}
				if(a_critter == 33){
					Fishing.bitmap2D[33] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.select_mode);	
				}
				if(a_critter == 34){
					Fishing.bitmap2D[34] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.tournament00);	
				}
				if(a_critter == 35){
					Fishing.bitmap2D[35] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.tournament01);	
				}
				if(a_critter == 36){
					Fishing.bitmap2D[36] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.tournament);	   
				}
				if(a_critter == 37){
					Fishing.bitmap2D[37] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.tournament_menu);	
				}

				if (Fishing.m_LocaleFlag) {
					if (a_critter == 38) {
						Fishing.bitmap2D[38] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.tournamentcup);
					}
				} else {
					if (a_critter == 38) {
						Fishing.bitmap2D[38] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.tournamentcup_en);
					}
				}

				if(a_critter == 39){
					Fishing.bitmap2D[39] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.shop_item);	
				}
				if (Fishing.m_LocaleFlag) {
					if (a_critter == 40) {
						Fishing.bitmap2D[40] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad_jp);
					}
				} else {
					if (a_critter == 40) {
						Fishing.bitmap2D[40] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad_en);
					}
				}
				if(a_critter == 41){
					Fishing.bitmap2D[41] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.bg_img00);	
				}	
				if(a_critter == 42){
					Fishing.bitmap2D[42] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),
							R.drawable.back_result);
				}
				if (Fishing.m_LocaleFlag) {
					if (a_critter == 43) {
						Fishing.bitmap2D[43] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.tournament_font_jp);
					}
				} else {
					if (a_critter == 43) {
						Fishing.bitmap2D[43] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.tournament_font_en);
					}
				}

				if (Fishing.m_LocaleFlag) {
					if (a_critter == 44) {
						Fishing.bitmap2D[44] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.fieldopen_win_jp);
					}
				} else {
					if (a_critter == 44) {
						Fishing.bitmap2D[44] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.fieldopen_win_en);
					}
				}
				if(a_critter == 45){
					Fishing.bitmap2D[45] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.menu_01);	
				}
				if(a_critter == 46){
					Fishing.bitmap2D[46] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.white);	
				}
				if (Fishing.m_LocaleFlag) {
					if (a_critter == 47) {
						Fishing.bitmap2D[47] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad01_jp);
					}

					if (a_critter == 48) {
						Fishing.bitmap2D[48] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad03_jp);
					}
					if (a_critter == 49) {
						Fishing.bitmap2D[49] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad04_jp);
					}
					if (a_critter == 50) {
						Fishing.bitmap2D[50] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad05_jp);
					}
					if (a_critter == 51) {
						Fishing.bitmap2D[51] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad06_jp);
					}
					if (a_critter == 52) {
						Fishing.bitmap2D[52] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad07_jp);
					}
					if (a_critter == 53) {
						Fishing.bitmap2D[53] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad08_jp);
					}
					if (a_critter == 54) {
						Fishing.bitmap2D[54] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad09_jp);
					}
					if (a_critter == 55) {
						Fishing.bitmap2D[55] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad10_jp);
					}
					if (a_critter == 56) {
						Fishing.bitmap2D[56] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad11_jp);
					}
					if (a_critter == 57) {
						Fishing.bitmap2D[57] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad12_jp);
					}
					if (a_critter == 58) {
						Fishing.bitmap2D[58] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad13_jp);
					}
					if (a_critter == 59) {
						Fishing.bitmap2D[59] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad14_jp);
					}
					if (a_critter == 60) {
						Fishing.bitmap2D[60] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad15_jp);
					}
				} else {
					if (a_critter == 47) {
						Fishing.bitmap2D[47] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad01_en);
					}

					if (a_critter == 48) {
						Fishing.bitmap2D[48] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad03_en);
					}
					if (a_critter == 49) {
						Fishing.bitmap2D[49] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad04_en);
					}
					if (a_critter == 50) {
						Fishing.bitmap2D[50] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad05_en);
					}
					if (a_critter == 51) {
						Fishing.bitmap2D[51] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad06_en);
					}
					if (a_critter == 52) {
						Fishing.bitmap2D[52] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad07_en);
					}
					if (a_critter == 53) {
						Fishing.bitmap2D[53] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad08_en);
					}
					if (a_critter == 54) {
						Fishing.bitmap2D[54] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad09_en);
					}
					if (a_critter == 55) {
						Fishing.bitmap2D[55] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad10_en);
					}
					if (a_critter == 56) {
						Fishing.bitmap2D[56] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad11_en);
					}
					if (a_critter == 57) {
						Fishing.bitmap2D[57] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad12_en);
					}
					if (a_critter == 58) {
						Fishing.bitmap2D[58] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad13_en);
					}
					if (a_critter == 59) {
						Fishing.bitmap2D[59] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad14_en);
					}
					if (a_critter == 60) {
						Fishing.bitmap2D[60] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ad15_en);
					}		
				}
				if(a_critter == 61){
					Fishing.bitmap2D[61] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.addon_botton);	
				}
				if (Fishing.m_LocaleFlag) {
					if (a_critter == 62) {
						Fishing.bitmap2D[62] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ui_00);
					}
				} else {
					if (a_critter == 62) {
						Fishing.bitmap2D[62] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.ui_00_en);
					}
				}

				if(a_critter == 63){
					Fishing.bitmap2D[63] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.ui_01);	
				}
				if(a_critter == 64){
					Fishing.bitmap2D[64] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.ui_02);	
				}
				if(a_critter == 65){
					Fishing.bitmap2D[65] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.ui_03);	
				}
				if(a_critter == 66){
					Fishing.bitmap2D[66] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.icon_00);	
				}
				if(a_critter == 67){
					Fishing.bitmap2D[67] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.icon_01);	
				}
				if(a_critter == 68){
					Fishing.bitmap2D[68] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.icon_02);	
				}
				if(a_critter == 69){
					Fishing.bitmap2D[69] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
					R.drawable.icon_03);	
				}	
				if (Fishing.m_LocaleFlag) {
					if (a_critter == 70) {
						Fishing.bitmap2D[70] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.event_00_jp);
					}
					if (a_critter == 71) {
						Fishing.bitmap2D[71] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.rank_00_jp);
					}
				} else {
					if (a_critter == 70) {
						Fishing.bitmap2D[70] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.event_00_en);
					}
					if (a_critter == 71) {
						Fishing.bitmap2D[71] = BitmapFactory.decodeResource((
								(Fishing) Fishing.activity).getResources(),
								R.drawable.rank_00_en);
					}
				}
				
				// Slots 72 and 73 do not depend on language.
				if(a_critter == 72){
				Fishing.bitmap2D[72] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
				R.drawable.window_system);
				}	
				if(a_critter == 73){
				Fishing.bitmap2D[73] = BitmapFactory.decodeResource(((Fishing)Fishing.activity).getResources(),  
				R.drawable.window_00);
				}	
				
				((Fishing)Fishing.activity).BitmapSetPixsel(a_critter,a_critter +1);

		}
	}	
	
	/**
	 * Both this method and SendHighScore have empty bodies, so they do nothing for any input.
	 */
	public void UnlockAchievement(int value){
		if (Fishing.USE_OPENFEINT == 0) {
		}
	}

	public void SendHighScore(int value,String valueString,int value2) {
		if (Fishing.USE_OPENFEINT == 0) {
		}
	}
	
		/**
		 * Renders str as a bitmap with the given size and color, then uploads its pixels to native
		 * texture slot critter. Each call blocks for at least 100 ms.
		 */
		public void Texture2DLoadFont2(String str,int size,int tex_len ,int color,int critter){
			Log.d("testpas", "Texture2DLoadFont2 : ["+ str + "] "+ size +" / "+ tex_len +" / "+ color + " Start!!!") ;
			// 改行数を数える
		    int brCount = 1;
			// Counts text lines as newline count plus one. For "ab\ncd", the first search finds
			// index 2, giving count 2 and pos 3; the search in "cd" finds nothing, so the count is
			// 2. An empty string gives 1.
			int lastBr = Integer.MAX_VALUE;
		    int pos = 0;
		    while (lastBr != 0) {
		        lastBr = str.substring(pos).indexOf("\n");
		        if (lastBr != -1) {
		            // A newline at the start of the remaining text gives index 0, which would end
		            // the loop; lastBr is set to 1 so the loop continues. "\nab" therefore counts
		            // 2.
		            if (lastBr == 0) {
		                pos += lastBr + 1;
		                lastBr = 1;
		                brCount += 1;
		            } else {
		                brCount += 1;
		                pos += lastBr + 1;
		            }
		        } else {
		            lastBr = 0;
		        }
		    }
		    Log.d("testpas", "font size "+ size + " color "+ color);

			Font.setSize(size);
			Font.setColor(color);
			// The line height is passed to native after the size is set, because the height
			// depends on it.
			Font.ndkSetHeight((int) Font.getHeight());
			Bitmap bitmap = Font.getBitmap(str,tex_len,brCount);
 
			int imgWidth = bitmap.getWidth();
			int imgHeight = bitmap.getHeight();

			// Sized to the full bitmap before clamping, so the buffer is at least as large as the
			// clamped region read below.
			pixels = new int[imgWidth * imgHeight];

			Log.d("testpas", "bitmap width "+ imgWidth + " hetght " + imgHeight);
			int maxWidth  = ((Fishing)Fishing.activity).IMAGE_SIZE_W;
			int maxHeight = ((Fishing)Fishing.activity).IMAGE_SIZE_H;
			
			// Clamped to the texture limits. A 300x40 bitmap with a width limit of 256 gives a
			// 256x40 read, packed with stride 256.
			if (imgWidth > maxWidth) {
				imgWidth = maxWidth;
			}
			
			if (imgHeight > maxHeight) {
				imgHeight = maxHeight;
			}
			
			bitmap.getPixels(pixels, 0, imgWidth,
				0,0,imgWidth,imgHeight);


    		System.out.println("tex 2d loader2 ");
			Tex2DLoader2(critter,imgWidth,imgHeight, pixels);


			if (bitmap != null) {
				boolean isContinue = true;
				// Calls recycle and leaves the loop as soon as isRecycled reports true, waiting
				// 100 ms between tries.
				while (isContinue) {
					bitmap.recycle();
					if(bitmap.isRecycled()) break;
					
					try{
						Thread.sleep(100);
					}catch(Exception e){
						
					}
				}
			}
			
			try{
				Thread.sleep(100);
			}catch(Exception e){
				
			}
			Log.d("testpas", "Texture2DLoadFont : ["+str + "] " + size +" / "+ tex_len +" / "+ color + " End!!!") ;
			
		}
	
	/**
	 * For each queued request, the checks run in a fixed order and only the first kind that
	 * matches is dispatched, with its ID and parameter read only when that kind needs them.
	 */
	private void GooglePlayManagerMain() {
		int sendDataArraySize = ndkGooglePlayManagerGetSendDataArraySize();
		if (sendDataArraySize > 0) {
			for (int i = 0; i < sendDataArraySize; i++) {
				if (ndkGooglePlayManagerIsSendDataBeginLogin(i) != 0) {
					Fishing.beginLogin();
				} else if (ndkGooglePlayManagerIsSendDataBeginLogout(i) != 0) {
					Fishing.beginLogout();
				} else if (ndkGooglePlayManagerIsSendDataBeginAchievement(i) != 0) {
					Fishing.beginAchievement();
				} else if (ndkGooglePlayManagerIsSendDataBeginAllLeaderboard(i) != 0) {
					Fishing.beginAllLeaderboard();
				} else if (ndkGooglePlayManagerIsSendDataBeginLeaderboard(i) != 0) {
					int id = ndkGooglePlayManagerGetSendDataID(i);
					Fishing.beginLeaderboard(id);
				} else if (ndkGooglePlayManagerIsSendDataReportAchievement(i) != 0) {
					int id = ndkGooglePlayManagerGetSendDataID(i);
					Fishing.ReportAchievement(id);
				} else if (ndkGooglePlayManagerIsSendDataIncrementAchievement(i) != 0) {
					int id = ndkGooglePlayManagerGetSendDataID(i);
					int incrementData = ndkGooglePlayManagerGetSendDataParam(i);
					Fishing.incrementAchievement(id, incrementData);
				} else if (ndkGooglePlayManagerIsSendDataReportScore(i) != 0) {
					int id = ndkGooglePlayManagerGetSendDataID(i);
					int score = ndkGooglePlayManagerGetSendDataParam(i);
					Fishing.ReportScore(id, score);
				}
			}
			
			// Cleared only after all entries are sent, so each request goes out once. An empty
			// queue is not cleared.
			ndkGooglePlayManagerSendDataArrayClear();
		}
	}
	
	private void setPurchaseId(){
		// Copies the native purchase ID into Fishing on every call, including calls where no
		// purchase starts.
		Fishing.purchaseId = getPurchaseId();
	}
	
	/**
	 * Returns true only when a purchase starts, which makes onDrawFrame skip the rest of that
	 * frame. An ID of 19 or -1, or a null mHelper, starts nothing.
	 */
	private boolean startPurchase(){
		setPurchaseId();

		boolean isPurchase = false;
	
		if(Fishing.purchaseId != 19 && Fishing.mHelper != null){

			if(Fishing.purchaseId != 19 && Fishing.purchaseId != -1){

				// The ID is used as an index into requestId, so any other ID must be a valid index
				// into that array.
				Fishing.StartPurchase(Fishing.requestId[Fishing.purchaseId]);
				isPurchase = true;
			}
		}
		
		return isPurchase;
	}
	
}
