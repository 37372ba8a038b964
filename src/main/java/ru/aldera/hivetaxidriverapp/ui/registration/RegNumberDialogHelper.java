/*
 * Builds and shows a dialog listing the choices held in the activity's state.numbers, with one
 * inflated row per DictionaryItem. Each row shows the item's name plus up to two images, and
 * tapping a row hands that item to a CountryConfirmListener; an image in the dialog gets a
 * DismissDialogListener. The built dialog stays in the dialog field, and both listener types
 * receive this helper.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.ui.registration.common.DictionaryItem;
import ru.onlinetaxicity.driver.R;

public class RegNumberDialogHelper {

    AlertDialog dialog;
    ActivityRegistration activity;

    public RegNumberDialogHelper(ActivityRegistration activity) {
        this.activity = activity;
    }

    /**
     * Does nothing if the activity is already finishing; an empty numbers list still shows a
     * dialog, just with no rows.
     */
    public void showRegNumDialog() {
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater i = activity.getLayoutInflater();
            View v = i.inflate(R.layout.f_mask_reg_num, null);
            LinearLayout maskCont = (LinearLayout) v.findViewById(R.id.mask_cont);
            // Removes any children the layout placed in the container, leaving only the generated
            // rows.
            maskCont.removeAllViews();

            for (DictionaryItem dictionaryItem : activity.state.numbers) {
                addRegNumRow(maskCont, dictionaryItem);
            }

            builder.setView(v);
            dialog = builder.create();

            ImageView maskDismiss = (ImageView) v.findViewById(R.id.bask_dialog);
            maskDismiss.setOnClickListener(new DismissDialogListener(this));

            // Finishing is checked again right before show(), because showing a dialog for a
            // finishing activity can fail with a window error.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }

    private void addRegNumRow(LinearLayout parentLayout, DictionaryItem dictionaryItem) {
        Context context = parentLayout.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View rowLayout = inflater.inflate(R.layout.f_mask_reg_num_rowlayout, parentLayout, false);

        ImageView countryImg = (ImageView) rowLayout.findViewById(R.id.reg_num_image);
        ImageView flagImg = (ImageView) rowLayout.findViewById(R.id.reg_num_flag);
        // A non-positive firstIndex leaves the flag image as laid out; the same holds for
        // secondIndex and the country image.
        if (dictionaryItem.firstIndex > 0) {
            flagImg.setImageResource(dictionaryItem.firstIndex);
        }
        TextView text = (TextView) rowLayout.findViewById(R.id.reg_num_text);
        text.setText(dictionaryItem.name);
        if (dictionaryItem.secondIndex > 0) {
            countryImg.setImageResource(dictionaryItem.secondIndex);
        }

        rowLayout.setOnClickListener(new CountryConfirmListener(this,dictionaryItem));

        parentLayout.addView(rowLayout);
    }
}
