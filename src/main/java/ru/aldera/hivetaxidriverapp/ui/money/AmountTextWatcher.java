/*
 * Reformats an amount field as the user types. Each change is reduced to its digits, which are
 * handed to the set-money screen. The digits are then written back as a whole-unit currency string
 * in the default locale, and the screen is told to refresh. A reentry flag keeps the watcher's own
 * text replacement from being formatted a second time.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;

import java.text.NumberFormat;

public class AmountTextWatcher implements TextWatcher {
    private EditText amountEdit;
    /**
     * Set while this watcher rewrites the text, so the nested afterTextChanged that replace or
     * clear fires skips formatting and only refreshes.
     */
    private boolean editing = false;
    private boolean firstChange = true;
    private int textColor;
    private FPayQiwiSetMoney setMoneyScreen;

    public AmountTextWatcher(EditText amountEdit, int textColor, FPayQiwiSetMoney setMoneyFragment) {
        this.amountEdit = amountEdit;
        this.textColor = textColor;
        this.setMoneyScreen = setMoneyFragment;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable digits) {
        if (!this.editing) {
            this.editing = true;
            // Example: "1 2a3" becomes "123". An empty result makes parseDouble throw, and the
            // catch clears the field.
            String cleanString = digits.toString().replaceAll("\\D", "");
            this.setMoneyScreen.setAmount(cleanString);

            NumberFormat formatter = NumberFormat.getCurrencyInstance();
            formatter.setMaximumFractionDigits(0);
            try {
                String formatted = formatter.format(Double.parseDouble(cleanString));
                digits.replace(0, digits.length(), formatted);
                // Only the first successful format applies the colour, the 40sp size and the
                // cursor position.
                if (this.firstChange) {
                    this.amountEdit.setSelection(1);
                    this.amountEdit.setTextColor(this.textColor);
                    this.amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40.0f);
                }
                this.firstChange = false;
                if (digits.length() == 10) {
                    this.amountEdit.setSelection(5);
                }
            } catch (NumberFormatException nfe) {
                digits.clear();
            }
            this.editing = false;
        }
        this.setMoneyScreen.refreshAmount();
    }
}
