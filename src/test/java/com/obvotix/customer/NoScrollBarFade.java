package com.obvotix.customer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Scroll bars stay shown instead of fading out. Robolectric runs each animation frame at once and
 * never ends the fade's interpolation, so a fade that starts while the looper idles keeps it busy
 * for ever.
 */
@Implements(className = "android.view.View$ScrollabilityCache", isInAndroidSdk = false)
public class NoScrollBarFade {

    @Implementation
    protected void run() {
    }
}
