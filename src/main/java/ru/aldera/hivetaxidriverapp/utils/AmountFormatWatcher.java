/*
 * Reformats a money amount as the user types into one EditText. Only the digits are kept, capped
 * at six, rounded to a whole number and written back as grouped money text with the ruble sign,
 * and then the caret is put back after the digits. Formatting happens only for the key
 * "fTransferSumm"; any other key leaves the text alone.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.onlinetaxicity.driver.R;

public class AmountFormatWatcher implements TextWatcher {

    private String key;
    private EditText editText;
    /**
     * Guards against re-entry: setText inside formatAmount fires afterTextChanged again, and this
     * flag makes that nested call skip all work.
     */
    private boolean reformatting = false;

    public AmountFormatWatcher(String key, final EditText editText) {
        this.key = key;
        this.editText = editText;
        App.bus.register(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public synchronized void afterTextChanged(Editable editable) {
        if ("fTransferSumm".equals(key))
            formatAmount(editable);
    }

    private void formatAmount(Editable editable) {
        if (!reformatting) {
            reformatting = true;
            String unformatted = editable.toString();
            unformatted = unformatted.replaceAll("\\D", ""); // оставляем только цифры
            int strLength = unformatted.length();
            // When no digits remain, the text is left exactly as typed.
            if (!unformatted.isEmpty()) {
                // With more than six digits a toast is posted and only the first six are kept, so
                // 1234567 becomes 123456.
                if (strLength > 6) {
                    App.bus.post(new BusShowToast(ServiceLocator.getContext().getString(R.string.error_sum_transfer)));
                    unformatted = unformatted.substring(0, 6);
                }
                float value = Float.parseFloat(unformatted);
                BigDecimal bigDecimal = BigDecimal.valueOf(value).setScale(0, RoundingMode.HALF_UP);
                editText.setText(MoneyFormatter.formatMoney(App.context.getApplicationContext(), bigDecimal));
                // strLength counts the digits before truncation, and 4 to 6 digits gain one
                // grouping space: 12345 becomes "12 345" plus the sign, and the caret goes to 6,
                // just before the sign.
                int caret = strLength > 3 && strLength < 7 ? strLength + 1 : strLength;
                // keep the caret inside the formatted text
                editText.setSelection(Math.min(caret, editText.getText().length()));
            }
            reformatting = false;
        }
    }
}
