/*
 * Forwards each click to FRegStep1.showDatePicker on the step it was built with.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class RegStep1NextClickListener implements View.OnClickListener{

    final FRegStep1 step;

    RegStep1NextClickListener( FRegStep1 step ){
        this.step = step;
    }

    @Override
    public void onClick( View v ){
        step.showDatePicker();
    }
}
