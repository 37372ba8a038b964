package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

/**
 * Передаёт нажатие «Готово» фрагменту
 */

final class AddEditAdressClickListener implements View.OnClickListener
{
    /**
     * The fragment whose onReady is called when the Done button is pressed.
     */
    final FAddEditAdress fragment;

    AddEditAdressClickListener(FAddEditAdress frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View view)
    {
        fragment.onReady();
    }
}
