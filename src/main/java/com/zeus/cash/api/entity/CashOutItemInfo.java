package com.zeus.cash.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CashOutItemInfo implements Parcelable, Comparable<CashOutItemInfo> {

    public static final Creator<CashOutItemInfo> CREATOR = new Creator<CashOutItemInfo>() {
        @Override
        public CashOutItemInfo createFromParcel(Parcel in) {
            return new CashOutItemInfo(in);
        }

        @Override
        public CashOutItemInfo[] newArray(int size) {
            return new CashOutItemInfo[size];
        }
    };

    private int cash;
    private boolean state;

    protected CashOutItemInfo(Parcel in) {
        cash = in.readInt();
        state = in.readByte() != 0;
    }

    public int getCash() {
        return cash;
    }

    public boolean isState() {
        return state;
    }

    @Override
    public int compareTo(CashOutItemInfo other) {
        return Integer.compare(cash, other.cash);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cash);
        dest.writeByte((byte) (state ? 1 : 0));
    }

    @Override
    public String toString() {
        return "CashOutItemInfo{" +
                "cash=" + cash +
                ", state=" + state +
                '}';
    }
}
