/* Stand-in for the Cocos2d-x engine's activity (the engine and its GL thread are not here): runOnGLThread
 * runs each runnable at once, in the order given. Not the real engine. */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

	/**
	 * The runnable finishes on the caller's thread before this returns. The real engine queues it
	 * for the GL thread and runs it later.
	 */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
