/*
 * Holds the views of one address row and refills them in bind from an OrderStatusItem, its
 * position and the last list index. The position decides how the row looks: row 0 hides its
 * container, label and delete icon, only the last row shows the add button, and the label marks a
 * middle stop apart from the final one. Each bind attaches new click listeners for adding and
 * removing addresses.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import ru.aldera.hivetaxidriverapp.ui.order.OrderStatusItem;
import ru.onlinetaxicity.driver.R;

/**
 * View для строки списка адреса с отслеживанием изменений
 */
public class RideAddressViewHolder extends AbstractDraggableItemViewHolder {
    public EditText addressText;
    /**
     * The position from the latest bind.
     */
    public int position;
    TextView addressLabel;
    View addButton, container, deleteIcon, addIcon, itemView;

    public RideAddressViewHolder(View v) {
        super(v);
        itemView = v;
        this.addressText = (EditText) itemView.findViewById(R.id.i_aa_text);
        this.addressLabel = (TextView) itemView.findViewById(R.id.info_ride_finish_adress);
        this.addButton = itemView.findViewById(R.id.aa_plus_adr);
        this.container = itemView.findViewById(R.id.i_cont);
        this.addIcon = itemView.findViewById(R.id.i_aa_icon);
        this.deleteIcon = itemView.findViewById(R.id.i_aa_icon_delete);
    }

    /**
     * index is the last position in the list; with four rows, index is 3.
     */
    public void bind(OrderStatusItem status, int position, int index) {
        Log.d("err_upd", "update=" + position);
        this.position = position;
        this.addressText.setText(status.label);
        // Only the final row offers to add another address.
        this.addButton.setVisibility((position == index) ? View.VISIBLE : View.GONE);
        this.addButton.setOnClickListener(new AddAddressClickListener(this));
        this.addIcon.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE hides the first row's delete icon but keeps the space it
        // takes.
        this.deleteIcon.setVisibility((position == 0) ? View.INVISIBLE : View.VISIBLE);
        this.deleteIcon.setOnClickListener(new RemoveAddressClickListener(this, position));
        this.container.setBackgroundResource(R.drawable.aa_empty_line);
        // Row 0 hides its container and label, and every other row shows them again so a
        // reused holder bound to another position is not left hidden.
        if (position == 0) {
            this.container.setVisibility(View.GONE);
            this.addressLabel.setVisibility(View.GONE);
        } else {
            this.container.setVisibility(View.VISIBLE);
            this.addressLabel.setVisibility(View.VISIBLE);
        }
        // Rows before the last get the other-address label and the last row gets the finish label;
        // with index 3, rows 1 and 2 read other and row 3 reads finish.
        this.addressLabel.setText((position <= (index - 1)) ? R.string.ride_other_adress : R.string.ride_finish_adress);
    }
}
