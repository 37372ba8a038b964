/*
 * Shows one registration dictionary, chosen by an integer mode, in a list that can be filtered by
 * typed text. newInstance stores the mode in the arguments. onCreate reads it back together with
 * the owner record shared by the host ActivityRegistration. onActivityCreated asks the HR API for
 * the matching dictionary through the callback built in onCreateView. setupList then builds the
 * adapter from the items field, so items must be filled before it runs.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import retrofit.Callback;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.registration.adapter.PrefixFilterAdapter;
import ru.aldera.hivetaxidriverapp.ui.registration.common.DictionaryEntry;
import ru.aldera.hivetaxidriverapp.ui.registration.common.DictionaryListResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.common.RegistrationFragment;
import ru.onlinetaxicity.driver.R;

public class FRegListData extends RegistrationFragment
{
    public static final String TAG = FRegListData.class.getName();
    @InjectView(R.id.reg_list_search)
    ListView regListSearch;
    @InjectView(R.id.reg_edit_filter)
    EditText regEditFilter;

    List<DictionaryEntry> items;
    public RegData regData;
    int mode;
    PrefixFilterAdapter adapter = null;
    private Callback<DictionaryListResponse> callback;

    public static FRegListData newInstance(int mode)
    {
        FRegListData frag = new FRegListData();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; otherwise
        // getArguments returns null and this line throws.
        mode = getArguments().getInt("mode");
        // The host must be an ActivityRegistration; regData refers to the same owner record the
        // host holds.
        regData = ((ActivityRegistration) getActivity()).state.ownerInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.f_reg_list_data, container, false);
        ButterKnife.inject(this, view);
        callback = new RegListCallback(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        navigateNext();
        // A mode outside 1 to 4 sends no request. Mode 2 reads regData.brand.id, so a brand must
        // already be chosen.
        switch (mode)
        {
            case 1: // brands
                ServiceLocator.getHrApi().initBrands(callback);
                break;
            case 2: // models of the chosen brand
                ServiceLocator.getHrApi().initModels(regData.brand.id, callback);
                break;
            case 3: // colors
                ServiceLocator.getHrApi().initColors(callback);
                break;
            case 4: // body types
                ServiceLocator.getHrApi().initBodyTypes(callback);
                break;
        }
    }

    final void setupList()
    {
        adapter = new PrefixFilterAdapter(getActivity(), android.R.layout.simple_list_item_1, items);
        regListSearch.setAdapter(adapter);
        regListSearch.setOnItemClickListener(new RegListItemClickListener(this));
        // Padding is in pixels, so the 20-pixel left inset looks different across screen
        // densities.
        regEditFilter.setPadding(20, 0, 0, 0);
        regEditFilter.addTextChangedListener(new RegListTextWatcher(this));
    }

    /**
     * Puts the host's title back to the registration title when this list's view goes away.
     */
    @Override
    public void onDestroyView()
    {
        ((ActivityRegistration) getActivity()).setTitle(getResources().getString(R.string.login_mod_reg));
        super.onDestroyView();
    }
}
