// Stand-in for the path_provider plug-in's Pigeon messages (obfuscated package).
package x9;

import java.util.ArrayList;

public final class PathMessages {
    public interface HostApi {
    }

    public static ArrayList<Object> wrapError(Throwable error) {
        ArrayList<Object> list = new ArrayList<>();
        list.add(error.toString());
        list.add(error.getClass().getSimpleName());
        return list;
    }
}
