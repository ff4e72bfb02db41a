// Stand-in for the NIFTY Cloud mobile backend SDK: the callback that receives the end of a save.
package com.nifty.cloud.mb;

public abstract class SaveCallback {
	public abstract void done(NCMBException e);
}
