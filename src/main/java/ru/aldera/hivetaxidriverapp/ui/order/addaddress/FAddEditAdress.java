/*
 * Lets the driver reorder, remove or add stops of an active order's route and sends the result to
 * the server. The list is shown through a drag-and-drop wrapper around AddressAdapter. Each list
 * item carries, in its millis field, the index of its stop in the order's current route, and the
 * value 1000 marks the item that takes the newly picked address. Pressing ready rebuilds the route
 * from the items in their current order and posts an edit request. The bus reply closes the
 * activity, and so do a cancel or a host refresh. Bus events are received only between
 * onCreateView and onDestroyView.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrderEditRoute;
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;
import ru.aldera.hivetaxidriverapp.bus.BusShowFMapAddEditAdress;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.network.WSOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.ui.order.OrderActivityHost;
import ru.aldera.hivetaxidriverapp.ui.order.OrderStatusItem;
import ru.onlinetaxicity.driver.R;

public class FAddEditAdress extends Fragment implements OrderActivityHost {
	/**
	 * A null nameAdress means only the existing stops are edited; a non-null one means a new
	 * address was picked on the map and is added as a list item.
	 */
	public static FAddEditAdress newInstance(long orderId, String nameAdress) {
		FAddEditAdress fragment = new FAddEditAdress();
		Bundle args = new Bundle();
		args.putLong("orderId", orderId);
		args.putString("nameAdress", nameAdress);
		fragment.setArguments(args);
		return fragment;
	}

	@InjectView(R.id.aa_list) RecyclerView recyclerView;
	@InjectView(R.id.start_adress) TextView startAdress;
	private String addressName;
	private long orderId;
	private WS_Address address;

	private RecyclerViewDragDropManager dragDropManager;
	private RecyclerView.Adapter wrappedAdapter;
	private RecyclerViewTouchActionGuardManager touchGuardManager;

	private AddressAdapter adapter;
	private ActiveOrder order;

	private RecyclerView.LayoutManager layoutManager;
	/**
	 * Blocks repeat presses of ready, since one edit request per fragment instance is enough; it
	 * is never reset here.
	 */
	private boolean submitted = false;
	@Override public Activity getHostActivity() { return getAddActivity(); }

	public AddAddrActivity getAddActivity() { return (AddAddrActivity) getActivity(); }

	public AddAddrActivity requireAddActivity() { return (AddAddrActivity) getActivity(); }

	@OnClick(R.id.aa_button_ready_adress)
	public void onReady() {
		if(submitted) return;
		submitted = true;
		// oldList is the order's current route, which each item indexes into by its millis value.
		List<WS_Address> oldList = order.route.route;
		List<WS_Address> newList = new ArrayList<>();
		List<OrderStatusItem> statusList = ((AddressListModel) adapter.dataSource).addresses;
		// Reorder-only case: for items with millis 2, 0, 1 the new route is old[2], old[0],
		// old[1], and items removed from the list drop out of it.
		if(addressName==null) {
			for(OrderStatusItem orderStatusItem : statusList) newList.add(oldList.get((int) orderStatusItem.millis));
			WSOrderEditRoute.request(orderId, newList);
		} else if(address == null) {
            App.bus.post(new BusShowToast(getString(R.string.error_time_out_add_adress)));
			requireAddActivity().finish();
		}
		else {
			for(OrderStatusItem orderStatusItem : statusList) {
				// In the merged route, for items with millis 1, 1000, 0 the result is old[1], the
				// new address, old[0].
				int pos = (int) orderStatusItem.millis;
				// для адреса без улицы и номера (парк, ресторан и т.п.)
				if(pos == 1000 && address.getStreetHomeString(false) == null)
					address.point.alias = orderStatusItem.label == null ? getString(R.string.WS_o_a_adress_point_default) : orderStatusItem.label;
				newList.add(pos == 1000 ? address : oldList.get(pos));
			}
			WSOrderEditRoute.request(orderId, newList);
		}
	}

	public void showToast(String text) {
		Toast toast = Toast.makeText(ServiceLocator.getContext(), text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, 0, 0);
		toast.show();
	}

	/**
	 * Reply to the route edit: a failure shows an error toast, and either way the activity is
	 * closed.
	 */
	@Subscribe public void onBusOrderEditRoute(BusOrderEditRoute event) {
		if(!event.status) showToast(getString(R.string.title_value_error));
		requireAddActivity().finish();
	}

	@OnClick(R.id.aa_button_cancel)
	public void onButtonCancel() {
		requireAddActivity().finish();
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_add_edit_adress, container, false);
		ButterKnife.inject(this, view);
		App.bus.register(this);
		return view;
	}
	/**
	 * Setup waits for onActivityCreated because it needs the host activity and the views injected
	 * in onCreateView; missing arguments or an unknown order close the screen instead.
	 */
	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if(getArguments() != null) {
			orderId = getArguments().getLong("orderId");
			addressName = getArguments().getString("nameAdress");
		}
		else {
			requireAddActivity().finish();
			return;
		}
        order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if(order == null) {
            requireAddActivity().finish();
            return;
        }

		startAdress.setText(order.startText);
		layoutManager = new LinearLayoutManager(requireAddActivity(), LinearLayoutManager.VERTICAL, false);
		// drag & drop manager
		dragDropManager = new RecyclerViewDragDropManager();
		// touch guard manager suppresses scrolling while an item animation is running
		touchGuardManager = new RecyclerViewTouchActionGuardManager();
		touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
		touchGuardManager.setEnabled(true);
		// animator
		final RefactoredDefaultItemAnimator animator = new RefactoredDefaultItemAnimator();
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(animator);
		// The activity's address is read once here; the map fragment sets it before it shows a new
		// instance of this fragment, so the new instance sees the picked point.
		address = requireAddActivity().getAddress();
		adapter = new AddressAdapter(new AddressListModel(order, addressName));
		// The wrapped adapter, not the raw one, must go to the RecyclerView for dragging to work,
		// while removals below still edit the raw adapter's model.
		wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);      // wrap for dragging
		recyclerView.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
		// NOTE:
		// The initialization order is very important! This order determines the priority of touch event handling.
		// priority: TouchActionGuard > DragAndDrop
		touchGuardManager.attachRecyclerView(recyclerView);
		dragDropManager.attachRecyclerView(recyclerView);
	}

	/**
	 * A bus request to pick a point swaps this fragment for the map fragment of the same order.
	 */
	@Subscribe public void onBusShowFMapAddEditAdress(BusShowFMapAddEditAdress event) {
		requireAddActivity().showFragment(FMapAddEditAdress.newInstance(orderId));
	}

	/**
	 * Removals are handled only while this fragment is visible; a position past the end of the
	 * list is ignored.
	 */
	@Subscribe public void onBusRemoveItemAddList(BusRemoveItemAddList event) {
		if(isVisible()) {
			List<OrderStatusItem> list = ((AddressListModel) adapter.dataSource).addresses;
			if (event.position > list.size() - 1) return;
			list.remove(event.position);
			// Both the raw and the wrapped adapter are told of the removal so the dragging wrapper
			// stays in step with the model.
			adapter.notifyItemRemoved(event.position);
			wrappedAdapter.notifyItemRemoved(event.position);
			adapter.notifyDataSetChanged();
			wrappedAdapter.notifyDataSetChanged();
		}
	}

	@Override public void onPause() {
		// A drag still running when the fragment pauses is cancelled; the null check covers setup
		// having stopped early.
		if(dragDropManager != null) dragDropManager.cancelDrag();
		super.onPause();
	}
	/**
	 * Unregisters from the bus first so no event reaches cleared views, then releases the managers
	 * and detaches the adapter and animator before dropping the references.
	 */
	@Override public void onDestroyView() {
		ButterKnife.reset(this);
		App.bus.unregister(this);
		if(dragDropManager != null) {
			dragDropManager.release();
			dragDropManager = null;
		}
		if(touchGuardManager != null) {
			touchGuardManager.release();
			touchGuardManager = null;
		}
		if(recyclerView != null) {
			recyclerView.setItemAnimator(null);
			recyclerView.setAdapter(null);
			recyclerView = null;
		}
		if(wrappedAdapter != null) {
			WrapperAdapterUtils.releaseAll(wrappedAdapter);
			wrappedAdapter = null;
		}
		adapter = null;
		layoutManager = null;
		super.onDestroyView();
	}
	/**
	 * Any refresh of the order from the host ends this screen rather than redrawing it.
	 */
	@Override public void refreshOrderView() { requireAddActivity().finish(); }
}
