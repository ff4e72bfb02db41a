/*
 * Checks the name entry flow. setPlayerName shows or hides Fishing.nameEdit and sets NowInputFlg,
 * and enterName types a name and presses Done. An accepted name reaches playerNameBuf, the engine
 * and the own Event and Overall entries, while a rejected one gets the ng_word toast and changes
 * nothing. Fishing.isNGWord is checked on its own.
 */
package jp.torletor.bassfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.nifty.cloud.mb.FindCallback;
import com.nifty.cloud.mb.NCMBException;
import com.nifty.cloud.mb.NCMBObject;
import com.nifty.cloud.mb.NCMBQuery;

import java.util.ArrayList;
import java.util.List;

import nativeengine.Engine;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PlayerNameTest extends FishingTestBase {
	private void enterName(String name) {
		// The first idle lets the shown field appear before text is set; the second runs the
		// backend updates the accepted name starts.
		renderer.setPlayerName(true);
		idle();
		Fishing.nameEdit.setText(name);
		Fishing.nameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
	}

	private static String storedName(String className) {
		List<NCMBObject> found = new ArrayList<>();
		NCMBQuery.getQuery(className).findInBackground(new FindCallback<NCMBObject>() {
			public void done(List<NCMBObject> objects, NCMBException e) {
				found.addAll(objects);
			}
		});
		idle();
		return found.get(0).getString("playerName");
	}

	@Test
	public void setPlayerNameOpensAndClosesNameEntry() {
		startFishing();
		renderer.setPlayerName(true);
		idle();
		assertEquals(View.VISIBLE, Fishing.nameEdit.getVisibility());
		assertTrue(GTRenderer.NowInputFlg);
		renderer.setPlayerName(false);
		idle();
		assertEquals(View.GONE, Fishing.nameEdit.getVisibility());
		assertFalse(GTRenderer.NowInputFlg);
	}

	@Test
	public void acceptedNameReachesTheEngineAndThePlayersEntries() {
		startFishing();
		GTRenderer.playerNameBuf = "Old";
		// Own entries are stored under the old name first so the rename has rows to find and
		// update.
		renderer.SetEventData(3, 2, 500, 60, "2026/12/17");
		renderer.SetOverallData(1, 2, 900, "2026/12/17");
		idle();
		enterName("Taro");
		assertEquals("Taro", GTRenderer.playerNameBuf);
		assertEquals("Taro", Engine.last("ndkSetPlayerName")[0]);
		assertEquals("Taro", storedName("Event3"));
		assertEquals("Taro", storedName("Overall1"));
		// Each query and save of the rename released its count.
		assertEquals(0, Engine.eventLoadCount);
	}

	@Test
	public void rejectedNameIsRefusedWithAMessage() {
		startFishing();
		GTRenderer.playerNameBuf = "Old";
		enterName("ばか");
		assertEquals(fishing.getString(R.string.ng_word), ShadowToast.getTextOfLatestToast());
		assertEquals("Old", GTRenderer.playerNameBuf);
		// The field text is put back to the current name rather than keeping the refused input.
		assertEquals("Old", Fishing.nameEdit.getText().toString());
		assertNull(Engine.last("ndkSetPlayerName"));
	}

	@Test
	public void ngWordRules() {
		// 同じ長さのリストと一致
		assertTrue(Fishing.isNGWord("ass"));
		assertFalse(Fishing.isNGWord("bass"));
		// 含まれていればNG
		assertTrue(Fishing.isNGWord("Sussex"));
		assertTrue(Fishing.isNGWord("大馬鹿者"));
		// リストの無い長さ
		assertTrue(Fishing.isNGWord("PROSTITUTION"));
		assertFalse(Fishing.isNGWord("PROSTITUTIONS"));
	}
}
