/*
 * Finishes the registered splash activity once Fishing.isSplashEnd is set.
 */
package jp.torletor.bassfishing;

public class SplashHandler implements Runnable{
	public static SplashActivity mSplash;
	public void run(){
		if(Fishing.isSplashEnd){
			mSplash.finish();
			mSplash = null;
		}
	}
}
