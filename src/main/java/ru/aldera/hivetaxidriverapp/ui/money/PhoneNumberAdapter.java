/*
 * Spinner adapter over an array of phone numbers. It draws both the selected item and the
 * drop-down rows with the same phone_row layout.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ru.onlinetaxicity.driver.R;

public class PhoneNumberAdapter extends ArrayAdapter<String> {
    private String[] phones;

    public PhoneNumberAdapter(Context context, int textViewResourceId, String[] phones) {
        super(context, textViewResourceId, phones);
        // The array is kept here because rows read their text straight from it. Rows are built
        // from phone_row, not from the resource id given to the base class.
        this.phones = phones;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getPhoneRowView(position, convertView, parent);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return getPhoneRowView(position, convertView, parent);
    }

    public View getPhoneRowView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its number text is replaced. A new row is inflated
        // only when none is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.phone_number)).setText(this.phones[position]);
        return convertView;
    }
}
