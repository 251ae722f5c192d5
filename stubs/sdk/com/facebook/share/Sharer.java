/* Stand-in for the Facebook SDK's sharer (sign-in service): its Result is handed to onSuccess of a share.
 * Not the real SDK. */
package com.facebook.share;

public interface Sharer {

	/**
	 * No post id here, unlike the real Result's getPostId.
	 */
	class Result {
		public Result() {
		}
	}
}
