/*
 * Shows detail data fetched through IcStoreViewModel for the route /view/icStoreDetail. reloadData
 * creates the view model, subscribes observers to its detailData and to the ic_store_give_up and
 * ic_store_back bus events, and gets the NFC adapter. It then calls initData, which builds a
 * request from the routed fields and starts the fetch under a loading indicator. createBinding
 * inflates the layout and builds the view binding by hand, throwing if a required child view is
 * absent.
 */
package com.belnovia.belnovia.business.icstore.ui;

import android.nfc.NfcAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.icstore.model.IcStoreDetailBean;
import com.belnovia.belnovia.business.icstore.viewmodel.IcStoreViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.AppActivityIcStoreDetailBinding;

import java.util.HashMap;

/**
 * icStoreDetailActivity
 */
@Route(path = "/view/icStoreDetail")
public class IcStoreDetailActivity extends AppBaseActivity<AppActivityIcStoreDetailBinding> {

    /**
     * Assigned in reloadData. initData dereferences it, so initData must not run before that
     * assignment.
     */
    public IcStoreViewModel viewModel;

    /**
     * Filled from intent extras by the generated injector. It stays null if no extra supplied it.
     */
    @Autowired(name = "token")
    public String token;
    @Autowired(name = "seq")
    public String seq;

    @Autowired(name = "orgCode")
    public String orgCode;

    @Autowired(name = "cardNo")
    public String cardNo;

    public static final int DEFAULT_CODE = 0;

    /**
     * The default NFC adapter from the application context, which is null on a device without NFC.
     */
    public NfcAdapter nfcAdapter;

    /**
     * Not assigned anywhere within this class.
     */
    public IcStoreDetailBean detailBean;

    @Override
    public final void reloadData() {
        viewModel = new ViewModelProvider(this).get(IcStoreViewModel.class);
        // The observers are bound to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed. Codes 2, 0 and 1 tell the same observer class which source it
        // serves.
        viewModel.detailData.observe(this, new IcStoreDetailObserver(this, 2));
        nfcAdapter = NfcAdapter.getDefaultAdapter(getApplicationContext());
        LiveEventBus.get("ic_store_give_up", String.class).observe(this, new IcStoreDetailObserver(this, 0));
        LiveEventBus.get("ic_store_back", String.class).observe(this, new IcStoreDetailObserver(this, 1));
        // Called last, so the detailData observer is already registered before the fetch can
        // deliver a result.
        initData();
    }

    @Override
    public final AppActivityIcStoreDetailBinding createBinding() {
        // Inflated with no parent, so the root view is cast to LinearLayout for the binding below.
        View rootView = LayoutInflater.from(this).inflate(R.layout.app_activity_ic_store_detail, null, false);
        // 逐个查找必需的子控件，缺失时抛出异常并带上控件名
        int id;
        // This is a labelled block. Each failed lookup breaks out with id still holding that
        // view's ID, which the code after the block turns into a resource name. Reaching the
        // return means every lookup succeeded.
        missingId:
        {
            id = R.id.btn_nfc_write_table;
            SuperButton btnNfcWriteTable = ViewBindings.findChildViewById(rootView, id);
            if (btnNfcWriteTable == null) {
                break missingId;
            }
            // cvIcStoreList and llTableCode are checked for presence but are not passed to the
            // binding constructor.
            id = R.id.cv_app_ic_store_list;
            CardView cvIcStoreList = ViewBindings.findChildViewById(rootView, id);
            if (cvIcStoreList == null) {
                break missingId;
            }
            id = R.id.ll_ic_store_detail_steno_code;
            LinearLayout llStenoCode = ViewBindings.findChildViewById(rootView, id);
            if (llStenoCode == null) {
                break missingId;
            }
            id = R.id.ll_ic_store_detail_table_code;
            LinearLayout llTableCode = ViewBindings.findChildViewById(rootView, id);
            if (llTableCode == null) {
                break missingId;
            }
            id = R.id.tv_bottom_tips;
            AppCompatTextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTips == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_detail_card_code;
            AppCompatTextView tvCardCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCardCode == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_detail_save_price;
            AppCompatTextView tvSavePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSavePrice == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_detail_save_stock;
            AppCompatTextView tvSaveStock = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveStock == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_detail_statue;
            AppCompatTextView tvStatue = ViewBindings.findChildViewById(rootView, id);
            if (tvStatue == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_detail_steno_code;
            AppCompatTextView tvStenoCode = ViewBindings.findChildViewById(rootView, id);
            if (tvStenoCode == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_detail_subs_address;
            AppCompatTextView tvSubsAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvSubsAddress == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_detail_subs_code;
            AppCompatTextView tvSubsCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSubsCode == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_detail_subs_name;
            AppCompatTextView tvSubsName = ViewBindings.findChildViewById(rootView, id);
            if (tvSubsName == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_detail_table_code;
            AppCompatTextView tvTableCode = ViewBindings.findChildViewById(rootView, id);
            if (tvTableCode == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_unusual_explain;
            AppCompatTextView tvUnusualExplain = ViewBindings.findChildViewById(rootView, id);
            if (tvUnusualExplain == null) {
                break missingId;
            }
            // The argument order must match the binding constructor's parameter order.
            return new AppActivityIcStoreDetailBinding((LinearLayout) rootView, btnNfcWriteTable, llStenoCode,
                    tvBottomTips, tvCardCode, tvSavePrice, tvSaveStock, tvStatue, tvStenoCode, tvSubsAddress,
                    tvSubsCode, tvSubsName, tvUnusualExplain);
        }
        // This line is reached only through a break, so id is the first missing view in lookup
        // order.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayoutId() {
        // Returns 0 because the view is built in createBinding.
        return 0;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_ic_store_detail;
    }

    /**
     * seq is not sent as is; it is passed through viewModel.buildOrderId with "4009". The other
     * three fields go in unchanged, and HashMap accepts them even when null.
     */
    public final void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("seq", viewModel.buildOrderId("4009", seq));
        map.put("token", token);
        map.put("orgCode", orgCode);
        map.put("cardNo", cardNo);
        // The loading indicator is shown before the fetch starts. The failure listener is given
        // this activity.
        showCommonLoading();
        viewModel.fetchDetail(map, new IcStoreFailureListener(IcStoreDetailActivity.this));
    }
}
