package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

/**
 * Обработчик нажатия "Готово".
 */
final class MapAddEditAdressActionListener implements View.OnClickListener
{
    /**
     * The map fragment that receives the ready click through onReady.
     */
    final FMapAddEditAdress fragment;

    MapAddEditAdressActionListener(FMapAddEditAdress frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View view)
    {
        fragment.onReady();
    }
}
