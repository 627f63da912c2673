/*
 * Converts an array of comma-separated strings into one MineGridItem per string, in input order,
 * for use as an RxJava mapping step; each string holds up to five fields: id, name, route,
 * red-point value and an H5 marker.
 */
package com.belnovia.belnovia.business.usercenter.mine.viewmodel;

import android.text.TextUtils;

import com.belnovia.belnovia.business.usercenter.mine.model.MineGridItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class MineGridItemParser implements Function<String[], List<MineGridItem>> {

    @Override
    public List<MineGridItem> apply(String[] strings) throws Exception {
        List<MineGridItem> mineGridItemList = new ArrayList();
        // A null or empty array yields an empty list, never null.
        if (strings != null && strings.length > 0) {
            for(String itemStr : strings) {
                MineGridItem gridItem = new MineGridItem();
                // An empty string still adds an item with every field unset, so the output list
                // always has the same length as the input array.
                if (!TextUtils.isEmpty(itemStr)) {
                    // Java's split drops trailing empty fields, so "7,Coupons,," gives only two
                    // parts and leaves the route and red point unset.
                    String[] itemArr = itemStr.split(",");
                    if (itemArr.length > 0) {
                        if (!TextUtils.isEmpty(itemArr[0])) {
                            gridItem.setId(itemArr[0]);
                        }

                        if (itemArr.length > 1 && !TextUtils.isEmpty(itemArr[1])) {
                            gridItem.setName(itemArr[1]);
                        }

                        if (itemArr.length > 2 && !TextUtils.isEmpty(itemArr[2])) {
                            gridItem.setRoute(itemArr[2]);
                        }

                        if (itemArr.length > 3 && !TextUtils.isEmpty(itemArr[3])) {
                            gridItem.setHasRedPotin(itemArr[3]);
                        }

                        // Only the exact text "1" marks the item as an H5 path; for example
                        // "7,Coupons,/coupon,0,1" gives id 7, name Coupons, route /coupon, red
                        // point "0" and isH5Path 1.
                        if (itemArr.length > 4 && TextUtils.equals("1", itemArr[4])) {
                            gridItem.setIsH5Path(1);
                        }
                    }
                }

                mineGridItemList.add(gridItem);
            }
        }

        return mineGridItemList;
    }
}
