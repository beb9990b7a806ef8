// Stand-in for the Flutter engine's key dispatch (obfuscated package): a key event the framework
// has not handled goes back to Android's own handling.
package g9;

import android.view.KeyEvent;
import android.view.View;

public interface KeyDispatcher {
    interface EventResponder {
        /** Answers one key event sent to the framework from the view. */
        final class Callback {
            private final View view;
            private final KeyEvent event;

            public Callback(View view, KeyEvent event) {
                this.view = view;
                this.event = event;
            }

            public void onHandled(boolean handled) {
                if (!handled) {
                    view.dispatchKeyEvent(event);
                }
            }
        }
    }
}
