// Stand-in for TopOn's com.anythink.nativead.api.ATNativeImageView (vendor SDK, not rebuilt): fetches no image;
// an image set shows as a plain grey area.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {

    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
        setImageDrawable(url == null || url.isEmpty() ? null : new ColorDrawable(Color.LTGRAY));
    }
}
