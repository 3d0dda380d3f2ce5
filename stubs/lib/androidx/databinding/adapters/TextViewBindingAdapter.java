// Stand-in for the androidx.databinding adapters (TextViewBindingAdapter), written from this app's callers.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Always sets the text; the library skips unchanged text.
     */
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static void setDrawableLeft(TextView view, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = view.getCompoundDrawables();
        view.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
    }
}
