/*
 * Handles the lookup of the player's event entry. When a record is found, the first one is given
 * the current name from GTRenderer.playerNameBuf and saved in the background. Fishing's native
 * load counter is raised for the save and lowered when the save ends.
 */
package jp.torletor.bassfishing;

import android.util.Log;

import com.nifty.cloud.mb.FindCallback;
import com.nifty.cloud.mb.NCMBException;
import com.nifty.cloud.mb.NCMBObject;
import com.nifty.cloud.mb.SaveCallback;

import java.util.List;

class NiftyEventAllSetPlayerNameCallback extends FindCallback<NCMBObject> {
        public void done(List<NCMBObject> objList, NCMBException e) {
            Log.d("testnifty", "receive own data");

            Fishing.reciveCount++;
            System.out.println("EventAllSetPlayerName niftycount recive:"+Fishing.reciveCount);
            // The closing ndkAddEventLoadCount(-1) runs on every path: error, empty result and
            // found record.
            if (e != null) {
                // 検索失敗時処理
                Log.d("testnifty", "check failed." + e);
            } else if (objList.isEmpty()) {
                //オブジェクトなし
                Log.d("testnifty", "check new entroy.");
            } else {
                // オブジェクトからエントリーデータ取得
                Log.d("testnifty", "check found obj.");
                final NCMBObject obj = objList.get(0);

              	obj.put("playerName", GTRenderer.playerNameBuf);
              	// The counter is raised before the save starts and lowered in the save callback
              	// whether it succeeds or fails, so a pending save keeps the counter up after this
              	// lookup's own decrement.
              	Fishing.ndkAddEventLoadCount(1);
              	obj.saveInBackground(new SaveCallback() {
                 	public void done(NCMBException e) {
                 		Fishing.sendCount++;
        				System.out.println("EventAllSetPlayerName niftycount send:"+Fishing.sendCount);

                        if (e != null) {
                            //送信失敗
                            Log.d("testnifty", "check update faild."+e);
                        } else {
                            //送信成功
                            Log.d("testnifty", "check update succeed.");
                        }
                        Fishing.ndkAddEventLoadCount(-1);
                    	}
              		});
            }
            Fishing.ndkAddEventLoadCount(-1);
        }
 	}
