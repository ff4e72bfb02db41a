/*
 * Serializable holder for object ID strings: one main ID plus 14 event slots and 5 overall slots,
 * addressed by index. Slots start as null, and an index outside 0–13 or 0–4 throws
 * ArrayIndexOutOfBoundsException.
 */
package jp.torletor.bassfishing;

import java.io.Serializable;

class NiftyCloudData implements Serializable {
	/*
	ニフティクラウドのデータクラス
	*/
	private static final long serialVersionUID = 1L;
		private String objectId_;
		private String eventObjectId_[] = new String[14];	// イベント用のオブジェクトID
		private String overallObjectId_[] = new String[5];	// 総合用のオブジェクトID
		
		public String getObjectId() {
			return this.objectId_;
		}
		public void setObjectId(String object_id) {
			this.objectId_ = object_id;
		}
		public String getEventObjectId(int loop) {
			return eventObjectId_[loop];
		}
		public void setEventObjectId(int loop, String object_id) {
			eventObjectId_[loop] = object_id;
		}
		public String getOverallObjectId(int loop) {
			return overallObjectId_[loop];
		}
		public void setOverallObjectId(int loop, String object_id) {
			overallObjectId_[loop] = object_id;
		}
	}
