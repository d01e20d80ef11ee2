// Stand-in for the data binding runtime's TextViewBindingAdapter (android.databinding.adapters).
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Sets bound text on a TextView.
 */
public class TextViewBindingAdapter {

    /**
     * Sets the text unless the view already shows the same characters, so an edit field keeps its
     * cursor when a rebind brings back its own value. Null shows as empty.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (TextUtils.equals(text == null ? "" : text, old == null ? "" : old.toString())) {
            return;
        }
        view.setText(text);
    }
}
