/*
 * Stand-in for the ad SDK's NativeAdvanceContainer (the real SDK is not available here): the frame
 * that a native ad is bound to.
 */
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdvanceContainer extends FrameLayout {
    public NativeAdvanceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
