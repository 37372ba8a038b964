/*
 * Binds the driver-settings fragment's views from a layout source into its fields, and attaches a
 * click listener to each tappable row that routes the tap to the matching fragment method. inject
 * looks up every view with finder.findRequiredView. If an id is missing, the lookup fails, and the
 * description string names the field or method that needed it. inject must run once the layout
 * exists and before the fragment reads the fields. reset runs once the view is gone and clears
 * only the stored fields, so the listeners stay on the views themselves.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class FSettingsDrivers$$ViewInjector {
  /**
   * Each result is cast to the field's widget type, so a layout whose view has a different class
   * fails here with a ClassCastException rather than later in the fragment.
   */
  public static void inject(Finder finder, final FSettingsDrivers target, Object source) {
    target.settingsTextNightMod = (TextView) finder.findRequiredView(source, R.id.settings_text_night_mode, "field 'settingsTextNightMod'");
    target.settingsNewOrderValue = (TextView) finder.findRequiredView(source, R.id.settings_new_order_value, "field 'settingsNewOrderValue'");
    target.settingsPreOrderValue = (TextView) finder.findRequiredView(source, R.id.settings_pre_order_value, "field 'settingsPreOrderValue'");
    target.settingsSetAutoValue = (TextView) finder.findRequiredView(source, R.id.settings_set_auto_value, "field 'settingsSetAutoValue'");
    target.settingsThisOrderSound = (TextView) finder.findRequiredView(source, R.id.settings_this_order_sound, "field 'settingsThisOrderSound'");
    target.toolbar = (ToolbarV1) finder.findRequiredView(source, R.id.settings_toolbar, "field 'toolbar'");
    target.settingsNaviValue = (TextView) finder.findRequiredView(source, R.id.settings_navi_value, "field 'settingsNaviValue'");
    target.textEnabledPreOrder = (TextView) finder.findRequiredView(source, R.id.settings_text_enabled_pre_order, "field 'textEnabledPreOrder'");
    target.radioButtonEnabledPreOrder = (RadioButton) finder.findRequiredView(source, R.id.settings_radio_button_enabled_pre_order, "field 'radioButtonEnabledPreOrder'");
    // One local is reused so that a single lookup can both fill a field and receive a listener.
    View view;
    // This row is both stored and clickable, so its description names both bindings and a missing
    // view reports both.
    view = finder.findRequiredView(source, R.id.settings_box_order, "field 'settingsBoxOrder' and method 'showBoxOrderDialog'");
    target.settingsBoxOrder = (LinearLayout) view;
    view.setOnClickListener(
      new SettingsDriversClickListener(
        target
      )
    );
    target.boxOrderValue = (TextView) finder.findRequiredView(source, R.id.settings_box_order_value, "field 'boxOrderValue'");
    target.settingsMapsValue = (TextView) finder.findRequiredView(source, R.id.settings_maps_value, "field 'settingsMapsValue'");
    target.settingsBoxOrderImage = (ImageView) finder.findRequiredView(source, R.id.settings_box_order_image, "field 'settingsBoxOrderImage'");
    // From here on, views are looked up only to get a listener and are not kept in fields, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.settings_maps, "method 'onSettings_maps'");
    view.setOnClickListener(
      new SettingsDriversMapsClick(
        target
      )
    );
    view = finder.findRequiredView(source, R.id.settings_enabled_pre_order, "method 'isEnabledPreOrder'");
    view.setOnClickListener(
      new SettingsDriversPreOrderClick(
        target
      )
    );
    view = finder.findRequiredView(source, R.id.settings_profil_delete, "method 'onDeleteProfile'");
    view.setOnClickListener(
      new SettingsDriversDeleteProfileClick(
        target
      )
    );
    view = finder.findRequiredView(source, R.id.settings_night_mode, "method 'setTheme'");
    view.setOnClickListener(
      new SettingsDriversThemeClick(
        target
      )
    );
    // The four sound rows each get a separate listener class, but all are described as routing to
    // onClickMenuItemSound, which tells the rows apart by view id.
    view = finder.findRequiredView(source, R.id.settings_new_order, "method 'onClickMenuItemSound'");
    view.setOnClickListener(
      new SettingsDriversFirstClick(
        target
      )
    );
    view = finder.findRequiredView(source, R.id.settings_pre_order, "method 'onClickMenuItemSound'");
    view.setOnClickListener(
      new SettingsDriversSecondClick(
        target
      )
    );
    view = finder.findRequiredView(source, R.id.settings_set_auto, "method 'onClickMenuItemSound'");
    view.setOnClickListener(
      new SettingsDriversThirdClick(
        target
      )
    );
    view = finder.findRequiredView(source, R.id.settings_this_order, "method 'onClickMenuItemSound'");
    view.setOnClickListener(
      new SettingsDriversFourthClick(
        target
      )
    );
    view = finder.findRequiredView(source, R.id.settings_navi_system, "method 'onNavi'");
    view.setOnClickListener(
      new SettingsDriversNaviClick(
        target
      )
    );
  }

  /**
   * Clears all thirteen fields that inject assigned, so the fragment keeps no references to the
   * old views after its view is destroyed.
   */
  public static void reset(FSettingsDrivers target) {
    target.settingsTextNightMod = null;
    target.settingsNewOrderValue = null;
    target.settingsPreOrderValue = null;
    target.settingsSetAutoValue = null;
    target.settingsThisOrderSound = null;
    target.toolbar = null;
    target.settingsNaviValue = null;
    target.textEnabledPreOrder = null;
    target.radioButtonEnabledPreOrder = null;
    target.settingsBoxOrder = null;
    target.boxOrderValue = null;
    target.settingsMapsValue = null;
    target.settingsBoxOrderImage = null;
  }
}
