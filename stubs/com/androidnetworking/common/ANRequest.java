// Stand-in for Fast Android Networking: a form POST sent through Volley's StringRequest on a
// queue of its own (no cache); the listener is called on the main thread.
package com.androidnetworking.common;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.util.HashMap;
import java.util.Map;

public class ANRequest {
    private static RequestQueue queue;

    private final PostRequestBuilder builder;

    public ANRequest(PostRequestBuilder builder) {
        this.builder = builder;
    }

    private static synchronized RequestQueue queue() {
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    public void getAsString(StringRequestListener listener) {
        final Map<String, String> params = new HashMap<>(builder.bodyParameters);
        final Request.Priority priority = builder.priority == Priority.MEDIUM ? Request.Priority.NORMAL
                : Request.Priority.valueOf(builder.priority.name());
        StringRequest request = new StringRequest(Request.Method.POST, builder.url,
                listener::onResponse, error -> listener.onError(new ANError(error))) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Priority getPriority() {
                return priority;
            }
        };
        queue().add(request);
    }

    public static class PostRequestBuilder {
        final String url;
        final Map<String, String> bodyParameters = new HashMap<>();
        Priority priority = Priority.MEDIUM;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return this;
        }

        public PostRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
