/*
 * Verification listener that only writes the toString of each success or failure result to the
 * debug log under one tag.
 */
package com.obnevia.core;

import android.util.Log;

import com.obnevia.api.FailResult;
import com.obnevia.api.IdentifyListener;
import com.obnevia.api.SuccessResult;

class IdentifyLogListener implements IdentifyListener {
    final IdentifyActivity activity;

    IdentifyLogListener(IdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SuccessResult srlt) {
        Log.d("BBI_TEST", "srlt:" + srlt.toString());
    }

    @Override
    public void onFailure(FailResult frlt) {
        Log.d("BBI_TEST", "frlt:" + frlt.toString());
    }
}
