// Stand-in for the NIFTY Cloud mobile backend SDK: the error that callbacks receive, with the
// service's error code.
package com.nifty.cloud.mb;

public class NCMBException extends Exception {
	private static final long serialVersionUID = 1L;

	private final String mCode;

	public NCMBException(String code, String message) {
		super(message);
		mCode = code;
	}

	public String getCode() {
		return mCode;
	}
}
