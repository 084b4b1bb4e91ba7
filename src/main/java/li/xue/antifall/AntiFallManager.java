/*
 * Holds the SDK's shared static state and drives its network calls: context, listener, request
 * queue, Handler and the two dialogs live in static fields that other classes here read. init
 * shows a loading dialog and starts polling for OAID through MessageHandler, which then calls
 * initRemote to post the init request. identify posts the refresh request and schedules MSG_INIT,
 * whose handling calls identify again, so refresh requests repeat every AppConfig.timeoutSeconds.
 * verify posts the verify request with extra headers and hands the reply to the given
 * VerifyResultListener. context must be set by init or identify before initRemote or the retry
 * button use it.
 */
package li.xue.antifall;

import android.content.Context;
import android.os.Handler;

import com.obnevia.api.IdentifyListener;
import com.obnevia.bb.dialog.SweetAlertDialog;

public class AntiFallManager {
    // Activity 实例
    public static Context context;
    // IdentifyListener实例
    public static IdentifyListener listener;
    // 请求队列
    public static HttpRequestQueue requestQueue;
    // 消息处理
    public static final int MSG_INIT = 1;
    public static final int MSG_VERIFY = 2;
    public static final int MSG_WAIT_OAID = 3;
    /**
     * Created when the class is first loaded, so it binds to the Looper of that thread, which must
     * have one.
     */
    static Handler handler = new MessageHandler();
    // 超时设置
    public static final int TIMEOUT_MS = 5000; // 5s
    // OAID 最大重试次数
    public static final int MAX_OAID_RETRY = 50;
    /**
     * Counts OAID polls; with MAX_OAID_RETRY 50 and WAIT_INTERVAL_MS 100 the wait ends after about
     * 5000 ms.
     */
    public static int oaidRetryCount = 0;
    // 重试间隔
    public static final int WAIT_INTERVAL_MS = 100; // 0.1s
    // 认证中提示信息对话框
    private static SweetAlertDialog loadingDialog;
    // 认证失败对话框
    private static SweetAlertDialog errorDialog;
    // 对话框状态
    static final int STATE_IDLE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_ERROR = 2;
    // 提示信息
    private static String loadingMessage = "防沉迷准备中,请稍后...";
    static String networkErrorMessage = "网络异常，请重试！";
    private static String retryText = "重试";


    /**
     * 初始化SDK
     *
     * @param context     Context实例
     */
    public static void init(Context context) {
        AntiFallManager.context = context;
        showLoading(context);
        handler.sendEmptyMessageDelayed(MSG_WAIT_OAID, WAIT_INTERVAL_MS);
    }

    /**
     * 远程认证
     *
     * @param context     Context实例
     * @param listener    IdentifyListener实例
     */
    public static void identify(Context context, IdentifyListener listener) {
        AntiFallManager.context = context;
        // 获取请求队列
        requestQueue = com.obnevia.bb.http.toolbox.O000O0O0O0OO0OO0O0O.O000O0O00OO0O0OOO0O(context);

        // 发起远程认证请求
        Logger.logDebug(new IdentifyParams().toJsonObject().toString());
        IdentifyRequest jsonRequest = new IdentifyRequest(1,
                AppConfig.host + "/api/refresh", new IdentifyParams().toJsonObject(),
                new IdentifySuccessListener(context, listener), new IdentifyErrorListener());
        requestQueue.add(jsonRequest);

        // 延时handler
        handler.sendEmptyMessageDelayed(MSG_INIT, AppConfig.timeoutSeconds * 1000);
    }

    /**
     * 认证检测
     *
     * @param context     Context实例
     * @param params      VerifyParams实例
     * @param listener    VerifyResultListener实例
     */
    public static void verify(Context context, VerifyParams params, VerifyResultListener listener) {
        // 获取请求队列
        requestQueue = com.obnevia.bb.http.toolbox.O000O0O0O0OO0OO0O0O.O000O0O00OO0O0OOO0O(context);

        // 发起验证请求
        Logger.logDebug(params.toJsonObject().toString());
        HeaderJsonRequest jsonRequest = new HeaderJsonRequest(1,
                AppConfig.host + "/api/verify", params.toJsonObject(),
                new VerifySuccessListener(listener), new ErrorResponseListener(listener));
        requestQueue.add(jsonRequest);
    }

    // 销毁实例资源
    static void dismissAndHandleError(int type) {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // For STATE_LOADING or STATE_ERROR the only effect is a debug log; other types get
            // just the dismiss.
            if (STATE_LOADING == type || STATE_ERROR == type) {
                // 不处理
                Logger.logDebug("not network.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared even if dismiss throws.
            loadingDialog = null;
        }
    }

    // 显示加载中
    static void showLoading(Context context) {
        // A new dialog is built on each call and replaces the stored reference.
        loadingDialog = new SweetAlertDialog(context, 5);
        loadingDialog.O000O0O00OO0O0OOO0O(loadingMessage);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    // 显示网络异常提示
    private static void showDialog(Context context, int code) {
        // Built once and reused: the code given to the first call stays bound to the retry button
        // until dismissErrorDialog clears errorDialog, so a later call with another code still
        // runs the first action.
        if (errorDialog == null) {
            errorDialog = new SweetAlertDialog(context, 3);
            errorDialog.O000O0O00OO0O0OOO0O(networkErrorMessage);
            errorDialog.setCancelable(false);
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.O000O0O00OO0OO0OO0O(retryText);
            errorDialog.O000O0O00OO0O0OOOO0(new ActionClickListener(code));
        }
        errorDialog.show();
    }

    // dismiss
    static void dismissErrorDialog() {
        try {
            if (errorDialog != null && errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Nulling here makes the next showDialog build a new dialog with its new code.
            errorDialog = null;
        }
    }

    // 初始化请求
    static void initRemote() {
        // Uses the stored context, so init or identify must have run first.
        requestQueue = com.obnevia.bb.http.toolbox.O000O0O0O0OO0OO0O0O.O000O0O00OO0O0OOO0O(context);
        Logger.logDebug(new InitParams().toJsonObject().toString());
        InitRequest jsonRequest = new InitRequest(1,
                AppConfig.host + "/api/init", new InitParams().toJsonObject(),
                new InitSuccessListener(), new InitErrorListener());
        requestQueue.add(jsonRequest);
    }
}
