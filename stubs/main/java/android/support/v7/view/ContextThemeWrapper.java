// Stand-in for appcompat-v7's ContextThemeWrapper (appcompat is not served): Glide's DrawableDecoderCompat names it, and the JVM's verifier must load it before Glide falls back to support-v4 for placeholders.
package android.support.v7.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    /**
     * Copies the given theme into a new one; appcompat keeps the given Theme object itself.
     */
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, 0);
        getTheme().setTo(theme);
    }
}
