/*
 * Adapts one object to many callback interfaces: the constructor stores up to three captured
 * objects and an int kind, and each callback method casts those objects to the types it needs and
 * forwards them, with the callback's own arguments, to a method elsewhere. Only onNext and
 * onDelete branch on kind; the other callbacks ignore it. The caller must match kind and the three
 * objects to the interface the instance is handed to, because a mismatched non-null object only
 * fails, with ClassCastException, when that callback fires.
 */
package androidx.camera.core.processing;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.Callback;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.skt.api.msg.EventMsg;
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback;
import com.calverex.smart.camera.skt.impl.office.AsyncOffice;
import com.calverex.smart.camera.skt.impl.office.SyncOffice;
import com.calverex.smart.gallerypick.callback.ImagePickerCallback;
import com.calverex.smart.ipc.camera.rnpanel.cameramanager.TRCTCameraManager;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.IThingCameraSettingInterceptCallback;
import com.calverex.smart.ipc.panelmore.model.CameraSettingModel;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.ChooseMediaCB;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.TempMediaFileCB;
import com.calverex.smart.plugin.tuniimagepickermanager.utils.MediaManager;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailSharePosterView;
import com.belnovia.belnovia.business.spellgroup.mine.ui.BoundCallback;
import com.belnovia.belnovia.business.spellgroup.mine.ui.MySpellGroupFragment;
import com.belnovia.belnovia.business.usercenter.smart.home.collect.CollectMusicListBean;
import com.belnovia.belnovia.business.usercenter.smart.home.collect.SmartCollectActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmarMusicSongListBean;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicSongListActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicSongListCollectDialogFragment;
import com.belnovia.belnovia.business.usercenter.smart.home.playhistory.LatlyPlayingBean;
import com.belnovia.belnovia.business.usercenter.smart.home.playhistory.SmartLatlyPlayingActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.playhistory.SmartLatlyPlayingDeleteMusicDialogFragment;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.web.jsapi.ShareHealthBridge;

import java.util.HashMap;
import java.util.Objects;


public final class CallbackAdapter implements HandleEventResultCallback, AbsCameraFloatWindowService.Callback, IThingCameraSettingInterceptCallback, ImagePickerCallback, ShareItemClickListener, SmartLatlyPlayingDeleteMusicDialogFragment.SmartLatlyMusicDeleteListener, SmartMusicSongListCollectDialogFragment.SmartLatlyMusicDeleteListener, LoadImageBitmap {

    // Selects which body the shared callbacks run.
    public final int kind;

    /**
     * First captured object, usually the owner the call goes to; its type depends on the callback,
     * e.g. a ShareHealthBridge for onBitmapLoaded2 or an AsyncOffice for onNext with kind 3.
     */
    public final Object first;

    /**
     * Second captured object, passed as the first argument after the owner, such as an EventMsg in
     * onNext or an item bean in onDelete.
     */
    public final Object second;

    /**
     * Third captured object, such as the Runnable in onNext or the dialog fragment in onDelete.
     */
    public final Object third;

    /**
     * Forwards the loaded bitmap with the captured bridge, image view and view to
     * ShareHealthBridge.fitPosterImage; kind is not read.
     */
    @Override
    public final void onBitmapLoaded2(Bitmap bitmap) {
        ShareHealthBridge.fitPosterImage((ShareHealthBridge) this.first, (ImageView) this.second, (View) this.third, bitmap);
    }

    /**
     * Hands the picker's result map to MediaManager.onPickResult along with the captured manager
     * and both media callbacks.
     */
    @Override
    public final void invoke(HashMap hashMap) {
        MediaManager.onPickResult((MediaManager) this.first, (TempMediaFileCB) this.second, (ChooseMediaCB) this.third, hashMap);
    }

    /**
     * Both branches pass the same shape (office, event message, runnable, code, result); only the
     * office class differs.
     */
    @Override
    public final void onNext(int code, Object result) {
        switch (this.kind) {
            // Example: kind 3 routes to AsyncOffice.finishTask, while kind 0 or any other value,
            // including 9 and 10 used by onDelete, routes to SyncOffice.finishTask.
            case 3:
                AsyncOffice.finishTask((AsyncOffice) this.first, (EventMsg) this.second, (Runnable) this.third, code, result);
                return;
            default:
                SyncOffice.finishTask((SyncOffice) this.first, (EventMsg) this.second, (Runnable) this.third, code, result);
                return;
        }
    }

    /**
     * Stores the values as given with no type or null check, so a wrong pairing shows up only
     * later, when a callback casts the fields.
     */
    public CallbackAdapter(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Forwards the continue action to CameraSettingModel.continueClick with the captured model,
     * camera function and string.
     */
    @Override
    public final void onContinue() {
        CameraSettingModel.continueClick((CameraSettingModel) this.first, (ICameraFunc) this.second, (String) this.third);
    }

    /**
     * Each branch passes (owner, item bean, dialog fragment), so the third field must be the
     * dialog of the matching type.
     */
    @Override
    public final void onDelete() {
        switch (this.kind) {
            case 9:
                SmartCollectActivity.deleteMusicRecord((SmartCollectActivity) this.first, (CollectMusicListBean.SingleBean.CollectionsBean) this.second, (SmartLatlyPlayingDeleteMusicDialogFragment) this.third);
                return;
            // Kind 10 serves the SmartMusicSongListCollectDialogFragment listener and calls
            // collectSong instead of a delete helper.
            case 10:
                SmartMusicSongListActivity.collectSong((SmartMusicSongListActivity) this.first, (SmarMusicSongListBean.ItemsBean) this.second, (SmartMusicSongListCollectDialogFragment) this.third);
                return;
            // Any kind other than 9 or 10 lands here; this is the only branch that calls an
            // instance method rather than a static one.
            default:
                ((SmartLatlyPlayingActivity) this.first).deleteMusic((LatlyPlayingBean.ResultBean) this.second, (SmartLatlyPlayingDeleteMusicDialogFragment) this.third);
                return;
        }
    }

    @Override
    public final void onItemClick(View view, int position) {
        Fragment fragment = (MySpellGroupFragment) this.first;
        GoodsDetailBean goodsDetail = (GoodsDetailBean) this.second;
        CommonShareBean commonShareBean = (CommonShareBean) this.third;
        int defaultIndex = MySpellGroupFragment.DEFAULT_INDEX;
        // Fails with NullPointerException when no fragment was captured, and does so before the
        // position check, so it throws for every click.
        Objects.requireNonNull(fragment);
        // Only position 264 builds a poster; every other position returns with no effect, and
        // commonShareBean is read only on this path.
        if (position == 264) {
            // A new, empty ShareLibBean goes to the BoundCallback together with the fragment.
            ShareLibBean bean = new ShareLibBean();
            GoodsDetailSharePosterView.Builder builder = new GoodsDetailSharePosterView.Builder();
            builder.goodsDetail = goodsDetail;
            builder.qrCode = commonShareBean.getMpQrcode();
            builder.show(fragment.getActivity(), new BoundCallback(fragment, bean, 2));
        }
    }

    /**
     * Passes the float-window flag and both captured bridge callbacks to
     * TRCTCameraManager.onFloatWindowOpened.
     */
    @Override
    public final void onResult(boolean z) {
        TRCTCameraManager.onFloatWindowOpened((TRCTCameraManager) this.first, (Callback) this.second, (Callback) this.third, z);
    }
}
