package nativeengine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

/** Engine stand-in (see Engine): GTSurfaceView's touch hand-over. */
@Implements(className = "jp.torletor.bassfishing.GTSurfaceView")
public class ShadowGTSurfaceView extends ShadowGLSurfaceView {
	@Implementation protected void UpdateMotionEvent(int event_id, int x, int y) { Engine.call("UpdateMotionEvent", event_id, x, y); }
	@Implementation
	protected void UpdateMultiMotionEvent(int loop, int event_id, int x, int y) {
		Engine.call("UpdateMultiMotionEvent", loop, event_id, x, y);
	}
}
