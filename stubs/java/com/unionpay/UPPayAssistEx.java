// Stand-in for the UnionPay payment plugin helper: there is no plugin to install here.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static boolean installUPPayPlugin(Context context) {
        return false;
    }
}
