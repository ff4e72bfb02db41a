// Stand-in for the NIFTY Cloud mobile backend SDK: the callback that receives a query's count.
package com.nifty.cloud.mb;

public abstract class CountCallback {
	public abstract void done(int count, NCMBException e);
}
