/*
 * Runnable that shows the outcome of a picture download for an ImagePreviewPresenter by calling
 * one of two static helpers, chosen by the kind fixed at construction.
 */
package gallery.preview;

import com.calverex.smart.gallery.preview.presenter.ImagePreviewPresenter;
import com.calverex.smart.gallery.preview.presenter.ImagePreviewPresenter$downloadPicture$1;

public final class PreviewDownloadRunnable implements Runnable {
    public final int kind;
    public final ImagePreviewPresenter presenter;

    public PreviewDownloadRunnable(ImagePreviewPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Kind 0 selects the success toast; every other kind selects the failure toast.
        switch (this.kind) {
            case 0:
                ImagePreviewPresenter$downloadPicture$1.showDownloadSuccessToast(this.presenter);
                return;
            default:
                ImagePreviewPresenter$downloadPicture$1.showDownloadFailedToast(this.presenter);
                return;
        }
    }
}
