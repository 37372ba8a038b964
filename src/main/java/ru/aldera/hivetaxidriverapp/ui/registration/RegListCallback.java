/*
 * Takes a dictionary list reply from Retrofit for FRegListData. On success it hides progress and
 * either toasts the server's error message or sets the screen title by the fragment's mode. It
 * then stores the entries on the fragment and has it build the list. On a transport failure it
 * hides progress and toasts the central-server error. The fragment's mode field must be set before
 * the reply arrives, since it picks the title.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.util.Log;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;
import ru.aldera.hivetaxidriverapp.ui.registration.common.DictionaryEntry;
import ru.aldera.hivetaxidriverapp.ui.registration.common.DictionaryListResponse;
import ru.onlinetaxicity.driver.R;

class RegListCallback implements Callback<DictionaryListResponse>
{
  final FRegListData fragment;

  RegListCallback( FRegListData fragment )
  {
    this.fragment = fragment;
  }

  @Override
  public void success( DictionaryListResponse dictionaryListResponse, Response response )
  {
    handleResponse(dictionaryListResponse, response);
  }

  /**
   * If the fragment is no longer visible the reply is dropped entirely, including the hideProgress
   * call.
   */
  public void handleResponse( DictionaryListResponse dictionaryListResponse, Response response )
  {
    if( !fragment.isVisible() )
    {
      return;
    }

    fragment.hideProgress();
    // A non-null error wins even if a result is present; the list is left unchanged in that case.
    HRError error = dictionaryListResponse.error;
    if (error != null)
    {
      Log.d(FRegListData.TAG, "initRegistration failed:" + error.code + " " + error.message);
      fragment.showToast(error.message);
    }
    else
    {
      List<DictionaryEntry> result = dictionaryListResponse.result;
      // Modes 1 to 4 set the title for brand, model, color and body type; any other mode keeps the
      // current title but still loads the list.
      switch( fragment.mode )
      {
        case 1:
          ((ActivityRegistration) fragment.getActivity()).setTitle(
              fragment.getResources().getString(R.string.reg_select_brand));
          break;
        case 2:
          ((ActivityRegistration) fragment.getActivity()).setTitle(
              fragment.getResources().getString(R.string.reg_select_model));
          break;
        case 3:
          ((ActivityRegistration) fragment.getActivity()).setTitle(
              fragment.getResources().getString(R.string.reg_select_color));
          break;
        case 4:
          ((ActivityRegistration) fragment.getActivity()).setTitle(
              fragment.getResources().getString(R.string.reg_select_type_of_body));
          break;
      }
      // items must be assigned before setupList, which builds the list from the fragment's current
      // items.
      fragment.items = result;
      fragment.setupList();
    }
  }

  /**
   * Unlike handleResponse, this runs whether or not the fragment is visible.
   */
  @Override
  public void failure( RetrofitError error )
  {
    fragment.hideProgress();
    fragment.showToast(R.string.central_server_access_error);
  }
}
