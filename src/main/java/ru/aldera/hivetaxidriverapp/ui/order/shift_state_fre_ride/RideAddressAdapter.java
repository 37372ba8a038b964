/*
 * Shows the rows of an OrderStatusList in a RecyclerView whose items can be dragged to reorder
 * them. Each row is inflated from i_ride_list, filled through RideAddressViewHolder.bind and then
 * made read-only. A drag ends in onMoveItem, which first moves the entry in the list through
 * updateStatus and then tells the RecyclerView. Item ids come from each status's millis, so stable
 * ids hold only while the list gives every row a distinct millis value.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import ru.aldera.hivetaxidriverapp.ui.order.OrderStatusList;
import ru.onlinetaxicity.driver.R;

/**
 * Адаптер для списка адресов в поездке или окончании и отслеживанием изменение
 */
public class RideAddressAdapter extends RecyclerView.Adapter<RideAddressViewHolder> implements DraggableItemAdapter<RideAddressViewHolder> {
    public OrderStatusList orderList;

    public RideAddressAdapter(OrderStatusList list) {
        orderList = list;
        // Stable ids let the RecyclerView follow rows across moves by getItemId instead of by
        // position.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return orderList.getStatus(position).millis;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the status's stageIndex, but every type inflates the same layout.
        return orderList.getStatus(position).stageIndex;
    }

    public RideAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.i_ride_list, parent, false);
        return new RideAddressViewHolder(v);
    }

    public void onBindViewHolder(RideAddressViewHolder holder, int position) {
        // The last index is passed so the holder can find the final row; with three rows it gets 2
        // and shows the add button only on row 2.
        holder.bind(orderList.getStatus(position), position, getItemCount() - 1);
        // Runs on every bind, so a recycled holder stays read-only whatever row it showed before.
        disableEditing(holder.addressText);
    }

    private void disableEditing(EditText text) {
        text.setEnabled(false);
        text.setCursorVisible(false);
        text.setKeyListener(null);
        text.setOnEditorActionListener(null);
    }

    @Override
    public int getItemCount() {
        return orderList.getCount();
    }

    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Dropping an item where it started changes nothing, so neither the list nor the
        // RecyclerView is touched.
        if (fromPosition == toPosition) {
            return;
        }

        // The list is reordered before the notification so that the RecyclerView reads rows in
        // their new order.
        orderList.updateStatus(fromPosition, toPosition);

        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanStartDrag(RideAddressViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(RideAddressViewHolder holder, int position) {
        // Returning null sets no draggable range on the item.
        return null;
    }
}
