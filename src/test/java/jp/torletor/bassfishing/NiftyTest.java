/*
 * Drives the backend requests through the renderer against the NCMB library on the test classpath,
 * whose answers arrive when the main looper idles. put and find write and read tables directly,
 * and manager writes an EventManager row with days counted from today. event and overall store
 * rivals whose Sort or Point is round * ROUNDOFFSET + score. sent joins the recorded arguments so
 * order and values are checked in one string. Most tests end by checking the event load count is
 * back to zero.
 */
package jp.torletor.bassfishing;

import static java.time.temporal.ChronoUnit.DAYS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.nifty.cloud.mb.FindCallback;
import com.nifty.cloud.mb.NCMB;
import com.nifty.cloud.mb.NCMBException;
import com.nifty.cloud.mb.NCMBObject;
import com.nifty.cloud.mb.NCMBQuery;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

import nativeengine.Engine;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class NiftyTest extends FishingTestBase {
	@Test
	public void niftyTimeRegistersThenNextStartFindsEntryAndSendsEventValues() {
		startFishing();
		// The event started three days ago, its first day was two days ago, its last day is in ten
		// days, and the round is 2. The later expectations follow from this: min course day 1,
		// last day 12 (10 - (-2)), course day 3 (0 - (-2) + 1).
		manager(-3, -2, 10, 2);
		// Two earlier players are stored so the newly registered one is the third.
		put("Player", null, "playerName", "A");
		put("Player", null, "playerName", "B");
		TimeZone zone = TimeZone.getDefault();
		renderer.setPlayerNameBuf("Taro");
		frames(2); // the first loading frame asks GetEventManagerData and GetNiftyTime
		idle();
		List<NCMBObject> players = find("Player");
		assertEquals(3, players.size());
		assertEquals("Taro", players.get(2).getString("playerName"));
		assertEquals(0, Engine.count("ndkSetEventCourseDay"));

		// With niftyData cleared, the second start finds the existing entry instead of
		// registering, so the count stays three and the name becomes Jiro.
		Fishing.niftyData = null;
		startFishing();
		renderer.setPlayerNameBuf("Jiro");
		frames(1);
		idle();
		players = find("Player");
		assertEquals(3, players.size());
		assertEquals("Jiro", players.get(2).getString("playerName"));
		ZonedDateTime at = players.get(2).getUpdatedAt().toInstant().atZone(ZoneId.systemDefault());
		boolean aggregated = !at.toLocalDate().equals(at.withZoneSameInstant(ZoneId.of("Etc/GMT+12")).toLocalDate());
		// Remaining time is (23 - hour) * 100 + 59 - minute, so 18:30 gives 529. The aggregate
		// flag is true when today's local date differs from the date in the GMT-12 zone.
		assertEquals("[1][12][3][" + ((23 - at.getHour()) * 100 + 59 - at.getMinute()) + "][" + aggregated + "][true]",
				sent("ndkSetEventMinCourseDay") + sent("ndkSetLastDay") + sent("ndkSetEventCourseDay")
						+ sent("ndkSetEventRemainingTime") + sent("ndkSetEventAggregateFlg")
						+ sent("ndkSetEventServerConectFlg"));
		assertEquals(0, Engine.count("ndkSetEventStateType"));
		assertEquals(zone, TimeZone.getDefault());
		assertEquals(0, Engine.eventLoadCount);
	}

	@Test
	public void niftyTimeKeepsDefaultsWithoutSettingsAndSendsStateTypeBeforeStartDay() {
		startFishing();
		// Both calls run with no EventManager row. The sent values are then min course day 1, the
		// days from 2015/04/21 to 2020/04/03, and the days since 2015/04/20.
		renderer.GetNiftyTime();
		idle();
		renderer.GetEventManagerData();
		renderer.GetNiftyTime();
		idle();
		LocalDate first = LocalDate.of(2015, 4, 21);
		assertEquals("[1][" + DAYS.between(first, LocalDate.of(2020, 4, 3)) + "]["
				+ DAYS.between(first.minusDays(1), LocalDate.now()) + "]",
				sent("ndkSetEventMinCourseDay") + sent("ndkSetLastDay") + sent("ndkSetEventCourseDay"));

		Engine.calls.clear();
		// The start day is two days ahead, so only state type 2 is sent: no course day and no
		// server-connect flag.
		manager(2, 3, 9, 1);
		renderer.GetEventManagerData();
		renderer.GetNiftyTime();
		idle();
		assertEquals("[2]", sent("ndkSetEventStateType"));
		assertEquals(0, Engine.count("ndkSetEventCourseDay") + Engine.count("ndkSetEventServerConectFlg"));
	}

	@Test
	public void eventRankingReachesEngineAndPrizeFlagIsCleared() {
		startFishing();
		manager(-3, -2, 10, 2);
		event(4, "A", 2, 500);
		event(4, "B", 2, 300);
		event(4, "C", 1, 900);
		renderer.setPlayerNameBuf("Taro");
		renderer.GetEventManagerData();
		idle();
		// Stores the own entry at level 7 and score 400 in round 2. It sorts between A (500) and B
		// (300), while C from round 1 is left out, giving three rows.
		renderer.SetEventData(4, 7, 400, 1234, "12:34");
		idle();
		put("Event4", Fishing.niftyData.getEventObjectId(4), "prizeFlg", true); // the server awards a prize
		renderer.GetEventData(4);
		renderer.GetEventOwnData(4);
		renderer.GetEventOwnRank(4);
		// Each of the three requests holds one count until its answer is processed on idle.
		assertEquals(3, Engine.eventLoadCount);
		idle();
		assertEquals("[0, A, 5, 500, 100, t][1, Taro, 7, 400, 1234, 12:34][2, B, 5, 300, 100, t]",
				sent("ndkSetEventRankData"));
		assertEquals("[3][7, 400, 1234, 12:34][2][true]", sent("ndkSetEventRankNum")
				+ sent("ndkSetEventOwnData") + sent("ndkSetPlayerRank") + sent("ndkSetPrizeFlg"));
		assertEquals(0, Engine.eventLoadCount);

		// The own entry was stored fourth in Event4, after A, B and C.
		renderer.SetEventPrizeFlg(4);
		idle();
		assertFalse(find("Event4").get(3).getBoolean("prizeFlg"));
		assertEquals(0, Engine.eventLoadCount);
	}

	@Test
	public void eventRankCountsThisRoundOnlySharesTiesAndReleasesFailures() {
		startFishing();
		NCMBObject settings = manager(-3, -2, 10, 1);
		// Event9 holds nothing, so the rank count 0 is sent with no rows.
		renderer.GetEventData(9); // an empty table
		renderer.GetEventManagerData();
		idle();
		assertEquals("[0]", sent("ndkSetEventRankNum"));
		assertEquals(0, Engine.count("ndkSetEventRankData"));
		renderer.SetEventData(4, 7, 400, 1, "t"); // the own entry of round 1
		idle();
		// After the round moves to 2, the own Event4 entry still packs round 1 and ranks -1. In
		// Event5, B (600) is above the own 400, and A's tied 400 is not counted, so the rank is 2.
		put("EventManager", settings.getObjectId(), "round", 2); // a new round starts
		event(5, "A", 2, 400);
		event(5, "B", 2, 600);
		renderer.GetEventManagerData();
		idle();
		renderer.SetEventData(5, 7, 400, 1, "t");
		idle();
		renderer.GetEventOwnRank(4);
		renderer.GetEventOwnRank(5);
		idle();
		assertEquals("[-1][2]", sent("ndkSetPlayerRank")); // B above; A, tied, is not

		// The own Event4 entry is updated in place, so the table keeps one row. It now packs round
		// 2 and is alone, ranking 1.
		renderer.SetEventData(4, 7, 300, 1, "t");
		idle();
		renderer.GetEventOwnRank(4);
		idle();
		assertEquals(1, find("Event4").size());
		assertEquals("[-1][2][1]", sent("ndkSetPlayerRank"));

		// With the backend emptied, the update's save fails; the log shows the failure, and the
		// count is still released.
		NCMB.clear(); // the backend no longer holds the own entry
		renderer.SetEventData(4, 7, 500, 1, "t");
		idle();
		assertTrue(ShadowLog.getLogsForTag("testnifty").stream().anyMatch(l -> l.msg.startsWith("check update faild")));
		assertEquals(0, Engine.eventLoadCount);
	}

	@Test
	public void overallRankingReachesEngineRankedByPoint() {
		startFishing();
		manager(-3, -2, 10, 2);
		overall(1, "A", 2, 500);
		overall(1, "B", 2, 300);
		overall(1, "C", 1, 900);
		renderer.setPlayerNameBuf("Taro");
		renderer.GetEventManagerData();
		idle();
		renderer.SetOverallData(1, 7, 400, "12:34");
		idle();
		renderer.GetOverallData(1);
		renderer.GetEventOverallOwnData(1);
		renderer.GetOverallOwnRank(1);
		assertEquals(3, Engine.eventLoadCount);
		idle();
		assertEquals("[0, A, 5, 500, t][1, Taro, 7, 400, 12:34][2, B, 5, 300, t]", sent("ndkSetOverallRankData"));
		assertEquals("[3][7, 400, 12:34][2]", sent("ndkSetOverallRankNum") + sent("ndkSetOverallOwnData")
				+ sent("ndkSetOverallPlayerRank"));
		assertEquals(0, Engine.eventLoadCount);
	}

	@Test
	public void overallRankSharesTies() {
		startFishing();
		manager(-3, -2, 10, 2);
		overall(1, "A", 2, 400);
		overall(1, "B", 2, 600);
		renderer.GetEventManagerData();
		idle();
		renderer.SetOverallData(1, 7, 400, "t");
		idle();
		renderer.GetOverallOwnRank(1);
		idle();
		// Only B's 600 is strictly greater than the own 400, so the count is 1 and the fetch limit
		// is 2. Of the two fetched entries, both in round 1, the rank is 2.
		assertEquals("[2]", sent("ndkSetOverallPlayerRank"));
		assertEquals(0, Engine.eventLoadCount);
	}

	private static NCMBObject manager(int start, int first, int last, int round) {
		// Offsets are days from today, formatted as yyyy/MM/dd.
		return put("EventManager", null, "startDay", day(start), "firstDay", day(first), "lastDay", day(last),
				"round", round);
	}

	private static String day(int offset) {
		return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
	}

	private static void event(int no, String name, int round, int score) {
		// Sort packs the round above the score, so round 2 and score 500 gives 2 * ROUNDOFFSET +
		// 500.
		put("Event" + no, null, "playerName", name, "level", 5, "score", score, "plyTime", 100, "time", "t",
				"Sort", round * Fishing.ROUNDOFFSET + score, "prizeFlg", false);
	}

	private static void overall(int no, String name, int round, int score) {
		put("Overall" + no, null, "playerName", name, "level", 5, "score", score, "time", "t",
				"Point", round * Fishing.ROUNDOFFSET + score, "prizeFlg", false);
	}

	// Stores (or, with an id, updates) an object as the server would have it.
	private static NCMBObject put(String className, String objectId, Object... fields) {
		NCMBObject obj = new NCMBObject(className);
		obj.setObjectId(objectId);
		for (int i = 0; i < fields.length; i += 2) {
			obj.put((String) fields[i], fields[i + 1]);
		}
		// The save has no callback; idling runs it, and the object id shows it was stored.
		obj.saveInBackground(null);
		idle();
		assertNotNull(obj.getObjectId());
		return obj;
	}

	private static List<NCMBObject> find(String className) {
		List<NCMBObject> found = new ArrayList<>();
		// Results arrive only when the looper idles, so the list is filled after idle() returns.
		NCMBQuery.getQuery(className).findInBackground(new FindCallback<NCMBObject>() {
			public void done(List<NCMBObject> objects, NCMBException e) {
				found.addAll(objects);
			}
		});
		idle();
		return found;
	}

	private static String sent(String name) {
		// Each recorded call becomes its bracketed argument list, so two calls read as [-1][2].
		return Engine.all(name).stream().map(Arrays::toString).collect(Collectors.joining());
	}
}
