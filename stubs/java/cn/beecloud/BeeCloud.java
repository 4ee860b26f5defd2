// Stand-in for the BeeCloud payment SDK: account settings (accepted; no payment service is reachable).
package cn.beecloud;

public class BeeCloud {
    public static void setSandbox(boolean sandbox) {
    }

    public static void setAppIdAndSecret(String appId, String appSecret) {
    }
}
