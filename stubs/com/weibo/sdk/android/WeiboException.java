/*
 * Stand-in for the Weibo SDK's error type, as the share screen receives it.
 */
package com.weibo.sdk.android;

public class WeiboException extends Exception {

	public WeiboException(String message) {
		super(message);
	}
}
