/* Stand-in for the Tapjoy SDK (ad service): a request error; the stand-in's requests never fail. Not the real SDK. */
package com.tapjoy;

public class TJError {
}
