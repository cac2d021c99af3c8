/*
 * Parcelable creator that rebuilds PayParams2 from a parcel and allocates typed arrays for bulk
 * unparceling.
 */
package com.prirara.pay.flow;

import android.os.Parcel;
import android.os.Parcelable;

final class PayParamsCreator implements Parcelable.Creator<PayParams2> {
    @Override
    public PayParams2 createFromParcel(Parcel source) {
        return new PayParams2(source);
    }

    @Override
    public PayParams2[] newArray(int size) {
        return new PayParams2[size];
    }
}
