package jp.torletor.bassfishing;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class GTSurfaceView extends GLSurfaceView {

	GTRenderer mRenderer = new GTRenderer();

	public GTSurfaceView(Context context) {
		super(context);
		// Setup GL Renderer.
		setRenderer(mRenderer);
	}

	/**
	 * For every pointer, the action is mapped to an event code and passed to native code with the
	 * pointer index and its integer coordinates. Returning true keeps the rest of the gesture
	 * coming to this view.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		int c = event.getPointerCount(); // Pointer個数を取得
		for (int loop=0; loop<c; loop++) { // Pointer個数分ループさせる
			// 0=none, 1=cancel, 2=pressDown, 3=pressCont, 4=pressUp
			int motionevent = 0;
			// getAction() is not masked, so pointer-down and pointer-up match only for the pointer
			// index their bits encode. Pointer 0 takes the plain and index-0 forms; every other
			// pointer takes the forms that carry its own index.
			if (loop == 0) {
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					// キャンセルコミット
					motionevent = 1;
				} else if (
						(event.getAction() == MotionEvent.ACTION_DOWN)
						||(event.getAction() == MotionEvent.ACTION_POINTER_DOWN)) {
					// プレスダウンコミット
					motionevent = 2;
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// プレスコンティニューコミット
					motionevent = 3;
				} else if (
						(event.getAction() == MotionEvent.ACTION_UP) 
						|| (event.getAction() == MotionEvent.ACTION_POINTER_UP)) {
					// プレスアップコミット
					motionevent = 4;
				}
			} else {
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					// キャンセルコミット
					motionevent = 1;
				} else if (event.getAction() == (MotionEvent.ACTION_POINTER_DOWN | loop << MotionEvent.ACTION_POINTER_INDEX_SHIFT)) {
					// プレスダウンコミット
					motionevent = 2;
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// プレスコンティニューコミット
					motionevent = 3;
				} else if (
						(event.getAction() == (MotionEvent.ACTION_POINTER_UP | loop << MotionEvent.ACTION_POINTER_INDEX_SHIFT)) 
						|| (event.getAction() == MotionEvent.ACTION_UP)) {
					// プレスアップコミット
					motionevent = 4;
				}
			}

			UpdateMultiMotionEvent( loop, motionevent, (int)event.getX(loop), (int)event.getY(loop));
		}
		return true;
	}

	public native void UpdateMotionEvent(int event_id, int x, int y);
	public native void UpdateMultiMotionEvent(int loop, int event_id, int x, int y);
}
