/*
 * Feeds an OrderStatusList into a RecyclerView of address rows that the advrecyclerview library
 * can drag. Each bind hands the item to AddressViewHolder, closes the soft keyboard, and leaves
 * the text field editable only for the item with id 1000; that field's Done action writes the
 * typed text back into the item's label. Drag moves go through onMoveItem, which reorders the data
 * source and then notifies the view. The first row never moves, and no row can move into its
 * place.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.order.OrderStatusItem;
import ru.aldera.hivetaxidriverapp.ui.order.OrderStatusList;
import ru.onlinetaxicity.driver.R;

/**
 * This class controls list of addresses
 */

public class AddressAdapter extends RecyclerView.Adapter<AddressViewHolder>
    implements com.h6ah4i.android.widget.advrecyclerview.draggable
        .DraggableItemAdapter<AddressViewHolder> {

    /**
     * Shared with the caller, so moves and label edits change its items in place.
     */
    public OrderStatusList dataSource;

    /**
     * Key listener taken from a field when it is disabled. It is kept so that a recycled row bound
     * to an editable item can get its typing back.
     */
    private android.text.method.KeyListener mKeyListener;

    public AddressAdapter(OrderStatusList dataSet)
    {
        dataSource = dataSet;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids come from the item's millis: route points carry their list index at load time and
        // the new point carries 1000. Each id therefore stays with its item when rows are
        // reordered, which the stable ids set in the constructor rely on.
        return (dataSource.getStatus(position)).millis;
    }

    @Override
    public int getItemViewType(int position)
    {
        return (dataSource.getStatus(position)).stageIndex;
    }

    public AddressViewHolder inflateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.i_aa_list, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return inflateViewHolder(parent, viewType);
    }

    public void bindAddressHolder(AddressViewHolder holder, int position)
    {
        final OrderStatusItem status = dataSource.getStatus(position);
        // The last index, not the count, is passed so the holder shows the add button on the last
        // row only; with four items it gets 3.
        holder.bind(status, position, getItemCount() - 1);
        EditText addrText = holder.addressText;
        final InputMethodManager im = (InputMethodManager) ServiceLocator.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(addrText.getWindowToken(), 0);
        String mTextDefault = ServiceLocator.getContext()
                .getString(R.string.WS_o_a_adress_point_default);
        // only the new point (id 1000) that still shows the default text stays editable
        if (status.millis == 1000 && (status.millis != 1000 || mTextDefault.equals(addrText.getText().toString())))
        {
            addrText.setEnabled(true);
            addrText.setCursorVisible(true);
            // Restores the typing that disableEditText removed when this view last showed a
            // read-only item.
            if (mKeyListener != null) addrText.setKeyListener(mKeyListener);
            addrText.setOnEditorActionListener(new TextView.OnEditorActionListener()
            {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
                {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE)
                    {
                        ((InputMethodManager) ServiceLocator.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(view.getWindowToken(), 0);
                        // Only the Done action saves. The text goes into the item's label, and
                        // nothing else is notified.
                        saveAddressText(status, view.getText().toString());
                        handled = true;
                    }
                    return handled;
                }
            });
        }
        else
            disableEditText(addrText);

    }

    private void disableEditText(EditText editText)
    {
        editText.setEnabled(false);
        editText.setCursorVisible(false);
        // The listener is saved only when present, so a second disable does not overwrite the
        // saved one with null.
        if (editText.getKeyListener() != null) mKeyListener = editText.getKeyListener();
        editText.setKeyListener(null);
        editText.setOnEditorActionListener(null);
    }

    private void saveAddressText(OrderStatusItem addressStatus, String text)
    {
        addressStatus.label = text;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position)
    {
        bindAddressHolder(holder, position);

    }

    public  boolean  canStartDrag (AddressViewHolder holder, int position, int x, int y)
    {
        return true;
    }

    public ItemDraggableRange getDraggableRange(AddressViewHolder addressViewHoilder, int position)
    {
        // A null range puts no limit on where a row may be dragged.
        return null;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(AddressViewHolder holder, int position)
    {
        return getDraggableRange(holder, position);
    }

    @Override
    public int getItemCount()
    {
        return dataSource.getCount();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition)
    {
        // Equal positions, and any move from or to position 0, return before the data or the view
        // change, so index 0 keeps its item.
        if (fromPosition == toPosition) return;
        // the first point stays in place
        if (fromPosition == 0 || toPosition == 0) return;
        // The data source is reordered before notifyItemMoved, so the view reads the new order.
        dataSource.updateStatus(fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanStartDrag(AddressViewHolder addressViewHolder, int i1, int i2, int i3)
    {
        return canStartDrag(addressViewHolder, i1, i2, i3);
    }

    /**
     * this method allowed to move any elements on list
     */
    public boolean onCheckCanDrop(int i1, int i2)
    {
        // Every drop target is accepted here, but onMoveItem still ignores moves from or to
        // position 0.
        return true;
    }
}
