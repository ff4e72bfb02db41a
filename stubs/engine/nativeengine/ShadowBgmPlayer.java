package nativeengine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Engine stand-in (see Engine): the music requests. */
@Implements(className = "jp.torletor.bassfishing.BgmPlayer")
public class ShadowBgmPlayer {
	@Implementation protected int ndkBgmEvent() { return Engine.poll(Engine.bgmEvents); }
	@Implementation protected int ndkBgmPauseEvent() { return Engine.poll(Engine.bgmPauseEvents); }
}
