// Stand-in for the ad mediation SDK's rendered ad view: a plain view of one colour that runs
// onShow each time it comes on screen (attached and shown, or an ancestor made visible).
package com.bytedance.msdk.api;

import android.content.Context;
import android.view.View;

public class AdPlaceholderView extends View {

    private final Runnable onShow;
    private boolean shown;

    public AdPlaceholderView(Context context, int color, Runnable onShow) {
        super(context);
        this.onShow = onShow;
        setBackgroundColor(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onVisibilityChanged(this, getVisibility());
    }

    // Called too when an ancestor's visibility changes.
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        boolean visible = isShown();
        if (visible && !shown) {
            onShow.run();
        }
        shown = visible;
    }
}
