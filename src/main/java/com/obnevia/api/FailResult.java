/*
 * Immutable pair of code and message that reaches IdentifyListener.onFailure; toString formats
 * both for logs, with the message quoted.
 */
package com.obnevia.api;

/**
 * A refused verification, with the server's code and message.
 */
public class FailResult {

	public final int code;
	public final String message;

	public FailResult(int code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public String toString() {
		return "FailResult{code=" + code + ", message='" + message + "'}";
	}
}
