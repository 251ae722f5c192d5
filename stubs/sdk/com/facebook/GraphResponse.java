/* Stand-in for the Facebook SDK's Graph response (sign-in service): handed to request callbacks, carries nothing
 * the project reads. Not the real SDK. */
package com.facebook;

/**
 * Empty here; the real GraphResponse carries the raw reply and any error.
 */
public class GraphResponse {

	GraphResponse() {
	}
}
