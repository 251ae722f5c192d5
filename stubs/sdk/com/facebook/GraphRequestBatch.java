/* Stand-in for the Facebook SDK's Graph request batch (sign-in service): executeAsync answers the requests later
 * on the main thread, each callback in order, then the batch callbacks. Not the real SDK. */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GraphRequestBatch {

	public interface Callback {
		void onBatchCompleted(GraphRequestBatch batch);
	}

	private final List<GraphRequest> requests;
	private final List<Callback> callbacks = new ArrayList<>();

	public GraphRequestBatch(GraphRequest... requests) {
		this.requests = Arrays.asList(requests);
	}

	public void addCallback(Callback callback) {
		callbacks.add(callback);
	}

	/**
	 * Returns nothing here; the real executeAsync returns the GraphRequestAsyncTask it starts on a
	 * background thread.
	 */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(() -> {
			for (GraphRequest request : requests)
				request.answer();
			for (Callback callback : callbacks)
				callback.onBatchCompleted(this);
		});
	}
}
