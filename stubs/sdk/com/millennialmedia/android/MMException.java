/* Stand-in for the Millennial Media SDK (ad service): a failed request with its error code. Not the real SDK. */
package com.millennialmedia.android;

public class MMException extends Exception {
    private final int code;

    public MMException(int code) {
        super("MMedia error " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
