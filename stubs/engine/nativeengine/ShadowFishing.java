package nativeengine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Engine stand-in (see Engine): Fishing's native methods. */
@Implements(className = "jp.torletor.bassfishing.Fishing")
public class ShadowFishing extends ShadowActivity {
	@Implementation protected static void ndkAddEventLoadCount(int a_count) { Engine.eventLoadCount += a_count; }
	@Implementation protected static float ndkGetBgmVolume() { return Engine.bgmVolume; }
	@Implementation protected static float ndkGetSeVolume() { return Engine.seVolume; }
	@Implementation protected static int ndkGetIsFlag() { return Engine.isFlag; }
	@Implementation protected static void ndkSetIsFlag(int a_flag) { Engine.isFlag = a_flag; }
	@Implementation protected static boolean ndkGetIsSound() { return Engine.isSound; }
	@Implementation protected static void ndkLureTexureLoad() { Engine.call("ndkLureTexureLoad"); }
	@Implementation protected static void ndkSetEventAggregateFlg(boolean a_flg) { Engine.call("ndkSetEventAggregateFlg", a_flg); }
	@Implementation protected static void ndkSetEventCourseDay(int a_day) { Engine.call("ndkSetEventCourseDay", a_day); }
	@Implementation protected static void ndkSetEventMinCourseDay(int a_day) { Engine.call("ndkSetEventMinCourseDay", a_day); }
	@Implementation protected static void ndkSetEventRemainingTime(int a_time) { Engine.call("ndkSetEventRemainingTime", a_time); }
	@Implementation protected static void ndkSetEventServerConectFlg(boolean a_flg) { Engine.call("ndkSetEventServerConectFlg", a_flg); }
	@Implementation protected static void ndkSetEventStateType(int a_type) { Engine.call("ndkSetEventStateType", a_type); }
	@Implementation protected static void ndkSetLastDay(int a_day) { Engine.call("ndkSetLastDay", a_day); }
	@Implementation protected static void ndkSetOverallPlayerRank(int a_rank) { Engine.call("ndkSetOverallPlayerRank", a_rank); }
	@Implementation protected static void ndkSetPlayerRank(int a_rank) { Engine.call("ndkSetPlayerRank", a_rank); }
	@Implementation protected static void ndkSetPrizeFlg(boolean a_flg) { Engine.call("ndkSetPrizeFlg", a_flg); }
	@Implementation
	protected static void ndkSetEventRankData(int a_index, String name, int level, int score, int plyTime, String time) {
		Engine.call("ndkSetEventRankData", a_index, name, level, score, plyTime, time);
	}
	@Implementation protected static void ndkSetEventRankNum(int a_num) { Engine.call("ndkSetEventRankNum", a_num); }
	@Implementation
	protected static void ndkSetEventOwnData(int level, int score, int plyTime, String time) {
		Engine.call("ndkSetEventOwnData", level, score, plyTime, time);
	}
	@Implementation
	protected static void ndkSetOverallRankData(int a_index, String name, int level, int score, String time) {
		Engine.call("ndkSetOverallRankData", a_index, name, level, score, time);
	}
	@Implementation protected static void ndkSetOverallRankNum(int a_num) { Engine.call("ndkSetOverallRankNum", a_num); }
	@Implementation
	protected static void ndkSetOverallOwnData(int level, int score, String time) {
		Engine.call("ndkSetOverallOwnData", level, score, time);
	}
	@Implementation protected static void ndkSetPlayerName(String name) { Engine.call("ndkSetPlayerName", name); }
	@Implementation protected static void ndkPushBackKey() { Engine.call("ndkPushBackKey"); }
	@Implementation protected static void ndkSetPurchaseResult(int a_id, boolean a_purchased) { Engine.call("ndkSetPurchaseResult", a_id, a_purchased); }
	@Implementation protected int getSpBoatUse() { return Engine.spBoatUse; }
}
