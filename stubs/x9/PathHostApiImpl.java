// Stand-in for the path_provider plug-in's host API (obfuscated package).
package x9;

import android.content.Context;

public final class PathHostApiImpl implements PathMessages.HostApi {
    public final Context context;

    public PathHostApiImpl(Context context) {
        this.context = context;
    }
}
