package li.xue.antifall;

/**
 * Settings and state that the whole flow shares.
 */
public class AppConfig {
    // 调试日志开关, Logger reads it
    public static boolean debug = false;
    // 实名认证成功后服务器发放的 token
    public static String token;
    // OAID 回调已到达
    public static boolean oaidReady = false;
    // 定时刷新间隔(秒), /api/init 返回
    public static int timeoutSeconds = 60;
    // 认证服务器地址
    public static String host = "https://identify.example";
}
