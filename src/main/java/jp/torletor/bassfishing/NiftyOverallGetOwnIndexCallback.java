/*
 * Works out the player's rank for the current round in an overall table ("Overall" + dataType),
 * keyed on Point instead of Sort. The round is Point divided by Fishing.ROUNDOFFSET. A count of
 * higher Points sizes a descending fetch, and the rows of the same round in that fetch give the
 * rank sent with Fishing.ndkSetOverallPlayerRank. Fishing's native load counter is raised before
 * each nested request and lowered at the end of each callback, errors included.
 */
package jp.torletor.bassfishing;

import android.util.Log;

import com.nifty.cloud.mb.CountCallback;
import com.nifty.cloud.mb.FindCallback;
import com.nifty.cloud.mb.NCMBException;
import com.nifty.cloud.mb.NCMBObject;
import com.nifty.cloud.mb.NCMBQuery;

import java.util.List;

class NiftyOverallGetOwnIndexCallback extends FindCallback<NCMBObject> {

		private final int round;
		/**
		 * Suffix of the table name that is queried.
		 */
		private final int dataType;

		NiftyOverallGetOwnIndexCallback(int round, int dataType) {
			this.round = round;
			this.dataType = dataType;
		}

		@Override
		public void done(List<NCMBObject> objList, NCMBException e) {
			final NCMBObject obj;
			Fishing.reciveCount++;
			System.out.println("GetOverallOwnRank niftycount recive:"+Fishing.reciveCount);
            Log.d("testnifty", "receive own data");
            // An error, an empty result or a record from another round is only logged; the overall
            // rank held by native code is left unchanged.
            if (e != null) {
                // 検索失敗時処理
                Log.d("testnifty", "check failed." + e);
            } else if (objList.isEmpty()) {
                //オブジェクトなし
            	Log.d("testnifty", "overall own rank:-1"); // 圏外
            } else {
                // オブジェクトからエントリーデータ取得
                Log.d("testnifty", "check found obj.");
                obj = objList.get(0);

                // 自分のポイント
                final long point =  obj.getLong("Point");
            	// For example, when Point / ROUNDOFFSET is 3 and round 3 is expected, ranking goes
            	// on; a record whose quotient is 2 is treated as old data.
            	int tmpPastRound = (int)(point/Fishing.ROUNDOFFSET);
            	if( round==tmpPastRound ) {
            		// 自分より上位のユーザー数を数える
            		NCMBQuery<NCMBObject> ownRankQuery = NCMBQuery.getQuery("Overall"+dataType);
                    ownRankQuery.whereGreaterThan("Point", point);
                    Fishing.ndkAddEventLoadCount(1);
            		ownRankQuery.countInBackground(new CountCallback() {
            			@Override
            			public void done(int count, NCMBException e) {
            				Fishing.reciveCount++;
            				System.out.println("GetOverallOwnRank niftycount recive:"+Fishing.reciveCount);
            				if (e == null) {
                                Log.d("testnifty", "overall own rank:" + count);

                                // 自分の順位を抽出
                            	NCMBQuery<NCMBObject> rankSelfQuery = NCMBQuery.getQuery("Overall"+dataType);
                                // 上位から自分までのデータを取得する
                                rankSelfQuery.setLimit(count+1);
                                // The limit of count+1 takes every row with a higher Point plus
                                // one more row, ordered from the highest Point down.
                                rankSelfQuery.orderByDescending("Point");
                                Fishing.ndkAddEventLoadCount(1);
                                rankSelfQuery.findInBackground(new FindCallback<NCMBObject>() {
                                	public void done(List<NCMBObject> objList, NCMBException e) {

                                		Fishing.reciveCount++;
                                    	// Only rows of the expected round are counted, so higher
                                    	// entries left over from older rounds do not push the
                                    	// player down.
                                    	int rank = 0;

                                		if (e == null ) {
		                                	for( NCMBObject objEntry: objList ) {
		                                		long point = objEntry.getLong("Point");
                                            	int tmpRound = (int)(point/Fishing.ROUNDOFFSET);
                                            	if( round==tmpRound ) {
		                                    		rank++;
                                            	}
		                                	}
		                                	Fishing.ndkSetOverallPlayerRank(rank);
                                        }
                                		else {
			                                Log.d("testnifty", "failed data :" + e);
                                		}
                                		Fishing.ndkAddEventLoadCount(-1);
                                	}
                                });
            				}
            				// This runs after the fetch was started with its own +1, so the
            				// counter stays raised between the count and the fetch. On a count
            				// error no fetch starts and no rank is sent.
            				Fishing.ndkAddEventLoadCount(-1);
            			}
            		});
            	} else {
            		// 別ラウンドの古いデータ
                    Log.d("testnifty", "old data overall own rank:-1"); // 圏外
            	}
            }
            Fishing.ndkAddEventLoadCount(-1);
		}
	}
