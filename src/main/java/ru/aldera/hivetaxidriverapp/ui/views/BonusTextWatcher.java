/*
 * Clamps a bonus amount typed into an editable field. After each edit the text is parsed as a
 * float. A value above the total income or above the bonus maximum posts a toast to App.bus and is
 * overwritten with that limit. Text that does not parse, such as an empty field, is left as it is.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.onlinetaxicity.driver.R;

public class BonusTextWatcher implements TextWatcher {
    float bonusMax;
    float totalIncomeRounded;

    public BonusTextWatcher(float max, float totalIncomeRounded) {
        this.bonusMax = max;
        this.totalIncomeRounded = totalIncomeRounded;
        Log.d("bonus", "this.bonusMax=" + this.bonusMax);
        Log.d("bonus", "this.totalIncomeRounded=" + this.totalIncomeRounded);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override public void afterTextChanged(Editable s) {
        // проверить, чтобы не больше суммы и максимума бонуса
        try {
            float val = Float.valueOf(s.toString());
            Log.d("bonus", "val=" + val + " = " + bonusMax);
            // The total is checked first. Example with total 150 and max 100: typing 200 gives
            // "150.0" with a toast. The re-entered check then finds 150 > 100 and writes "100.0"
            // with a second toast. The third pass changes nothing.
            if (val > totalIncomeRounded) {
                App.bus.post(new BusShowToast(ServiceLocator.getContext().getString(R.string.error_bonus_cost)));
                final String totalReplacement = String.valueOf(totalIncomeRounded);
                // Replacing the text re-enters this watcher, which then checks the bonus maximum.
                s.replace(0, s.length(), totalReplacement, 0, totalReplacement.length());
                return;
            }
            if (val > bonusMax) {
                App.bus.post(new BusShowToast(ServiceLocator.getContext().getString(R.string.error_bonus_max)));
                final String replacement = String.valueOf(bonusMax);
                s.replace(0, s.length(), replacement, 0, replacement.length());
            }
        } catch (NumberFormatException e) {
            Log.d("bonus", "NumberFormatException=" + e.getMessage());
        }
    }
}
