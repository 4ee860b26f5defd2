/*
 * Sets or clears the push alias for the current device; clearing sets the fixed alias "logout",
 * and no result callback is passed.
 */
package dev.sunshine.song.shop.data.manager;

import cn.jpush.android.api.JPushInterface;

import dev.sunshine.song.shop.MyApplication;

public class JPushManager {
    /**
     * 退出登录时，清空别名
     */
    public static void clearAlias() {
        setAlias("logout");//设置为logout表示登出状态
    }

    public static void setAlias(String alias) {
        JPushInterface.setAlias(MyApplication.gApp, alias, null);
    }
}
