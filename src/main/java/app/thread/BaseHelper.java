package app.thread;

public class BaseHelper {
   public final int kind;

   public BaseHelper(int kind) {
      this.kind = kind;
   }
}
