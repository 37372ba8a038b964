package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

/**
 * Обработчик нажатия "Отмена".
 */
final class MapAddEditAdressClickListener implements View.OnClickListener
{
    /**
     * The map fragment that receives the cancel click through onCancel.
     */
    final FMapAddEditAdress fragment;

    MapAddEditAdressClickListener(FMapAddEditAdress frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View view)
    {
        fragment.onCancel();
    }
}
