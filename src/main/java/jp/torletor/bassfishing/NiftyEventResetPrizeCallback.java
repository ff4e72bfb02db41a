/*
 * Clears the prize flag on the player's event record. After the lookup, the first record gets
 * prizeFlg set to false and is saved in the background. Fishing's native load counter is raised
 * for the save and lowered when the save ends.
 */
package jp.torletor.bassfishing;

import android.util.Log;

import com.nifty.cloud.mb.FindCallback;
import com.nifty.cloud.mb.NCMBException;
import com.nifty.cloud.mb.NCMBObject;
import com.nifty.cloud.mb.SaveCallback;

import java.util.List;

class NiftyEventResetPrizeCallback extends FindCallback<NCMBObject> {
        public void done(List<NCMBObject> objList, NCMBException e) {
        	Fishing.reciveCount++;
        	System.out.println("SetEventPrizeFlg niftycount recive:"+Fishing.reciveCount);
            Log.d("testnifty", "receive own data");

            // Only the save callback lowers the counter in this class; the lookup path itself
            // never changes it.
            if (e != null) {
                // 検索失敗時処理
                Log.d("testnifty", "check failed." + e);
            } else if (objList.isEmpty()) {
                //オブジェクトなし
            } else {
                // オブジェクトからエントリーデータ取得
                Log.d("testnifty", "check found obj.");
                // Only the first match is changed; any other records in the list are left as they
                // are.
                final NCMBObject obj = objList.get(0);

              	obj.put("prizeFlg", false);
              	Fishing.ndkAddEventLoadCount(1);
              	obj.saveInBackground(new SaveCallback() {
                 	public void done(NCMBException e) {
                 		Fishing.sendCount++;
        				System.out.println("SetEventPrizeFlg niftycount send:"+Fishing.sendCount);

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
        }
 	}
