/*
 * Holds a success flag and a message describing an operation's outcome.
 */
package com.zenbevio.secure.data;

public class ResultStatus {
	private boolean success;
	private String message;

	public void setMessage(String msg) {
		this.message = msg;
	}

	public void setSuccess(boolean issuccess) {
		this.success = issuccess;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		// success true with message ok gives {'flag':'true',msg:'ok'}. A null message prints as
		// null.
		return "{'flag':'" + this.success + "',msg:'" + this.message + "'}";
	}
}
