/*
 * Renders strings into power-of-two ARGB_4444 bitmaps sized for OpenGL textures, and all methods
 * share one static Paint and its cached FontMetrics. Only setSize refreshes those metrics, so it
 * must run before getHeight or either bitmap builder if their line heights and baselines are to
 * match the current text size. getBitmap draws a multi-line string one line per newline, while
 * getNumFontBitmap draws a fixed strip of glyphs at fixed horizontal steps; both pad their sizes
 * with getOpenGLTextureSize.
 */
package jp.torletor.bassfishing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

/////////////////////////////////////////////////////////
// Font オブジェクト定義
// 文字列をTexture化するクラス
/////////////////////////////////////////////////////////
public class Font {
	// Fontオブジェクト
	final static int NUM_FONT_WIDRH = 18;
	/**
	 * Must equal the length of font_data in getNumFontBitmap (19 entries), because the draw loop
	 * indexes that array up to this count.
	 */
	final static int NUM_FONT_NUM = 19;
	final static Paint	paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Cached metrics read by getHeight and used for the baseline; only setSize refreshes them.
	 */
	static Paint.FontMetrics font = paint.getFontMetrics();
	private static Bitmap m_bitmap;

	Font() {
	}

	// JNI
	public static native int ndkSetHeight(int height);
	
	/////////////////////////////////////////////////////////
	// 文字列から、テキストVRAM展開用データを構築する
	/////////////////////////////////////////////////////////
	public static Bitmap getBitmap(String text, int tex_width, int font_div) {
		Log.d("testpas","getBitmap Start");
		// テクスチャサイズの設定
		int width = tex_width;
		// Reserves font_div lines of height; e.g. top -20 and bottom 5 give getHeight 25.5, cast
		// to 25, times 3 is 75, padded to 128.
		int height = (int)getHeight() * font_div;

		// テクスチャをOpenGL規定のテクスチャサイズに合わせる
		int texutre_width = getOpenGLTextureSize(width);
		int texutre_height = getOpenGLTextureSize(height);
		Bitmap bitmap = Bitmap.createBitmap(texutre_width, texutre_height, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);

		// ペイントの設定
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC | Typeface.BOLD));
		
		// textサイズ計測用
		String test_string;

		//	改行コードで区切って一行ずつ描画していく
		int  index = 0;
		int  wrap_size = Integer.MAX_VALUE;
		// Puts the first baseline at the ascent, so the tops of the first line's glyphs start near
		// y = 0.
		int draw_y = 0 + (int)Math.abs(font.ascent);
		// wrap_size becomes 0 only after the last segment without a newline is drawn; e.g.
		// "AB\n\nC" draws "AB", skips one blank line, then draws "C" and stops.
		while (wrap_size != 0) {
			test_string = text.substring(index);
			wrap_size = test_string.indexOf("\n");
			String sub_string = "";
			if (wrap_size == -1) {
				// 改行コードが無いので終了
				sub_string += test_string;
				wrap_size = 0;
			} else if (wrap_size == 0) {
				// 改行用
				draw_y += (int)getHeight() + 0;	// 次の行へ
				index += wrap_size + 1;		// index(wrap分だけ移動)
				// Forces a non-zero value so an empty line does not end the loop.
				wrap_size = 1;
				continue;
			} else {
				// 一行分
				sub_string += text.substring(index, index + wrap_size);
			}
			canvas.drawText(sub_string, 0, draw_y, paint); 
			draw_y += (int)getHeight() + 0;	// 次の行へ
			index += wrap_size + 1; 	// index(wrap分だけ移動)
		}
		Log.d("testpas","getBitmap_end");
		// Keeps the latest text bitmap; getNumFontBitmap does not update it.
		m_bitmap = bitmap;
		return m_bitmap;
	}

	/////////////////////////////////////////////////////////
	// 数字用、テクスチャデータ構築
	/////////////////////////////////////////////////////////
	public static Bitmap getNumFontBitmap(int tex_width) {
		Log.d("testpas","getNumFontBitmap Start");
		// テクスチャサイズの設定
		int width = tex_width;
		int height = (int)getHeight();

		// テクスチャをOpenGL規定のテクスチャサイズに合わせる
		int texutre_width = getOpenGLTextureSize(width);
		int texutre_height = getOpenGLTextureSize(height);
		String[] font_data = {"0","1","2","3","4","5","6","7","8","9","/","+","-","(",")","%","C","T","M" };

		Bitmap bitmap = Bitmap.createBitmap(texutre_width, texutre_height, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);

		// ペイントの設定
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC | Typeface.BOLD));
		for (int loop=0; loop<NUM_FONT_NUM; loop++) {
			// Glyph i starts at x = 18 * i, so the 19-glyph strip spans 342 pixels and a narrower
			// tex_width clips the last glyphs.
			canvas.drawText(font_data[loop], loop * NUM_FONT_WIDRH, Math.abs(font.ascent), paint); 
		}

		Log.d("testpas","getNumFontBitmap End");
		return bitmap;
	}
	
	/////////////////////////////////////////////////////////
	// OpenGL用、テクスチャサイズを求める
	//  入力：指定サイズ
	//  出力：openGLテクスチャサイズに合わせたサイズ
	/////////////////////////////////////////////////////////
	private static int getOpenGLTextureSize(int texutre_size) {
		// Returns the smallest power of two that is at least the size, never below 8; e.g. 75
		// gives 128, and 0 or a negative size gives 8.
		int loop = 8;
		boolean flag = true;
		while (flag) {
			if (texutre_size > loop) {loop *= 2;}
			else flag = false;
		}
		return loop;
	}

	// 色セット
	public static void setColor(int color) {
		paint.setColor(color);
	}

	// サイズ
	public static void setSize(int size) {
		paint.setTextSize(size);
		font = paint.getFontMetrics();
	}

	// 文字幅
	public static float getWidth(String str) {	
		return paint.measureText(str);
	}

	// フォントサイズ
	public static float getHeight() {
		// top is negative, hence the abs; the extra 0.5 rounds up when callers cast the result to
		// int.
		return Math.abs(font.top) + Math.abs(font.bottom) + 0.5f;
	}


}
