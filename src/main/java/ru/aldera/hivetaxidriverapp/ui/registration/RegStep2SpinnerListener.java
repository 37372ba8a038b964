/*
 * Year spinner listener for step two: a real selection stores the year in the owner info, may jump
 * to step 4, and recolours the submit button.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.AdapterView;

import ru.onlinetaxicity.driver.R;

class RegStep2SpinnerListener implements AdapterView.OnItemSelectedListener {
    final FRegStep2 step;

    RegStep2SpinnerListener(FRegStep2 step) {
        this.step = step;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and stores nothing; the years list must line up with the spinner
        // positions.
        if (position != 0) {
            step.regState.ownerInfo.year = step.years.get(position);
            if (step.nextMode == 4) {
                step.goToStep(4);
            }
            // Reset after any real selection, so only the first pick after nextMode is set to 4
            // jumps steps.
            step.nextMode = -1;
            step.sendStepTwoButton.setBackgroundResource(step.isFormValid() ? R.color.login_separator :
                    R.color.bg_disabled_night);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
