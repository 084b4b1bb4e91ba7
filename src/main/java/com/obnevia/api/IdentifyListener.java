/*
 * One callback per outcome; VerifyHelper calls onSuccess with the server's token.
 */
package com.obnevia.api;

/**
 * Hears how doVerifiedUser ended.
 */
public interface IdentifyListener {

	void onSuccess(SuccessResult result);

	void onFailure(FailResult result);
}
