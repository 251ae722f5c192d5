/* Stand-in for the Tapjoy SDK (ad service): a placement's content request answers success later on the main
   thread with content available, and a post later content ready; showing it opens and, as a viewer would,
   dismisses it. Test switches: noContent (no content available), notReady (content never gets ready). Not the real SDK. */
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TJPlacement {

	/** Test switch: requests answer success without content. */
	public static boolean noContent;
	/** Test switch: available content never becomes ready. */
	public static boolean notReady;

	private final String name;
	private final TJPlacementListener listener;
	private boolean available;
	private boolean ready;

	public TJPlacement(Context context, String name, TJPlacementListener listener) {
		this.name = name;
		this.listener = listener;
	}

	public String getName() {
		return name;
	}

	public void requestContent() {
		Log.i("Stand-in", "Tapjoy: content requested " + name);
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(new Runnable() {
			public void run() {
				available = !noContent;
				ready = false;
				listener.onRequestSuccess(TJPlacement.this);
				if (!available)
					return;
				main.post(new Runnable() {
					public void run() {
						if (notReady)
							return;
						ready = true;
						listener.onContentReady(TJPlacement.this);
					}
				});
			}
		});
	}

	public boolean isContentAvailable() {
		return available;
	}

	public boolean isContentReady() {
		return ready;
	}

	public void showContent() {
		if (!ready) {
			Log.i("Stand-in", "Tapjoy: no content ready to show " + name);
			return;
		}
		available = false;
		ready = false;
		Log.i("Stand-in", "Tapjoy: content shown " + name);
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(new Runnable() {
			public void run() {
				listener.onContentShow(TJPlacement.this);
				main.post(new Runnable() {
					public void run() {
						Log.i("Stand-in", "Tapjoy: content dismissed " + name);
						listener.onContentDismiss(TJPlacement.this);
					}
				});
			}
		});
	}
}
