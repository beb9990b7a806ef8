/*
 * Wraps an input method connection so that content an IME commits is first offered to a View
 * through ViewCompat.performReceiveContent. Only content the view leaves unconsumed, or a commit
 * whose permission request fails, reaches the wrapped connection. The view is the owning
 * dispatcher's target.
 */
package app.plugin;

import android.content.ClipData;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ViewCompat;

public final class ContentCommitConnection extends InputConnectionWrapper {
   public final ChannelHandler owner;

   public ContentCommitConnection(InputConnection target, CallbackDispatcher owner) {
      // Passing false makes the wrapper immutable, so setTarget cannot swap the wrapped connection
      // later.
      super(target, false);
      this.owner = owner;
   }

   @Override
   public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
      ContentInfoCompat content;
      if (inputContentInfo == null) {
         content = null;
      } else {
         content = new ContentInfoCompat(new ContentInfoCompat.Impl(inputContentInfo));
      }

      View view = (View) ((CallbackDispatcher) this.owner).target;
      boolean handled = false;
      attempt: {
         Bundle extras;
         // This flag asks for a read-URI permission grant before the content is used.
         if ((flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
               ((ContentInfoCompat.Impl) content.impl).requestPermission();
            } catch (Exception e) {
               Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
               // Leaving the block with handled still false sends the commit on to the wrapped
               // connection.
               break attempt;
            }

            InputContentInfo unwrapped = (InputContentInfo) ((ContentInfoCompat.Impl) content.impl).unwrap();
            // The caller's bundle is copied, so adding the content info leaves opts unchanged.
            extras = opts == null ? new Bundle() : new Bundle(opts);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", unwrapped);
         } else {
            extras = opts;
         }

         ContentInfoCompat.Impl impl = (ContentInfoCompat.Impl) content.impl;
         ClipData clip = new ClipData(impl.info.getDescription(), new ClipData.Item(impl.info.getContentUri()));
         androidx.core.view.ContentInfoCompat.Builder builder = new androidx.core.view.ContentInfoCompat.Builder(
               clip, androidx.core.view.ContentInfoCompat.SOURCE_INPUT_METHOD);

         builder.setLinkUri(impl.info.getLinkUri());
         builder.setExtras(extras);
         // performReceiveContent returns whatever the view did not consume; null means the view
         // took all of it.
         if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            handled = true;
         }
      }

      if (handled) {
         return true;
      } else {
         return super.commitContent(inputContentInfo, flags, opts);
      }
   }
}
