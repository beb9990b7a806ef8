package app.plugin;

import android.view.inputmethod.InputContentInfo;

/** Content an input method commits, behind its implementation. */
public final class ContentInfoCompat {
   public final Object impl;

   public ContentInfoCompat(Object impl) {
      this.impl = impl;
   }

   /** Over the platform's InputContentInfo. */
   public static final class Impl {
      public final InputContentInfo info;

      public Impl(InputContentInfo info) {
         this.info = info;
      }

      public void requestPermission() {
         info.requestPermission();
      }

      public Object unwrap() {
         return info;
      }
   }
}
