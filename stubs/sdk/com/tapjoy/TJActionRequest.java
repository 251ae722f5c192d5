/* Stand-in for the Tapjoy SDK (ad service): a purchase/reward request; the stand-in's content makes none. Not the real SDK. */
package com.tapjoy;

public class TJActionRequest {
}
