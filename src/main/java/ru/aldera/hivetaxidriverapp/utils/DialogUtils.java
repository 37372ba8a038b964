/*
 * Builds and shows three small custom dialogs. Each one inflates its layout, drops the window
 * title, sets a background drawable, fills its text views and wires the OK button to a listener
 * that dismisses the dialog. The address dialog also refreshes the order screen on OK, through
 * AddressConfirmListener. Each method returns without showing anything when the activity is
 * missing or finishing.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.ui.order.OrderActivityHost;
import ru.onlinetaxicity.driver.R;

public class DialogUtils {
    /**
     * Displays a dialog with a single OK button.
     */
    public static void showOneButtonDialog(String title, String message, Activity activity) {

        // Showing a dialog on a finishing activity can fail with a bad window token, so the call
        // is dropped instead.
        if (activity == null || activity.isFinishing()) return;

        Dialog nAddress = new Dialog(activity);
        LayoutInflater inflater = nAddress.getLayoutInflater();
        View nDialog = inflater.inflate(R.layout.dialog_one_button, null);

        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content has been added.
        nAddress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nAddress.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        nAddress.setContentView(nDialog);
        //initialize dialog all element's
        TextView dialogTitle = (TextView) nDialog.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) nDialog.findViewById(R.id.dialog_mess);

        // A null title hides the title view entirely instead of showing an empty line.
        if (title != null) {
            dialogTitle.setText(title);
        } else {
            dialogTitle.setVisibility(View.GONE);
        }

        dialogMessage.setText(message);

        TextView yes = (TextView) nDialog.findViewById(R.id.dialo_yes);
        yes.setText(R.string.value_ok_button);
        yes.setOnClickListener(new DialogDismissListener(nAddress));

        nAddress.show();
    }

    /**
     * Displays a basic fvc dialog.
     */
    public static void showFvcDialog(String title, String message, Activity activity) {

        if (activity == null || activity.isFinishing()) return;

        // Same steps as showOneButtonDialog; only the layout, the background and the button text
        // differ.
        Dialog nAddress = new Dialog(activity);
        LayoutInflater inflater = nAddress.getLayoutInflater();
        View nDialog = inflater.inflate(R.layout.dialog_fvc, null);

        nAddress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nAddress.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_fvc);
        nAddress.setContentView(nDialog);
        //initialize dialog all element's
        TextView dialogTitle = (TextView) nDialog.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) nDialog.findViewById(R.id.dialog_mess);

        if (title != null) {
            dialogTitle.setText(title);
        } else {
            dialogTitle.setVisibility(View.GONE);
        }

        dialogMessage.setText(message);

        TextView yes = (TextView) nDialog.findViewById(R.id.dialo_yes);
        yes.setText(R.string.ok_value_no_all_caps);
        yes.setOnClickListener(new DialogDismissFvcListener(nAddress));

        nAddress.show();
    }


    public static void showAddressDialog(OrderActivityHost screen, String address) {
        // The host supplies the activity, and a null or finishing one ends the call before any
        // dialog is built.
        Activity activity = screen.getHostActivity();

        if (activity == null || activity.isFinishing()) return;

        Dialog nAddress = new Dialog(activity);
        LayoutInflater inflater = (nAddress.getLayoutInflater());

        // This layout gets no title handling; only the message and the OK button are filled.
        View call = inflater.inflate(R.layout.dialog_add_adress, null);
        nAddress.requestWindowFeature(Window.FEATURE_NO_TITLE);

        nAddress.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_fvc);

        nAddress.setContentView(call);

        TextView yes = (TextView) call.findViewById(R.id.dialog_yes);
        yes.setText(R.string.ok_value_no_all_caps);

        TextView mess = (TextView) call.findViewById(R.id.dialog_mess);
        mess.setText(address);


        // OK refreshes the host's order view before dismissing.
        yes.setOnClickListener(new AddressConfirmListener(screen, nAddress));

        nAddress.show();
    }
}
