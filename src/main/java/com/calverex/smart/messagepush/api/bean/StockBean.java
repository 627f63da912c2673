/*
 * Parcelable value for one stock quote: symbol, name, opening and current price. writeToParcel and
 * the Parcel constructor must handle the four fields in the same order, symbol, name,
 * openingPrice, currentPrice, or values land in the wrong fields; CREATOR is the hook Android uses
 * to rebuild instances through that constructor.
 */
package com.calverex.smart.messagepush.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class StockBean implements Parcelable {
    public String symbol;
    public String name;
    public double openingPrice;
    public double currentPrice;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StockBean{");
        sb.append("symbol=").append(symbol).append(",");
        sb.append(" name=").append(name).append(",");
        sb.append(" openingPrice=").append(openingPrice).append(",");
        sb.append(" currentPrice=").append(currentPrice).append("}");
        return sb.toString();
    }

    /**
     * Zero, since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(symbol);
        dest.writeString(name);
        dest.writeDouble(openingPrice);
        dest.writeDouble(currentPrice);
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public String getName() {
        return name;
    }

    public double getOpeningPrice() {
        return openingPrice;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpeningPrice(double openingPrice) {
        this.openingPrice = openingPrice;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * For building an empty instance and filling it through setters.
     */
    public StockBean() {
    }

    /**
     * Reads in exactly writeToParcel's order; adding a field means adding it at the same position
     * in both methods.
     */
    public StockBean(@NonNull Parcel in) {
        symbol = in.readString();
        name = in.readString();
        openingPrice = in.readDouble();
        currentPrice = in.readDouble();
    }

    public static final Creator<StockBean> CREATOR = new Creator<StockBean>() {
        @Override
        public StockBean createFromParcel(Parcel source) {
            return new StockBean(source);
        }

        @Override
        public StockBean[] newArray(int size) {
            return new StockBean[size];
        }
    };

}
