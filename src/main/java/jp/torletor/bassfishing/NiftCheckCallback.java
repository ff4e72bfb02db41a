/*
 * Handles the lookup of the player's own record on the mobile backend. Each returned record is
 * given the current name from GTRenderer.playerNameBuf and saved. On a successful save, the
 * record's update time becomes event state for native code: days since the start, the minimum and
 * total event length, the time left today and an aggregation flag. If the lookup fails or finds
 * nothing, Fishing.RegisterNiftyData is called instead. Fishing.reciveCount and sendCount count
 * answers and saves for the log.
 */
package jp.torletor.bassfishing;

import android.util.Log;

import com.nifty.cloud.mb.FindCallback;
import com.nifty.cloud.mb.NCMBException;
import com.nifty.cloud.mb.NCMBObject;
import com.nifty.cloud.mb.SaveCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

class NiftCheckCallback extends FindCallback<NCMBObject> {
			@Override
			public void done(List<NCMBObject> objList, NCMBException e) {
                Fishing.reciveCount++;
                System.out.println("GetNiftyTime niftycount recive:"+Fishing.reciveCount);
                Log.d("testnifty", "receive own data");
                // An error and an empty result are handled the same way: both go to registration.
                if ((e == null) && (objList.isEmpty() == false)) {
                	//既にデータ登録済の場合 差分処理を行う
                    for (NCMBObject obj : objList) {
                        // UpdateDate取得
                    	obj.getUpdatedAt();
                        String playerName = obj.getString("playerName");
                        Log.d("testnifty", "GetNiftyTime playerName:"+playerName + " playerNameBuf:"+GTRenderer.playerNameBuf);
                        obj.put("playerName", GTRenderer.playerNameBuf);
                        // Each record is saved on its own, so several matches mean several saves
                        // and several runs of the event-state code below.
                        obj.saveInBackground(new SaveCallback() {
                        	@Override
                            public void done(NCMBException e) {
                        		Fishing.sendCount++;
                				System.out.println("GetNiftyTime niftycount send:"+Fishing.sendCount);
                                // Every calculation below uses the update time of the record just
                                // saved, not a fresh reading of the device clock.
                                if (e == null) {
                                    // 更新成功
                        			Date updateDate = obj.getUpdatedAt();

                                    // スタートの日にち(0:00)を作っておく
                        			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd",
                        					Locale.getDefault());
                                    // The start day comes from the server-provided string when it
                                    // is set, or from a built-in default otherwise. On a parse
                                    // error the exception is printed and startDay stays null.
                                    Date startDay = null;
                                    try {
                                    	// サーバー設定があればそれを使う
                                    	if(Fishing.startDayString!=""){
                                    		startDay = simpleDateFormat.parse(Fishing.startDayString);
                                    	}else{
                                    		startDay = simpleDateFormat.parse("2015/04/20"); // default
                                    	}
                                    } catch (ParseException pE) {
                                        pE.printStackTrace();
                                    }
                                    int courseDay = Fishing.differenceDays(updateDate,startDay);
                                	// 初日
                                    Date firstDay = null;
                                    try {
                                    	// サーバー設定があればそれを使う
                                    	if(Fishing.firstDayString!=""){
                                    		firstDay = simpleDateFormat.parse(Fishing.firstDayString);
                                    	}else{
                                    		firstDay = simpleDateFormat.parse("2015/04/21"); // default
                                    	}
                                    } catch (ParseException pE) {
                                        pE.printStackTrace();
                                    }
                                    // Before the start only the state type is sent; no day counts,
                                    // remaining time or flags are set in that case.
                                    if(courseDay<0){ // 初日まだ
                                    	Fishing.ndkSetEventStateType(2);
                                    }else{
                                    	//最小開催期間をセット
                                        Fishing.ndkSetEventMinCourseDay(Fishing.differenceDays(firstDay,startDay));
                                        // 最終日にち(0:00)を作っておく
                                        Date lastDay = null;
                                        try {
                                        	if(	Fishing.lastDayString!=""){
                                        		lastDay = simpleDateFormat.parse(Fishing.lastDayString);
                                        	}
                                        	else{
                                               lastDay = simpleDateFormat.parse("2020/04/03"); // default
                                        	}
                                        } catch (ParseException pE) {
                                            pE.printStackTrace();
                                        }
                                        // The total length sent is the day difference from
                                        // Fishing.differenceDays between lastDay and firstDay.
                                        Fishing.ndkSetLastDay(Fishing.differenceDays(lastDay,firstDay));

                                    	// タイムゾーン退避
                            	    	TimeZone defStandardTimeZone = TimeZone.getDefault();
                            	    	TimeZone.setDefault(TimeZone.getDefault());
                            	    	Log.d("testnifty" ,"GetNiftyTime courseDay:"+courseDay);
                                    	//経過日にち
                                       Fishing.ndkSetEventCourseDay(courseDay);
                                   // 残り時間
                                   int remain_minutes_time = (24 - updateDate.getHours() - 1) * 100 +
                                           (60 - updateDate.getMinutes() - 1);
                                   // The value packs the hours and minutes left in the day as
                                   // hours*100+minutes, read from the update time's local clock.
                                   // At 13:45 it is (24-13-1)*100 + (60-45-1) = 1014, meaning 10 h
                                   // 14 min.
                                   Fishing.ndkSetEventRemainingTime(remain_minutes_time);

                                   // Date's year, month and day getters read the fields in the JVM
                                   // default time zone. These three therefore give the update date
                                   // in the current zone, and the same getters after the zone
                                   // change give the date in UTC−12.
                                   int nowYear = updateDate.getYear();
                               	   int nowMonth = updateDate.getMonth();
                               	   int nowDay = updateDate.getDate();
                           		  // 一時的にタイムゾーンをEtc/GMT+12に変更して日付を比較する
            	       		      TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
                           		    	
            	       		     // Etc/GMT+12 is twelve hours behind UTC. With a UTC+9 default
            	       		     // zone, an update at 02:00 falls on the previous day there, so
            	       		     // baseDay < nowDay and the flag becomes true. An update at 22:00
            	       		     // is 01:00 of the same day there, so the flag stays false.
            	       		     int baseYear = updateDate.getYear();
            	       		     int baseMonth = updateDate.getMonth();
            	       		     int baseDay = updateDate.getDate();
            	       		     // Year, month and day are each compared on their own, not as one
            	       		     // whole date.
            	       		     if((baseYear >= nowYear) && (baseMonth >= nowMonth) && (baseDay >= nowDay)){
            	       		         Fishing.ndkSetEventAggregateFlg(false); // 集計してない
            	       		     } 
            	       		     else {
            	       		         Fishing.ndkSetEventAggregateFlg(true); // 集計済み
            	       		     }
            	       		     
            	       		    // タイムゾーン復帰
            	       		    TimeZone.setDefault(defStandardTimeZone);
            	       		    // The default zone is restored on the line above because it
            	       		    // applies to the whole process. The connected flag is sent only
            	       		    // after every other value has been set.
            	       		    Fishing.ndkSetEventServerConectFlg(true);
                                }
                            }
                            }
                        });
                    }
                } else {
                    //未登録時は登録する
                    Log.d("testnifty", "check failed."+e);
                    Fishing.RegisterNiftyData();
                }
			}
		}
