package nativeengine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;

/** Engine stand-in (see Engine): GTRenderer's native methods. */
@Implements(className = "jp.torletor.bassfishing.GTRenderer")
public class ShadowGTRenderer {
	@Implementation protected void JNIInit() { Engine.call("JNIInit"); }
	@Implementation protected int ndkLureLoad00() { return Engine.isFlag; }
	@Implementation protected int ndkLureLoad01() {
		int value = Engine.lureLoad01;
		Engine.lureLoad01 = 0;
		return value;
	}
	@Implementation protected void JNILoading() { Engine.call("JNILoading"); }
	@Implementation protected int ndkSetIsLoading(int a_load) { Engine.call("ndkSetIsLoading", a_load); return 0; }
	@Implementation protected void DrawLoading(int a_load) { Engine.call("DrawLoading", a_load); }
	@Implementation protected void JNITest() { Engine.call("JNITest"); }
	@Implementation protected void Tex2DDelete() { Engine.call("Tex2DDelete"); }
	@Implementation protected void Tex2DRebuild() { Engine.call("Tex2DRebuild"); }
	@Implementation protected void Tex2DDelete2() { Engine.call("Tex2DDelete2"); }
	@Implementation protected void Tex2DRebuild2() { Engine.call("Tex2DRebuild2"); }
	@Implementation protected void ClearMotionEvent() { Engine.call("ClearMotionEvent"); }
	@Implementation protected void ClearMultiMotionEvent() { Engine.call("ClearMultiMotionEvent"); }
	@Implementation protected void TexLoaderRebuild() { Engine.call("TexLoaderRebuild"); }
	@Implementation protected void TexLoaderRebuild2() { Engine.call("TexLoaderRebuild2"); }
	@Implementation protected int getPurchaseId() {
		int id = Engine.purchaseId;
		Engine.purchaseId = 19;
		return id;
	}

	@Implementation
	protected static int ndkMapStmFile2(int a_index, FileDescriptor fd, long offset, long length) {
		Engine.mapFiles.add(Engine.read(fd, offset, length));
		return 0;
	}
	@Implementation protected static int ndkMapStmFileMax2(int a_index, int a_num) { Engine.call("ndkMapStmFileMax2", a_index, a_num); return 0; }
	@Implementation
	protected static int ndkFishStmFile(int a_index, FileDescriptor fd, long offset, long length) {
		Engine.fishFiles.add(Engine.read(fd, offset, length));
		return 0;
	}
	@Implementation protected static int ndkFishStmFileMax(int a_index, int a_num) { Engine.call("ndkFishStmFileMax", a_index, a_num); return 0; }
	@Implementation protected static int iMapLoadNoGet() { return Engine.mapLoadNo; }
	@Implementation protected static void vMapLoadNoSet(int mapNo) { Engine.mapLoadNo = mapNo; }
	@Implementation
	protected static void Tex2DLoader2(int ImageNo, int Width, int Height, int[] PixsetList) {
		Engine.textures.put(ImageNo, new Engine.Texture(Width, Height, PixsetList));
		Engine.call("Tex2DLoader2", ImageNo, Width, Height);
	}

	@Implementation protected static int ndkGooglePlayManagerGetSendDataArraySize() { return Engine.playRequests.size(); }
	@Implementation protected static int ndkGooglePlayManagerIsSendDataBeginLogin(int a_num) { return Engine.playRequest(a_num, Engine.PLAY_LOGIN); }
	@Implementation protected static int ndkGooglePlayManagerIsSendDataBeginLogout(int a_num) { return Engine.playRequest(a_num, Engine.PLAY_LOGOUT); }
	@Implementation protected static int ndkGooglePlayManagerIsSendDataBeginAchievement(int a_num) { return Engine.playRequest(a_num, Engine.PLAY_ACHIEVEMENT); }
	@Implementation protected static int ndkGooglePlayManagerIsSendDataBeginAllLeaderboard(int a_num) { return Engine.playRequest(a_num, Engine.PLAY_ALL_LEADERBOARD); }
	@Implementation protected static int ndkGooglePlayManagerIsSendDataBeginLeaderboard(int a_num) { return Engine.playRequest(a_num, Engine.PLAY_LEADERBOARD); }
	@Implementation protected static int ndkGooglePlayManagerGetSendDataID(int a_num) { return Engine.playRequests.get(a_num)[1]; }
	@Implementation protected static int ndkGooglePlayManagerIsSendDataReportAchievement(int a_num) { return Engine.playRequest(a_num, Engine.PLAY_REPORT_ACHIEVEMENT); }
	@Implementation protected static int ndkGooglePlayManagerIsSendDataIncrementAchievement(int a_num) { return Engine.playRequest(a_num, Engine.PLAY_INCREMENT_ACHIEVEMENT); }
	@Implementation protected static int ndkGooglePlayManagerGetSendDataParam(int a_num) { return Engine.playRequests.get(a_num)[2]; }
	@Implementation protected static int ndkGooglePlayManagerIsSendDataReportScore(int a_num) { return Engine.playRequest(a_num, Engine.PLAY_REPORT_SCORE); }
	@Implementation protected static void ndkGooglePlayManagerSendDataArrayClear() { Engine.playRequests.clear(); }
}
