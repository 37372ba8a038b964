/*
 * Base for registration fragments: back navigation is refused by default, and view teardown drops
 * bindings and the bus registration.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import ru.aldera.hivetaxidriverapp.App;

public class BaseRegFragment extends Fragment {
	
	public ActivityInitPin getInitPinActivity() {
		// Throws ClassCastException under any other host activity.
		return (ActivityInitPin)getActivity();
	}
	
	public boolean canGoBack() {
		return false;
	}

    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        App.bus.unregister(BaseRegFragment.this);
        super.onDestroyView();
    }
}
