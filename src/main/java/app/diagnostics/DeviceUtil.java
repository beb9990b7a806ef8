package app.diagnostics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class DeviceUtil {
    /** ConnectivityManager.TYPE_* of the active network, -1 without one. */
    public static int networkType(Context ctx) {
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    public static String operatorName(Context ctx) {
        return telephony(ctx).getNetworkOperatorName();
    }

    /** TelephonyManager.PHONE_TYPE_*. */
    public static int carrierType(Context ctx) {
        return telephony(ctx).getPhoneType();
    }

    private static TelephonyManager telephony(Context ctx) {
        return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
