package com.talnoren.skinmakerpremium29;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// finds, in a screen built in code, the first view of a type, or the text view showing a text
class Views {
    static <T extends View> T find(View root, Class<T> type, String text) {
        // When a text is given, the match is cast to TextView, so the type must be a TextView or
        // one of its subclasses.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString())))
            return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Searches depth-first and returns the first match in child order.
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
