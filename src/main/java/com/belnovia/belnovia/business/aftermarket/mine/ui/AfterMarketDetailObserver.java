/*
 * A LiveData observer for the after-sales detail screen whose fixed type picks one of two
 * behaviours. Type 0 reloads the screen after a cancel request. Any other type casts the payload
 * to a detail bean and renders it into the activity's views. The rendering goes in this order: the
 * status header, the description and the latest communication, the progress nodes, the return and
 * logistics section (chosen by return type and status code), the goods, the order info, the refund
 * rows, the user address, and the cancel button. Along the way it writes detailBean, createMode
 * and sendAddressInfo on the activity, which the click listener reads later.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.UiUtil;
import com.calverex.smart.message.base.activity.remind.ViewClickDispatcher;
import com.calverex.smart.scene.condition.weather.detail.IndexedClickCallback;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketDetailBean;
import com.belnovia.belnovia.widget.stepview.HorizontalStepView;
import com.belnovia.belnovia.widget.stepview.StepViewNode;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * @name：售后单详情监听
 */
public final class AfterMarketDetailObserver implements Observer<Object> {

    /**
     * Type 0 ignores the payload; every other value treats the payload as an
     * AfterMarketDetailBean.
     */
    public final int type;

    public final AfterMarketDetailActivity activity;

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {//撤销申请后重新打开页面
                activity.hideCommonLoading();
                // The activity finishes and then restarts with its own intent, which rebuilds the
                // page with fresh data. Passing zero animations makes the restart look like it
                // happens in place.
                activity.finish();
                activity.startActivity(activity.getIntent());
                activity.overridePendingTransition(0, 0);
                break;
            }
            default: {//展示售后单详情
                // This cast is unchecked, so a payload that is not a detail bean throws
                // ClassCastException here.
                AfterMarketDetailBean bean = (AfterMarketDetailBean) o;
                activity.hideCommonLoading();
                activity.rootLayout.setVisibility(View.VISIBLE);
                // The bean is stored before any view is filled, so click handlers and the cancel
                // check further down read this same instance.
                activity.detailBean = bean;
                activity.createMode = bean.getCreateMode();
                //状态10显示倒计时
                if (bean.getApiStatusCode() == 10) {
                    activity.statusText.setVisibility(View.GONE);
                    activity.titleStatusLayout.setVisibility(View.VISIBLE);
                    activity.titleStatusText.setText(bean.getApiStatusName());
                    // The tip value is treated as seconds and multiplied by 1000L as a long to get
                    // milliseconds. For example, 90 becomes 90000, and the long arithmetic avoids
                    // int overflow for large values. The end callback is registered with index 2.
                    activity.statusCountdown.start(bean.getApiStatusNameTip() * 1000L);
                    activity.statusCountdown.setOnCountdownEndListener(new AfterMarketDetailCallback(activity, 2));
                } else {
                    activity.statusText.setVisibility(View.VISIBLE);
                    activity.titleStatusLayout.setVisibility(View.GONE);
                    activity.statusText.setText(bean.getApiStatusName());
                    // Codes 100 and 110 each get their own background colour, and every other
                    // non-10 status gets a third one.
                    if (bean.getApiStatusCode() == 100) {
                        activity.statusText.setBackgroundColor(Color.parseColor("#79B059"));
                    } else if (bean.getApiStatusCode() == 110) {
                        activity.statusText.setBackgroundColor(Color.parseColor("#FF6464"));
                    } else {
                        activity.statusText.setBackgroundColor(Color.parseColor("#FF9238"));
                    }
                }
                activity.statusDescriptionText.setText(bean.getTitle());
                if (TextUtils.isEmpty(bean.getTitleDesc())) {
                    activity.waitCheckTipsText.setVisibility(View.GONE);
                } else {
                    activity.waitCheckTipsText.setText(bean.getTitleDesc());
                    activity.waitCheckTipsText.setVisibility(View.VISIBLE);
                }
                // Only the first communication entry is shown, as its title and content joined by
                // a separator. When the list is null or empty, the text is left as it was.
                if (bean.getCommunicate() != null && bean.getCommunicate().size() > 0) {
                    activity.talkDecText.setText(bean.getCommunicate().get(0).getTitle()
                            + "\uff1a"
                            + bean.getCommunicate().get(0).getContent());
                }
                //进度节点
                if (bean.getTravel() != null && bean.getTravel().size() != 0) {
                    ArrayList<StepViewNode> list = new ArrayList<>();
                    // Each travel entry becomes one node. A node is lit when isSelected is 1. A
                    // node is marked failed only when it is the last entry and its travelCode is
                    // 110. For example, with three entries where the last has code 110, only the
                    // third node is failed.
                    for (int i = 0; i < bean.getTravel().size(); i++) {
                        StepViewNode node = new StepViewNode();
                        node.setNodeName(bean.getTravel().get(i).getTravelName());
                        if (bean.getTravel().get(i).getIsSelected() == 1) {
                            node.setLight(true);
                        } else {
                            node.setLight(false);
                        }
                        if (i == bean.getTravel().size() - 1 && bean.getTravel().get(i).getTravelCode() == 110) {
                            node.setFailed(true);
                        } else {
                            node.setFailed(false);
                        }
                        list.add(node);
                    }
                    HorizontalStepView stepView = activity.stepView;
                    stepView.nodes = list;
                    // The list always has one node per travel entry, and the enclosing check
                    // ensures there is at least one, so this branch always runs. It redraws the
                    // view and hands the same list to the indicator.
                    if (list.size() != 0) {
                        stepView.invalidate();
                        stepView.indicator.setStepNum(list);
                    }
                }
                // For return type 3 these two sections are hidden. Nothing in this method shows
                // them again.
                if (bean.getReturnTypeCode() == 3) {
                    activity.plannedSpeedLayout.setVisibility(View.GONE);
                    activity.refundListLayout.setVisibility(View.GONE);
                }
                //寄回信息与物流信息
                if (bean.getReturnTypeCode() == 2 && bean.getApiStatusCode() != 5 && bean.getApiStatusCode() != 25
                        && bean.getApiStatusCode() != 80 && bean.getApiStatusCode() != 110) {
                    // For status 10 the send-to address is shown, but only when realReceiveType is
                    // 1 and ocSeqInfo is present. Otherwise both logistics layouts keep their
                    // previous visibility.
                    if (bean.getApiStatusCode() == 10) {
                        activity.logisticsLayout.setVisibility(View.GONE);
                        AfterMarketDetailBean.OcSeqInfoBean ocSeqInfo = bean.getOcSeqInfo();
                        if (bean.getRealReceiveType() == 1 && ocSeqInfo != null) {
                            activity.sendLogisticsLayout.setVisibility(View.VISIBLE);
                            String nameText = activity.getString(R.string.after_market_send_logistics_name,
                                    ocSeqInfo.getName(), ocSeqInfo.getMobile());
                            activity.sendNameText.setText(nameText);
                            // The address parts are joined with no separator, in order: province,
                            // city, district, then the detail address.
                            String address = ocSeqInfo.getProvinceName() + ocSeqInfo.getCityName()
                                    + ocSeqInfo.getDistrictName() + ocSeqInfo.getAddress();
                            activity.sendAddressText.setText(address);
                            // The copy text is the name, mobile and address joined by single
                            // spaces. Type 4 of the click listener copies it.
                            activity.sendAddressInfo = ocSeqInfo.getName() + " " + ocSeqInfo.getMobile() + " " + address;
                            if (ocSeqInfo.getExpressTips() != null && ocSeqInfo.getExpressTips().size() > 0) {
                                // Each tip is followed by a newline, so the text ends with a
                                // trailing newline.
                                StringBuffer buffer = new StringBuffer();
                                for (int i = 0; i < ocSeqInfo.getExpressTips().size(); i++) {
                                    buffer.append(ocSeqInfo.getExpressTips().get(i).getTip());
                                    buffer.append("\n");
                                }
                                activity.sendTipsText.setText(buffer.toString());
                            }
                            // The write-logistics entry uses INVISIBLE rather than GONE, so it
                            // keeps its space. It is shown, with a click callback at index 16,
                            // only when the settlement method is not 2 and createMode is neither 9
                            // nor 10.
                            if (bean.getSettlementMethod() == 2) {
                                activity.writeLogisticsView.setVisibility(View.INVISIBLE);
                            } else {
                                int createMode = activity.createMode;
                                if (createMode != 9 && createMode != 10) {
                                    activity.writeLogisticsView.setVisibility(View.VISIBLE);
                                    activity.writeLogisticsView.setOnClickListener(new IndexedClickCallback(activity, bean, 16));
                                } else {
                                    activity.writeLogisticsView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    } else if (bean.getApiStatusCode() == 15 && bean.getRealReceiveType() > 1) {
                        activity.logisticsLayout.setVisibility(View.GONE);
                        if (bean.getRealReceiveType() == 2) {
                            activity.receiveTitleText.setText("\u4e0a\u95e8\u53d6\u8d27");
                            activity.sendLogisticsLayout.setVisibility(View.VISIBLE);
                            activity.takeContentText.setVisibility(View.VISIBLE);
                            activity.sendNameText.setVisibility(View.GONE);
                            activity.sendAddressText.setVisibility(View.GONE);
                            activity.addressCopyText.setVisibility(View.GONE);
                            activity.dividerView.setVisibility(View.GONE);
                            activity.sendTipsText.setVisibility(View.GONE);
                        } else if (bean.getRealReceiveType() == 3 && bean.getStockNode() != null) {
                            activity.receiveTitleText.setText("\u9000\u8d27\u7f51\u70b9\u5730\u5740");
                            AfterMarketDetailBean.StockNodeBean stockNode = bean.getStockNode();
                            activity.sendLogisticsLayout.setVisibility(View.VISIBLE);
                            String nameText = activity.getString(R.string.after_market_send_logistics_name,
                                    stockNode.getContact(), stockNode.getContactNumber());
                            activity.sendNameText.setText(nameText);
                            activity.sendAddressText.setText(stockNode.getDetailAddress());
                            // This builds the same space-separated copy text as the ocSeqInfo
                            // case, but from the stock node's contact, number and detail address.
                            activity.sendAddressInfo = stockNode.getContact() + " " + stockNode.getContactNumber() + " "
                                    + stockNode.getDetailAddress();
                            activity.sendTipsText.setText("\u8bf7\u5c06\u5546\u54c1\u9001\u8d27\u81f3\u9000\u8d27\u7f51\u70b9");
                        }
                    } else {
                        activity.sendLogisticsLayout.setVisibility(View.GONE);
                        AfterMarketDetailBean.ExpressInfoBean expressInfo = bean.getExpressInfo();
                        // The logistics card is shown only when express info exists and has a
                        // non-empty company name. Otherwise it is hidden.
                        if (expressInfo != null && !TextUtils.isEmpty(expressInfo.getCompanyName())) {
                            activity.logisticsLayout.setVisibility(View.VISIBLE);
                            String companyText = activity.getString(R.string.after_market_return_logistics,
                                    expressInfo.getCompanyName(), expressInfo.getExpressNo());
                            activity.logisticsText.setText(companyText);
                            // An empty current-express text gets a fixed placeholder message, and
                            // the check below also hides the relative layout and skips wiring its
                            // click.
                            if (TextUtils.isEmpty(expressInfo.getCurrentExpressInfo())) {
                                activity.logisticsMsgText.setText("\u6682\u65f6\u8fd8\u6ca1\u6709\u7269\u6d41\u4fe1\u606f");
                            } else {
                                activity.logisticsMsgText.setText(expressInfo.getCurrentExpressInfo());
                            }
                            if (expressInfo.getExpressTips() != null && expressInfo.getExpressTips().size() > 0) {
                                StringBuffer buffer = new StringBuffer();
                                for (int i = 0; i < expressInfo.getExpressTips().size(); i++) {
                                    buffer.append(expressInfo.getExpressTips().get(i).getTip());
                                    buffer.append("\n");
                                }
                                activity.logisticsTipsText.setText(buffer.toString());
                            }
                            if (TextUtils.isEmpty(expressInfo.getCurrentExpressInfo())) {
                                activity.logisticsRelativeLayout.setVisibility(View.GONE);
                            } else {
                                activity.logisticsRelativeLayout.setVisibility(View.VISIBLE);
                                // The right icon gets its click dispatcher (the bean with index
                                // 29) only when current logistics text exists.
                                activity.rightIconText.setOnClickListener(new ViewClickDispatcher(bean, 29));
                            }
                        } else {
                            activity.logisticsLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    activity.logisticsLayout.setVisibility(View.GONE);
                    activity.sendLogisticsLayout.setVisibility(View.GONE);
                }
                // The adapter's list is replaced only when there are goods. An empty or null list
                // leaves the previous goods on screen.
                ArrayList<AfterMarketDetailBean.GoodsInfoBean> goodsInfo = bean.getGoodsInfo();
                if (goodsInfo != null && goodsInfo.size() != 0) {
                    AfterMarketDetailGoodsAdapter adapter = activity.goodsAdapter;
                    adapter.goodsList = goodsInfo;
                    adapter.notifyDataSetChanged();
                }
                activity.orderText.setText(bean.getRoSeq());
                // The pattern is fixed to Locale.CHINA. createTime is in seconds and is scaled to
                // milliseconds as a long. The time is formatted in the device's default time zone.
                Format format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                activity.applyTimeText.setText(format.format(bean.getCreateTime() * 1000L));
                activity.serviceTypeText.setText(bean.getReturnTypeName());
                activity.returnReasonText.setText(bean.getVerifyReturnReason());
                //退款明细
                activity.refundListLayout.removeAllViews();
                if (bean.getReturnPayDetail() != null && bean.getReturnPayDetail().size() != 0) {
                    for (int i = 0; i < bean.getReturnPayDetail().size(); i++) {
                        View itemView = View.inflate(activity, R.layout.app_after_market_detail_refund_detail, null);
                        TextView decText = itemView.findViewById(R.id.tv_app_after_market_detail_refund_dec);
                        TextView priceText = itemView.findViewById(R.id.tv_app_after_market_detail_refund_price);
                        // Each row gets full width and a fixed height of 36dp converted to pixels.
                        int height = UiUtil.dp2px(activity, 36.0F);
                        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                        // Each row shows the key followed by a separator character and the value
                        // in the price text.
                        decText.setText(bean.getReturnPayDetail().get(i).getKey() + "\uff1a");
                        priceText.setText(bean.getReturnPayDetail().get(i).getValue());
                        activity.refundListLayout.addView(itemView);
                    }
                }
                // The user address is shown only for return type 3. Unlike the ocSeqInfo address,
                // it includes the street name between the district and the detail address.
                if (bean.getUserOcSeqInfo() != null && bean.getReturnTypeCode() == 3) {
                    AfterMarketDetailBean.UserOcSeqInfoBean userOcSeqInfo = bean.getUserOcSeqInfo();
                    activity.addressLayout.setVisibility(View.VISIBLE);
                    activity.addressUserNameText.setText(userOcSeqInfo.getName());
                    activity.addressUserPhoneText.setText(userOcSeqInfo.getMobile());
                    String address = userOcSeqInfo.getProvinceName() + userOcSeqInfo.getCityName()
                            + userOcSeqInfo.getDistrictName() + userOcSeqInfo.getStreetName()
                            + userOcSeqInfo.getAddress();
                    activity.addressText.setText(address);
                }
                // The cancel button shows only when status is 5, settlement method is 1, and
                // createMode is neither 9 nor 10. The early return skips the hide below, and every
                // other combination reaches it.
                if (bean.getApiStatusCode() == 5 && activity.detailBean.getSettlementMethod() == 1) {
                    int createMode = activity.createMode;
                    if (createMode != 9 && createMode != 10) {
                        activity.cancelApplyButton.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                activity.cancelApplyButton.setVisibility(View.GONE);
                break;
            }
        }
    }

    public AfterMarketDetailObserver(AfterMarketDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
