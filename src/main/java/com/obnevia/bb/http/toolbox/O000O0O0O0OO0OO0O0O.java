/*
 * Returns a new HttpRequestQueue on every call; all such queues share one static OkHttp client.
 */
package com.obnevia.bb.http.toolbox;

import android.content.Context;

import li.xue.antifall.HttpRequestQueue;

/**
 * Hands out the request queue.
 */
public class O000O0O0O0OO0OO0O0O {

    public static HttpRequestQueue O000O0O00OO0O0OOO0O(Context context) {
        return new HttpRequestQueue();
    }
}
