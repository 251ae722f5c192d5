/* Stand-in for the Tapjoy SDK (ad service): the connect callbacks. Not the real SDK. */
package com.tapjoy;

public interface TJConnectListener {
	void onConnectSuccess();

	void onConnectFailure();
}
