/*
 * Runnable that runs one of two static LocalAlbumVideoView actions on the given view, picked by
 * the mode fixed at construction, when whatever it is handed to executes it.
 */
package app.album;

import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumVideoView;
import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumVideoView$monitorProgress$1;

public final class AlbumVideoRunnable implements Runnable {
   public final int mode;
   public final LocalAlbumVideoView view;

   public AlbumVideoRunnable(LocalAlbumVideoView view, int n) {
      this.mode = n;
      this.view = view;
   }

   @Override
   public final void run() {
      // Mode 0 runs the view's own action; any other mode runs the progress monitor's tick.
      switch (this.mode) {
         case 0:
            LocalAlbumVideoView.resumeVideo(view);
            return;
         default:
            LocalAlbumVideoView$monitorProgress$1.tickProgress(this.view);
            return;
      }
   }
}
