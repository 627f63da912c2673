package com.calverex.smart.messagepush.stock;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Dispatches to SparkStockQueryListener with the captured key and list. Type 0 goes to the first
 * handler and any other type to the second.
 */
public final class StockListFunction implements Function0 {

    public final String key;
    public final ArrayList list;
    public final SparkStockQueryListener owner;
    public final int type;

    public StockListFunction(SparkStockQueryListener owner, String str, ArrayList arrayList, int type) {
        this.type = type;
        this.owner = owner;
        this.key = str;
        this.list = arrayList;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        if (type == 0) {
            return this.owner.queryStockInfoForRefresh(this.key, this.list);
        }
        return this.owner.handleSparkStockList(this.key, this.list);
    }
}
