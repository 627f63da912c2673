/*
 * Turns coupon LiveData results into the two pages of CouponSelectListDialog. In mode 0 a
 * MatchCouponBean is split into usable and unusable item lists that are stored on the dialog. On
 * the first result it builds the two CouponListFragment pages, the pager adapter and the tab
 * strip; on later results it refreshes them in place. Any other mode receives a CouponBean,
 * records its sequence in couponNotes, sets hasLoaded and reloads, so the next mode 0 result takes
 * the refresh path and re-marks the selection.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.CouponBean;
import com.belnovia.belnovia.business.order.confirmorder.model.MatchCouponBean;
import com.belnovia.belnovia.business.order.confirmorder.model.MatchCouponNewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * LiveData观察者集合
 */
public final class CouponSelectObserver implements Observer {

    public final CouponSelectListDialog dialog;
    /**
     * 0 expects a MatchCouponBean and any other value a CouponBean; the raw Observer casts t
     * without a check, so a value of the wrong type throws ClassCastException.
     */
    public final int mode;

    public CouponSelectObserver(CouponSelectListDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Object t) {
        switch (mode) {
            case 0:
                // 获取匹配的优惠券之后
                MatchCouponBean couponBean = (MatchCouponBean) t;
                List<CouponBean> canUse = couponBean.getCanUse();
                // Each usable coupon's sequence is compared with dialog.shopName to pre-select it.
                // An empty value selects nothing, and the value "0" selects the trailing type 0
                // item instead.
                String selectedSeq = dialog.shopName;
                ArrayList<MatchCouponNewBean> canUseList = new ArrayList<>();
                if (canUse != null && canUse.size() > 0) {
                    for (int i = 0; i < canUse.size(); i++) {
                        MatchCouponNewBean newBean = new MatchCouponNewBean();
                        // The item type follows getCanCardTicket(): a value of 1 gives type 1 and
                        // any other value gives type 4.
                        if (canUse.get(i).getCanCardTicket() == 1) {
                            newBean.setItemType(1);
                        } else {
                            newBean.setItemType(4);
                        }
                        newBean.setMyCouponSeq(canUse.get(i).getMyCouponSeq());
                        newBean.setCouponId(canUse.get(i).getCouponId());
                        newBean.setCouponName(canUse.get(i).getCouponName());
                        newBean.setPlatform(canUse.get(i).getPlatform());
                        newBean.setCondition(canUse.get(i).getCondition());
                        newBean.setQuota(canUse.get(i).getQuota());
                        newBean.setQuotaUnit(canUse.get(i).getQuotaUnit());
                        newBean.setTag(canUse.get(i).getTag());
                        newBean.setTagStr(canUse.get(i).getTagStr());
                        newBean.setCouponType(canUse.get(i).getCouponType());
                        newBean.setBeginTime(canUse.get(i).getBeginTime());
                        newBean.setEndTime(canUse.get(i).getEndTime());
                        newBean.setUseIntro(canUse.get(i).getUseIntro());
                        newBean.setIsBest(canUse.get(i).getIsBest());
                        if (!TextUtils.isEmpty(selectedSeq) && selectedSeq.equals(canUse.get(i).getMyCouponSeq())) {
                            newBean.setSelected(1);
                        }
                        canUseList.add(newBean);
                    }
                    // 末尾追加类型为0的选项，编号为"0"时选中
                    MatchCouponNewBean lastBean = new MatchCouponNewBean();
                    // The trailing type 0 item carries no coupon fields. It is added only when at
                    // least one usable coupon exists, so an empty canUse yields an empty list
                    // rather than a lone type 0 entry.
                    lastBean.setItemType(0);
                    if (!TextUtils.isEmpty(selectedSeq) && selectedSeq.equals("0")) {
                        lastBean.setSelected(1);
                    }
                    canUseList.add(lastBean);
                }
                // Stored even when empty, so both lists read by the branches below are non-null.
                dialog.appliedCoupons = canUseList;
                List<CouponBean> canNotUse = couponBean.getCanNotUse();
                ArrayList<MatchCouponNewBean> canNotUseList = new ArrayList<>();
                if (canNotUse != null && canNotUse.size() > 0) {
                    for (int i = 0; i < canNotUse.size(); i++) {
                        MatchCouponNewBean newBean = new MatchCouponNewBean();
                        newBean.setItemType(2);
                        newBean.setMyCouponSeq(canNotUse.get(i).getMyCouponSeq());
                        newBean.setCouponId(canNotUse.get(i).getCouponId());
                        newBean.setCouponName(canNotUse.get(i).getCouponName());
                        newBean.setPlatform(canNotUse.get(i).getPlatform());
                        newBean.setCondition(canNotUse.get(i).getCondition());
                        newBean.setQuota(canNotUse.get(i).getQuota());
                        newBean.setQuotaUnit(canNotUse.get(i).getQuotaUnit());
                        newBean.setTag(canNotUse.get(i).getTag());
                        newBean.setTagStr(canNotUse.get(i).getTagStr());
                        newBean.setCouponType(canNotUse.get(i).getCouponType());
                        newBean.setBeginTime(canNotUse.get(i).getBeginTime());
                        newBean.setEndTime(canNotUse.get(i).getEndTime());
                        newBean.setUseIntro(canNotUse.get(i).getUseIntro());
                        canNotUseList.add(newBean);
                    }
                }
                // availableCoupons receives the unusable list, which feeds unavailableFragment and
                // the second tab title.
                dialog.availableCoupons = canNotUseList;

                // The other mode sets hasLoaded before a reload. It is cleared here, so a later
                // result that arrives without a new selection goes through the build branch again.
                if (dialog.hasLoaded) {
                    dialog.hasLoaded = false;
                    CouponListFragment usableFragment = dialog.availableFragment;
                    ArrayList<MatchCouponNewBean> appliedCoupons = dialog.appliedCoupons;
                    // The selection is recomputed from couponNotes, replacing the shopName marks
                    // set above. Entries with an empty sequence are deselected. Matching entries
                    // are selected and set dialog.selectedCouponCode. When nothing matches, every
                    // entry ends deselected and selectedCouponCode keeps its previous value.
                    for (int i = 0; i < appliedCoupons.size(); i++) {
                        if (TextUtils.isEmpty(appliedCoupons.get(i).getMyCouponSeq())) {
                            appliedCoupons.get(i).setSelected(0);
                        } else if (appliedCoupons.get(i).getMyCouponSeq().equals(dialog.couponNotes)) {
                            dialog.selectedCouponCode = dialog.couponNotes;
                            appliedCoupons.get(i).setSelected(1);
                        } else {
                            appliedCoupons.get(i).setSelected(0);
                        }
                    }
                    usableFragment.refreshCoupons(appliedCoupons);
                    dialog.unavailableFragment.refreshCoupons(dialog.availableCoupons);
                    // The usable count leaves out the trailing type 0 item. For example, 3 usable
                    // coupons give a list of 4 and a title count of 3, and a list of 0 or 1 shows
                    // 0. The unusable count is the plain list size.
                    String[] newPageNames = {dialog.getResources().getString(R.string.confirm_order_coupon_can_use,
                            dialog.appliedCoupons.size() > 1 ? dialog.appliedCoupons.size() - 1 : 0), dialog.getResources()
                            .getString(R.string.confirm_order_coupon_not_use, dialog.availableCoupons.size())};
                    ((CouponPagerAdapter) dialog.viewPager.getAdapter()).titles = newPageNames;
                    // The titles were replaced directly on the existing adapter, so the tab strip
                    // is told to redraw them.
                    dialog.tabStrip.notifyDataSetChanged();
                } else {
                    ArrayList<Fragment> fragments = new ArrayList<>();
                    String[] pageNames = {dialog.getResources().getString(R.string.confirm_order_coupon_can_use,
                            dialog.appliedCoupons.size() > 1 ? dialog.appliedCoupons.size() - 1 : 0), dialog.getResources()
                            .getString(R.string.confirm_order_coupon_not_use, dialog.availableCoupons.size())};
                    // Only the usable page gets callbacks, through modes 1, 2 and 3 of
                    // CouponSelectCallback for select, use and use-best; the unusable page gets
                    // none.
                    dialog.availableFragment = CouponListFragment.newInstance(0, dialog.appliedCoupons);
                    dialog.availableFragment.selectListener = new CouponSelectCallback(dialog, 1);
                    dialog.availableFragment.useCouponListener = new CouponSelectCallback(dialog, 2);
                    dialog.availableFragment.useBestCouponListener = new CouponSelectCallback(dialog, 3);
                    fragments.add(dialog.availableFragment);
                    dialog.unavailableFragment = CouponListFragment.newInstance(1, dialog.availableCoupons);
                    fragments.add(dialog.unavailableFragment);
                    //初始化fragment的pagerAdapter
                    CouponPagerAdapter mAdapter = new CouponPagerAdapter(dialog.getChildFragmentManager(), fragments, pageNames);
                    dialog.viewPager.setAdapter(mAdapter);
                    //标签栏绑定ViewPager
                    dialog.tabStrip.setViewPager(dialog.viewPager);
                    // A new page change listener is added each time this build branch runs; the
                    // refresh branch reuses the pager without adding one.
                    dialog.viewPager.addOnPageChangeListener(new CouponSelectPageChangeListener(dialog));
                }
                break;
            default:
                // 记录选中的优惠券后重新加载
                CouponBean couponCode = (CouponBean) t;
                // The chosen sequence is stored before reloading, because the refresh branch
                // compares each usable item with couponNotes.
                dialog.couponNotes = couponCode.getMyCouponSeq();
                // Setting hasLoaded before loadMatchedCoupons makes the next mode 0 result refresh
                // the existing pages instead of building new ones.
                dialog.hasLoaded = true;
                dialog.loadMatchedCoupons();
                break;
        }
    }
}
