/* Stand-in for the Facebook SDK's share dialog (sign-in service): show opens the Facebook share screen for a
 * result on the activity (action com.facebook.stand_in.SHARE, request code 64207, extras "title", "description",
 * "url"); its outcome reaches the callback registered in the CallbackManager. Not the real SDK. */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

	static final int REQUEST_CODE = 64207;
	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Always true here; the real canShow checks whether the Facebook app or web dialog can show
	 * that content type.
	 */
	public static boolean canShow(Class<?> contentType) {
		return true;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		callbackManager.registerCallback(REQUEST_CODE, "share", callback, Sharer.Result::new);
	}

	public void show(ShareLinkContent content) {
		String url = content.getContentUrl() == null ? null : content.getContentUrl().toString();
		Log.i("Stand-in", "Facebook: share screen shown \"" + content.getContentTitle() + "\" " + url);
		activity.startActivityForResult(new Intent("com.facebook.stand_in.SHARE")
				.putExtra("title", content.getContentTitle())
				.putExtra("description", content.getContentDescription())
				.putExtra("url", url), REQUEST_CODE);
	}
}
