/*
 * Gives IHNEntry implementations shared state. Subclasses fill in the name, version and permission
 * fields, and the getters return them as set. attachBaseContext stores the context, init
 * parameters and listener. The global-info, recommendation, game-info and exit-ad hooks do nothing
 * unless a subclass overrides them.
 */
package com.hn.union.ad.sdk.platform;

import android.content.Context;

import org.json.JSONObject;

public abstract class BaseEntry implements IHNEntry {
    protected String sdkNm;
    protected String sdkVer;
    protected String [] sdkPermission;
    protected JSONObject mInitParams;
    public InitListener mInitListener;
    public Context mContext;

    @Override
    public void attachBaseContext(Context context, JSONObject initParams, InitListener initListener) {
        mContext = context;
        mInitParams = initParams;
        mInitListener = initListener;
    }

    @Override
    public String getSdkNm() {
        return sdkNm;
    }

    @Override
    public String getSdkVer() {
        return sdkVer;
    }

    @Override
    public String[] getSdkPermission() {
        return sdkPermission;
    }

    @Override
    public void setGlobalInfo (JSONObject globalInfo){

    }

    @Override
    public void setPersonalRecommend(boolean personalRecommend) {

    }

    @Override
    public void setGameInfo(JSONObject gameInfo) {

    }

    @Override
    public void showExitAd(IHNExitAdListener listener) {

    }
}
