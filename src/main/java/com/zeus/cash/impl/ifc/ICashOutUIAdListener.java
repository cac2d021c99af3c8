package com.zeus.cash.impl.ifc;

import android.app.Activity;
import android.widget.FrameLayout;

public interface ICashOutUIAdListener {

    void showAd(Activity activity, FrameLayout container, String scene);

    void closeAd();
}
