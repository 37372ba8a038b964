/*
 * Dialog button handler that dismisses the dialog whose button was pressed, whatever the button
 * index is.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.DialogInterface;

class DialogDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    DialogDismissListener(ActivityLogin activitylogin)
    {
        activity = activitylogin;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

    final ActivityLogin activity;
}
