/*
 * Hosts the Unity player view in an Android activity and connects it to the union SDK (login,
 * quit, custom data) and to seven ad objects: banner, two interstitials, reward video, full-screen
 * video and two feeds. Each lifecycle callback goes first to the player, then to HNCUnionSDK, then
 * to every ad that is not null, in the same fixed order. onCreate stores the instance in the
 * static mGameMainActivity field, and every static ad helper below reaches its ad through that
 * field, so none of them may run before onCreate has set it. Ad state changes are reported through
 * AdConstant.SendVideoEvent, and custom-data results through SDKListener.CallUnityMethod. Whether
 * pause and resume run in onPause/onResume or in onStop/onStart depends on
 * MultiWindowSupport.getAllowResizableWindow.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    /**
     * Static handle to the running activity, assigned in onCreate and never cleared here; the
     * static show, load and set helpers dereference it without a null check.
     */
    public static UnityPlayerActivity mGameMainActivity;
    protected UnityPlayer mUnityPlayer;

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The "unity" extra may be absent, in which case null goes through the hook; the hook's
        // result is written back into the same intent before the player is constructed.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        // The activity is both the context and the IUnityPlayerLifecycleEvents receiver, so
        // onUnityPlayerQuitted and onUnityPlayerUnloaded below are called by this player.
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // Must come before initAd and login: login passes mGameMainActivity to the SDK, and ad
        // callbacks such as onAdReady call the static setBannerShow, which reads this field.
        UnityPlayerActivity.mGameMainActivity = this;

        HNCUnionSDK.onMainActivityCreate(this);
        // The activity is passed in directly rather than through the static field; success and
        // failure strings are both forwarded unchanged to Unity under separate method names.
        requestCustomData(this, new IHNCustomListener() {
            @Override
            public void onSuccess(String s) {
                Log.i(TAG, "custom data str : " + s);
                SDKListener.CallUnityMethod(SDKListener.UnityMethod.OnRequestCustomDataSucceed,s);
            }

            @Override
            public void onFail(String s) {
                Log.i(TAG, s);
                SDKListener.CallUnityMethod(SDKListener.UnityMethod.OnRequestCustomDataFailed,s);
            }
        });

        // Creates all seven ad objects; the two interstitials, the reward video and the full video
        // start loading at once, while the banner and feeds wait until a show is requested.
        initAd();

        // Login starts only after the SDK's onMainActivityCreate call above, and its result is
        // only logged.
        login();
    }

    @Override public void onUnityPlayerQuitted ()
    {
    }

    @Override public void onUnityPlayerUnloaded ()
    {
        // On unload the task is sent to the background instead of the activity being finished, so
        // the process and this instance stay alive.
        moveTaskToBack(true);
    }

    @Override protected void onNewIntent(Intent intent)
    {
        // setIntent makes later getIntent calls return the new intent before it is handed to the
        // player, the SDK and each ad.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
        HNCUnionSDK.onNewIntent(this, intent);
        if (bannerAd != null) {
            bannerAd.onNewIntent(intent);
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onNewIntent(intent);
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onNewIntent(intent);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onNewIntent(intent);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onNewIntent(intent);
        }

        if (feedAd != null) {
            feedAd.onNewIntent(intent);
        }

        if (feed2Ad != null) {
            feed2Ad.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // super runs first so the platform's state is in the bundle before the SDK ads add their
        // own entries to the same bundle.
        super.onSaveInstanceState(outState);
        if (bannerAd != null) {
            bannerAd.onSaveInstanceState(outState);
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onSaveInstanceState(outState);
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onSaveInstanceState(outState);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onSaveInstanceState(outState);
        }

        if (feedAd != null) {
            feedAd.onSaveInstanceState(outState);
        }

        if (feed2Ad != null) {
            feed2Ad.onSaveInstanceState(outState);
        }
    }

    /**
     * A pending banner re-show is dropped, the Unity player is torn down, then the union SDK and
     * each ad; super.onDestroy runs last.
     */
    @Override protected void onDestroy ()
    {
        // Clearing the handler here keeps the 20 second banner runnable from calling setBannerShow
        // on an activity whose player and ads are already destroyed.
        handler.removeCallbacksAndMessages(null);
        mUnityPlayer.destroy();
        HNCUnionSDK.onDestroy(this);
        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onDestroy();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onDestroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onDestroy();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
        }

        if (feedAd != null) {
            feedAd.onDestroy();
        }

        if (feed2Ad != null) {
            feed2Ad.onDestroy();
        }

        super.onDestroy();
    }

    @Override protected void onStop ()
    {
        super.onStop();

        // When getAllowResizableWindow returns false the pause is done in onPause instead, so
        // returning here avoids pausing the player and ads twice.
        if (!MultiWindowSupport.getAllowResizableWindow(this))
            return;

        mUnityPlayer.pause();
        HNCUnionSDK.onStop(this);
        if (bannerAd != null) {
            bannerAd.onStop();
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onStop();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onStop();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStop();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStop();
        }

        if (feedAd != null) {
            feedAd.onStop();
        }

        if (feed2Ad != null) {
            feed2Ad.onStop();
        }
    }

    @Override protected void onStart ()
    {
        super.onStart();

        // Mirrors onStop: resume here only when resizable windows are allowed; otherwise onResume
        // does it.
        if (!MultiWindowSupport.getAllowResizableWindow(this))
            return;

        mUnityPlayer.resume();
        HNCUnionSDK.onStart(this);
        if (bannerAd != null) {
            bannerAd.onStart();
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onStart();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onStart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStart();
        }

        if (feedAd != null) {
            feedAd.onStart();
        }

        if (feed2Ad != null) {
            feed2Ad.onStart();
        }
    }

    @Override protected void onRestart ()
    {
        super.onRestart();
        // Unlike onStart and onStop, restart is forwarded to the SDK and ads regardless of the
        // multi-window setting, and the player gets no restart call.
        HNCUnionSDK.onRestart(this);
        if (bannerAd != null) {
            bannerAd.onRestart();
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onRestart();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onRestart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onRestart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onRestart();
        }

        if (feedAd != null) {
            feedAd.onRestart();
        }

        if (feed2Ad != null) {
            feed2Ad.onRestart();
        }
    }

    @Override protected void onPause()
    {
        super.onPause();

        // The multi-window mode is saved before the early return so onResume can later ask
        // isMultiWindowModeChangedToTrue.
        MultiWindowSupport.saveMultiWindowMode(this);

        // The inverse of the onStop test: with resizable windows allowed the pause waits for
        // onStop, keeping the game running while only the focus is lost.
        if (MultiWindowSupport.getAllowResizableWindow(this))
            return;

        mUnityPlayer.pause();
        HNCUnionSDK.onPause(this);
        if (bannerAd != null) {
            bannerAd.onPause();
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onPause();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onPause();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onPause();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onPause();
        }

        if (feedAd != null) {
            feedAd.onPause();
        }

        if (feed2Ad != null) {
            feed2Ad.onPause();
        }
    }

    @Override protected void onResume()
    {
        super.onResume();

        // Resume runs when resizable windows are not allowed, or when they are and the mode has
        // just changed to multi-window; in the remaining case onStart handles the resume.
        if (MultiWindowSupport.getAllowResizableWindow(this) && !MultiWindowSupport.isMultiWindowModeChangedToTrue(this))
            return;

        mUnityPlayer.resume();
        HNCUnionSDK.onResume(this);
        if (bannerAd != null) {
            bannerAd.onResume();
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onResume();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onResume();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onResume();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onResume();
        }

        if (feedAd != null) {
            feedAd.onResume();
        }

        if (feed2Ad != null) {
            feed2Ad.onResume();
        }
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the running-critical level reaches the player; every other trim level is handled by
        // super alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The player is told first, then the SDK, then each ad, matching the order used in the
        // other forwarding methods.
        mUnityPlayer.configurationChanged(newConfig);
        HNCUnionSDK.onConfigurationChanged(this, newConfig);
        if (bannerAd != null) {
            bannerAd.onConfigurationChanged(newConfig);
        }
        if (interstitialAd1 != null) {
            interstitialAd1.onConfigurationChanged(newConfig);
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onConfigurationChanged(newConfig);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }

        if (feedAd != null) {
            feedAd.onConfigurationChanged(newConfig);
        }

        if (feed2Ad != null) {
            feed2Ad.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the union SDK; neither the player nor the ads receive them.
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded only to the union SDK after the platform has handled
        // them.
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Only the player hears about focus changes; the SDK and ads are not told.
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Force event injection by overriding dispatchKeyEvent().
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Back key down is consumed here and never reaches Unity; the SDK shows its quit flow and
        // the returned true stops further dispatch of this event.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//拦截返回事件
            Log.i(TAG, "调用退出接口---->");
                HNCUnionSDK.quit(this, new IHNQuitResultListener() {
                    @Override
                    public void onQuit() {
                        // On confirmed quit the activity is finished and the process is then
                        // killed outright, so no later lifecycle step can be relied on to run.
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }

                    // Cancelling leaves the game running with nothing else to do.
                    @Override
                    public void onCancel() {
                    }
                });
            return true;
        }
        // ACTION_MULTIPLE events are injected straight into the player; every other key event,
        // including back key up, falls through to super.dispatchKeyEvent.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Key and motion events that reach the activity are passed to the player, and its return value
     * decides whether they count as handled.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)         { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)       { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)              { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event)      { return mUnityPlayer.injectEvent(event); }

    /**
     * Hook for subclasses to rewrite the Unity command line; here the value, possibly null, is
     * returned unchanged.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    private static final String TAG = UnityPlayerActivity.class.getSimpleName();

    private HNAd bannerAd;

    private HNAd interstitialAd1;

    /**
     * Last visibility requested for the banner; onAdReady and the delayed re-show read it so the
     * banner follows the latest request, not the one that started loading.
     */
    private boolean mBannerIsShow;

    private HNAd interstitialAd2;

    /**
     * Time in milliseconds of the last throttled reward reload; 0 means none yet. Being static, it
     * outlives a single activity instance.
     */
    private static long mRewardVideoTime = 0;
    private HNAd rewardVideoAd;

    /**
     * Same throttle timestamp as mRewardVideoTime, used by showFullVideoAd.
     */
    private static long mFullVideoTime = 0;
    private HNAd fullVideoAd;

    private HNAd feedAd;
    /**
     * Requested visibility for feedAd; cleared when the feed is dismissed so a later onAdReady
     * does not show it again.
     */
    private boolean mFeedIsShow;

    private HNAd feed2Ad;
    /**
     * Requested visibility for feed2Ad, kept the same way as mFeedIsShow.
     */
    private boolean mFeed2IsShow;

    /**
     * Created with the thread that constructs the activity; used only to post the delayed banner
     * re-show, and cleared in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * Each ad is created only when its field is null, so calling this again does not replace
     * existing ads or their listeners.
     */
    public void initAd() {
        if (bannerAd == null) {
            bannerAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Re-applies the stored request once the banner is ready: if Unity asked to
                    // show it before it loaded, the second setBannerShow call now finds isReady
                    // true and makes it visible; if Unity asked to hide it meanwhile, it stays
                    // hidden.
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    // Show the banner again after 20 seconds if it is still wanted
                    if (mBannerIsShow) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again when the timer fires, because setBannerShow(false)
                                // during the 20 seconds must cancel the re-show.
                                if (mBannerIsShow) {
                                    setBannerShow(true);
                                }
                            }
                        }, 20000);
                    } else {
                        // Reached only when the flag is already false, so the state does not
                        // change.
                        mBannerIsShow = false;
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
        }

        if (interstitialAd1 == null) {
            interstitialAd1 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial1 onAdShow");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdShow);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial1 onAdFailed: " + error.toString());
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdFailed);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial1 onAdReady");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdReady);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial1 onAdClick");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdClick);
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial1 onAdDismissed");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdDismissed);
                    // Each dismissal starts a new load with the same id string as the first load,
                    // so the next showInterstitialAd1 has a fresh ad to show.
                    if (interstitialAd1 != null) {
                        Log.i(TAG, "interstitial1 Load");
                        interstitialAd1.loadAd("10000010856");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial1 onAdReward");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert1, AdConstant.ADStateCode.onAdReward);
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd1.loadAd("10000010856");
        }

        if (interstitialAd2 == null) {
            interstitialAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial2 onAdShow");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdShow);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial2 onAdFailed: " + error.toString());
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdFailed);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial2 onAdReady");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdReady);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial2 onAdClick");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdClick);
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial2 onAdDismissed");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdDismissed);
                    // Same reload-after-dismiss pattern as interstitial 1, using interstitial 2's
                    // own id string.
                    if (interstitialAd2 != null) {
                        Log.i(TAG, "interstitial2 Load");
                        interstitialAd2.loadAd("10000010870");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial2 onAdReward");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Insert2, AdConstant.ADStateCode.onAdReward);
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd2.loadAd("10000010870");
        }

        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdShow);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdFailed);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdReady);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdClick);
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdDismissed);
                    // The reload uses the same id string as loadRewardVideoAd but calls loadAd
                    // directly, so it does not touch the mRewardVideoTime throttle.
                    if (rewardVideoAd != null) {
                        Log.i(TAG, "rewardVideo load");
                        rewardVideoAd.loadAd("10000010855");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.Reward, AdConstant.ADStateCode.onAdReward);
                }
            }, HNAdType.REWARDVIDEO);
            // Goes through the static helper, which reads mGameMainActivity; that is why onCreate
            // assigns the field before calling initAd.
            loadRewardVideoAd();
        }

        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdShow);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                    AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdFailed);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdReady);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdClick);
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdDismissed);
                    if (fullVideoAd != null) {
                        Log.i(TAG, "fullVideo load");
                        // Reloads after dismissal without touching mFullVideoTime, so a later
                        // not-ready show can still trigger its own throttled reload.
                        fullVideoAd.loadAd("10000010850");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.FullScreen, AdConstant.ADStateCode.onAdReward);
                }
            }, HNAdType.FULLVIDEO);
            fullVideoAd.loadAd("10000010850");
        }

        if (feedAd == null) {
            feedAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdShow);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdFailed);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdReady);
                    // Like the banner, a ready feed re-applies the latest requested visibility
                    // instead of showing itself.
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdClick);
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdDismissed);
                    // Clearing the flag means a feed that becomes ready again stays hidden until
                    // Unity asks for it.
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdReward);
                }
            }, HNAdType.FEED);
        }

        // Second feed with its own listener and flag; its events report the same MessageFlow type
        // as feedAd, so the receiver cannot tell the two feeds apart.
        if (feed2Ad == null) {
            feed2Ad = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdShow);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdFailed);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdReady);
                    setFeed2Show(mFeed2IsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdClick);
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdDismissed);
                    mFeed2IsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                    AdConstant.SendVideoEvent(AdConstant.VideoType.MessageFlow, AdConstant.ADStateCode.onAdReward);
                }
            }, HNAdType.FEED);
        }
    }

    /**
     * Stores the request first, then shows at once if ready, or starts the ad through loadFeedAd;
     * onAdReady later calls back here with the stored flag to finish the show.
     */
    public static void setFeedShow(boolean bShow) {
        mGameMainActivity.mFeedIsShow = bShow;
        if(mGameMainActivity.feedAd != null){
            Log.i(TAG, "设置feed广告Visibility：" + bShow);
            if(bShow){
                if(mGameMainActivity.feedAd.isReady()){
                    mGameMainActivity.feedAd.setVisibility(true);
                }else{
                    loadFeedAd();
                }
            }else{
                // Hiding only changes visibility; the ad object and any loaded content are kept
                // for the next show.
                mGameMainActivity.feedAd.setVisibility(false);
            }
        }
    }

    /**
     * Same request-then-apply logic as setFeedShow, acting on feed2Ad and mFeed2IsShow.
     */
    public static void setFeed2Show(boolean bShow) {
        mGameMainActivity.mFeed2IsShow = bShow;
        if(mGameMainActivity.feed2Ad != null){
            Log.i(TAG, "设置feed广告Visibility：" + bShow);
            if(bShow){
                if(mGameMainActivity.feed2Ad.isReady()){
                    mGameMainActivity.feed2Ad.setVisibility(true);
                }else{
                    loadFeed2Ad();
                }
            }else{
                mGameMainActivity.feed2Ad.setVisibility(false);
            }
        }
    }

    /**
     * Despite the name, this calls showAd rather than loadAd, so its body matches showFeedAd.
     */
    public static void loadFeedAd() {
        Log.i(TAG, "加载feed广告---->");
        if (mGameMainActivity.feedAd != null) {
            mGameMainActivity.feedAd.showAd("10000010851");
        }
    }

    /**
     * Calls showAd with the same id string as loadFeedAd; its body matches showFeed2Ad.
     */
    public static void loadFeed2Ad() {
        Log.i(TAG, "加载feed广告---->");
        if (mGameMainActivity.feed2Ad != null) {
            mGameMainActivity.feed2Ad.showAd("10000010851");
        }
    }

    /**
     * Records the wanted state before acting, so ready and dismiss callbacks that arrive later act
     * on the newest request; a not-ready banner is started through loadBanner.
     */
    public static void setBannerShow(boolean bShow) {
        mGameMainActivity.mBannerIsShow = bShow;
        if(mGameMainActivity.bannerAd != null){
            Log.i(TAG, "设置banner广告Visibility：" + bShow);
            if(bShow){
                if(mGameMainActivity.bannerAd.isReady()){
                    mGameMainActivity.bannerAd.setVisibility(true);
                }else{
                    loadBanner();
                }
            }else{
                mGameMainActivity.bannerAd.setVisibility(false);
            }
        }
    }

    /**
     * Calls showAd rather than loadAd and has the same body as showBanner.
     */
    public static void loadBanner() {
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd("10000010852");
        }
    }

    /**
     * Unthrottled load; the throttle lives only in showRewardVideoAd.
     */
    public static void loadRewardVideoAd() {
        if (mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd("10000010855");
        }
    }

    /**
     * Starts the feed without updating mFeedIsShow, so a later onAdReady uses whatever flag
     * setFeedShow last stored.
     */
    public static void showFeedAd() {
        Log.i(TAG, "展示feed广告---->");
        if (mGameMainActivity.feedAd != null) {
            mGameMainActivity.feedAd.showAd("10000010851");
        }
    }

    public static void showFeed2Ad() {
        Log.i(TAG, "展示feed广告---->");
        if (mGameMainActivity.feed2Ad != null) {
            mGameMainActivity.feed2Ad.showAd("10000010851");
        }
    }

    /**
     * Plain load with no throttle; called by showFullVideoAd only after the 3 second check passes.
     */
    public static void loadFullVideoAd() {
        if (mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd("10000010850");
        }
    }

    public static void showFullVideoAd() {
        if (mGameMainActivity.fullVideoAd != null) {
            if (mGameMainActivity.fullVideoAd.isReady()) {
                Log.i(TAG, "展示全屏视频广告...");
                mGameMainActivity.fullVideoAd.showAd("10000010850");
            } else {
                Log.i(TAG, "full video ad is not ready");
                // Reload at most once every 3 seconds
                long time = System.currentTimeMillis();
                boolean adCanShow = 0 == mFullVideoTime || time - mFullVideoTime > 3000;
                if (adCanShow) {
                    mFullVideoTime = time;
                    loadFullVideoAd();
                }
            }
        }
    }

    /**
     * If the ad is ready it is shown; otherwise the call asks for a reload, and the caller has to
     * call again once onAdReady is reported.
     */
    public static void showRewardVideoAd() {
        if (mGameMainActivity.rewardVideoAd != null) {
            if (mGameMainActivity.rewardVideoAd.isReady()) {
                Log.i(TAG, "展示激励视频广告...");
                mGameMainActivity.rewardVideoAd.showAd("10000010855");
            } else {
                Log.i(TAG, "reward video ad is not ready");

                // Reload at most once every 3 seconds
                long time = System.currentTimeMillis();
                // Same rule as the full video: with mRewardVideoTime 5000, a call at 8000 gives
                // exactly 3000, which is not greater than 3000, so the reload waits for a call
                // after 8000.
                boolean adCanShow = 0 == mRewardVideoTime || time - mRewardVideoTime > 3000;
                if (adCanShow) {
                    mRewardVideoTime = time;
                    loadRewardVideoAd();
                }
            }
        }
    }

    /**
     * Shows without an isReady check, unlike the full and reward video helpers; readiness depends
     * on the load started in initAd and after each dismissal.
     */
    public static void showInterstitialAd1() {
        if (mGameMainActivity.interstitialAd1 != null) {
            Log.i(TAG, "展示插屏1---->");
            mGameMainActivity.interstitialAd1.showAd("10000010856");
        }
    }

    public static void showInterstitialAd2() {
        if (mGameMainActivity.interstitialAd2 != null) {
            Log.i(TAG, "展示插屏2---->");
            mGameMainActivity.interstitialAd2.showAd("10000010870");
        }
    }

    /**
     * Shows the banner without updating mBannerIsShow, so the dismissal re-show and onAdReady
     * still follow the last setBannerShow value.
     */
    public static void showBanner() {
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd("10000010852");
        }
    }

    public static void login() {
        // Uses the static field rather than an activity parameter, so it needs onCreate to have
        // stored the instance first.
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {

                Log.i(TAG, "login onSuccess ");

                // A null userInfo is treated as success with nothing to log.
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    String userId = "";
                    String name = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userId = userInfo.getUserId();
                    }

                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        name = userInfo.getUserName();
                    }

                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * Thin static wrapper; the activity and listener are passed to the SDK unchanged.
     */
    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        HNCUnionSDK.requestCustomData(activity, listener);
    }
}
