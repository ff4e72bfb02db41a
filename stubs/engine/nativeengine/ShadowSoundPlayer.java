package nativeengine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Engine stand-in (see Engine): the sound effect queue. */
@Implements(className = "jp.torletor.bassfishing.SoundPlayer")
public class ShadowSoundPlayer {
	@Implementation protected int ndkSoundEvent() { return Engine.poll(Engine.soundEvents); }
}
