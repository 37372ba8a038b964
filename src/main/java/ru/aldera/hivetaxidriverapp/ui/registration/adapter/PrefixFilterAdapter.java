/*
 * Lists dictionary entries, narrows them to those whose value starts with a typed prefix (ignoring
 * case), and paints the matched prefix red. items is the list handed to ArrayAdapter and
 * filterByPrefix refills it in place. allItems is a separate copy taken once in the constructor,
 * so the full set survives each clear. filterByPrefix stores the prefix length, then calls
 * notifyDataSetChanged so that getView redraws the rows with a span ending at that length.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ui.registration.common.DictionaryEntry;
import ru.onlinetaxicity.driver.R;

public class PrefixFilterAdapter extends ArrayAdapter{

    private List<DictionaryEntry> items;
    private ArrayList<DictionaryEntry> allItems;
    private int prefixLength = 0;
    private final int layoutRes;

    public PrefixFilterAdapter(Context context, int layoutRes, List<DictionaryEntry> items) {
        super(context, layoutRes, items);
        this.layoutRes = layoutRes;
        this.items = items;
        allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View res;

        if(convertView == null)
            res = View.inflate(parent.getContext(), layoutRes, null);
        else
            res = convertView;

        TextView textView = (TextView) res;
        textView.setTextColor(getColor(R.color.night_text_secondary));
        final Spannable s = new SpannableString(items.get(position).value);
        // highlight the typed prefix in red
        s.setSpan(new ForegroundColorSpan(0xffff0000), 0, prefixLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(s);
        // The tag lets a caller read the chosen entry, with its id, straight from the row view.
        textView.setTag(items.get(position));
        return res;
    }

    public int getColor(int color) {
        return ContextCompat.getColor(App.context, color);
    }

    public void filterByPrefix(String prefix) {
        // Both sides are lowercased, so "MO" and "mo" match the same entries.
        prefix = prefix.toLowerCase();
        items.clear();
        prefixLength = prefix.length();

        // An empty prefix restores every entry. With values Moscow, Minsk and Omsk, "m" keeps
        // Moscow and Minsk and colours one letter, while "mi" keeps only Minsk and colours two.
        if (prefixLength == 0) {
            items.addAll(allItems);
        } else {
            for (DictionaryEntry item: allItems) {
                if(item.value.toLowerCase().startsWith(prefix))
                    items.add(item);
            }
        }
        notifyDataSetChanged();
    }
}
