/*
 * Builds and submits an after-sales request for the return type passed in. reloadData binds the
 * views and asks the view model for a return preview of the intent's items. It repeats that
 * request with flattened item quantities whenever the goods adapter reports a count change.
 * Preview, reason and submit results arrive through one observer class registered with tags 1, 2
 * and 3, plus an event-bus observer tagged 0. Submission happens in onUploadSucceeded, which joins
 * the uploaded image URLs, flattens confirmReturnBean into items and sends them with the reason,
 * remark, goods-received flag and ocInfo. The commit button stays disabled until
 * selectedGoodsIndex and selectedReasonIndex are both at least 0.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.api.ApplyAfterMarketForm;
import com.belnovia.belnovia.business.aftermarket.mine.api.ConfirmReturnForm;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketAddressBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.ConfirmReturnBean;
import com.belnovia.belnovia.business.aftermarket.mine.viewmodel.AfterMarketViewModel;
import com.belnovia.belnovia.common.uploadimage.ui.UploadImageBaseActivity;
import com.belnovia.belnovia.common.uploadimage.ui.UploadImageCallbacks;
import com.belnovia.belnovia.widget.uploadpictures.UploadPicturesView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 申请售后-填写服务单页面
 */
@Route(path = "/view/applyAfterMarket")
public class ApplyAfterMarketActivity extends UploadImageBaseActivity {
    /**
     * Initial value of createMode, kept when the create_mode extra is absent.
     */
    public static final int DEFAULT_VALUE = 0;
    @Autowired(name = "create_mode")
    public int createMode = DEFAULT_VALUE;

    @Autowired(name = "parent_code")
    public String parentCode;

    @Autowired(name = "osl_seq")
    public String oslSeq;
    @Autowired(name = "return_type")
    public int returnType;//退货类型(1/5.仅退款 2.退货退款 3.补发商品)
    /**
     * Items read from the "item_bean" parcelable extra and sent unchanged with the first preview
     * request; null if that extra is missing.
     */
    public ArrayList<ConfirmReturnForm.ItemsBean> itemBeans;

    /**
     * Preview result whose list onUploadSucceeded flattens into the submitted items; while it is
     * null, the submitted item list is empty.
     */
    public ConfirmReturnBean confirmReturnBean;
    public TextView goodsStatusText;//商品状态文本
    public TextView statusText;//状态文本
    public RelativeLayout goodsStatusLayout;//商品状态布局
    public IconFontTextView statusArrow;//状态向右图标
    public RelativeLayout reasonLayout;//售后原因布局
    public TextView reasonDescText;//售后原因说明文本
    public TextView reasonText;//售后原因文本
    public AppCompatEditText inputEditText;//输入框
    public TextView inputNumText;//输入字数
    public RelativeLayout addressLayout;//地址
    public TextView userNameText;//姓名
    public TextView userPhoneText;//电话
    public TextView addressText;//地址内容
    public SuperButton commitButton;//提交按钮
    public RecyclerView priceRecyclerView;//价格RecyclerView
    public AfterMarketViewModel viewModel;

    /*****  优惠券相关 start  ******/
    public View couponsLayout;//优惠券布局
    public TextView couponsContentText;//优惠券文本
    public TextView couponsNumText;//优惠券张数
    /*****  优惠券相关 end ******/

    public RecyclerView goodsRecyclerView;//商品RecyclerView
    public ApplyAfterMarketGoodsAdapter goodsAdapter;//商品Adapter
    public ApplyAfterMarketPriceAdapter priceAdapter;//价格信息Adapter
    /**
     * Matches one char in U+2600 to U+27FF, or a surrogate pair with high half D83C or D83D and
     * low half DC00 to DFFF, which covers code points U+1F000 to U+1F7FF.
     */
    public Pattern emojiPattern = Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * -1 means no choice yet; updateCommitButton enables submit only once this and
     * selectedReasonIndex are both 0 or more.
     */
    public int selectedGoodsIndex = -1;
    /**
     * Copied into the form as it is, so it is an empty string if no reason was ever stored.
     */
    public String returnReason = "";//选择的退货原因
    public int selectedReasonIndex = -1;//选择的售后原因
    /**
     * Sent unchanged as the goods-received flag, and is -1 when never set.
     */
    public int isGoodsReceived = -1;
    /**
     * onActivityResult writes the edited contact straight into this object, so it has to be
     * non-null before an address result arrives.
     */
    public ApplyAfterMarketForm.OcInfoBean ocInfo;//收货信息

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_apply_after_market;
    }

    @Override
    public final int getTitleResId() {
        // No title resource; initTitleBar sets the text from returnType instead.
        return 0;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        NormalTitleBar normalTitleBar = (NormalTitleBar) titleBarFactory.create(513);
        String title = "";
        // Types 1 and 5 both get the refund-only title; any other value leaves the title empty.
        switch (returnType) {
            case 1:
                title = "仅退款";
                break;
            case 2:
                title = "退货退款";
                break;
            case 3:
                title = "补发商品";
                break;
            case 5:
                title = "仅退款";
                break;
        }
        normalTitleBar.setTitle(title);
        return normalTitleBar.rootView;
    }

    @Override
    public final void reloadData() {
        super.reloadData();
        viewModel = new ViewModelProvider(this).get(AfterMarketViewModel.class);
        itemBeans = getIntent().getParcelableArrayListExtra("item_bean");
        goodsStatusText = findViewById(R.id.tv_app_apply_after_market_goods_status);
        statusText = findViewById(R.id.tv_app_apply_after_market_status);
        goodsStatusLayout = findViewById(R.id.rl_app_apply_after_market_goods_status);
        statusArrow = findViewById(R.id.tv_app_apply_after_market_status_right);
        reasonLayout = findViewById(R.id.rl_app_apply_after_market_reason);
        reasonDescText = findViewById(R.id.tv_app_apply_after_market_reason_dec);
        reasonText = findViewById(R.id.tv_app_apply_after_market_reason);
        inputEditText = findViewById(R.id.et_app_apply_after_market_input);
        inputNumText = findViewById(R.id.tv_app_apply_after_market_input_num);
        addressLayout = findViewById(R.id.rl_app_apply_after_market_address);
        userNameText = findViewById(R.id.tv_app_apply_after_market_user_name);
        userPhoneText = findViewById(R.id.tv_app_apply_after_market_user_phone);
        addressText = findViewById(R.id.tv_app_apply_after_market_address);
        commitButton = findViewById(R.id.tv_app_after_market_apply_commit);
        goodsRecyclerView = findViewById(R.id.rv_app_apply_after_market_goods);
        goodsRecyclerView.setNestedScrollingEnabled(false);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new ApplyAfterMarketGoodsAdapter(this, returnType);
        // Rebuilds the item list from the adapter's current goods. A combination main item
        // (getCombineMainGoods() == 1) is replaced by one entry per suit member, and any other
        // item gives one entry. For example, a main item whose suit holds quantities 1 and 2, plus
        // a plain item with quantity 3, yields three entries with nums 1, 2 and 3. A main item
        // with an empty suit adds nothing, and an empty goods list sends no request.
        goodsAdapter.countChangeListener = () -> {

            List<ConfirmReturnBean.ListBean> goodsList = goodsAdapter.goodsList;
            if (goodsList == null || goodsList.size() <= 0) {
                return;
            }
            ArrayList<ConfirmReturnForm.ItemsBean> items = new ArrayList<>();
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getCombineMainGoods() == 1) {
                    if (goodsList.get(i).getSuit() != null && goodsList.get(i).getSuit().size() > 0) {
                        for (int j = 0; j < goodsList.get(i).getSuit().size(); j++) {
                            ConfirmReturnForm.ItemsBean itemsBean = new ConfirmReturnForm.ItemsBean();
                            itemsBean.setNum(goodsList.get(i).getSuit().get(j).getCurrentQty());
                            itemsBean.setOiSeq(goodsList.get(i).getSuit().get(j).getOiSeq());
                            items.add(itemsBean);
                        }
                    }
                } else {
                    ConfirmReturnForm.ItemsBean itemsBean = new ConfirmReturnForm.ItemsBean();
                    itemsBean.setNum(goodsList.get(i).getCurrentQty());
                    itemsBean.setOiSeq(goodsList.get(i).getOiSeq());
                    items.add(itemsBean);
                }
            }
            // The loading indicator goes up before the request, which reuses the confirm-return
            // failure type.
            showCommonLoading();
            viewModel.confirmReturn(oslSeq, returnType, items, new ApplyAfterMarketFailureObserver(this, FAILURE_TYPE_CONFIRM_RETURN));
        };
        goodsRecyclerView.setAdapter(goodsAdapter);

        priceRecyclerView = findViewById(R.id.rv_app_apply_after_market_price);
        priceRecyclerView.setNestedScrollingEnabled(false);
        priceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        priceAdapter = new ApplyAfterMarketPriceAdapter(this);
        priceRecyclerView.setAdapter(priceAdapter);
        // Return type 3 hides the price list; every other type shows it.
        if (returnType == 3) {
            priceRecyclerView.setVisibility(View.GONE);
        } else {
            priceRecyclerView.setVisibility(View.VISIBLE);
        }

        inputEditText.setFilters(new InputFilter[]{new ApplyInputFilter(this, 0)});
        //输入字数监听
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the UTF-16 chars of the whole text, so a character outside the basic
                // plane, such as an emoji, adds 2.
                int count = charSequence.length();
                inputNumText.setText(getString(R.string.after_market_input_num, count));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        goodsStatusLayout.setOnClickListener(new ApplyAfterMarketClickListener(this, 0));
        // Type 3 gets the apply-reason wording and the other types the refund-reason wording; both
        // labels get the same required marker.
        if (returnType == 3) {
            reasonDescText.setText(getString(R.string.after_market_apply_reason_dec, "(必选)"));
            reasonText.setText(getString(R.string.after_market_apply_reason));
        } else {
            reasonDescText.setText(getString(R.string.after_market_refund_reason_dec, "(必选)"));
            reasonText.setText(getString(R.string.after_market_refund_reason));
        }

        reasonLayout.setOnClickListener(new ApplyAfterMarketClickListener(this, 1));

        //上传图片
        UploadPicturesView uploadPicturesView = findViewById(R.id.upv_app_upload_picture);
        String title = getString(R.string.upload_picture_title_dec);
        this.pictureView = uploadPicturesView;
        // The base-class pick limit and the view's maxNum are both 5; change them together.
        maxSelectCount = 5;
        uploadPicturesView.titleView.setText(title);
        uploadPicturesView.maxNum = 5;
        // The view shows the base activity's selectedImages list.
        uploadPicturesView.setSelectList(selectedImages);
        uploadPicturesView.onClickAddListener = new UploadImageCallbacks(this);

        commitButton.setOnClickListener(new ApplyAfterMarketClickListener(this, 2));
        // Both indices start at -1, so this first call always leaves the button in its disabled
        // state.
        updateCommitButton();

        /*****  优惠券相关 start  ******/
        couponsLayout = findViewById(R.id.ll_coupons);
        couponsContentText = findViewById(R.id.tv_coupons_content);
        couponsNumText = findViewById(R.id.tv_coupons_num);
        /*****  优惠券相关 end  ******/

        viewModel.confirmReturnResult.observe(this, new ApplyAfterMarketObserver(this, 1));
        // These observers share one class and are told apart by the tags 1, 2 and 3; the event-bus
        // observer below uses tag 0.
        viewModel.afterMarketReasonResult.observe(this, new ApplyAfterMarketObserver(this, 2));
        viewModel.applyAfterMarketResult.observe(this, new ApplyAfterMarketObserver(this, 3));

        // The first preview request uses the items from the intent, not the adapter's list.
        showCommonLoading();
        viewModel.confirmReturn(oslSeq, returnType, itemBeans, new ApplyAfterMarketFailureObserver(this, FAILURE_TYPE_CONFIRM_RETURN));
        LiveEventBus.get("after_market_event_bus_key", String.class).observe(this, new ApplyAfterMarketObserver(this, 0));

    }

    /**
     * Gates submission. Only when both indices are 0 or above does the button get the active
     * colours and become clickable; otherwise it gets the disabled colours and ignores taps. Call
     * it again after either index changes.
     */
    public final void updateCommitButton() {
        if (selectedGoodsIndex >= 0 && selectedReasonIndex >= 0) {
            commitButton.setColorNormal(ContextCompat.getColor(this, R.color.color_ffa813));
            commitButton.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            commitButton.setButtonClickable(true);
        } else {
            commitButton.setColorNormal(ContextCompat.getColor(this, R.color.color_dddddd));
            commitButton.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
            commitButton.setButtonClickable(false);
        }
    }

    /**
     * Passed for both preview requests; the submit request uses failure type 0 instead.
     */
    private final static int FAILURE_TYPE_CONFIRM_RETURN = 0x01;//确认退货信息接口失败

    @Override
    public final void onUploadSucceeded(List<String> imageUrlPath) {
        StringBuffer stringBuffer = new StringBuffer();
        if (imageUrlPath != null && imageUrlPath.size() > 0) {
            for (int i = 0; i < imageUrlPath.size(); i++) {
                stringBuffer = stringBuffer.append(imageUrlPath.get(i)).append(";").append("mall-prod-public-YOUR_APP_ID");
                if (i < imageUrlPath.size() - 1) {
                    stringBuffer.append(",");
                }
            }
        }
        String imgBucketKey = stringBuffer.toString();

        ApplyAfterMarketForm applyAfterMarketForm = new ApplyAfterMarketForm();
        applyAfterMarketForm.setOslSeq(oslSeq);
        applyAfterMarketForm.setReturnType(returnType);
        ArrayList<ApplyAfterMarketForm.ItemsBean> items = new ArrayList<>();
        // Items are flattened the same way as in the count-change listener, but from
        // confirmReturnBean rather than from the adapter's list.
        if (confirmReturnBean != null && confirmReturnBean.getList() != null) {
            for (int i = 0; i < confirmReturnBean.getList().size(); i++) {
                if (confirmReturnBean.getList().get(i).getCombineMainGoods() == 1) {
                    if (confirmReturnBean.getList().get(i).getSuit() != null && confirmReturnBean.getList().get(i).getSuit().size() > 0) {
                        for (int j = 0; j < confirmReturnBean.getList().get(i).getSuit().size(); j++) {
                            ApplyAfterMarketForm.ItemsBean itemsBean = new ApplyAfterMarketForm.ItemsBean();
                            itemsBean.setNum(confirmReturnBean.getList().get(i).getSuit().get(j).getCurrentQty());
                            itemsBean.setOiSeq(confirmReturnBean.getList().get(i).getSuit().get(j).getOiSeq());
                            items.add(itemsBean);
                        }
                    }
                } else {
                    ApplyAfterMarketForm.ItemsBean itemsBean = new ApplyAfterMarketForm.ItemsBean();
                    itemsBean.setNum(confirmReturnBean.getList().get(i).getCurrentQty());
                    itemsBean.setOiSeq(confirmReturnBean.getList().get(i).getOiSeq());
                    items.add(itemsBean);
                }

            }
        }

        applyAfterMarketForm.setItems(items);
        applyAfterMarketForm.setIsGoodsReceived(isGoodsReceived);
        applyAfterMarketForm.setReturnReason(returnReason);
        applyAfterMarketForm.setImgBucketKey(imgBucketKey);
        // The remark is sent as typed, after passing the input filter set in reloadData.
        applyAfterMarketForm.setRemark(inputEditText.getText().toString());
        applyAfterMarketForm.setOcInfo(ocInfo);
        showCommonLoading();
        // Failure type 0 marks the submit call, distinct from FAILURE_TYPE_CONFIRM_RETURN (1).
        viewModel.applyAfterMarket(applyAfterMarketForm, new ApplyAfterMarketFailureObserver(this, 0));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 257 with a non-null "back_edit_address" bean is handled; any other
        // result is ignored.
        if (requestCode == 257) {
            if (data != null) {
                AfterMarketAddressBean addressInfo = (AfterMarketAddressBean) data.getSerializableExtra("back_edit_address");
                if (addressInfo != null) {
                    String name = addressInfo.getName();
                    String phone = addressInfo.getMobile();
                    // The displayed address is province, city, district, street and detail address
                    // joined with no separator.
                    StringBuilder address = new StringBuilder();
                    address.append(addressInfo.getProvinceName());
                    address.append(addressInfo.getCityName());
                    address.append(addressInfo.getDistricName())
                            .append(addressInfo.getStreetName())
                            .append(addressInfo.getAddress());
                    userNameText.setText(name);
                    userPhoneText.setText(phone);
                    addressText.setText(address.toString());

                    // ocInfo takes the name, mobile, detail address, tel, zipcode and the
                    // province, city and district ids; region names and the street id are not
                    // copied into it.
                    ocInfo.setName(name);
                    ocInfo.setMobile(phone);
                    ocInfo.setAddress(addressInfo.getAddress());
                    ocInfo.setTel(addressInfo.getTel());
                    ocInfo.setZipcode(addressInfo.getZipcode());
                    ocInfo.setDistrictId(addressInfo.getDistrictId());
                    ocInfo.setCityId(addressInfo.getCityId());
                    ocInfo.setProvinceId(addressInfo.getProvinceId());
                }
            }
        }
    }
}
