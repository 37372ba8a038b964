/*
 * Parses the typed amount into a BigDecimal after stripping its formatting, writes it into the
 * parent finish fragment as the cost, and asks the total fragment to redraw.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;

/**
 * Takes the amount the driver types on the finish screen as the order's cost and refreshes the
 * totals. Text that is not a number yet (empty, a lone ".") leaves the cost as it was.
 */
class MoneyTextWatcher implements TextWatcher {
    final FOrderWorkFinishTotal total;
    // updateTotals may set the text again, which re-enters this watcher.
    boolean updating = false;

    MoneyTextWatcher(FOrderWorkFinishTotal total) {
        this.total = total;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override public void afterTextChanged(Editable s) {
        if (updating) return;
        String text = s.toString().replace("\u20BD", "").replace(" ", "").replace(',', '.');
        BigDecimal cost;
        try {
            cost = new BigDecimal(text);
        } catch (NumberFormatException e) {
            return;
        }
        updating = true;
        ((FOrderWorkFinish) total.getParentFragment()).cost = cost;
        total.updateTotals();
        updating = false;
    }
}
