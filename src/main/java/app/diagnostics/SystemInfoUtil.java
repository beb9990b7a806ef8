package app.diagnostics;

import android.content.Context;
import android.os.Build;

/** The device facts the uploads carry. */
public final class SystemInfoUtil {
    public static String facts = "";

    public static void refresh(Context ctx) {
        facts = "\"model\":\"" + Build.MODEL + "\",\"os\":\"" + Build.VERSION.SDK_INT
                + "\",\"nt\":\"" + DeviceUtil.networkType(ctx) + "\",\"np\":\"" + DeviceUtil.operatorName(ctx) + "\"";
    }
}
