/*
 * Runs the game as one full-screen activity whose GL view drives a native library, and offers
 * static entry points that the native side calls for textures, stream files, name entry, online
 * rankings, billing, store links and Play Games. onCreate must run first: it fills the static
 * activity and context references and loads the saved backend object IDs. It also builds the sound
 * pool, billing helper, games client, ad view and name field that the other methods use. Texture
 * and stream loading advance one item per call through per-instance counters. The ranking,
 * own-entry, save and event-manager requests call ndkAddEventLoadCount(1) before they start and
 * ndkAddEventLoadCount(-1) in their callbacks on success or failure, so the count returns to its
 * earlier value once every reply is in.
 */
package jp.torletor.bassfishing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.GamesClient;
import com.nifty.cloud.mb.FindCallback;
import com.nifty.cloud.mb.NCMB;
import com.nifty.cloud.mb.NCMBException;
import com.nifty.cloud.mb.NCMBObject;
import com.nifty.cloud.mb.NCMBQuery;
import com.nifty.cloud.mb.SaveCallback;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jp.torletor.bassfishing.util.IabHelper;
import jp.torletor.bassfishing.util.IabResult;
import jp.torletor.bassfishing.util.Purchase;

/**
 * The game's one activity: shows the GTSurfaceView whose GTRenderer drives the native engine, and
 * serves the engine with textures, stream files, sound, name entry, the backend, billing, ads and
 * Play Games.
 */
public class Fishing extends Activity {

	static {
		// Runs when the class is initialized, so the library is loaded before any native method
		// below can be invoked.
		System.loadLibrary("bassfishing");
	}

	// 設定
	public static final int VERSION_FREE = 1;
	public static final int USE_OPENFEINT = 0;
	public static final long SYNC_WAIT = 33;
	// Sort と Point はラウンド * ROUNDOFFSET + スコア
	public static final long ROUNDOFFSET = 10000000000L;
	/**
	 * Caps the region copied from each bitmap and sizes the shared pixel buffer pixels2D.
	 */
	public final int IMAGE_SIZE_W = 1024;
	public final int IMAGE_SIZE_H = 1024;

	// テクスチャー番号
	static final int TEX2D_NUM = 74;
	/**
	 * Lure slots are TEX_LURE + index, so 74 and 75, directly after the 2D slots 0 to 73; the boat
	 * and the map then take 76 and 77.
	 */
	static final int TEX_LURE = 74;
	static final int TEX_BOAT = 76;
	static final int TEX_MAP = 77;
	static final int[] LURE_RES = { R.drawable.lure_00, R.drawable.lure_01 };
	static final int[] BOAT_RES = { R.drawable.boat_00, R.drawable.boat_01 };
	static final int[] MAP_RES = { R.drawable.minimap_00, R.drawable.minimap_01 };
	static final int MAP_FILE_NUM = 6;
	static final int FISH_FILE_NUM = 13;
	/**
	 * The SoundPool is created with this array's length as its stream limit, so up to eight
	 * effects can play at once.
	 */
	static final int[] SE_RES = { R.raw.se_00, R.raw.se_01, R.raw.se_02, R.raw.se_03,
			R.raw.se_04, R.raw.se_05, R.raw.se_06, R.raw.se_07 };

	// ニフティクラウド
	static final String APPLICATION_KEY = "BASSFISHING_APPLICATION_KEY";
	static final String CLIENT_KEY = "BASSFISHING_CLIENT_KEY";
	static final String PLAYER_CLASS = "Player";
	static final String EVENT_MANAGER_CLASS = "EventManager";
	static final String NIFTY_FILE = "NiftyCloudData.dat";
	static final int EVENT_NUM = 14;
	static final int OVERALL_NUM = 5;
	static final int RANKING_NUM = 100;

	static final String BASE64_PUBLIC_KEY = "BASSFISHING_PUBLIC_KEY";
	static final int RC_REQUEST = 10001;
	static final int RC_UNUSED = 5001;
	static final String MORE_GAMES_URI = "market://search?q=pub:torletor";

	/**
	 * These static references are set in onCreate and read by the static methods, so those methods
	 * need onCreate to have run first.
	 */
	public static Activity activity;
	public static Fishing fishing;
	public static Context m_context;
	public static boolean isSplashEnd = false;
	public static boolean m_LocaleFlag = false;

	// テクスチャー
	public static boolean m_LoadingImageLoadFlag = false;
	public static int[] pixels2D;
	public static Bitmap[] bitmap2D = new Bitmap[TEX2D_NUM];
	public static int boatUse = -1;
	public static boolean rebuildFlag = false;
	public static boolean resumeFlag = false;
	public boolean m_Tex2DInit = true;
	public boolean m_Tex2DLoadFlag = true;
	/**
	 * One flag per entry of LURE_RES; BitmapLoadLure sets the flag once that lure has been
	 * uploaded.
	 */
	public boolean[] loadFlag = new boolean[LURE_RES.length];
	/**
	 * Each counter indexes the next item for its one-per-call loader: 2D textures, map stream
	 * files and fish stream files.
	 */
	int m_Tex2DLoadNo = 0;
	int m_MapLoadNo = 0;
	int m_DivideLoadNo = 0;
	public static AssetFileDescriptor[] m_map_file_afd;
	public static AssetFileDescriptor[] m_fish_file_afd;

	// 同期
	public static long syncStart = 0;
	public static long syncEnd = 0;
	public static long syncWait = 0;

	// 広告
	public static boolean adFlg = false;
	public static boolean adVisibleFlag = false;
	public static boolean gameAdFlag = false;
	public static int adPosition = 0;
	public static Handler AdHandler;
	static AdView adView;

	// 名前入力
	public static Handler editHandler;
	static EditText nameEdit;

	public static boolean mPushBackKey = false;
	public static boolean m_isForceExit = false;

	// サウンド
	public static MediaPlayer m_MediaPlayer;
	public static int m_BgmPlayNo = 0;
	public static float m_soundBgmVolune = -1;
	public static float m_soundSeVolune = -1;
	public static boolean m_soundOffFlag = false;
	public static SoundPlayer m_sound;
	public static BgmPlayer m_bgmsound;
	public static SoundPool m_soundPool;
	public static int[] m_soundIds;
	public static int[] m_streamIds;
	static boolean m_bgmPauseFlag = false;

	// 課金
	public static int purchaseId = 19;
	public static IabHelper mHelper;
	public static String[] requestId = new String[19];
	static {
		for (int i = 0; i < requestId.length; i++) {
			// Produces the product IDs item00 to item18; StartPurchase reports a purchase by the
			// position of its SKU in this array.
			requestId[i] = String.format("jp.torletor.bassfishing.item%02d", i);
		}
	}

	// ニフティクラウド
	public static int reciveCount = 0;
	public static int sendCount = 0;
	public static String startDayString = "";
	public static String firstDayString = "";
	public static String lastDayString = "";
	static int eventRound = 0;
	/**
	 * Holds the saved backend object IDs: the player's entry and one per event and overall table.
	 * It is loaded in onCreate and written back by SaveNiftyData.
	 */
	static NiftyCloudData niftyData;

	static GamesClient mGamesClient;

	GTSurfaceView glView;

	// JNI
	public static native void ndkAddEventLoadCount(int a_count);
	public static native float ndkGetBgmVolume();
	public static native float ndkGetSeVolume();
	public static native int ndkGetIsFlag();
	public static native void ndkSetIsFlag(int a_flag);
	public static native boolean ndkGetIsSound();
	public static native void ndkLureTexureLoad();
	public static native void ndkSetEventAggregateFlg(boolean a_flg);
	public static native void ndkSetEventCourseDay(int a_day);
	public static native void ndkSetEventMinCourseDay(int a_day);
	public static native void ndkSetEventRemainingTime(int a_time);
	public static native void ndkSetEventServerConectFlg(boolean a_flg);
	public static native void ndkSetEventStateType(int a_type);
	public static native void ndkSetLastDay(int a_day);
	public static native void ndkSetOverallPlayerRank(int a_rank);
	public static native void ndkSetPlayerRank(int a_rank);
	public static native void ndkSetPrizeFlg(boolean a_flg);
	public static native void ndkSetEventRankData(int a_index, String name, int level, int score, int plyTime, String time);
	public static native void ndkSetEventRankNum(int a_num);
	public static native void ndkSetEventOwnData(int level, int score, int plyTime, String time);
	public static native void ndkSetOverallRankData(int a_index, String name, int level, int score, String time);
	public static native void ndkSetOverallRankNum(int a_num);
	public static native void ndkSetOverallOwnData(int level, int score, String time);
	public static native void ndkSetPlayerName(String name);
	public static native void ndkPushBackKey();
	public static native void ndkSetPurchaseResult(int a_id, boolean a_purchased);
	public native int getSpBoatUse();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These assignments must come before LoadNiftyData, which opens its file through
		// m_context.
		activity = this;
		fishing = this;
		m_context = getApplicationContext();
		m_LocaleFlag = getResources().getConfiguration().locale.getLanguage().equals("ja");
		boatUse = -1;
		resumeFlag = false;

		// Android requires window features to be requested before setContentView, which is called
		// further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// ニフティクラウド
		NCMB.initialize(this, APPLICATION_KEY, CLIENT_KEY);
		LoadNiftyData();

		// サウンド
		m_soundPool = new SoundPool(SE_RES.length, AudioManager.STREAM_MUSIC, 0);
		// A stream ID of -1 marks an effect that has not been started yet.
		m_soundIds = new int[SE_RES.length];
		m_streamIds = new int[SE_RES.length];
		for (int i = 0; i < SE_RES.length; i++) {
			m_soundIds[i] = m_soundPool.load(this, SE_RES[i], 1);
			m_streamIds[i] = -1;
		}
		m_sound = new SoundPlayer(this);
		m_bgmsound = new BgmPlayer(this);

		// 課金
		mHelper = new IabHelper(this, BASE64_PUBLIC_KEY);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				// On failure mHelper is set to null, which is why onDestroy checks it before
				// calling dispose.
				if (result.isFailure()) {
					Log.d("testpas", "billing setup failed " + result.getMessage());
					mHelper = null;
				}
			}
		});
		mGamesClient = new GamesClient(this);

		// 画面
		FrameLayout layout = new FrameLayout(this);
		glView = new GTSurfaceView(this);
		layout.addView(glView);
		// The ad starts hidden and is only shown when AdHandler receives a nonzero number.
		adView = new AdView(this);
		adView.loadAd(new AdRequest.Builder().build());
		adView.setVisibility(View.GONE);
		layout.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		nameEdit = new EditText(this);
		nameEdit.setSingleLine();
		nameEdit.setHint(R.string.name_hint);
		nameEdit.setVisibility(View.GONE);
		// Submits the name when the keyboard's editor action fires. Returning true consumes the
		// event, so no default action runs.
		nameEdit.setOnEditorActionListener((v, actionId, event) -> {
			EntryPlayerName(v.getText().toString());
			return true;
		});
		layout.addView(nameEdit, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setContentView(layout);

		// number 0:非表示 1:下 2:上
		AdHandler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				int number = msg.getData().getInt("number");
				if (number == 0) {
					adView.setVisibility(View.GONE);
					return;
				}
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView.getLayoutParams();
				// Any value other than 1 places the ad at the top; for example, number 2 gives
				// Gravity.TOP.
				params.gravity = (number == 1) ? Gravity.BOTTOM : Gravity.TOP;
				adView.setLayoutParams(params);
				adView.setVisibility(View.VISIBLE);
			}
		};
		// edit 1:入力開始 0:入力終了
		editHandler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				// Any value other than 1 hides the field and clears NowInputFlg.
				if (msg.getData().getInt("edit") == 1) {
					// Fills the field with the current name, so that editing starts from it.
					nameEdit.setText(GTRenderer.playerNameBuf);
					nameEdit.setVisibility(View.VISIBLE);
					nameEdit.requestFocus();
					GTRenderer.NowInputFlg = true;
				} else {
					nameEdit.setVisibility(View.GONE);
					GTRenderer.NowInputFlg = false;
				}
			}
		};

		// スプラッシュ終了
		isSplashEnd = true;
		// The post is made only when SplashHandler.mSplash already exists; isSplashEnd is set
		// before this check.
		if (SplashHandler.mSplash != null) {
			new Handler(Looper.getMainLooper()).post(new SplashHandler());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
		resumeFlag = true;
		// Only music that is actually playing is paused, and m_bgmPauseFlag records this so that
		// onResume restarts only what it stopped.
		if (m_MediaPlayer != null && m_MediaPlayer.isPlaying()) {
			m_bgmsound.Pause();
			m_bgmPauseFlag = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
		if (m_bgmPauseFlag && m_MediaPlayer != null) {
			m_bgmsound.Play();
		}
		// Cleared on every resume, so a later resume never restarts music that was stopped for
		// some other reason.
		m_bgmPauseFlag = false;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 他の画面から戻ったらテクスチャーを作り直す
		rebuildFlag = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (m_MediaPlayer != null) {
			m_MediaPlayer.release();
			m_MediaPlayer = null;
			m_BgmPlayNo = 0;
		}
		// The pool is released on every destroy; the billing helper is disposed only if its setup
		// did not fail.
		m_soundPool.release();
		if (mHelper != null) {
			mHelper.dispose();
		}
		if (m_isForceExit) {
			// The flag is cleared before killProcess, because nothing after that call runs.
			m_isForceExit = false;
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed. The engine is told only on the first press; later
		// presses are swallowed until mPushBackKey is cleared.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 終了確認はエンジン側で表示する
			if (!mPushBackKey) {
				mPushBackKey = true;
				ndkPushBackKey();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/////////////////////////////////////////////////////////
	// テクスチャー
	/////////////////////////////////////////////////////////

	// 2Dテクスチャーを1枚読み込む。全て読み込み済みならtrue
	public boolean BitmapLoadTexture2D() {
		// Uploads one texture per call. After 74 calls m_Tex2DLoadNo is 74 and the method returns
		// true; later calls do nothing and keep returning true.
		if (m_Tex2DLoadNo < TEX2D_NUM) {
			glView.mRenderer.Tex2DReload(m_Tex2DLoadNo);
			m_Tex2DLoadNo++;
		}
		return m_Tex2DLoadNo >= TEX2D_NUM;
	}

	// bitmap2D[a_start]からbitmap2D[a_end - 1]をエンジンに渡して解放する
	public void BitmapSetPixsel(int a_start, int a_end) {
		// The range is half-open, so (0, 74) covers slots 0 to 73. Each bitmap is recycled and
		// nulled after upload, so empty slots are skipped and nothing is uploaded twice.
		for (int i = a_start; i < a_end; i++) {
			if (bitmap2D[i] != null) {
				SetPixels(i, bitmap2D[i]);
				bitmap2D[i].recycle();
				bitmap2D[i] = null;
			}
		}
	}

	public void BitmapLoadTextureMap() {
		vMapTexLoad(0);
	}

	public void vMapTexLoad(int a_no) {
		// Every map index loads into the single TEX_MAP slot, so each load replaces the previous
		// map.
		LoadTexture(TEX_MAP, MAP_RES[a_no]);
	}

	public void BitmapLoadLure(int a_no) {
		LoadTexture(TEX_LURE + a_no, LURE_RES[a_no]);
		loadFlag[a_no] = true;
	}

	public void BitmapLoadTextureBoat() {
		// boatUse selects the index into BOAT_RES.
		LoadTexture(TEX_BOAT, BOAT_RES[boatUse]);
	}

	// マップのストリームファイルを1つ読み込む
	public void LoadMapStmFile() {
		// Advances by one file per call; after six calls it stops loading.
		if (m_MapLoadNo < MAP_FILE_NUM) {
			glView.mRenderer.LoadStmMap(m_MapLoadNo);
			m_MapLoadNo++;
		}
	}

	// 魚のストリームファイルを1つ読み込む
	public void LoadDivideFile() {
		// Advances by one file per call; after thirteen calls it stops loading.
		if (m_DivideLoadNo < FISH_FILE_NUM) {
			glView.mRenderer.LoadStmFish(m_DivideLoadNo);
			m_DivideLoadNo++;
		}
	}

	private void LoadTexture(int a_slot, int a_res) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), a_res);
		SetPixels(a_slot, bitmap);
		// The decoded bitmap is recycled right after its pixels are handed to the renderer.
		bitmap.recycle();
	}

	private void SetPixels(int a_slot, Bitmap bitmap) {
		// Clamps each side to 1024; a 2048x512 bitmap copies only its left 1024x512 part.
		int width = Math.min(bitmap.getWidth(), IMAGE_SIZE_W);
		int height = Math.min(bitmap.getHeight(), IMAGE_SIZE_H);
		// Allocated on first use as 1024*1024 ints (4 MiB) and then reused for every upload.
		if (pixels2D == null) {
			pixels2D = new int[IMAGE_SIZE_W * IMAGE_SIZE_H];
		}
		// The stride equals the width, so rows are packed with no gaps; a 300x200 bitmap fills the
		// first 60000 entries.
		bitmap.getPixels(pixels2D, 0, width, 0, 0, width, height);
		GTRenderer.Tex2DLoader2(a_slot, width, height, pixels2D);
	}

	/////////////////////////////////////////////////////////
	// 名前入力
	/////////////////////////////////////////////////////////

	static void EntryPlayerName(String name) {
		// A rejected name shows a toast and puts the previous name back in the field; an accepted
		// one goes to the buffer, then to the engine, then to every stored backend entry.
		if (isNGWord(name)) {
			Toast.makeText(activity, R.string.ng_word, Toast.LENGTH_SHORT).show();
			nameEdit.setText(GTRenderer.playerNameBuf);
			return;
		}
		GTRenderer.playerNameBuf = name;
		ndkSetPlayerName(name);
		EventAllSetPlayerName();
	}

	// 同じ長さのNGワードと一致するか、NGワードを含んでいればtrue
	static boolean isNGWord(String name) {
		int length = name.length();
		// Exact matches are checked only against the list for the name's length. A name of length
		// 3 is compared with NGWordEqualsList[2]; a name of length 0, or one longer than the list,
		// skips this step.
		if (length >= 1 && length <= NGWordListManager.NGWordEqualsList.length) {
			for (String word : NGWordListManager.NGWordEqualsList[length - 1]) {
				if (word.equals(name)) {
					return true;
				}
			}
		}
		for (String word : NGWordListManager.NGWordIncludeList) {
			if (name.contains(word)) {
				return true;
			}
		}
		return false;
	}

	// 登録済みの全エントリーのプレイヤー名を更新する
	static void EventAllSetPlayerName() {
		// Covers 14 event tables and 5 overall tables, named Event0 to Event13 and Overall0 to
		// Overall4.
		for (int i = 0; i < EVENT_NUM; i++) {
			SetPlayerNameData("Event" + i, niftyData.getEventObjectId(i));
		}
		for (int i = 0; i < OVERALL_NUM; i++) {
			SetPlayerNameData("Overall" + i, niftyData.getOverallObjectId(i));
		}
	}

	private static void SetPlayerNameData(String className, String objectId) {
		// Tables with no stored entry are skipped and add no load count; each one that has an
		// entry adds 1, which its callback releases.
		if (objectId != null) {
			ndkAddEventLoadCount(1);
			FindOwnData(className, objectId, new NiftyEventAllSetPlayerNameCallback());
		}
	}

	/////////////////////////////////////////////////////////
	// ニフティクラウド
	/////////////////////////////////////////////////////////

	static void LoadNiftyData() {
		// Any failure, such as a missing or unreadable file, starts from a fresh NiftyCloudData.
		// The stream is closed either way.
		try (ObjectInputStream in = new ObjectInputStream(m_context.openFileInput(NIFTY_FILE))) {
			niftyData = (NiftyCloudData) in.readObject();
		} catch (Exception e) {
			niftyData = new NiftyCloudData();
		}
	}

	static void SaveNiftyData() {
		// MODE_PRIVATE replaces the whole file on every save.
		try (ObjectOutputStream out = new ObjectOutputStream(m_context.openFileOutput(NIFTY_FILE, MODE_PRIVATE))) {
			out.writeObject(niftyData);
		} catch (Exception e) {
			Log.d("testnifty", "save failed." + e);
		}
	}

	// 日数差 (date1 - date2)
	public static int differenceDays(Date date1, Date date2) {
		// The divisor is 86400000 ms. floorDiv rounds toward negative infinity, so 36 hours gives
		// 1 and minus one hour gives -1.
		return (int) Math.floorDiv(date1.getTime() - date2.getTime(), 24L * 60 * 60 * 1000);
	}

	private static void FindOwnData(String className, String objectId, FindCallback<NCMBObject> callback) {
		NCMBQuery<NCMBObject> query = NCMBQuery.getQuery(className);
		// Filters on objectId; the callbacks shown use only the first result.
		query.whereEqualTo("objectId", objectId);
		query.findInBackground(callback);
	}

	public static void GetNiftyTime() {
		FindOwnData(PLAYER_CLASS, niftyData.getObjectId(), new NiftCheckCallback());
	}

	public static void RegisterNiftyData() {
		// Creates a new Player entry. On success its objectId is stored and saved, so later
		// lookups find this entry. This request does not touch the load count.
		final NCMBObject obj = new NCMBObject(PLAYER_CLASS);
		obj.put("playerName", GTRenderer.playerNameBuf);
		obj.saveInBackground(new SaveCallback() {
			public void done(NCMBException e) {
				sendCount++;
				if (e != null) {
					Log.d("testnifty", "register failed." + e);
				} else {
					niftyData.setObjectId(obj.getObjectId());
					SaveNiftyData();
				}
			}
		});
	}

	public static void GetEventManagerData() {
		NCMBQuery<NCMBObject> query = NCMBQuery.getQuery(EVENT_MANAGER_CLASS);
		// Takes only the first EventManager object. An empty list or an error leaves the day
		// strings and eventRound as they were.
		ndkAddEventLoadCount(1);
		query.findInBackground(new FindCallback<NCMBObject>() {
			public void done(List<NCMBObject> objList, NCMBException e) {
				reciveCount++;
				if (e != null) {
					Log.d("testnifty", "event manager failed." + e);
				} else if (!objList.isEmpty()) {
					NCMBObject obj = objList.get(0);
					startDayString = obj.getString("startDay");
					firstDayString = obj.getString("firstDay");
					lastDayString = obj.getString("lastDay");
					// eventRound is read later by FindRanking, SetEventData, SetOverallData and
					// the own-rank lookups, so those use round 0 until this callback succeeds.
					eventRound = obj.getInt("round");
				}
				ndkAddEventLoadCount(-1);
			}
		});
	}

	// ラウンドの上位からランキングを取得する
	private static void FindRanking(String className, String sortKey, FindCallback<NCMBObject> callback) {
		NCMBQuery<NCMBObject> query = NCMBQuery.getQuery(className);
		// Limits the results to the current round and later rounds; with round 3 the bound is
		// 30000000000. Results come highest first and are capped at 100.
		query.whereGreaterThanOrEqualTo(sortKey, eventRound * ROUNDOFFSET);
		query.orderByDescending(sortKey);
		query.setLimit(RANKING_NUM);
		ndkAddEventLoadCount(1);
		query.findInBackground(callback);
	}

	// 自分のデータを登録・更新し、オブジェクトIDを保存する
	private static void SaveOwnData(final NCMBObject obj, final int no, final boolean isEvent) {
		ndkAddEventLoadCount(1);
		// The stored objectId is updated only on success; a failed save keeps the old ID and still
		// releases the load count.
		obj.saveInBackground(new SaveCallback() {
			public void done(NCMBException e) {
				sendCount++;
				if (e != null) {
					Log.d("testnifty", "check update faild." + e);
				} else {
					if (isEvent) {
						niftyData.setEventObjectId(no, obj.getObjectId());
					} else {
						niftyData.setOverallObjectId(no, obj.getObjectId());
					}
					SaveNiftyData();
				}
				ndkAddEventLoadCount(-1);
			}
		});
	}

	private static NCMBObject OwnEntry(String className, String objectId, int level, int score, String time) {
		NCMBObject obj = new NCMBObject(className);
		// prizeFlg is set only on new entries, so updating an existing entry leaves its flag
		// unchanged. An existing entry keeps its objectId, so the save targets that entry.
		if (objectId == null) {
			obj.put("prizeFlg", false);
		} else {
			obj.setObjectId(objectId);
		}
		obj.put("playerName", GTRenderer.playerNameBuf);
		obj.put("level", level);
		obj.put("score", score);
		obj.put("time", time);
		return obj;
	}

	public static void GetEventData(int eventNo) {
		FindRanking("Event" + eventNo, "Sort", new FindCallback<NCMBObject>() {
			public void done(List<NCMBObject> objList, NCMBException e) {
				reciveCount++;
				if (e != null) {
					Log.d("testnifty", "failed data :" + e);
				} else {
					// Row i is 0-based with the highest Sort first. The row count is sent after
					// the rows, and on an error neither is sent.
					for (int i = 0; i < objList.size(); i++) {
						NCMBObject obj = objList.get(i);
						ndkSetEventRankData(i, obj.getString("playerName"), obj.getInt("level"),
								obj.getInt("score"), obj.getInt("plyTime"), obj.getString("time"));
					}
					ndkSetEventRankNum(objList.size());
				}
				ndkAddEventLoadCount(-1);
			}
		});
	}

	public static void GetEventOwnData(int eventNo) {
		ndkAddEventLoadCount(1);
		FindOwnData("Event" + eventNo, niftyData.getEventObjectId(eventNo), new FindCallback<NCMBObject>() {
			public void done(List<NCMBObject> objList, NCMBException e) {
				reciveCount++;
				if (e != null) {
					Log.d("testnifty", "check failed." + e);
				} else if (!objList.isEmpty()) {
					NCMBObject obj = objList.get(0);
					ndkSetEventOwnData(obj.getInt("level"), obj.getInt("score"), obj.getInt("plyTime"),
							obj.getString("time"));
				}
				ndkAddEventLoadCount(-1);
			}
		});
	}

	public static void SetEventData(int eventNo, int level, int score, int plyTime, String time) {
		NCMBObject obj = OwnEntry("Event" + eventNo, niftyData.getEventObjectId(eventNo), level, score, time);
		obj.put("plyTime", plyTime);
		// With round 3 and score 1234, Sort is 30000001234, so an entry from a later round ranks
		// above any earlier-round score below 10^10.
		obj.put("Sort", eventRound * ROUNDOFFSET + score);
		SaveOwnData(obj, eventNo, true);
	}

	public static void GetEventOwnRank(int eventNo) {
		ndkAddEventLoadCount(1);
		// Passes eventRound as it is at call time; the callback compares entries against that
		// value.
		FindOwnData("Event" + eventNo, niftyData.getEventObjectId(eventNo),
				new NiftyEventGetOwnIndexCallback(eventRound, eventNo));
	}

	public static void SetEventPrizeFlg(int eventNo) {
		// Unlike the other own-entry lookups, this one adds no load count here.
		FindOwnData("Event" + eventNo, niftyData.getEventObjectId(eventNo), new NiftyEventResetPrizeCallback());
	}

	public static void GetOverallData(int eventNo) {
		FindRanking("Overall" + eventNo, "Point", new FindCallback<NCMBObject>() {
			public void done(List<NCMBObject> objList, NCMBException e) {
				reciveCount++;
				if (e != null) {
					Log.d("testnifty", "failed data :" + e);
				} else {
					for (int i = 0; i < objList.size(); i++) {
						NCMBObject obj = objList.get(i);
						ndkSetOverallRankData(i, obj.getString("playerName"), obj.getInt("level"),
								obj.getInt("score"), obj.getString("time"));
					}
					ndkSetOverallRankNum(objList.size());
				}
				ndkAddEventLoadCount(-1);
			}
		});
	}

	public static void GetEventOverallOwnData(int eventNo) {
		ndkAddEventLoadCount(1);
		FindOwnData("Overall" + eventNo, niftyData.getOverallObjectId(eventNo), new FindCallback<NCMBObject>() {
			public void done(List<NCMBObject> objList, NCMBException e) {
				reciveCount++;
				if (e != null) {
					Log.d("testnifty", "check failed." + e);
				} else if (!objList.isEmpty()) {
					NCMBObject obj = objList.get(0);
					ndkSetOverallOwnData(obj.getInt("level"), obj.getInt("score"), obj.getString("time"));
				}
				ndkAddEventLoadCount(-1);
			}
		});
	}

	public static void SetOverallData(int eventNo, int level, int score, String time) {
		NCMBObject obj = OwnEntry("Overall" + eventNo, niftyData.getOverallObjectId(eventNo), level, score, time);
		// Point uses the same round-plus-score packing as Sort.
		obj.put("Point", eventRound * ROUNDOFFSET + score);
		SaveOwnData(obj, eventNo, false);
	}

	public static void GetOverallOwnRank(int eventNo) {
		ndkAddEventLoadCount(1);
		FindOwnData("Overall" + eventNo, niftyData.getOverallObjectId(eventNo),
				new NiftyOverallGetOwnIndexCallback(eventRound, eventNo));
	}

	/////////////////////////////////////////////////////////
	// マーケット
	/////////////////////////////////////////////////////////

	public static void MarketView() {
		OpenUri("market://details?id=" + activity.getPackageName());
	}

	public static void MoreGamesView() {
		OpenUri(MORE_GAMES_URI);
	}

	private static void OpenUri(String uri) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	/////////////////////////////////////////////////////////
	// 課金
	/////////////////////////////////////////////////////////

	public static void StartPurchase(final String sku) {
		// An SKU that is not in requestId gives -1, and that -1 is passed on to
		// ndkSetPurchaseResult.
		final int id = Arrays.asList(requestId).indexOf(sku);
		// runOnUiThread starts the purchase flow on the main thread whatever thread the caller is
		// on.
		activity.runOnUiThread(() -> mHelper.launchPurchaseFlow(activity, sku, RC_REQUEST,
				new IabHelper.OnIabPurchaseFinishedListener() {
					public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
						// A purchase counts only if the result is a success, a Purchase object
						// came back, and its SKU matches the one requested.
						boolean purchased = result.isSuccess() && purchase != null && sku.equals(purchase.getSku());
						Log.d("testpas", "purchase " + sku + " : " + result.getMessage());
						ndkSetPurchaseResult(id, purchased);
					}
				}, ""));
	}

	/////////////////////////////////////////////////////////
	// Google Play Games
	/////////////////////////////////////////////////////////

	static String AchievementId(int id) {
		// id is a position in the achievement_ids string array resource; LeaderboardId reads
		// leaderboard_ids the same way.
		return activity.getResources().getStringArray(R.array.achievement_ids)[id];
	}

	static String LeaderboardId(int id) {
		return activity.getResources().getStringArray(R.array.leaderboard_ids)[id];
	}

	public static void beginLogin() {
		// Starts the GamesClient connection; the achievement, leaderboard and score calls below
		// all go through this client.
		mGamesClient.connect();
	}

	public static void beginLogout() {
		mGamesClient.signOut();
	}

	public static void beginAchievement() {
		activity.startActivityForResult(mGamesClient.getAchievementsIntent(), RC_UNUSED);
	}

	public static void beginAllLeaderboard() {
		activity.startActivityForResult(mGamesClient.getAllLeaderboardsIntent(), RC_UNUSED);
	}

	public static void beginLeaderboard(int id) {
		// The leaderboard index goes through LeaderboardId to get the ID string from the
		// resources.
		activity.startActivityForResult(mGamesClient.getLeaderboardIntent(LeaderboardId(id)), RC_UNUSED);
	}

	public static void ReportAchievement(int id) {
		mGamesClient.unlockAchievement(AchievementId(id));
	}

	public static void incrementAchievement(int id, int incrementData) {
		mGamesClient.incrementAchievement(AchievementId(id), incrementData);
	}

	public static void ReportScore(int id, int score) {
		// The score is sent to the leaderboard whose ID string is found at index id of
		// leaderboard_ids.
		mGamesClient.submitScore(LeaderboardId(id), score);
	}
}
