package ru.aldera.hivetaxidriverapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.io.Serializable;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusOnBackPressed;

/**
 * Базовый класс для всех фрагметов, у которых есть view.
 */
public class BaseViewFragment extends BaseFragment {

    /**
     * Layout id comes from the viewId argument; without withViewId, getArguments is null and this
     * throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(getArguments().getInt("viewId"), container,
                false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Register on the bus only once the activity exists; it is paired with unregister in
        // onDestroyView.
        App.bus.register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregister before the views are reset, so no bus event reaches unbound views.
        App.bus.unregister(this);
        super.onDestroyView();
        // Reset ButterKnife after super, so injected views are cleared last.
        ButterKnife.reset(this);
    }

    /**
     * Builder methods each return this, so calls can be chained; a repeated key overwrites the
     * earlier value.
     */
    public BaseViewFragment withLong(String key, long value) { // Добавить в аргументы long
        Bundle arguments = getArguments(); // Если в аргументах уже что-то хранится, то сохраняем и добавляем новое
        if (arguments == null) arguments = new Bundle();

        arguments.putLong(key, value);
        setArguments(arguments);

        return this;
    }

    public BaseViewFragment withInt(String key, int value) { // Добавить в аргументы int
        Bundle arguments = getArguments(); // Если в аргументах уже что-то хранится, то сохраняем и добавляем новое
        if (arguments == null) arguments = new Bundle();

        arguments.putInt(key, value);
        setArguments(arguments);

        return this;
    }

    /**
     * A null value is skipped and leaves any earlier value for the key in place.
     */
    public BaseViewFragment withString(String key, String value) { // Добавить в аргументы string
        if (value != null) {
            Bundle arguments = getArguments(); // Если в аргументах уже что-то хранится, то сохраняем и добавляем новое
            if (arguments == null) arguments = new Bundle();

            arguments.putString(key, value);
            setArguments(arguments);
        }
        return this;
    }

    public BaseViewFragment withSerializable(String key, Serializable value) { // Добавить в аргументы любое значение, поддерживающее сериализацию
        if (value != null) {
            Bundle arguments = getArguments(); // Если в аргументах уже что-то хранится, то сохраняем и добавляем новое
            if (arguments == null) arguments = new Bundle();

            arguments.putSerializable(key, value);
            setArguments(arguments);
        }
        return this;
    }

    /**
     * A null Boolean is skipped rather than unboxed, which would throw.
     */
    public BaseViewFragment withBoolean(String key, Boolean value) {
        if (value != null) {
            Bundle arguments = getArguments();
            if (arguments == null) arguments = new Bundle();

            arguments.putBoolean(key, value);
            setArguments(arguments);
        }
        return this;
    }

    /**
     * Required before the fragment is shown; onCreateView reads this key.
     */
    public BaseViewFragment withViewId(int viewId) {
        return withInt("viewId", viewId);
    }

    /**
     * Posts a back-press event on the bus for any registered listener.
     */
    public void notifyBackPressed() {
        App.bus.post(new BusOnBackPressed());
    }
}
