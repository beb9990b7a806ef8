// Stand-in for the FlutterBoost plug-in (obfuscated package): keeps the stack of pages that the
// Dart side pushes.
package t8;

import java.util.ArrayList;
import java.util.List;

public final class BoostPlugin implements Pigeon.Api {
    public final List<String> pages = new ArrayList<>();

    /** Pushes the Arg's page and answers the stack. */
    public void dispatch(Pigeon.Arg arg, PigeonHandler handler) {
        pages.add(arg.pageName);
        handler.success(new ArrayList<>(pages));
    }
}
