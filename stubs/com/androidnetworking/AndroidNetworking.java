// Stand-in for Fast Android Networking (not served): the one POST-for-a-string the app makes,
// handed on to Volley; answers arrive on the main thread.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
