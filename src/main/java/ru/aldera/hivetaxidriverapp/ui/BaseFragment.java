package ru.aldera.hivetaxidriverapp.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

/**
 * Базовый класс для всех фрагментов.
 */
public class BaseFragment extends Fragment {
    public ToolbarV1 toolbar;

    /**
     * Throws ClassCastException if the fragment sits in any other activity; returns null when
     * detached.
     */
    public ActivityWork getWorkActivity() { // Активити, в котором висит фрагмент всегда ActivityWork
        return (ActivityWork) getActivity();
    }

    public boolean isBackEnabled() { // Переопределить в фрагментах, которые обрабатывают нажатие back
        return false;
    }

    public void postToast(String message) { // Отправить в шину событие показа сообщения
        App.bus.post(new BusShowToast(message));
    }

    public void postEvent(Object object) { // Отправить событие в шину
        App.bus.post(object);
    }

    public String getDistanceSuffix() { // Суффикс для показа расстояния
        // Leading space separates the suffix from the number.
        return " " + getString(R.string.distance_string);
    }

    public String getCurrencySuffix() { // Суффикс для показа обозначения валюты
        // Rouble sign with a leading space; fixed, not taken from resources.
        return " \u20bd";
    }

    public String getMinuteSuffix() { // Суффикс для показа обозначения минут
        return " " + getString(R.string.min_string);
    }

    public Drawable getDrawableById(int id) { // Вернуть drawable по ссылке на ресурс
        return ContextCompat.getDrawable(getActivity(), id);
    }

    public void showToast(String message) { // Вывести сообщение
        // Uses the application context, so the toast does not depend on this fragment still being
        // attached.
        Toast.makeText(ServiceLocator.getContext(), message, Toast.LENGTH_LONG).show();
    }

    public int dpToPx(int dp) { // Преобразовать dp в px
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.5 gives
        // 15.5, so 15.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getColorById(int id) { // Вернуть цвет по ссылке на ресурс
        return ContextCompat.getColor(getActivity(), id);
    }

    /**
     * Release the previous toolbar before taking the new one; t must not be null.
     */
    public void setToolbar(ToolbarV1 t, boolean hasBack, String heading) { // Установить toolbar
        if (toolbar != null)
            toolbar.detach();

        toolbar = t;
        toolbar.attach(hasBack, heading);
    }

    /**
     * Empty by default; fragments override it to receive results forwarded by the activity.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroyView() {
        // Toolbar is released with the view, since it belongs to the view.
        if (toolbar != null)
            toolbar.detach();
        super.onDestroyView();
    }
}
