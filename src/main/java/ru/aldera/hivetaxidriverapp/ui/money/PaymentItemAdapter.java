/*
 * List adapter over payment items that shows each one as a row with its title and icon. Item ids
 * are simply positions.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import ru.onlinetaxicity.driver.R;

public class PaymentItemAdapter extends BaseAdapter {
    ArrayList<PaymentItem> items;

    public PaymentItemAdapter(ArrayList<PaymentItem> items) {
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored. Passing false leaves
        // attaching the row to the list itself.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.payments_row, parent, false);
        ((TextView) rowView.findViewById(R.id.payments_name)).setText(this.items.get(position).title);
        ((ImageView) rowView.findViewById(R.id.payments_icon)).setImageResource(this.items.get(position).iconResId);
        return rowView;
    }
}
