/*
 * Coordinates an anti-addiction verification flow around static state in SdkGlobals.
 * initApplication registers lifecycle callbacks and loads three configs. Unless the iap config is
 * non-empty or the identifier SDK class is absent, it also starts that SDK, whose callback fills
 * SdkGlobals.mdidResult. initActivity stores the context and app id and posts an init message, and
 * doVerifiedUser posts the verification five seconds later. Each activity start may spawn a thread
 * that waits for an identifier. If no usable one arrives, the thread loads secsdk and audits the
 * csdf config, and either failure shows a non-cancelable exit dialog. exit clears the globals and
 * any pending verification.
 */
package com.obnevia.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.obnevia.api.IdentifyListener;
import com.obnevia.bb.dialog.SweetAlertDialog;

import li.xue.antifall.AntiFallManager;
import li.xue.antifall.AppConfig;
import li.xue.antifall.ConfigLoader;
import li.xue.antifall.Logger;
import li.xue.antifall.SdkGlobals;

public class IdentifyManager {

    /**
     * Delay in milliseconds between doVerifiedUser and the MSG_VERIFY handling that calls
     * AntiFallManager.identify.
     */
    private final int TIMEOUT_MS = 5000;
    private final int MSG_VERIFY = 1;
    private final int MSG_INIT = 2;
    private final int MSG_SPARE_3 = 3;
    private final int MSG_SPARE_4 = 4;
    private SweetAlertDialog dialog;
    private static IdentifyManager instance;
    /**
     * Set by doVerifiedUser, read when MSG_VERIFY is handled, and nulled by exit.
     */
    public IdentifyListener listener;

    private IdentifyManager() {
    }

    public static IdentifyManager getInstance() {
        if (instance == null) {
            instance = new IdentifyManager();
        }
        return instance;
    }

    /**
     * Returns early while a dialog is already showing, so repeated failures cannot stack dialogs.
     * The dialog has no cancel path, and its only button finishes the activity stored by
     * initActivity, if there is one.
     */
    final void showAntiAddictionDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new SweetAlertDialog(SdkGlobals.context, 1);
        dialog.setTitle("防沉迷提示");
        dialog.setContent("防沉迷系统需要校验信息，请开启网络后重启游戏！");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setConfirmText("退出游戏");
        dialog.setOnConfirmClick(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (SdkGlobals.activity != null) {
                    SdkGlobals.activity.finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * An exception from dismiss is printed and swallowed. The finally block drops the reference
     * either way, so the next show builds a fresh dialog.
     */
    final void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
        }
    }

    // Receives the delayed verification and the initialisation messages on the main thread.
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Arrives TIMEOUT_MS after doVerifiedUser, unless exit has removed it first.
                case MSG_VERIFY:
                    AntiFallManager.identify(SdkGlobals.context, listener);
                    break;
                case MSG_INIT:
                    // initActivity and the first resume both post it; init runs once for them.
                    removeMessages(MSG_INIT);
                    // Context is null before initActivity and after exit, so a resume after exit
                    // posts init but skips it here.
                    if (SdkGlobals.context != null) {
                        AntiFallManager.init(SdkGlobals.context);
                    }
                    break;
            }
        }
    };

    /**
     * Re-shows a visible dialog by dismissing it and showing it again; with no dialog showing, it
     * does nothing.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog.show();
        }
    }

    public void initApplication(Context application) {
        Logger.logDebug("onCreateApplication...." + (application instanceof Application));

        // Only an Application can register the callbacks. For other contexts the start-time
        // identifier check and the resume-time init never run.
        if (application instanceof Application) {
            ((Application) application).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }

        // All three configs are loaded before any early return, so they are set whichever path
        // follows.
        SdkGlobals.iapConfig = ConfigLoader.loadConfig(application, "xcliq", "iap", null, 1);
        SdkGlobals.cksConfig = ConfigLoader.loadConfig(application, "xcliq", "cks", null, 1);
        SdkGlobals.csdfConfig = ConfigLoader.loadConfig(application, "xcliq", "csdf", null, 1);
        // A non-empty iap config bypasses the identifier SDK, and skipMdid stops the start-time
        // thread from running.
        if (!TextUtils.isEmpty(SdkGlobals.iapConfig)) {
            SdkGlobals.skipMdid = true;
            return;
        }
        try {
            // Probes for the identifier SDK class by name; if it is not found, skipMdid is set and
            // setup stops here.
            Class<?> clazz = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            if (clazz == null) {
                Logger.logDebug("没有发现com.bun.miitmdid.core.MdidSdkHelper这个类");
                SdkGlobals.skipMdid = true;
                return;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            SdkGlobals.skipMdid = true;
            return;
        }
        // A failed native load sets skipMdid but does not return, so InitSdk is still called
        // afterwards.
        try {
            System.loadLibrary("secsdk");
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            SdkGlobals.skipMdid = true;
        }

        // The callback records identifiers only when supported is true and a supplier is given;
        // otherwise mdidResult is left unchanged, which the start-time thread treats as missing.
        int result = MdidSdkHelper.InitSdk(application, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean supported, IdSupplier idSupplier) {
                if (null != idSupplier && supported) {

                    SdkGlobals.mdidResult.supported = supported;
                    SdkGlobals.mdidResult.udid = idSupplier.getUDID();
                    SdkGlobals.mdidResult.oaid = idSupplier.getOAID();
                    SdkGlobals.mdidResult.vaid = idSupplier.getVAID();
                    SdkGlobals.mdidResult.aaid = idSupplier.getAAID();
                    AppConfig.oaidReady = true;
                }
                Log.d("DemoLog", "onSupport: " + supported);
            }
        });
        Log.d(this.getClass().getSimpleName(), "return value: " + result);
    }

    /**
     * A null context or empty appId returns before any state changes, so no init message is
     * posted.
     */
    public void initActivity(Context context, String appId) {
        Logger.logDebug("initActivity...." + appId);
        if (context == null) {
            Logger.logDebug("context is null!");
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            Logger.logDebug("appId is invalid!");
            return;
        }

        SdkGlobals.context = context;
        SdkGlobals.appId = appId;
        // Only an Activity is kept as SdkGlobals.activity, which is what the exit dialog's button
        // finishes.
        if (context instanceof Activity) {
            SdkGlobals.activity = (Activity) context;
        }
        // Init is posted rather than called, so it runs on the main thread whichever thread calls
        // initActivity.
        handler.sendEmptyMessage(MSG_INIT);
    }

    /**
     * A second call replaces the listener and queues another delayed message without removing the
     * first, so identify runs once per queued message with the latest listener.
     */
    public void doVerifiedUser(IdentifyListener listener) {
        Logger.logDebug("doVerifiedUser...." + listener);
        if (listener == null) {
            Logger.logDebug("listener is null!");
            return;
        }

        this.listener = listener;
        handler.sendEmptyMessageDelayed(MSG_VERIFY, TIMEOUT_MS);
    }


    /**
     * Clears the globals, the listener and a pending verification; the lifecycle callbacks stay
     * registered.
     */
    public void exit() {
        SdkGlobals.context = null;
        SdkGlobals.activity = null;
        listener = null;
        handler.removeMessages(MSG_VERIFY);
    }

    private static final String NULL_UUID = "00000000-0000-0000-0000-000000000000";
    private static final String NULL_HEX_ID = "00000000000000000000000000000000";
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(final Activity activity) {
            final Context context = activity.getApplicationContext();
            // skipMdid comes from initApplication or from an earlier run of this thread. Once it
            // is true, later starts spawn no thread.
            if (SdkGlobals.skipMdid) return;
            new Thread() {
                @Override
                public void run() {
                    // Gives the identifier callback one 3-second grace period, and only when
                    // nothing has arrived yet; there is no further retry.
                    if (SdkGlobals.mdidResult.IsNull()) {
                        try {
                            Thread.sleep(3 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The UDID counts as missing when it is empty or equals either constant above.
                    if (SdkGlobals.mdidResult.IsNull() || TextUtils.isEmpty(SdkGlobals.mdidResult.udid) ||
                            NULL_UUID.equals(SdkGlobals.mdidResult.udid) ||
                            NULL_HEX_ID.equals(SdkGlobals.mdidResult.udid)) {

                        // Set before secsdk is loaded, so later starts skip this check whatever
                        // the outcome.
                        SdkGlobals.skipMdid = true;
                        boolean secsdkSuccess = ConfigLoader.loadSecsdk(context);
                        if (!secsdkSuccess) {
                            // The dialog must be built on the UI thread, so it is posted from this
                            // worker thread through runOnUiThread.
                            activity.runOnUiThread(IdentifyManager.this::showAntiAddictionDialog);
                            Log.i("BbIdentify", "加载secsdk库出现异常");
                        } else {
                            Log.i("BbIdentify", "加载secsdk库出现正常");
                            // An audit result of 1 is the failure case; any other value counts as
                            // success.
                            if (ConfigLoader.audit(SdkGlobals.csdfConfig) == 1) {
                                activity.runOnUiThread(IdentifyManager.this::showAntiAddictionDialog);
                                Log.i("BbIdentify", "校验应用失败");
                            } else {
                                Log.i("BbIdentify", "校验应用成功");
                            }
                        }
                    } else {
                        SdkGlobals.skipMdid = false;
                        Log.i("BbIdentify", "得到了UDID" + SdkGlobals.mdidResult.udid);
                    }
                }
            }.start();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Every resume posts MSG_INIT. The handler only collapses messages still queued
            // together, so init runs again on a later resume after an earlier one was handled.
            handler.sendEmptyMessage(MSG_INIT);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * IdentifyApplication calls this before onCreateApplication, so the flag is already set during
     * initApplication.
     */
    public void debug() {
        AppConfig.debug = true;
    }


}
