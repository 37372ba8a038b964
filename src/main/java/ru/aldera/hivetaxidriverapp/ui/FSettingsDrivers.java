/*
 * Shows the driver's settings: map type, order-box mode, sounds for four order events, a pre-order
 * toggle, theme, navigator and profile deletion. Stored values come from App.settings, and the
 * order-box mode also comes from the driver config. refreshSettings copies these values into the
 * injected text views when the activity is created. Each tappable row opens an AlertDialog. Its
 * choice and button handlers are separate listener classes that are given this fragment and, where
 * needed, a shared one-element selection array and a settings key. Every update method reads
 * injected fields, so injection must have run before it is called.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.app.AlertDialog;
import android.media.Ringtone;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.navi.NaviLauncher;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.KeyboardUtils;
import ru.onlinetaxicity.driver.R;

public class FSettingsDrivers extends BaseViewFragment {
    @InjectView(R.id.settings_maps_value)       TextView settingsMapsValue;
    @InjectView(R.id.settings_navi_value)       TextView settingsNaviValue;
    @InjectView(R.id.settings_toolbar)          ToolbarV1 toolbar;
    @InjectView(R.id.settings_new_order_value)  TextView settingsNewOrderValue;
    @InjectView(R.id.settings_pre_order_value)  TextView settingsPreOrderValue;
    @InjectView(R.id.settings_set_auto_value)   TextView settingsSetAutoValue;
    @InjectView(R.id.settings_this_order_sound) TextView settingsThisOrderSound;
    @InjectView(R.id.settings_text_night_mode)  TextView settingsTextNightMod;
    @InjectView(R.id.settings_box_order_value)  TextView boxOrderValue;
    @InjectView(R.id.settings_box_order)        LinearLayout settingsBoxOrder;
    @InjectView(R.id.settings_box_order_image)  ImageView settingsBoxOrderImage;
    @InjectView(R.id.settings_text_enabled_pre_order)
                                                TextView textEnabledPreOrder;
    @InjectView(R.id.settings_radio_button_enabled_pre_order)
                                                RadioButton radioButtonEnabledPreOrder;
    /**
     * Filled from R.array.navilist in onActivityCreated; the stored navigator version is used as
     * an index into it.
     */
    public String[] naviNames;
    /**
     * Not assigned in this class; onPause stops it if it is still playing.
     */
    public Ringtone ringtone;
    /**
     * withViewId pairs the new fragment with its settings layout.
     */
    public static Fragment newInstance() { return new FSettingsDrivers().withViewId(R.layout.f_settings_drivers); }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshSettings();
        setToolbar(toolbar, false, getString(R.string.setings_header));
        int index = App.settings.getNaviVersion();
        naviNames = getResources().getStringArray(R.array.navilist);
        // Example: with three navigator names, a stored index of 5 is greater than 2, so it
        // becomes 0 and is saved back, and the next read is already in range.
        int count = naviNames.length;
        // a stored index outside the list falls back to the first navigator
        if (index > count - 1) {
            index = 0;
            App.settings.setNaviVersion(0);
        }
        settingsNaviValue.setText(naviNames[index]);
    }

    public void refreshSettings() {
        updateMapsValue();
        updateBoxOrderValue();
        updateNewOrderValue();
        updatePreOrderValue();
        updateSetAutoValue();
        updateThisOrderSoundValue();
        updateNightModeValue();
    }

    final void updateMapsValue() {
        // Type 0 shows Google; any other stored value shows OSM.
        settingsMapsValue.setText(App.settings.getDefaultMapsType() == 0 ? "Google" : "OSM");
    }

    @OnClick(R.id.settings_maps)
    public void onSettings_maps() {
        // No dialog is built for an activity that is finishing.
        if (getWorkActivity().isFinishing()) return;

        final String[] names = { "Google", "OSM" };
        // Single-element array, so the dialog click handlers can share and update the chosen
        // index. It starts at the stored map type, which the dialog marks.
        int[] selected = {App.settings.getDefaultMapsType()};
        AlertDialog.Builder builder = new AlertDialog.Builder(getWorkActivity());
        // The dialog preselects the stored type; the OK listener receives the same array that the
        // choice listener is given.
        int maps = App.settings.getDefaultMapsType();
        builder.setTitle(R.string.make_choice)
                .setSingleChoiceItems(names, maps, new ChoiceIndexDialogClick(this, selected))
                .setPositiveButton(R.string.ok_text, new MapsChoiceDialogClick(this, selected));
        builder.show();
    }

    final void updateBoxOrderValue() {
        // 0 and 1 are fixed by the administrator, 2 leaves the choice to the driver
        switch (ServiceLocator.getDriverStore().config.getOrderNotificationMode()) {
            case 0:
                boxOrderValue.setText(R.string.disabled_box_admin);
                disableBoxOrder();
                break;
            case 1:
                boxOrderValue.setText(R.string.enabled_box_admin);
                disableBoxOrder();
                break;
            case 2:
                // Only in driver mode the row keeps its click and arrow and shows the stored flag;
                // a mode value outside 0 to 2 leaves the label text unchanged.
                boxOrderValue.setText(App.settings.getBooleanValue("is_show_box_order") ?
                        getResources().getString(R.string.enabled_box_order) : getResources().getString(R.string.disabled_box_order));
                break;
        }
    }

    /**
     * Greys the value and removes both the click and the arrow, so an administrator-fixed mode
     * cannot be opened for change.
     */
    private void disableBoxOrder() {
        boxOrderValue.setTextColor(getColorById(R.color.text_secondary));
        settingsBoxOrder.setClickable(false);
        settingsBoxOrderImage.setVisibility(View.GONE);
    }

    @OnClick(R.id.settings_box_order)
    public void showBoxOrderDialog() {
        if (getWorkActivity().isFinishing()) return;

        final String[] names = { getResources().getString(R.string.enabled_box_order_dialog) ,
                getResources().getString(R.string.disabled_box_order_dialog) };
        // Starts at -1 instead of the current mode; the choice and OK listeners share this array.
        int[] selected = {-1};

        AlertDialog.Builder builder = new AlertDialog.Builder(getWorkActivity());
        // Item 0 is the enabled text and item 1 the disabled text, matching the order of names
        // above.
        int mode = App.settings.getBooleanValue("is_show_box_order") ? 0 : 1;
        builder.setTitle(R.string.make_choice)
                .setSingleChoiceItems(names, mode, new BoxOrderChoiceDialogClick(this, selected))
                .setPositiveButton(R.string.ok_text, new BoxOrderDialogClick(this, selected))
                .setNegativeButton(R.string.cancel_set_box, new DialogDismissClick(this));
        builder.show();
    }

    /**
     * The four sound rows follow one rule: a stored -1 shows the default-settings text, and any
     * other value is looked up as a ringtone title. Their keys are got_new_order, pre_order,
     * order_offer1 and order_offer2, the same keys onClickMenuItemSound passes to the dialog.
     */
    private void updateNewOrderValue() {
        int mode = App.settings.getIntValue("got_new_order");
        settingsNewOrderValue.setText(mode == -1 ? getResources().getString(R.string.default_settings) : App.settings.getRingtoneTitle(mode));
    }

    private void updatePreOrderValue() {
        int mode = App.settings.getIntValue("pre_order");
        settingsPreOrderValue.setText(mode == -1 ? getResources().getString(R.string.default_settings) : App.settings.getRingtoneTitle(mode));

        // The pre-order flag also drives the radio button and the colour of its ON/OFF label;
        // isEnabledPreOrder applies the same two states.
        if (App.settings.getBooleanValue("enabled_pre_order")) {
            radioButtonEnabledPreOrder.setChecked(true);
            textEnabledPreOrder.setText(R.string.on_all_caps);
            textEnabledPreOrder.setTextColor(getColorById(R.color.login_separator));
        } else {
            radioButtonEnabledPreOrder.setChecked(false);
            textEnabledPreOrder.setText(R.string.of_all_caps);
            textEnabledPreOrder.setTextColor(getColorById(R.color.bg_danger));
        }

    }

    @OnClick(R.id.settings_enabled_pre_order)
    public void isEnabledPreOrder() {
        // Toggles from the radio button's current state, not the stored flag. Checked means it was
        // on, so it saves false and shows the off label; refreshSettings keeps the two in step on
        // creation.
        if (radioButtonEnabledPreOrder.isChecked()) {
            App.settings.putBooleanValue("enabled_pre_order", false);
            radioButtonEnabledPreOrder.setChecked(false);
            textEnabledPreOrder.setText(R.string.of_all_caps);
            textEnabledPreOrder.setTextColor(getColorById(R.color.bg_danger));
        } else {
            App.settings.putBooleanValue("enabled_pre_order", true);
            radioButtonEnabledPreOrder.setChecked(true);
            textEnabledPreOrder.setText(R.string.on_all_caps);
            textEnabledPreOrder.setTextColor(getColorById(R.color.login_separator));
        }
    }

    private void updateSetAutoValue() {
        int mode = App.settings.getIntValue("order_offer1");
        settingsSetAutoValue.setText(mode == -1 ? getResources().getString(R.string.default_settings) : App.settings.getRingtoneTitle(mode));
    }

    private void updateThisOrderSoundValue() {
        int mode = App.settings.getIntValue("order_offer2");
        settingsThisOrderSound.setText(mode == -1 ? getResources().getString(R.string.default_settings) : App.settings.getRingtoneTitle(mode));
    }

    private void updateNightModeValue() {
        // i indexes arrTheme; -1 shows the default-settings text.
        int i = App.settings.getThemeScreenItem();
        String[] nameChoice = getResources().getStringArray(R.array.arrTheme);
        settingsTextNightMod.setText(i == -1 ? getResources().getString(R.string.default_settings) : nameChoice[i]);
        // Auto-screen overrides the label with the third theme name whatever index is stored, so
        // arrTheme needs at least three entries.
        if (App.settings.isAutoScreenEnabled()) {
            settingsTextNightMod.setText(nameChoice[2]);
        }
    }

    @OnClick(R.id.settings_profil_delete)
    public void onDeleteProfile() {
        if (getWorkActivity().isFinishing()) return;
        int[] selected = {App.settings.getNaviVersion()};
        AlertDialog.Builder builder = new AlertDialog.Builder(getWorkActivity());
        builder.setTitle(getString(R.string.warning))
                .setMessage(R.string.delete_profile_message)
                .setPositiveButton(R.string.ok_text, new LogoutDialogClick(this))
                .setNegativeButton(R.string.f_transfer_cancel, new DialogCancelClick(this));
        builder.show();

    }

    @OnClick(R.id.settings_night_mode)
    public void setTheme() {
        String nameDialog = getResources().getString(R.string.settings_set_mode);
        String[] nameChoice = getResources().getStringArray(R.array.arrTheme);
        // The key tells the dialog listeners which stored setting the chosen theme index belongs
        // to.
        String key = "theme_drivers_screen_item";
        showChoiceDialog(nameDialog, nameChoice, key);
    }

    @OnClick({R.id.settings_new_order, R.id.settings_pre_order,  R.id.settings_set_auto, R.id.settings_this_order})
    public void onClickMenuItemSound(View v) {
        String  nameDialog = getResources().getString(R.string.set_sound);
        String[] nameChoice = App.settings.getRingtoneTitles();
        // Stays null only for an id outside the four bound rows; each bound row sets its own key.
        String key = null;
        switch (v.getId()) {
            case R.id.settings_new_order:
                key = "got_new_order";
                break;
            case R.id.settings_pre_order:
                key = "pre_order";
                break;
            case R.id.settings_set_auto:
                key = "order_offer1";
                break;
            case R.id.settings_this_order:
                key = "order_offer2";
                Log.d("sondtest" , "key=KEY_SOUND_ORDER_CHANGED" + "order_offer2");
                break;
        }
        showChoiceDialog(nameDialog, nameChoice, key);
    }

    @OnClick(R.id.settings_navi_system)
    public void onNavi() {
        NaviLauncher.showChooser(getWorkActivity(), settingsNaviValue);
    }

    /**
     * Shared by the theme row and the four sound rows, with the key separating them in the
     * listeners. All three listeners receive the same selection array.
     */
    private void showChoiceDialog(final String nameDialog, final String[] nameChoice, final String key) {
        if (getWorkActivity().isFinishing()) return;
        final int[] selected = {-1};

        AlertDialog.Builder builder = new AlertDialog.Builder(getWorkActivity());
        // The preselected item is 2 when auto-screen is on, and otherwise the stored theme index;
        // -1 leaves no item checked.
        int mode = App.settings.isAutoScreenEnabled() ? 2 : App.settings.getThemeScreenItem();
        builder.setTitle(nameDialog)
                .setSingleChoiceItems(nameChoice, mode, new ThemeSoundDialogClick(this, selected, key))
                .setPositiveButton(R.string.ok_text, new ThemeApplyDialogClick(this, selected, key))
                .setNegativeButton(R.string.by_default, new ThemeResetDialogClick(this, key));
        builder.show();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a sound that is still playing, so it does not continue after the screen is left.
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden only while the activity is alive, with the night-mode text view
        // passed to the helper.
        if (!getWorkActivity().isFinishing()) {
            KeyboardUtils.hideKeyboard(getWorkActivity(), settingsTextNightMod);
        }
        super.onDestroyView();
    }

}
