/*
 * Works out the player's rank in the current round of an event table, using two backend requests
 * chained after the lookup of the player's own record. The record's Sort divided by
 * Fishing.ROUNDOFFSET gives its round. If that matches the expected round, a count of higher Sort
 * values sets the size of a descending fetch, and the rows of the same round in that fetch give
 * the rank passed to Fishing.ndkSetPlayerRank. Fishing's native load counter is raised before each
 * nested request and lowered at the end of every callback.
 */
package jp.torletor.bassfishing;

import android.util.Log;

import com.nifty.cloud.mb.CountCallback;
import com.nifty.cloud.mb.FindCallback;
import com.nifty.cloud.mb.NCMBException;
import com.nifty.cloud.mb.NCMBObject;
import com.nifty.cloud.mb.NCMBQuery;

import java.util.List;

class NiftyEventGetOwnIndexCallback extends FindCallback<NCMBObject> {

        /**
         * The expected round, and the number of the table queried as "Event" + number.
         */
        private final int round;
        private final int tmpEventNum;

		NiftyEventGetOwnIndexCallback(int round, int tmpEventNum) {
			this.round = round;
			this.tmpEventNum = tmpEventNum;
		}

		@Override
		public void done(List<NCMBObject> objList, NCMBException e) {
			final NCMBObject obj;
			Fishing.reciveCount++;
			System.out.println("GetEventOwnRank niftycount recive:"+Fishing.reciveCount);
            Log.d("testnifty", "receive own data");

            // An error or an empty result is only logged; no rank is sent to native code in those
            // cases.
            if (e != null) {
                // 検索失敗時処理
                Log.d("testnifty", "check failed." + e);
            } else if (objList.isEmpty()) {
                //オブジェクトなし
            	Log.d("testnifty", "own rank:-1"); // 圏外
            } else {
                // オブジェクトからエントリーデータ取得
                Log.d("testnifty", "check found obj.");
                obj = objList.get(0);
                // 自分のソート値
                final long sort =  obj.getLong("Sort");

            	// Integer division drops the part below ROUNDOFFSET, so records of one round share
            	// the same quotient. A different quotient means the record belongs to another
            	// round, and the rank is set to -1.
            	int tmpRound = (int)(sort/Fishing.ROUNDOFFSET);
            	// ランキングのラウンドと自分の計算を比較
            	if( round==tmpRound ) {
                	// 自分より上位のユーザーは何人いるか
                	NCMBQuery<NCMBObject> ownRankQuery = NCMBQuery.getQuery("Event"+tmpEventNum);
                    ownRankQuery.whereGreaterThan("Sort", sort);
                    Fishing.ndkAddEventLoadCount(1);
            		ownRankQuery.countInBackground(new CountCallback() {
            			@Override
            			public void done(int count, NCMBException e) {
                            Fishing.reciveCount++;
                            System.out.println("GetEventOwnRank niftycount recive:"+Fishing.reciveCount);
            				if (e == null) {
                                Log.d("testnifty", "own rank:" + count);

            					// 報酬
        					    Fishing.ndkSetPrizeFlg(obj.getBoolean("prizeFlg"));

        	                	// 自分の順位を抽出
                            	NCMBQuery<NCMBObject> rankSelfQuery = NCMBQuery.getQuery("Event"+tmpEventNum);
                                // 上位から自分までのデータを取得する
                                rankSelfQuery.setLimit(count+1);
                                // Fetching the top count+1 rows by descending Sort takes every row
                                // above the player plus one more; rows from other rounds are
                                // skipped when counting.
                                rankSelfQuery.orderByDescending("Sort");
                                Fishing.ndkAddEventLoadCount(1);
                                rankSelfQuery.findInBackground(new FindCallback<NCMBObject>() {
                                	public void done(List<NCMBObject> objList, NCMBException e) {

                                		Fishing.reciveCount++;
	                                    // For example, if 4 rows have a higher Sort, 5 rows are
	                                    // fetched; if 2 of them are from older rounds, rank is 3.
	                                    int rank = 0;

                                		if (e == null ) {
                                        	// 同じラウンドのデータ数を数える
	                                    	for( NCMBObject objEntry: objList ) {
		                                    	long sort = objEntry.getLong("Sort");
				            	                int tmpRound = (int)(sort/Fishing.ROUNDOFFSET);
				            	            	// ランキングのラウンドと自分の計算を比較
				            	            	if( round==tmpRound ) {
			                                    	 rank++;
				            	                }
	                                    	}
	                                    	Fishing.ndkSetPlayerRank(rank);
                                        }
                                		else {
			                                Log.d("testnifty", "failed data :" + e);
                                		}
                                		Fishing.ndkAddEventLoadCount(-1);
                                	}
                                });
            				}
            				// This runs after the nested fetch was started with its own +1, so the
            				// counter never falls back between the two stages. It also runs when
            				// the count fails, and in that case no rank is set.
            				Fishing.ndkAddEventLoadCount(-1);
            			}
            		});
            	} else {
            		// 別ラウンドの古いデータ
                    Log.d("testnifty", "old data own rank:-1"); // 圏外
                    Fishing.ndkSetPlayerRank(-1);
            	}
			}
			Fishing.ndkAddEventLoadCount(-1);
        }
	}
