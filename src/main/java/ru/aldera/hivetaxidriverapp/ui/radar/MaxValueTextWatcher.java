/*
 * Text watcher that keeps an editable field between 0 and a maximum given as a decimal string,
 * rewriting the text after each change.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.text.Editable;
import android.text.TextWatcher;

public class MaxValueTextWatcher implements TextWatcher {

    private final String max;

    public MaxValueTextWatcher(String maxValuel) {
        max = maxValuel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * With max 10000000, 12000000 becomes 10000000 and -5 becomes 0. Empty text, or a number too
     * large for int, fails to parse and also becomes 0.
     */
    @Override
    public synchronized void afterTextChanged(Editable s) {
        try {
          int input = Integer.parseInt(s.toString());
          if (input > Integer.parseInt(max)) {
            s.replace(0, s.length(), max);
          } else if (input < 0) {
            s.replace(0, s.length(), "0", 0, 1);
          }
        } catch (Exception e) {
          s.clear();
          s.append("0");
        }
    }

}
