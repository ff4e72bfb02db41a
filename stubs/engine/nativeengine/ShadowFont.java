package nativeengine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Engine stand-in (see Engine): the font height. */
@Implements(className = "jp.torletor.bassfishing.Font")
public class ShadowFont {
	@Implementation protected static int ndkSetHeight(int height) { Engine.call("ndkSetHeight", height); return 0; }
}
