/*
 * Checks what the renderer hands to nativeengine.Engine. Each texture slot is decoded from its
 * drawable and compared pixel for pixel. The test also covers map and fish stream file names,
 * engine-requested lure, minimap and boat loads, rebuilds after a resume, one touch event per
 * pointer, the back-key and quit flow, and font textures. SLOTS lists resource names by 2D slot
 * with locale markers that name() expands, while assertImage, loads and file read back what Engine
 * recorded.
 */
package jp.torletor.bassfishing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import com.nifty.cloud.mb.NCMBException;
import com.nifty.cloud.mb.NCMBObject;
import com.nifty.cloud.mb.SaveCallback;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import nativeengine.Engine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

public class GameScreenTest extends FishingTestBase {
	// 2D slots 0..73: * is jp/en, ~ is none/_en
	static final String[] SLOTS = ("lure_select title pause_2d field_icon menuicon_2 gui_2d_0 gui_2d_1 map_00 dummy "
			+ "challenge_2d challenge_2d_1 menuicon_3 menuicon_4 new_font_ye new_font challenge_guide_* "
			+ "freefishing_guide_* help_1_* help_2_* purchase_* ch_target~ lure_name_* fishname_1~ reward dummy "
			+ "rod_icon ch_season dummy ch_lure_* setting_1 setting_2 buymap_board_* shop_menu select_mode "
			+ "tournament00 tournament01 tournament tournament_menu tournamentcup~ shop_item ad_* bg_img00 "
			+ "back_result tournament_font_* fieldopen_win_* menu_01 white ad01_* ad03_* ad04_* ad05_* ad06_* "
			+ "ad07_* ad08_* ad09_* ad10_* ad11_* ad12_* ad13_* ad14_* ad15_* addon_botton ui_00~ ui_01 ui_02 "
			+ "ui_03 icon_00 icon_01 icon_02 icon_03 event_00_* rank_00_* window_system window_00").split(" ");
	/**
	 * Expected fish stream file names, indexed as LoadStmFish takes them: LoadStmFish(i) must hand
	 * over FISH[i].
	 */
	static final String[] FISH = ("chr_lbs chr_sbs chr_gill chr_cat chr_crap chr_str chr_tr chr_carp chr_npi "
			+ "chr_tila chr_weye chr_dan chr").split(" ");

	@Test
	public void loadingFramesHandTheEngineTheImagesAndStreamFiles() {
		// The EventManager row is saved before startup so the startup backend request finds it;
		// the later idle lets it copy startDay into Fishing.startDayString.
		NCMBObject manager = new NCMBObject("EventManager");
		manager.put("startDay", "2015/05/01");
		manager.saveInBackground(new SaveCallback() {
			public void done(NCMBException e) {
			}
		});
		startFishing();
		assertFalse(Fishing.m_LocaleFlag);
		renderer.onSurfaceCreated(GL, null);
		renderer.onSurfaceChanged(GL, 800, 480);
		// JNIInit runs once, and the shared pixel buffer holds 1024 * 1024 ints.
		assertEquals(1, Engine.count("JNIInit"));
		assertEquals(1024 * 1024, GTRenderer.pixels.length);
		// In this first Fishing the first frame uploads no texture, and the second already holds
		// slot 0, slot 77 and the first fish and map files.
		frames(1);
		assertTrue(Engine.textures.isEmpty());
		frames(1);
		assertImage(0, "lure_select");
		assertImage(77, "minimap_00");
		assertEquals(FISH[0], file(Engine.fishFiles.get(0)));
		assertEquals("map10", file(Engine.mapFiles.get(0)));
		assertFalse(fishing.m_Tex2DInit);
		idle();
		assertEquals("2015/05/01", Fishing.startDayString);
		// Idling lets every backend answer arrive, so each +1 of the event load count has been
		// released.
		assertEquals(0, Engine.eventLoadCount);
		assertNotNull(Fishing.niftyData.getObjectId());

		// a later Fishing in this process: the batched path, eight slots a frame
		Engine.reset();
		startFishing();
		renderer.onSurfaceCreated(GL, null);
		frames(9);
		assertTrue(fishing.m_Tex2DInit);
		frames(1);
		assertFalse(fishing.m_Tex2DInit);
		for (int slot = 0; slot < 74; slot++) {
			assertImage(slot, name(slot, false));
		}
		// No idle has run for this Fishing, so the backend requests it started still hold their
		// counts.
		assertEquals(10, Engine.eventLoadCount);
	}

	@Test
	@Config(qualifiers = "ja")
	public void japaneseImagesAndEveryStreamFileReachTheEngine() {
		startFishing();
		// Tex2DReload loads one slot directly. Under the ja qualifier, name(slot, true) turns *
		// into jp and drops ~, for example help_1_* becomes help_1_jp.
		for (int slot = 0; slot < 74; slot++) {
			renderer.Tex2DReload(slot);
			assertImage(slot, name(slot, true));
		}
		for (int i = 0; i < 6; i++) {
			// Map index i gives map(i+1)0: index 0 is map10 and index 5 is map60.
			renderer.LoadStmMap(i);
			assertEquals("map" + (i + 1) + "0", file(Engine.mapFiles.get(i)));
		}
		for (int i = 0; i < FISH.length; i++) {
			renderer.LoadStmFish(i);
			assertEquals(FISH[i], file(Engine.fishFiles.get(i)));
		}
	}

	@Test
	public void engineRequestsLoadTexturesOnceAndResumeRebuildsOnce() {
		ActivityController<Fishing> controller = Robolectric.buildActivity(Fishing.class).setup();
		fishing = controller.get();
		renderer = fishing.glView.mRenderer;
		renderer.onSurfaceCreated(GL, null);
		// The first two frames do the initial loading; Engine.reset then clears the record, so
		// only later loads are counted.
		frames(2);
		Engine.reset();
		frames(1);
		assertImage(76, "boat_00");
		// The 2 bit in isFlag makes the renderer load the textures the engine names. It is cleared
		// afterwards while 0x100 is kept, as the later isFlag check shows. Lure 2 gives slots 74
		// and 75, and map 1 gives minimap_01 in slot 77.
		Engine.isFlag = 2 | 0x100;
		Engine.lureLoad01 = 2;
		Engine.mapLoadNo = 1;
		// syncStart is zeroed so the frame's pacing starts afresh. After 20 ms of looper time, the
		// next frame records syncWait as 13.
		Fishing.syncStart = 0;
		frames(1);
		// a 20 ms game frame waits out the rest of SYNC_WAIT
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		frames(1);
		assertEquals(13, Fishing.syncWait);
		frames(1);
		assertImage(74, "lure_00");
		assertImage(75, "lure_01");
		assertImage(77, "minimap_01");
		assertEquals(0x100, Engine.isFlag);
		assertEquals(1, Engine.count("ndkLureTexureLoad"));
		assertTrue(fishing.loadFlag[0] && fishing.loadFlag[1]);
		// loads counts Tex2DLoader2 calls per slot; one each shows that a request is served once
		// even though several frames ran.
		assertEquals(1, loads(74));
		assertEquals(1, loads(77));
		// Changing the engine's boat makes the next frames reload slot 76 as boat_01, the second
		// load of that slot.
		Engine.spBoatUse = 1;
		frames(2);
		assertImage(76, "boat_01");
		assertEquals(2, loads(76));

		// A full pause-to-resume cycle and two surface changes are followed by checks on the
		// rebuild calls. TexLoaderRebuild reaches three while each other rebuild step runs exactly
		// once, so the resume rebuild does not repeat per surface change.
		controller.pause().stop().restart().start().resume();
		renderer.onSurfaceChanged(GL, 800, 480);
		renderer.onSurfaceChanged(GL, 800, 480);
		frames(2);
		assertEquals(3, Engine.count("TexLoaderRebuild"));
		for (String name : new String[] { "Tex2DRebuild", "TexLoaderRebuild2", "Tex2DDelete2", "Tex2DRebuild2" }) {
			assertEquals(name, 1, Engine.count(name));
		}
	}

	@Test
	public void twoPointersReachTheEngineAsOneEventEach() {
		startFishing();
		// A two-pointer event yields one UpdateMultiMotionEvent per pointer, recorded as pointer
		// index, an action code, x and y. MOVE gives both pointers code 3; POINTER_2_UP gives the
		// second pointer 4 and the first 0.
		assertTrue(fishing.glView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE)));
		fishing.glView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_2_UP));
		List<Object[]> events = Engine.all("UpdateMultiMotionEvent");
		assertEquals(4, events.size());
		assertArrayEquals(new Object[] { 0, 3, 10, 20 }, events.get(0));
		assertArrayEquals(new Object[] { 1, 3, 30, 40 }, events.get(1));
		assertArrayEquals(new Object[] { 0, 0, 10, 20 }, events.get(2));
		assertArrayEquals(new Object[] { 1, 4, 30, 40 }, events.get(3));
	}

	@Test
	public void backKeyOpensTheQuitViewOnceUntilClosedAndQuitFinishes() {
		startFishing();
		back();
		// A second back press while the quit view is open leaves ndkPushBackKey at one call until
		// ClosePushBackView clears mPushBackKey.
		back();
		assertTrue(Fishing.mPushBackKey);
		assertEquals(1, Engine.count("ndkPushBackKey"));
		renderer.ClosePushBackView();
		assertFalse(Fishing.mPushBackKey);
		back();
		assertEquals(2, Engine.count("ndkPushBackKey"));
		assertFalse(fishing.isFinishing());
		renderer.PushQuitGame();
		assertTrue(Fishing.m_isForceExit && fishing.isFinishing());
		// m_isForceExit is static and resetEngine does not reset it, so the test clears it itself.
		Fishing.m_isForceExit = false;
	}

	// LEGACY graphics keeps no font metrics or glyphs: NATIVE shows line heights and ink
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void fontTexturesHoldEveryLineAndGlyph() {
		startFishing();
		renderer.onSurfaceCreated(GL, null);
		// Two lines of size 24 text go into slot 80. The texture comes back 128 wide and between
		// two and four line heights tall, the height being what ndkSetHeight reported.
		renderer.Texture2DLoadFont2("ab\ncd", 24, 100, Color.WHITE, 80);
		int line = (int) Engine.last("ndkSetHeight")[0];
		Engine.Texture text = Engine.textures.get(80);
		assertEquals(128, text.width);
		assertTrue(line > 0 && text.height >= 2 * line && text.height < 4 * line);
		Bitmap second = Bitmap.createBitmap(text.pixels, 128, text.height, Bitmap.Config.ARGB_8888);
		// The scan starts at row line, so ink found there belongs to the second line, cd.
		assertTrue(ink(second, 0, 128, line));
		// The number font bitmap is 512 wide; its 19 glyphs sit 18 pixels apart, and columns 2 to
		// 7 of each cell must hold ink.
		Bitmap numbers = Font.getNumFontBitmap(342);
		assertEquals(512, numbers.getWidth());
		for (int i = 0; i < 19; i++) {
			assertTrue("glyph " + i, ink(numbers, i * 18 + 2, i * 18 + 8, 0));
		}
	}

	/**
	 * Scans columns x0 up to x1 - 1, each from row y0 to the bottom, and returns true at the first
	 * pixel whose alpha is not zero.
	 */
	private static boolean ink(Bitmap bitmap, int x0, int x1, int y0) {
		for (int x = x0; x < x1; x++) {
			for (int y = y0; y < bitmap.getHeight(); y++) {
				if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * For English, * becomes en and ~ becomes _en, so ch_target~ gives ch_target_en; for Japanese,
	 * * becomes jp and ~ is dropped.
	 */
	private static String name(int slot, boolean jp) {
		return jp ? SLOTS[slot].replace("*", "jp").replace("~", "") : SLOTS[slot].replace("*", "en").replace("~", "_en");
	}

	/**
	 * Width and height are folded into width * 10000 + height so that one assertion with the
	 * resource name reports a size mismatch in either dimension before the pixels are compared.
	 */
	private void assertImage(int slot, String name) {
		Bitmap image = BitmapFactory.decodeResource(fishing.getResources(),
				fishing.getResources().getIdentifier(name, "drawable", fishing.getPackageName()));
		int[] pixels = new int[image.getWidth() * image.getHeight()];
		image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		Engine.Texture texture = Engine.textures.get(slot);
		assertEquals(name, image.getWidth() * 10000 + image.getHeight(), texture.width * 10000 + texture.height);
		assertArrayEquals(name, pixels, texture.pixels);
	}

	private static int loads(int slot) {
		return (int) Engine.all("Tex2DLoader2").stream().filter(call -> call[0].equals(slot)).count();
	}

	/**
	 * ISO-8859-1 maps each byte to one char, and trim drops the padding, as NUL and other control
	 * chars count as whitespace to it.
	 */
	private static String file(byte[] bytes) {
		return new String(bytes, StandardCharsets.ISO_8859_1).trim();
	}

	/**
	 * Builds a two-pointer event with pointer ids 0 and 1 at (10, 20) and (30, 40), with no meta
	 * state or buttons and a precision of 1.
	 */
	private static MotionEvent touch(int action) {
		PointerProperties[] ids = { new PointerProperties(), new PointerProperties() };
		ids[1].id = 1;
		PointerCoords[] at = { new PointerCoords(), new PointerCoords() };
		at[0].x = 10;
		at[0].y = 20;
		at[1].x = 30;
		at[1].y = 40;
		return MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * A press is sent as ACTION_DOWN followed by ACTION_UP, as a real key would arrive.
	 */
	private void back() {
		fishing.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		fishing.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
