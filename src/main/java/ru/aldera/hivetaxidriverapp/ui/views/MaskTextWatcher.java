/*
 * TextWatcher that, after each edit, runs the whole text through a MaskFormatter built from the
 * mask and writes the result back over the field; only afterTextChanged does any work.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rewrites the typed text through a MaskFormatter, so the field always shows the mask's form.
 */
public class MaskTextWatcher implements TextWatcher {
    private final MaskFormatter formatter;
    /**
     * True only while this watcher is replacing the text itself.
     */
    private boolean formatting;

    public MaskTextWatcher(String mask) {
        formatter = new MaskFormatter(mask);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override public void afterTextChanged(Editable s) {
        // Replacing the text re-enters this watcher; the flag stops the second pass.
        if (formatting) return;
        final String formatted = formatter.format(s);
        // Replacing only on a difference means text already in mask form is left alone and raises
        // no further change events.
        if (!formatted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }
}
