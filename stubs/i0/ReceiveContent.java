// Stand-in for androidx.core's ViewCompat.performReceiveContent under its obfuscated name.
package i0;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public final class ReceiveContent {
    /** Gives back what the view did not take, or null. */
    public static ContentData receive(View view, ContentData content) {
        ContentInfoCompat rest = ViewCompat.performReceiveContent(view, content.info);
        return rest == null ? null : new ContentData(rest);
    }
}
