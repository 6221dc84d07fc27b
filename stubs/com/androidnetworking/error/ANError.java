// Stand-in for Fast Android Networking: the error handed to a listener (wraps Volley's error).
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause);
    }
}
