/*
 * Runs one gas top-up onto an NFC meter or card: it shows the order parsed from a JSON detail
 * bean, waits for a tag, checks it against the order, asks the server for data to write, writes it
 * and reports the outcome. Meter types "1" and "2" are read over IsoDep in onNewIntent and checked
 * against the bean's purchase totals, then go to requestCarryGas or sendDesCommand; other types
 * keep the tag and its ID as serialNumber and go straight to sendDesCommand. writeMeterData and
 * writeMifareCard do the writes, and each write outcome ends in showWriteSuccess or
 * showErrorDialog. Results go to the server through reportCarryGasResult: resultCode "0" on
 * success or when no new data was found, "1" when a write is rejected. On the meter path a
 * one-second scheduler ticks the main-thread handler, which shows a timeout dialog once 60 seconds
 * pass without a read or write; the success, no-new-data and error paths all stop it.
 */
package com.belnovia.belnovia.business.icstore.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.commonutilslib.TimeUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.icstore.model.DesCmdForm;
import com.belnovia.belnovia.business.icstore.model.IcStoreDetailBean;
import com.belnovia.belnovia.business.icstore.model.ReportCarryGasForm;
import com.belnovia.belnovia.business.icstore.model.RequestCarryGasBean;
import com.belnovia.belnovia.business.icstore.model.RequestCarryGasForm;
import com.belnovia.belnovia.business.icstore.viewmodel.IcStoreViewModel;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.AppActivityIcStoreBinding;
import com.obvotix.nfcjar.SunNFC;
import com.obvotix.nfcjar.bean.PayResultBean;
import com.obvotix.nfcjar.bean.ReadResultBean;
import com.obvotix.nfcjar.bean.WriteResutMf1;
import com.obvotix.nfcjar.mf1.SunMF1;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 贴表/卡页面
 */
@Route(path = "/view/icStore")
public class IcStoreActivity extends AppBaseActivity<AppActivityIcStoreBinding> {
    public static final int RESULT_SUCCESS = 0;
    /**
     * Foreground-dispatch settings built in reloadData and passed to enableForegroundDispatch in
     * onResume; they stay null until reloadData has run.
     */
    public IntentFilter[] intentFilters = null;
    public PendingIntent pendingIntent = null;
    public String[][] techLists = null;
    @Autowired(name = "seq")
    public String seq;
    @Autowired(name = "token")
    public String token;
    //机构编码
    @Autowired(name = "orgCode")
    public String orgCode;
    //燃气卡号
    @Autowired(name = "cardNo")
    public String cardNo;
    //详情数据Json字符串
    @Autowired(name = "detail_bean_json")
    public String detailBeanJson;

    public IcStoreViewModel viewModel;
    /**
     * Amount handed to showWriteSuccess when a Mifare card write succeeds.
     */
    public String carryAmount;
    //数据详情
    public IcStoreDetailBean detailBean;
    /**
     * Source of the transaction id sent with reports; getCarryGasTransId gives an empty string
     * while this is null.
     */
    public RequestCarryGasBean carryGasBean;
    public NfcAdapter nfcAdapter;
    /**
     * initView left-pads the account code with zeros, or cuts it, to exactly 20 characters and
     * stores it here. It is the token for SunNFC.read and is compared with the meter number read
     * back.
     */
    public String paddedSubsCode = "00000000000000000000";
    /**
     * Executor that drives the timeout ticks; a new one is created on each startPlay, and
     * cancelScheduledTasks shuts it down.
     */
    public ScheduledExecutorService scheduler = null;
    /**
     * Tag kept on the card path (types other than 1 and 2), whose tech list writeMifareCard scans.
     */
    public Tag tag;
    /**
     * IsoDep handle for the meter path. It is connected in onNewIntent and closed by
     * writeMeterData, showErrorDialog or showMeterNoNewData.
     */
    public IsoDep isoDep;
    /**
     * Tag ID as lowercase hex, two digits per byte, passed to SunMF1.recharge; null when the
     * intent carried no ID.
     */
    public String serialNumber;
    /**
     * Meter balance text kept from the last successful read; reportCarryGasResult adds the pending
     * amount to it.
     */
    public String remainMoney;
    /**
     * Write counter read from the meter. A value of 0 skips the account check, requestCarryGas
     * sends it unchanged and sendDesCommand sends it plus one.
     */
    public int nfcTimes;
    /**
     * Cleared on the first tag so that later tag intents are ignored until the flag is set back to
     * true.
     */
    public boolean nfcCanRead = true;//判断是否读取了NFC
    public String pendingText;
    /**
     * Set by showWriteSuccess; onBackPressed posts ic_store_back only when it is true.
     */
    public boolean writeSucceeded = false;//写表卡是否写入成功
    /**
     * Refreshed on each read or write and compared against the clock by the handler.
     */
    public long lastActionTime;//上一次操作的时间
    //超过60秒仍未读到表具信息时，停止轮询并弹出超时提示
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            long time = System.currentTimeMillis();
            // Milliseconds since the last read or write. For example, after a read at t=0 with
            // ticks every second, the check is strictly greater than 60000, so the first tick past
            // 60 s shows the dialog.
            long timeD = time - lastActionTime;
            if (timeD > 60000) {
                cancelScheduledTasks();
                showErrorDialog("读表超时，未读取到表具信息");
                trackProcedureLog("超时弹框-读表超时，未读取到表具信息");
            }
        }
    };

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_ic_store;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_ic_store;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        // The title bar's back action goes to IcStoreClickListener case 0, and its root view is
        // returned as the screen's title.
        NormalTitleBar titleBar = (NormalTitleBar) factory.create(513);
        titleBar.setTitle(getString(R.string.title_app_activity_ic_store));
        titleBar.setLeftClickListener(new IcStoreClickListener(this, 0));
        return titleBar.rootView;
    }

    @Override
    public final AppActivityIcStoreBinding createBinding() {
        // Inflates without a parent, then checks that each required child exists before the
        // binding is built.
        View view = LayoutInflater.from(this).inflate(R.layout.app_activity_ic_store, null, false);
        int id;
        // id is set before each lookup, so a break leaves it holding the missing view's id for the
        // exception message after the block.
        missingId:
        {
            id = R.id.btn_ic_store_back_home;
            SuperButton btnIcStoreBackHome = ViewBindings.findChildViewById(view, id);
            if (btnIcStoreBackHome == null) {
                break missingId;
            }
            id = R.id.btn_ic_store_continue_pay;
            SuperButton btnIcStoreContinuePay = ViewBindings.findChildViewById(view, id);
            if (btnIcStoreContinuePay == null) {
                break missingId;
            }
            id = R.id.iv_ic_store_title_image;
            AppCompatImageView ivIcStoreTitleImage = ViewBindings.findChildViewById(view, id);
            if (ivIcStoreTitleImage == null) {
                break missingId;
            }
            id = R.id.ll_ic_store_bottom_button;
            LinearLayoutCompat llIcStoreBottomButton = ViewBindings.findChildViewById(view, id);
            if (llIcStoreBottomButton == null) {
                break missingId;
            }
            // This view must exist but is not passed to the binding constructor;
            // tv_ic_store_meter_number below is treated the same way.
            id = R.id.ll_ic_store_meter_numbe;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_account_address;
            AppCompatTextView tvIcStoreAccountAddress = ViewBindings.findChildViewById(view, id);
            if (tvIcStoreAccountAddress == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_account_name;
            AppCompatTextView tvIcStoreAccountName = ViewBindings.findChildViewById(view, id);
            if (tvIcStoreAccountName == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_account_number;
            AppCompatTextView tvIcStoreAccountNumber = ViewBindings.findChildViewById(view, id);
            if (tvIcStoreAccountNumber == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_card_number;
            AppCompatTextView tvIcStoreCardNumber = ViewBindings.findChildViewById(view, id);
            if (tvIcStoreCardNumber == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_meter_number;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_meter_warn;
            AppCompatTextView tvIcStoreMeterWarn = ViewBindings.findChildViewById(view, id);
            if (tvIcStoreMeterWarn == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_meter_warn_dec;
            AppCompatTextView tvIcStoreMeterWarnDec = ViewBindings.findChildViewById(view, id);
            if (tvIcStoreMeterWarnDec == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_meter_warn_time;
            AppCompatTextView tvIcStoreMeterWarnTime = ViewBindings.findChildViewById(view, id);
            if (tvIcStoreMeterWarnTime == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_pay_company;
            AppCompatTextView tvIcStorePayCompany = ViewBindings.findChildViewById(view, id);
            if (tvIcStorePayCompany == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_price;
            AppCompatTextView tvIcStorePrice = ViewBindings.findChildViewById(view, id);
            if (tvIcStorePrice == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_price_dec;
            AppCompatTextView tvIcStorePriceDec = ViewBindings.findChildViewById(view, id);
            if (tvIcStorePriceDec == null) {
                break missingId;
            }
            id = R.id.tv_ic_store_reminder_text;
            AppCompatTextView tvIcStoreReminderText = ViewBindings.findChildViewById(view, id);
            if (tvIcStoreReminderText == null) {
                break missingId;
            }
            return new AppActivityIcStoreBinding((NestedScrollView) view, btnIcStoreBackHome, btnIcStoreContinuePay,
                    ivIcStoreTitleImage, llIcStoreBottomButton, tvIcStoreAccountAddress, tvIcStoreAccountName,
                    tvIcStoreAccountNumber, tvIcStoreCardNumber, tvIcStoreMeterWarn, tvIcStoreMeterWarnDec,
                    tvIcStoreMeterWarnTime, tvIcStorePayCompany, tvIcStorePrice, tvIcStorePriceDec,
                    tvIcStoreReminderText);
        }
        // Reached only through a break; the message names the missing view's resource entry.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void reloadData() {
        // Gets the view model scoped to this activity, which the observers below and every server
        // request use.
        viewModel = new ViewModelProvider(this).get(IcStoreViewModel.class);
        //解析数据
        detailBean = JsonUtil.fromJson(detailBeanJson, IcStoreDetailBean.class);
        trackProcedureLog(new StringBuilder("带入数据户号：").append(detailBean.getSubsCode()).append(";卡号:").append(detailBean.getCardNo())
                .append(";表标识:").append(detailBean.getNfcMeterType()).append(";状态:").append(detailBean.getTrsStateName()).
                        append(";tc购总:").append(detailBean.getBuyAmount()).append(";待提气量:").append(detailBean.getAmount()).toString());
        nfcAdapter = NfcAdapter.getDefaultAdapter(getApplicationContext());
        // SINGLE_TOP makes tag intents reach this running instance through onNewIntent instead of
        // opening a new copy.
        Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        try {
            // Accepts NDEF intents of any MIME type; the checked exception can only come from a
            // malformed type string.
            ndef.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }
        IntentFilter ndefDetected = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        ndefDetected.addDataScheme("http");
        // NDEF with any type, NDEF with an http scheme, any tech and any tag are all routed to
        // this activity while it is in the foreground.
        intentFilters = new IntentFilter[]{ndef, ndefDetected,
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED), new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)};
        // Each inner array holds one technology, so a tag that offers any single one of them
        // matches foreground dispatch.
        techLists = new String[][]{{IsoDep.class.getName()}, {NfcA.class.getName()}, {NfcB.class.getName()},
                {NfcF.class.getName()}, {NfcV.class.getName()}, {Ndef.class.getName()}, {NdefFormatable.class.getName()},
                {MifareClassic.class.getName()}, {MifareUltralight.class.getName()}};
        // Runs after detailBean is parsed, since it reads the bean to fill the views and
        // paddedSubsCode.
        initView();
        ((AppActivityIcStoreBinding) binding).btnIcStoreContinuePay.setOnClickListener(new IcStoreClickListener(this, 1));
        ((AppActivityIcStoreBinding) binding).btnIcStoreBackHome.setOnClickListener(new IcStoreClickListener(this, 2));
        //订阅放弃圈存消息
        LiveEventBus.get("ic_store_give_up", String.class).observe(this, new IcStoreObserver(this, 4));
        // Each IcStoreObserver gets a case index, 0 to 3 here, that tells apart the detail,
        // carry-gas, DES-command and report streams.
        viewModel.detailData.observe(this, new IcStoreObserver(this, 0));
        viewModel.carryGasData.observe(this, new IcStoreObserver(this, 1));
        viewModel.desCmdData.observe(this, new IcStoreObserver(this, 2));
        viewModel.reportData.observe(this, new IcStoreObserver(this, 3));
    }

    public final void initView() {
        // If no bean was parsed, the views and paddedSubsCode are left as they are.
        if (detailBean == null) {
            return;
        }
        ((AppActivityIcStoreBinding) binding).tvIcStoreAccountNumber.setText(detailBean.getSubsCode());
        ((AppActivityIcStoreBinding) binding).tvIcStoreAccountAddress.setText(detailBean.getSubsAddr());
        ((AppActivityIcStoreBinding) binding).tvIcStoreAccountName.setText(detailBean.getSubsName());
        ((AppActivityIcStoreBinding) binding).tvIcStorePayCompany.setText(detailBean.getOrgName());
        ((AppActivityIcStoreBinding) binding).tvIcStoreCardNumber.setText(detailBean.getCardNo());
        ((AppActivityIcStoreBinding) binding).tvIcStorePriceDec.setText(getString(R.string.ic_store_can_store));
        // Types 1 and 3 show a money amount converted by StringUtil.fenToYuan; other types show
        // the raw amount as stock. An empty amount shows 0.
        if ("1".equals(detailBean.getNfcMeterType()) || "3".equals(detailBean.getNfcMeterType())) {
            if (TextUtils.isEmpty(detailBean.getAmount())) {
                ((AppActivityIcStoreBinding) binding).tvIcStorePrice.setText(getString(R.string.ic_store_detail_save_price, "0"));
            } else {
                String yuan = StringUtil.fenToYuan(detailBean.getAmount());
                ((AppActivityIcStoreBinding) binding).tvIcStorePrice.setText(getString(R.string.ic_store_detail_save_price, yuan));
            }
        } else {
            if (TextUtils.isEmpty(detailBean.getAmount())) {
                ((AppActivityIcStoreBinding) binding).tvIcStorePrice.setText(getString(R.string.ic_store_detail_save_stock, "0"));
            } else {
                ((AppActivityIcStoreBinding) binding).tvIcStorePrice.setText(getString(R.string.ic_store_detail_save_stock, detailBean.getAmount()));
            }
        }
        // Normalises the account code to 20 characters: "12345" gets 15 leading zeros, and a
        // 25-character code keeps its first 20.
        String amount = detailBean.getSubsCode();
        int num = amount.length();
        if (num < 20) {
            final StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 20 - num; i++) {
                builder.append("0");
            }
            amount = builder.append(amount).toString();
        } else if (num != 20) {
            amount = amount.substring(0, 20);
        }
        paddedSubsCode = amount;
        // Types 1 and 2 are prompted as a meter with the gas icon; all other types as a card with
        // the card icon.
        if ("1".equals(detailBean.getNfcMeterType()) || "2".equals(detailBean.getNfcMeterType())) {
            ((AppActivityIcStoreBinding) binding).tvIcStoreMeterWarn.setText(getString(R.string.ic_store_near_meter_warn, "表"));
            ((AppActivityIcStoreBinding) binding).ivIcStoreTitleImage.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.app_ic_store_gas_icon));
        } else {
            ((AppActivityIcStoreBinding) binding).tvIcStoreMeterWarn.setText(getString(R.string.ic_store_near_meter_warn, "卡"));
            ((AppActivityIcStoreBinding) binding).ivIcStoreTitleImage.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.app_ic_store_card_icon));
        }
        ((AppActivityIcStoreBinding) binding).tvIcStoreMeterWarnTime.setVisibility(View.GONE);
        ((AppActivityIcStoreBinding) binding).tvIcStoreMeterWarnDec.setVisibility(View.GONE);
    }

    /**
     * 读表校验通过后发起提气请求
     */
    public final void requestCarryGas(String yjzl, String bqtc) {
        // The form is built from detailBean plus the two read-back values: the caller passes the
        // meter's remaining amount as yjzl and its total purchase as bqtc.
        RequestCarryGasForm form = new RequestCarryGasForm();
        form.setCardNo(detailBean.getCardNo());
        form.setBusiType(detailBean.getBusiType());
        form.setNfcMeterType(detailBean.getNfcMeterType());
        form.setOrgCode(detailBean.getOrgCode());
        form.setTransferAmount(detailBean.getAmount());
        // Meter types send the counter read from the meter unchanged, while sendDesCommand sends
        // one more; card types always send 1.
        if ("1".equals(detailBean.getNfcMeterType()) || "2".equals(detailBean.getNfcMeterType())) {
            form.setTransferCount(String.valueOf(nfcTimes));
        } else {
            form.setTransferCount("1");
        }
        form.setCardTotalAmount(bqtc);
        form.setCurrentAmount(yjzl);
        Logger.e("开始提气请求:" + JsonUtil.toJson(form));
        trackProcedureLog("提气请求参:" + JsonUtil.toJson(form));
        String sec = seq;
        String to = token;
        // The IcStoreDialogListener case 2 is handed to the view model together with the form.
        viewModel.requestCarryGas(sec, to, form, new IcStoreDialogListener(this, 2));
    }
    /**
     * 本地表要加密的参数
     */
    public final void sendDesCommand() {
        // Builds the request that carries the card number, organisation, meter type, a fresh
        // random value, the amount and the transfer count.
        DesCmdForm desCmdForm = new DesCmdForm();
        //卡表号
        desCmdForm.setCardNo(cardNo);
        //机构号
        desCmdForm.setOrgCode(orgCode);
        //表标识
        desCmdForm.setNfcMeterType(detailBean.getNfcMeterType());
        // Eight bytes from SecureRandom become 16 lowercase hex characters. For example, byte 0x0A
        // gives "a", which is padded to "0a".
        byte[] random = new byte[8];
        Random r = new SecureRandom();
        for (int i = 0; i < 8; i++) {
            random[i] = (byte) (r.nextInt(256) & 0xFF);
        }
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < 8; i++) {
            String hex = Integer.toHexString(random[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            builder.append(hex);
        }
        //最初生成的随机数
        desCmdForm.setRandom(builder.toString());
        //待圈存量
        desCmdForm.setTransferAmount(detailBean.getAmount());
        // Meter types send the next write count (nfcTimes + 1, so 3 after a read of 2); card types
        // send 1.
        if ("1".equals(detailBean.getNfcMeterType()) || "2".equals(detailBean.getNfcMeterType())) {
            desCmdForm.setTransferCount(String.valueOf(nfcTimes + 1));
        } else {
            desCmdForm.setTransferCount("1");
        }
        trackProcedureLog(new StringBuilder("加密入参:").append(JsonUtil.toJson(desCmdForm)).toString());
        // Uses the routed seq and token, with IcStoreDialogListener case 3.
        viewModel.requestDesCmd(seq, token, desCmdForm, new IcStoreDialogListener(this, 3));
    }

    public final void trackProcedureLog(String message) {
        // Every call builds a new SensorsHelper and tracks one IC_STORE_PROCEDURE event with the
        // text under ic_store_msg.
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("ic_store_msg", message);
        sensorsHelper.track2("IC_STORE_PROCEDURE");
    }

    public final String getCarryGasTransId() {
        // Gives an empty string before carryGasBean is assigned, so reports then go out without a
        // transaction id.
        return carryGasBean == null ? "" : carryGasBean.getVccTransId();
    }

    /**
     *  向服务器返回结果:
     *  如果写入成功，将resultCode=“0”上传至服务端
     *  如果失败，上传参数resultCode=“1”，
     *  如果读表成功，上传的成功量：读表的剩余量+返回的待圈存量
     *  读表失败或其他情况，不上传成功量参数
     */
    public final void reportCarryGasResult(String resultCode, String transId) {
        // Card number and organisation come from the routed fields, not from detailBean.
        ReportCarryGasForm form = new ReportCarryGasForm();
        form.setCardNo(cardNo);
        form.setVccTransId(transId);
        form.setOrgCode(orgCode);
        // finalAmount is set only when both the read balance and the pending amount are present
        // and the type is 1 to 4; otherwise the report omits it.
        if (!TextUtils.isEmpty(remainMoney) && !TextUtils.isEmpty(detailBean.getAmount())) {
            // The pending amount must be an integer string, or parseInt throws to the caller.
            int balance = Integer.parseInt(detailBean.getAmount());
            // Type 1 drops any fraction and adds: remainMoney "350.7" with amount 200 gives 350 +
            // 200 = "550".
            if ("1".equals(detailBean.getNfcMeterType())) {
                String yuan = remainMoney;
                if (yuan.contains(".")) {
                    yuan = yuan.substring(0, yuan.indexOf("."));
                }
                int remain = Integer.parseInt(yuan);
                form.setFinalAmount(String.valueOf(remain + balance));
            } else if ("2".equals(detailBean.getNfcMeterType())) {
                // Type 2 works in tenths: remainMoney "1234" with amount 50 gives 1234 + 500 =
                // 1734, which formatFenToYuan turns into "173.4".
                String fen = remainMoney;
                if (fen.contains(".")) {
                    fen = fen.substring(0, fen.indexOf("."));
                }
                int remain = Integer.parseInt(fen);
                form.setFinalAmount(formatFenToYuan(String.valueOf(remain + balance * 10)));
            } else if ("3".equals(detailBean.getNfcMeterType())) {
                // Type 3 converts the balance with StringUtil.yuanToFen and adds the amount
                // unscaled.
                int remain = (int) StringUtil.yuanToFen(remainMoney);
                form.setFinalAmount(String.valueOf(remain + balance));
            } else if ("4".equals(detailBean.getNfcMeterType())) {
                // Type 4 converts the balance with StringUtil.yuanToJiao, adds ten times the
                // amount, and places a point before the last digit.
                int remain = (int) StringUtil.yuanToJiao(remainMoney);
                form.setFinalAmount(formatFenToYuan(String.valueOf(remain + balance * 10)));
            }
        }
        form.setResultCode(resultCode);
        Logger.e("提气上报：" + JsonUtil.toJson(form));
        trackProcedureLog("提气回执入参：" + JsonUtil.toJson(form));
        // The report goes through the view model with IcStoreDialogListener case 1.
        viewModel.reportCarryGas(seq, token, form, new IcStoreDialogListener(this, 1));
    }

    /**
     * Puts a decimal point before the last digit: "1734" becomes "173.4", a single digit "5"
     * becomes "0.5", and null gives "0". An empty string would throw on substring.
     */
    public final String formatFenToYuan(String fen) {
        if (fen == null) {
            return "0";
        }
        if (fen.length() == 1) {
            return "0." + fen;
        }
        int length = fen.length();
        String integerPart = fen.substring(0, length - 1);
        String decimalPart = fen.substring(length - 1);
        return integerPart + "." + decimalPart;
    }

    /**
     * Moves the existing decimal point one place left: "123.4" becomes "12.34" and "12.34" becomes
     * "1.234". The input needs a '.' after at least one digit; callers check contains(".") first.
     */
    public final String formatDecimalAmount(String amount) {
        int index = amount.indexOf(".");
        String result = amount.replace(".", "");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(result, 0, index - 1).append(".").append(result.substring(index - 1));
        return stringBuilder.toString();
    }

    /**
     * 读卡错误码对应的提示
     */
    public final String getReadErrorMessage(int errorCode) {
        String message = "";
        // 0 and each listed negative code map to their own prompt, and -6 and -7 share one; any
        // other code falls back to a generic check-failed prompt.
        if (errorCode == 0) {
            message = "未知错误，请确认手机NFC区域后重新贴卡操作";
        } else if (errorCode == -1) {
            message = "NFC读卡失败，请确认手机NFC区域后重新贴卡操作";
        } else if (errorCode == -2) {
            message = "序列号不符合规则，请检查燃气卡后重新贴卡操作";
        } else if (errorCode == -3) {
            message = "秘钥因子不符合规则，请检查燃气卡后重新贴卡操作";
        } else if (errorCode == -4) {
            message = "获取认证秘钥失败，请检查燃气卡后重新贴卡操作";
        } else if (errorCode == -5) {
            message = "卡认证失败，请检查燃气卡后重新贴卡操作";
        } else if (errorCode == -6 || errorCode == -7) {
            message = "数据校验失败，请检查燃气卡后重新贴卡操作";
        } else if (errorCode == -8) {
            message = "不是用户卡，请检查燃气卡后重新贴卡操作";
        } else if (errorCode == -9) {
            message = "数据加解密失败，请检查燃气卡后重新贴卡操作";
        } else {
            message = "校验失败，请确认手机NFC区域后重新贴卡操作";
        }
        return message;
    }

    public final String getWriteErrorMessage(int errorCode) {
        String message = "";
        // Same scheme as getReadErrorMessage with a write prefix, plus the amount, limit and
        // unwritten-previous-top-up codes -11 to -14.
        if (errorCode == 0) {
            message = "未知错误，请确认手机NFC区域后重新贴卡操作";
        } else if (errorCode == -1) {
            message = "NFC写卡失败，请确认手机NFC区域后重新贴卡操作";
        } else if (errorCode == -2) {
            message = "写卡失败，序列号不符合规则，请检查燃气卡后重新贴卡操作";
        } else if (errorCode == -3) {
            message = "写卡失败，秘钥因子不符合规则，请检查燃气卡后重新贴卡操作";
        } else if (errorCode == -4) {
            message = "写卡失败，获取认证秘钥失败，请检查燃气卡后重新贴卡操作";
        } else if (errorCode == -5) {
            message = "写卡失败，卡认证失败，请检查燃气卡后重新贴卡操作";
        } else if (errorCode == -6 || errorCode == -7) {
            message = "写卡失败，数据校验失败，请检查燃气卡后重新贴卡操作";
        } else if (errorCode == -8) {
            message = "写卡失败，不是用户卡，请检查燃气卡后重新贴卡操作";
        } else if (errorCode == -9) {
            message = "写卡失败，数据加解密失败，请检查燃气卡后重新贴卡操作";
        } else if (errorCode == -11 || errorCode == -12) {
            message = "写卡失败，充值金额有误，请检查燃气卡后重新贴卡操作";
        } else if (errorCode == -13) {
            message = "写卡失败，超过写卡上限，请检查燃气卡后重新贴卡操作";
        } else if (errorCode == -14) {
            message = "写卡失败，上次充值未写表，请写表后重新贴卡操作";
        } else {
            message = "写卡失败，校验失败，请确认手机NFC区域后重新贴卡操作";
        }
        return message;
    }

    public final void writeMifareCard(String key) {
        // Refreshes the clock that the timeout handler compares against.
        lastActionTime = System.currentTimeMillis();
        String[] techList = tag.getTechList();
        // Only a tag that lists MifareClassic is written; any other tag falls through with no
        // write, dialog or report.
        for (String tech : techList) {
            if (tech.equals(MifareClassic.class.getName())) {
                MifareClassic mifareClassic1 = MifareClassic.get(tag);
                try {
                    Logger.e("写卡入参：MifareClassic：" + mifareClassic1 + "；serialNumer：" + serialNumber + "；充值金额或量：" + detailBean.getAmount());
                    String amount;
                    // Type 3 sends the amount divided by 100 with integer division, so "12345"
                    // becomes "123"; other types send it unchanged.
                    if ("3".equals(detailBean.getNfcMeterType()) && !TextUtils.isEmpty(detailBean.getAmount())) {
                        amount = String.valueOf(Long.parseLong(detailBean.getAmount()) / 100);
                    } else {
                        amount = detailBean.getAmount();
                    }
                    trackProcedureLog("写卡入参：" + new StringBuffer().append("卡序列号：").append(serialNumber).append(";待圈存量:").append(amount).toString());
                    WriteResutMf1 write = SunMF1.recharge(mifareClassic1, serialNumber, key, amount);
                    Logger.e("写卡数据：" + JsonUtil.toJson(write));
                    // The card is closed before the result is acted on, so the dialog or success
                    // view follows a released connection.
                    mifareClassic1.close();
                    trackProcedureLog("写卡数据：" + JsonUtil.toJson(write));
                    // Result code 1 means success; any other code becomes a dialog text from
                    // getWriteErrorMessage and a failure report.
                    if (write.getResutCode() == 1) {
                        showWriteSuccess(carryAmount);
                    } else {
                        showErrorDialog(getWriteErrorMessage(write.getResutCode()));
                        trackProcedureLog("写卡弹框-" + getWriteErrorMessage(write.getResutCode()) + ";流水号：" + getCarryGasTransId());
                        reportCarryGasResult("1",getCarryGasTransId());
                    }
                } catch (Exception e) {
                    try {
                        mifareClassic1.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                    showErrorDialog("未知错误，请确认手机NFC区域后重新贴卡操作");
                    trackProcedureLog("写卡弹框-未知错误，请确认手机NFC区域后重新贴卡操作;"+e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 写表
     */
    public final void writeMeterData(String token, String pendingText) {
        // Refreshes the clock that the timeout handler compares against.
        lastActionTime = System.currentTimeMillis();
        if (isoDep != null) {
            try {
                // Writes the server-supplied pendingText to the meter, using the token the caller
                // passes.
                PayResultBean writeResultBean = SunNFC.pay(isoDep, token, pendingText);
                trackProcedureLog("写表数据" + JsonUtil.toJson(writeResultBean));
                // Only result 1 counts as success and shows the balance the meter returns; 0 and
                // every other value report resultCode 1.
                if (writeResultBean.result == 1) {
                    showWriteSuccess(writeResultBean.remainMoney);
                } else if (writeResultBean.result == 0) {
                    //验证返回失败！
                    showErrorDialog("返回校验失败！");
                    trackProcedureLog("写表弹框-返回校验失败！回执 resultCode：1;流水号：" + getCarryGasTransId());
                    reportCarryGasResult("1",getCarryGasTransId());
                } else {
                    showErrorDialog("返回校验失败！");
                    trackProcedureLog("写表弹框-返回校验失败！回执 resultCode：1;流水号：" + getCarryGasTransId());
                    reportCarryGasResult("1",getCarryGasTransId());
                }
            } catch (Exception e) {
                showErrorDialog("写表出错，请重新操作");
                trackProcedureLog("写表弹框-写表出错，请重新操作；Exception msg：" + e.getMessage());
                e.printStackTrace();
            } finally {
                try {
                    isoDep.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            showErrorDialog("不支持该标签！");
            trackProcedureLog("写表弹框-不支持该标签！");
        }
    }

    /**
     * 写表卡成功
     * 将充值成功时间保存下来
     * @param resultMs 余额
     */
    public final void showWriteSuccess(String resultMs) {
        ((AppActivityIcStoreBinding) binding).ivIcStoreTitleImage.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.app_ic_store_smile_icon));
        // Saves the time of this success, formatted "yyyy-MM-dd HH:mm", which showMeterNoNewData
        // later shows.
        SharedPreferencesHelper.getInstance(this).putString("sp_add_success", TimeUtil.formatTime(TimeUtil.getCurrentTime(), "yyyy-MM-dd HH:mm"));
        if ("1".equals(detailBean.getNfcMeterType()) || "2".equals(detailBean.getNfcMeterType())) {
            ((AppActivityIcStoreBinding) binding).tvIcStoreMeterWarn.setText(getString(R.string.ic_store_write_meter_success_warn, "表", "表具"));
            ((AppActivityIcStoreBinding) binding).tvIcStorePriceDec.setText(getString(R.string.ic_store_surplus_store, "表"));
        } else {
            ((AppActivityIcStoreBinding) binding).tvIcStoreMeterWarn.setText(getString(R.string.ic_store_write_meter_success_warn, "卡", "卡"));
            ((AppActivityIcStoreBinding) binding).tvIcStorePriceDec.setText(getString(R.string.ic_store_can_store));
        }
        // Types 1 and 3 read resultMs as a whole number converted by StringUtil.centsToYuan, so a
        // non-numeric value throws. Other types format it with a point moved left or inserted
        // before the last digit.
        if ("1".equals(detailBean.getNfcMeterType()) || "3".equals(detailBean.getNfcMeterType())) {
            if (TextUtils.isEmpty(resultMs)) {
                ((AppActivityIcStoreBinding) binding).tvIcStorePrice.setText(getString(R.string.ic_store_detail_save_price, "0"));
            } else {
                String yuan = StringUtil.centsToYuan(Long.parseLong(resultMs));
                ((AppActivityIcStoreBinding) binding).tvIcStorePrice.setText(getString(R.string.ic_store_detail_save_price, yuan));
            }
        } else {
            if (TextUtils.isEmpty(resultMs)) {
                ((AppActivityIcStoreBinding) binding).tvIcStorePrice.setText(getString(R.string.ic_store_detail_save_stock, "0"));
            } else {
                // For example, "1734" shows as "173.4" and "173.4" shows as "17.34".
                String string = resultMs.contains(".") ? formatDecimalAmount(resultMs) : formatFenToYuan(resultMs);
                ((AppActivityIcStoreBinding) binding).tvIcStorePrice.setText(getString(R.string.ic_store_detail_save_stock, string));
            }
        }
        ((AppActivityIcStoreBinding) binding).tvIcStoreReminderText.setVisibility(View.GONE);
        ((AppActivityIcStoreBinding) binding).llIcStoreBottomButton.setVisibility(View.VISIBLE);
        // Stops the timeout ticks so no timeout dialog appears over the success state.
        cancelScheduledTasks();
        showToast("充值成功");
        writeSucceeded = true;
        trackProcedureLog(new StringBuilder("写表/卡成功-回执 resultCode：0;流水号：").append(getCarryGasTransId()).toString());
        // Reports success with the transaction id, or an empty id if carryGasBean is still null.
        reportCarryGasResult("0",getCarryGasTransId());
    }

    /**
     * 表/卡内已是最新购气数据时给出提示，并上报结果
     */
    public final void showMeterNoNewData() {
        ((AppActivityIcStoreBinding) binding).tvIcStoreMeterWarn.setText(getString(R.string.ic_store_write_meter_no_new_data));
        ((AppActivityIcStoreBinding) binding).tvIcStoreMeterWarnTime.setVisibility(View.VISIBLE);
        // Time of the last successful write, saved by showWriteSuccess.
        String time = SharedPreferencesHelper.getInstance(this).getString("sp_add_success");
        if ("1".equals(detailBean.getNfcMeterType()) || "2".equals(detailBean.getNfcMeterType())) {
            ((AppActivityIcStoreBinding) binding).tvIcStoreMeterWarnTime.setText(getString(R.string.ic_store_write_meter_no_new_data_time, time, "表"));
            // The meter session ends here because no write will follow.
            if (isoDep != null && isoDep.isConnected()) {
                try {
                    isoDep.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            ((AppActivityIcStoreBinding) binding).tvIcStoreMeterWarnTime.setText(getString(R.string.ic_store_write_meter_no_new_data_time, time, "卡"));
        }
        ((AppActivityIcStoreBinding) binding).tvIcStoreMeterWarnDec.setVisibility(View.VISIBLE);
        ((AppActivityIcStoreBinding) binding).tvIcStoreReminderText.setVisibility(View.GONE);
        ((AppActivityIcStoreBinding) binding).llIcStoreBottomButton.setVisibility(View.VISIBLE);
        //停止读取表具轮询计时器
        cancelScheduledTasks();
        trackProcedureLog("提气回执 resultCode：0;流水号:空");
        // Nothing was written, so the success report carries an empty transaction id.
        reportCarryGasResult("0", "");
    }

    public final void startPlay() {
        // Each call makes a new executor, so callers cancel the old one first, as onNewIntent
        // does; the first tick comes after 1 s and then every second.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new SlideShowTask(), 1, 1, TimeUnit.SECONDS);
    }
    /**
     * 取消定时任务执行器
     */
    public final void cancelScheduledTasks() {
        if (scheduler != null) {
            // shutdownNow also stops the pending repeats. The field keeps the stopped executor, so
            // calling this again is harmless.
            scheduler.shutdownNow();
        }
    }
    /**
     * 显示错误弹框
     */
    public final void showErrorDialog(String error) {
        // Stops the ticks first so the timeout dialog cannot stack on this one.
        cancelScheduledTasks();
        if (isoDep != null && isoDep.isConnected()) {
            try {
                isoDep.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        IcStoreFailedDialog dialog = new IcStoreFailedDialog();
        dialog.content = error;
        // One listener, case 0, serves both dialog buttons.
        IcStoreDialogListener dialogListener = new IcStoreDialogListener(this, 0);
        dialog.singleListener = dialogListener;
        dialog.againListener = dialogListener;
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 贴表/卡后读表或获取卡序列号
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The tag comes from the foreground-dispatch intent set up in reloadData and onResume.
        Tag tag_ = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        trackProcedureLog("贴表/卡 tag:" + tag_ + ";nfcCanRead:" + nfcCanRead);
        // Only the first tag is processed; intents without a tag, or arriving while nfcCanRead is
        // false, are ignored.
        if (tag_ != null && nfcCanRead) {
            nfcCanRead = false;
            if ("1".equals(detailBean.getNfcMeterType()) || "2".equals(detailBean.getNfcMeterType())) {
                // IsoDep.get returns null for a tag without IsoDep, which leads to the
                // unsupported-tag dialog below.
                isoDep = IsoDep.get(tag_);
                String token = paddedSubsCode;
                Logger.e("开始读表：");
                // The timeout clock starts before the read, and the ticks start right after.
                lastActionTime = System.currentTimeMillis();
                //开始执行轮询
                cancelScheduledTasks();
                startPlay();
                if (isoDep != null) {
                    try {
                        isoDep.connect();
                        final ReadResultBean readResultBean = SunNFC.read(isoDep, token);
                        Logger.e("读表数据：" + JsonUtil.toJson(readResultBean));
                        trackProcedureLog(new StringBuffer().append("读表result：").append(readResultBean.result)
                                .append(";户号:").append(readResultBean.meterNum)
                                .append(";nfcTimes:").append(readResultBean.nfcTimes)
                                .append(";totalBuy:").append(readResultBean.totalBuy)
                                .append(";remainedMoney:").append(readResultBean.remainedMoney).toString());
                        // Result 1 means the read worked; any other value gives the read-failed
                        // dialog.
                        if (readResultBean.result == 1) {
                            nfcTimes = readResultBean.nfcTimes;
                            //首次写表时不校验户号
                            if (nfcTimes != 0 && !readResultBean.meterNum.equals(paddedSubsCode)) {
                                showErrorDialog("充值户号与表户号不对应，请检查充值信息！");
                                trackProcedureLog("读表弹框-充值户号与表户号不对应，请检查充值信息！");
                                return;
                            }
                            //余额
                            remainMoney = readResultBean.remainedMoney;
                            ((AppActivityIcStoreBinding) binding).tvIcStoreMeterWarn.setText(getString(R.string.ic_store_near_meter_warn, "表"));
                            ((AppActivityIcStoreBinding) binding).tvIcStoreMeterWarnTime.setVisibility(View.GONE);
                            ((AppActivityIcStoreBinding) binding).tvIcStoreMeterWarnDec.setVisibility(View.GONE);
                            // If totalBuy, the pending amount or buyAmount is empty, no branch
                            // runs, and only the 60-second timeout ends the attempt.
                            if (!TextUtils.isEmpty(readResultBean.totalBuy) && !TextUtils.isEmpty(detailBean.getAmount())) {
                                int totalBuy = Integer.parseInt(readResultBean.totalBuy);
                                int amount = Integer.parseInt(detailBean.getAmount());
                                if (!TextUtils.isEmpty(detailBean.getBuyAmount())) {
                                    int buyAmount = Integer.parseInt(detailBean.getBuyAmount());
                                    // For state "I" the check must pass before a carry-gas
                                    // request. Type 1 example: buyAmount 500, totalBuy 300, amount
                                    // 200 passes because 500 >= 500, while amount 250 fails.
                                    if ("I".equals(detailBean.getTrsState())) {
                                        if ("1".equals(detailBean.getNfcMeterType())) {
                                            if (buyAmount >= totalBuy + amount) {
                                                //提气请求
                                                requestCarryGas(readResultBean.remainedMoney, readResultBean.totalBuy);
                                            } else {
                                                showErrorDialog("待圈存量校验失败，无法写表，请联系客服核对业务信息。");
                                                trackProcedureLog("读表弹框-待圈存量校验失败，无法写表，请联系客服核对业务信息。");
                                            }
                                        } else {
                                            String remainedMoney = readResultBean.remainedMoney;
                                            // Other meter types scale buyAmount and amount by 10
                                            // against totalBuy. Example: buyAmount 50, totalBuy
                                            // 300, amount 20 gives 500 >= 500, so it passes; the
                                            // balance and the total are then formatted with a
                                            // decimal point.
                                            if (buyAmount * 10 >= totalBuy + amount * 10) {
                                                //判断是否是小数
                                                if (remainedMoney.contains(".")) {
                                                    remainedMoney = formatDecimalAmount(remainedMoney);
                                                } else {
                                                    remainedMoney = formatFenToYuan(remainedMoney);
                                                }
                                                //提气请求
                                                requestCarryGas(remainedMoney, formatFenToYuan(readResultBean.totalBuy));
                                            } else {
                                                showErrorDialog("待圈存量校验失败，无法写表，请联系客服核对业务信息。");
                                                trackProcedureLog("读表弹框-待圈存量校验失败，无法写表，请联系客服核对业务信息。");
                                            }
                                        }
                                    } else {
                                        if ("1".equals(detailBean.getNfcMeterType())) {
                                            // When the meter's total equals the purchase, for
                                            // example 500 and 500, the meter already holds the
                                            // data. A greater purchase that covers the pending
                                            // amount goes on to sendDesCommand.
                                            if (buyAmount == totalBuy) {
                                                //表没有新数据
                                                showMeterNoNewData();
                                            } else if (buyAmount >= totalBuy + amount) {
                                                Logger.e("加密：");
                                                sendDesCommand();
                                            } else {
                                                showErrorDialog("待圈存量校验失败，无法写表，请联系客服核对业务信息。");
                                                trackProcedureLog("读表弹框-待圈存量校验失败，无法写表，请联系客服核对业务信息。");
                                            }
                                        } else {
                                            //金额做乘10的处理
                                            if (buyAmount * 10 == totalBuy) {
                                                //表没有新数据
                                                showMeterNoNewData();
                                            } else if (buyAmount * 10 >= totalBuy + amount * 10) {
                                                // On the scaled path, buyAmount 50 with totalBuy 500
                                                // means no new data, and totalBuy 300 with amount 20
                                                // goes on to sendDesCommand.
                                                Logger.e("加密");
                                                sendDesCommand();
                                            } else {
                                                showErrorDialog("待圈存量校验失败，无法写表，请联系客服核对业务信息。");
                                                trackProcedureLog("读表弹框-待圈存量校验失败，无法写表，请联系客服核对业务信息。");
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            showErrorDialog("读表失败,可能是用户号不匹配！");
                            trackProcedureLog("读表弹框-读表失败,可能是用户号不匹配！读表result：" + readResultBean.result);
                        }
                    } catch (Exception e) {
                        showErrorDialog("读表失败,可能是用户号不匹配！");
                        trackProcedureLog("读表弹框-读表失败,可能是用户号不匹配！Exception msg：" + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    showErrorDialog("不支持该标签！");
                    trackProcedureLog("读表弹框-不支持该标签！");
                }
            } else {
                // Card path: the tag is kept for writeMifareCard and its ID is hex-encoded, so
                // bytes 0x04, 0xA1 give "04a1".
                tag = tag_;
                StringBuffer stringBuffer = new StringBuffer();
                byte[] sourceBytes = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
                if (sourceBytes != null) {
                    for (byte aByte : sourceBytes) {
                        String hex = Integer.toHexString(aByte & 0xFF);
                        if (hex.length() == 1) {
                            hex = "0" + hex;
                        }
                        stringBuffer.append(hex);
                    }
                    serialNumber = stringBuffer.toString();
                } else {
                    serialNumber = null;
                }
                //发送服务器加密因子
                sendDesCommand();
            }
        }
    }
    /**
     * 读表信息的轮询器要使用的任务
     */
    public class SlideShowTask implements Runnable {
        @Override
        public final void run() {
            // Posts an empty message so handleMessage runs its timeout check on the main thread.
            Message message = handler.obtainMessage();
            message.sendToTarget();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The ic_store_back event goes out only after a successful write.
        if (writeSucceeded) {
            LiveEventBus.get("ic_store_back").post("");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Dispatch is enabled only when the adapter exists and NFC is on; otherwise a toast asks
        // the user to turn NFC on.
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists);
        } else {
            showToast("请确认你的NFC功能已开启");
        }
    }

    @Override
    public void onDestroy() {
        // Stops the ticks and drops any queued messages so no timeout dialog runs after the
        // activity is gone.
        cancelScheduledTasks();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 离开页面时停止NFC前台分发
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Foreground dispatch must be turned off while paused; it is enabled again in onResume.
        if (nfcAdapter != null) {
            if (nfcAdapter.isEnabled()) {
                nfcAdapter.disableForegroundDispatch(this);
            }
        }
    }
}
