/*
 * Holds the token as given, without checks; VerifyHelper.notifyResult builds one from the token it
 * is passed.
 */
package com.obnevia.api;

/**
 * A verified user; data is the token the server issued.
 */
public class SuccessResult {

	public final String data;

	public SuccessResult(String data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "SuccessResult{data='" + data + "'}";
	}
}
