package app.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class HandlerHolder {
   public final Object lock = new Object();
   public volatile Handler handler;
   /**
    * Runs each command on the main thread.
    */
   public final Executor mainThreadExecutor = command -> MainThreadHelper.getInstance().postToMainThread(command);

   public static Handler createHandler(Looper looper) {
      return new Handler(looper);
   }
}
