/*
 * Holds one address row and fills it from an OrderStatusItem on each bind. Clicks on the add
 * button and on the delete icon are not handled here. Both are posted to the app bus, and the
 * delete event carries the position the row was bound at.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;
import android.widget.EditText;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;
import ru.aldera.hivetaxidriverapp.bus.BusShowFMapAddEditAdress;
import ru.aldera.hivetaxidriverapp.ui.order.OrderStatusItem;
import ru.onlinetaxicity.driver.R;

/**
 * View Holder of addresses list
 */

public class AddressViewHolder  extends AbstractDraggableItemViewHolder
{
    View rootView;
    public EditText addressText;
    View addButton;
    public int position;
    View contentContainer;
    View iconView;
    View deleteIcon;

    public AddressViewHolder(View root)
    {
        super(root);
        rootView = root;
        addressText = ((EditText) root.findViewById(R.id.i_aa_text));
        addButton = root.findViewById(R.id.aa_plus_adr);
        contentContainer = root.findViewById(R.id.i_cont);
        iconView = root.findViewById(R.id.i_aa_icon);
        deleteIcon = root.findViewById(R.id.i_aa_icon_delete);
    }

    public void bind(OrderStatusItem status, final int position, int count)
    {
        // Row 0 hides its content container. Below, its delete icon stays invisible but keeps its
        // space in the layout, so the first point offers no delete click.
        contentContainer.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        this.position = position;
        addressText.setText(status.label);
        // count is the last index, so only the bottom row shows the add button.
        if (position == count)
        {
            addButton.setVisibility(View.VISIBLE);
        }
        else
        {
            addButton.setVisibility(View.GONE);
        }
        addButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                App.bus.post(new BusShowFMapAddEditAdress());
            }
        });
        iconView.setVisibility(View.VISIBLE);
        deleteIcon.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        deleteIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                App.bus.post(new BusRemoveItemAddList(position));
            }
        });
        // The new point with id 1000 gets the draggable line background, and route points get the
        // empty one.
        contentContainer.setBackgroundResource(status.millis == 1000 ?
                R.drawable.aa_dragable_line : R.drawable.aa_empty_line);
    }
}
