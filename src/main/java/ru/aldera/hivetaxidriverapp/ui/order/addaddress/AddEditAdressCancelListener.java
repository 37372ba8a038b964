package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

/**
 * Передаёт нажатие «Отмена» фрагменту
 */

final class AddEditAdressCancelListener implements View.OnClickListener
{
    /**
     * The fragment whose onButtonCancel is called when the Cancel button is pressed.
     */
    final FAddEditAdress fragment;

    AddEditAdressCancelListener(FAddEditAdress frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View view)
    {
        fragment.onButtonCancel();
    }
}
