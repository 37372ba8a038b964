/*
 * Shows a list of strings in single-TextView rows and colours only the first row with the caller's
 * colour, also removing that row's padding. getView reuses a recycled row when one is passed in,
 * or else inflates layoutRes. The inflated root must be a TextView, because it is cast directly.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FirstItemHighlightAdapter extends ArrayAdapter<String> {

    private int layoutRes;
    private final int firstItemColor;

    public FirstItemHighlightAdapter(Context context, int layoutRes, ArrayList<String> items, int firstItemColor) {
        super(context, layoutRes, items);
        this.layoutRes = layoutRes;
        this.firstItemColor = firstItemColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View res;

        if(convertView == null)
            res = View.inflate(parent.getContext(), layoutRes, null);
        else
            res = convertView;

        TextView tv = (TextView) res;
        String str = getItem(position);
        tv.setText(str);
        // Only position 0 gets the colour and zero padding; every other row just gets its text.
        if(position==0) {
            tv.setTextColor(firstItemColor);
            tv.setPadding(0,0,0,0);
        }
        return res;
    }
}
