/*
 * Holds a lazily created singleton that posts work to the main thread through a handler built on
 * first use.
 */
package app.thread;

import android.os.Looper;

public final class MainThreadHelper extends BaseHelper {
   /**
    * With kind 0, this executor forwards each command to the singleton's main-thread executor.
    */
   public static final ThreadDispatchExecutor mainExecutor = new ThreadDispatchExecutor(0);
   public static volatile MainThreadHelper instance;
   public final HandlerHolder handlerHolder = new HandlerHolder();

   public MainThreadHelper() {
      super(0);
   }

   /**
    * Double-checked locking on the volatile field creates at most one instance across threads.
    */
   public static MainThreadHelper getInstance() {
      if (instance != null) {
         return instance;
      }
      synchronized (MainThreadHelper.class) {
         if (instance == null) {
            instance = new MainThreadHelper();
         }
      }
      return instance;
   }

   public final void postToMainThread(Runnable runnable) {
      HandlerHolder holder = this.handlerHolder;
      // The main-thread handler is created lazily on first use.
      if (holder.handler == null) {
         synchronized (holder.lock) {
            if (holder.handler == null) {
               holder.handler = HandlerHolder.createHandler(Looper.getMainLooper());
            }
         }
      }
      holder.handler.post(runnable);
   }
}
