/*
 * Shows a full-screen splash image chosen by display width, then after 500 ms starts the Fishing
 * activity and finishes itself. It registers itself in SplashHandler.mSplash and finishes at once
 * if Fishing.isSplashEnd is already set. createFlg is cleared on each create and set once the main
 * activity has been launched.
 */
package jp.torletor.bassfishing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.internal.support.google.view.AbroadImageView;
import com.savegame.SavesRestoring;

public class SplashActivity extends Activity {
	public static boolean isAct = false;
	public static boolean createFlg = false;		
	private static int splashCnt = 0;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    	
  		AbroadImageView.sbco(this);
		
  		
  		Toast.makeText(this, "        本游戏由【www.distributor.example】首发,\n更多好玩游戏请关注:【示例游戏盒子】！", Toast.LENGTH_LONG).show();
		Toast.makeText(this, "        本游戏由【www.distributor.example】首发,\n更多好玩游戏请关注:【示例游戏盒子】！", Toast.LENGTH_LONG).show();
		Toast.makeText(this, "        本游戏由【www.distributor.example】首发,\n更多好玩游戏请关注:【示例游戏盒子】！", Toast.LENGTH_LONG).show();
	  
  		SavesRestoring.DoSmth(this);
		super.onCreate(savedInstanceState);	    	
		
		SplashActivity.createFlg = false;

		// タイトルバーを非表示にする
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// スプラッシュの画像の設定
		LinearLayout liner = new LinearLayout(this);
		liner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
		SplashActivity.splashCnt = 0;
		Display disp = getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		disp.getMetrics(displayMetrics);
		float width = disp.getWidth();
		int id = 0;
		// Widths below 480 use the 320 image, 480–639 the 480 image, and 640 or more the 640
		// image; e.g. 540 selects default_480.
		if (width < 480) {
			if ((width == 320) && (width == 480)) {
				id = R.drawable.default_320s;
			}
			else {
				id = R.drawable.default_320;
			}
		} else if (width < 640) {
			id = R.drawable.default_480;
		} else {
			id = R.drawable.default_640;
		}
		// スプラッシュの画像生成
		ImageView img = new ImageView(this);
		img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
		img.setImageResource(id);
		// Fills the screen while keeping the aspect ratio, cropping whatever overflows.
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		liner.addView(img);
		// Comes after requestWindowFeature, which Android requires to be called before content is
		// set.
		setContentView(liner);	
		
		// スプラッシュハンドラーにインスタンスを渡す。
		SplashHandler.mSplash = this;
		// 0.5秒後にメイン画面を起動します。
		Handler handler = new Handler();
		// Posts the inner splashHandler class, not SplashHandler; the Handler is created on the UI
		// thread, so run executes there.
		handler.postDelayed(new splashHandler(), 500);
		
		// 既にスプラッシュが描かれていたら、このActivityを消します。
		if(Fishing.isSplashEnd){
			finish();
		}
		
  		AbroadImageView.jkduv(this);
		
  }
  @Override
  protected void onStop() {
		super.onStop();
		// Finishing on stop keeps the splash out of the back stack.
		finish();
  }
  @Override
  protected void onPause() {
		super.onPause();
  }
  @Override
  protected void onRestart() {
  	
  }
  @Override
  protected void onDestroy() {
	  	super.onDestroy();
   }

  
  	/**
  	 * 0.5秒待ってからメイン画面を起動します。
  	 */
  	public class splashHandler implements Runnable{
  		public void run() {
  			Intent i = new Intent(getApplication(), Fishing.class);
  			startActivity(i);
  			// Marks that the main activity has been started.
  			SplashActivity.createFlg = true;
  			// このActivityを消します。
  			finish();
  		}
  	}
  	
  
}
