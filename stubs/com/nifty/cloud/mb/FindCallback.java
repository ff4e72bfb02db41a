// Stand-in for the NIFTY Cloud mobile backend SDK: the callback that receives a query's results.
package com.nifty.cloud.mb;

import java.util.List;

public abstract class FindCallback<T> {
	public abstract void done(List<T> objects, NCMBException e);
}
