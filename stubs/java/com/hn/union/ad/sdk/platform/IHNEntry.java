package com.hn.union.ad.sdk.platform;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the union SDK's platform entry, the type that the SDK loads for each platform.
 */
public interface IHNEntry {
    void attachBaseContext(Context context, JSONObject initParams, InitListener initListener);

    String getSdkNm();

    String getSdkVer();

    String[] getSdkPermission();

    void setGlobalInfo(JSONObject globalInfo);

    void setPersonalRecommend(boolean personalRecommend);

    void setGameInfo(JSONObject gameInfo);

    void showExitAd(IHNExitAdListener listener);
}
