/*
 * Executes a command through the MainThreadHelper singleton's main-thread executor for kind 0, and
 * directly on the calling thread for any other kind.
 */
package app.thread;

import java.util.concurrent.Executor;

public final class ThreadDispatchExecutor implements Executor {
   public final int kind;

   public ThreadDispatchExecutor(int kind) {
      this.kind = kind;
   }

   @Override
   public final void execute(Runnable command) {
      switch (this.kind) {
         case 0:
            MainThreadHelper.getInstance().handlerHolder.mainThreadExecutor.execute(command);
            return;
         default:
            command.run();
            return;
      }
   }
}
