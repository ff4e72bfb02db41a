/*
 * Updates the stored player name on an event record. The find callback writes
 * GTRenderer.playerNameBuf to the first match and starts a save, and the save's named callback
 * logs the outcome and lowers Fishing's native load counter.
 */
package jp.torletor.bassfishing;

import android.util.Log;

import com.nifty.cloud.mb.FindCallback;
import com.nifty.cloud.mb.NCMBException;
import com.nifty.cloud.mb.NCMBObject;
import com.nifty.cloud.mb.SaveCallback;

import java.util.List;

/**
 * The counter is lowered on success and on failure alike, matching the +1 taken before the save
 * started.
 */
class NiftyEventSetPlayerNameSaveCallback extends SaveCallback {
			@Override
			public void done(NCMBException e) {
				Fishing.sendCount++;
				System.out.println("EventAllSetPlayerName send:"+Fishing.sendCount);
                if (e != null) {
                    Log.d("testnifty", "check update faild."+e);
                } else {
                    Log.d("testnifty", "check update succeed.");
                }
                // 処理終了
                Fishing.ndkAddEventLoadCount(-1);
			}
		}

class NiftyEventSetPlayerNameCallback extends FindCallback<NCMBObject> {
			@Override
			public void done(List<NCMBObject> objList, NCMBException e) {
				Fishing.reciveCount++;
				Log.d("testnifty", "receive own data");
				// On an error or an empty result the code only logs, and the name is not written
				// anywhere.
				if (e != null) {
					// 検索失敗時処理
					Log.d("testnifty", "check failed." + e);
				} else if (objList.isEmpty()) {
					Log.d("testnifty", "check new entroy.");
				} else {
					// 登録済みデータのプレイヤー名を更新
					Log.d("testnifty", "check found obj.");
					NCMBObject obj = objList.get(0);
					obj.put("playerName", GTRenderer.playerNameBuf);
					// This +1 covers the save started next and is released by
					// NiftyEventSetPlayerNameSaveCallback. The -1 below releases this query's own
					// count. Only the first match is updated.
					Fishing.ndkAddEventLoadCount(1);
					obj.saveInBackground(new NiftyEventSetPlayerNameSaveCallback());
				}
				Fishing.ndkAddEventLoadCount(-1);
			}
		}
