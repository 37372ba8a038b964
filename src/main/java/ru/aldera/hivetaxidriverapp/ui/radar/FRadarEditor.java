/*
 * Screen that creates or edits one radar template: a name, an optional distance limit, an optional
 * cost limit whose step comes from radio buttons, and a sound flag. onActivityCreated reads the
 * template index from the arguments and resets both limit blocks. When the index is not -1 it then
 * copies the stored template into the widgets. The switch handlers, through setKmEnabled and
 * setCostEnabled, keep maxKmNativ and maxCostNativ in step with the switches. saveTemplate reads
 * the widgets back, validates them and writes the whole settings object through the settings store
 * before it returns to the radar list.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.RadarSettingsStore;
import ru.aldera.hivetaxidriverapp.order.RadarState;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import ru.aldera.hivetaxidriverapp.utils.ConfigValues;
import ru.onlinetaxicity.driver.R;

/**
 * Редактор шаблона радара
 */
public class FRadarEditor extends BaseViewFragment implements TextView.OnEditorActionListener {

    /**
     * True while the distance limit is on; setKmEnabled sets it, and onKmEditClick and
     * onSeekBarTouch read it.
     */
    public boolean maxKmNativ = false;
    /**
     * True while the cost limit is on; setCostEnabled sets it, and it gates focusing the cost
     * field in onCostEditClick.
     */
    public boolean maxCostNativ = false;
    /**
     * Initial state of the sound switch: true for a new template, or the stored active flag when
     * editing.
     */
    public boolean soundNativ = true;
    int defoltRadiogroupCost = R.id.radio_1;
    /**
     * -1 means a new template. Any other value is a position in the stored targets list;
     * saveTemplate overwrites that entry, and the edit button opens a delete confirmation for it.
     */
    int modificationIndex;
    /**
     * Assigned in onActivityCreated. Every load and save on this screen calls it and reads a fresh
     * RadarState each time.
     */
    RadarSettingsStore settingsStore;

    @InjectView(R.id.radar_sound_new_order_info)
    TextView statusSoundInfo;

    @InjectView(R.id.edit_title)
    TextView editTitle;
    @InjectView(R.id.edit_button)
    Button editButton;

    @InjectView(R.id.editor_edit_hide)
    EditText editorEditHide;
    @InjectView(R.id.editor_edit_name)
    EditText editorEditName;
    @InjectView(R.id.editor_km_edit_text)
    EditText editorKmEditText;
    @InjectView(R.id.editor_cost_edit_text)
    EditText editorCostEditText;
    @InjectView(R.id.editor_seek_bar)
    SeekBar editorSeekBar;
    @InjectView(R.id.editor_minus_b)
    ImageView editorKmMinus;
    @InjectView(R.id.editor_plus_b)
    ImageView editorKmPlus;
    @InjectView(R.id.editor_cost_minus_b)
    ImageView editorCostMinus;
    @InjectView(R.id.editor_cost_plus_b)
    ImageView editorCostPlus;
    @InjectView(R.id.editor_km_text)
    TextView editorKmText;
    @InjectView(R.id.editor_cost_rouble)
    TextView editorCostText;
    @InjectView(R.id.radar_km_switcher)
    DefSwitch radarKmSwitcher;
    @InjectView(R.id.radar_cost_switcher)
    DefSwitch radarCostSwitcher;
    @InjectView(R.id.radar_sound_switcher)
    DefSwitch radarSoundSwitcher;
    @InjectView(R.id.editor_radio_cost_group)
    RadioGroup radiogroupCost;
    @InjectView(R.id.radio_1)
    RadioButton radioOne;

    /**
     * onActivityCreated reads the index back with getArguments().getInt("index"); pass -1 to
     * create a new template.
     */
    public static BaseViewFragment newInstance(int modificationIndex) {
        return
            new FRadarEditor()
                .withInt(
                    "index",
                    modificationIndex
                )
                .withViewId(
                    R.layout.f_radar_editor
                );
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        modificationIndex = getArguments().getInt("index");
        settingsStore = ServiceLocator.getDriverStore().settings;
        initSwitchers();
        // Both blocks start disabled. These calls also write their defaults: text and progress 100
        // for distance, text 50 and the first radio button for cost. The loaded values below must
        // overwrite those defaults, so these calls have to come first.
        setKmEnabled(false);
        setCostEnabled(false);
        if (modificationIndex != -1) {
            RadarState existingSettings = settingsStore.loadSettings();
            // get throws IndexOutOfBoundsException if the index no longer fits the stored list.
            ConfigValues existingTemplate = existingSettings.targets.get(modificationIndex);
            setKmEnabled(existingTemplate.vibrate);
            if (existingTemplate.vibrate) {
                maxKmNativ = true;
                // The edit text and the seek bar hold the stored ratio times 1000, so a ratio of
                // 2.5 shows as 2500; saveTemplate divides by 1000 to get it back.
                int kmProgress = (int) (1000 * existingTemplate.ratio);
                editorSeekBar.setProgress(kmProgress);
                editorKmEditText.setText(String.valueOf(kmProgress));
            }
            setCostEnabled(existingTemplate.muted);
            if (existingTemplate.muted) {
                maxCostNativ = true;
                int costAtKm = existingTemplate.count;
                editorCostEditText.setText(String.valueOf(costAtKm));
            }
            soundNativ = existingTemplate.active;
            editorEditName.setText(existingTemplate.label);
            // In edit mode the button is relabelled and turned red, because onEditButtonClick then
            // asks to delete instead of saving.
            editTitle.setText(R.string.radar_redactor);
            editButton.setText(R.string.del_template);
            editButton.setBackgroundResource(R.drawable.button_red);
        }
        // Editor actions and text watchers are attached only after the loaded values are written,
        // so MaxValueTextWatcher does not clamp those writes.
        editorKmEditText.setOnEditorActionListener(this);
        editorEditName.setOnEditorActionListener(this);
        // Caps the distance text at 10000000 and turns negative or non-numeric text into 0.
        editorKmEditText.addTextChangedListener(new MaxValueTextWatcher("10000000"));
        radarKmSwitcher.setEnabled(true);
        radarKmSwitcher.setOn(maxKmNativ);
        editorSeekBar.setOnSeekBarChangeListener(new RadarEditorSeekBarListener(this));
        editorCostEditText.setHint("0");
        editorCostEditText.setOnEditorActionListener(this);
        // The cost field is capped at 1000000, a tenth of the distance cap.
        editorCostEditText.addTextChangedListener(new MaxValueTextWatcher("1000000"));
        radarCostSwitcher.setEnabled(true);
        radarCostSwitcher.setOn(maxCostNativ);
        radiogroupCost.setOnCheckedChangeListener(new RadarEditorRadioListener(this));
        radarSoundSwitcher.setEnabled(true);
        radarSoundSwitcher.setOn(soundNativ);
    }

    /**
     * The on and off states use the same drawable, so a switch looks the same in either state.
     */
    private void initSwitchers() {
        radarKmSwitcher.setOnDrawable(R.drawable.bg_switcher_button_primary);
        radarCostSwitcher.setOnDrawable(R.drawable.bg_switcher_button_primary);
        radarSoundSwitcher.setOnDrawable(R.drawable.bg_switcher_button_primary);
        radarKmSwitcher.setOffDrawable(R.drawable.bg_switcher_button_primary);
        radarCostSwitcher.setOffDrawable(R.drawable.bg_switcher_button_primary);
        radarSoundSwitcher.setOffDrawable(R.drawable.bg_switcher_button_primary);
    }

    /**
     * Skipped when there is no live activity to attach the dialog to.
     */
    private void showConfirmDialog(String editTitle, String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            // The settings are loaded once, when the dialog is built, and the delete button's
            // listener receives that snapshot.
            RadarState existingSettings = settingsStore.loadSettings();
            alert
                .setTitle(editTitle)
                .setMessage(message)
                .setPositiveButton(
                    R.string.delete,
                    new RadarEditorConfirmListener(this, existingSettings)
                )
                .setNegativeButton(
                    R.string.cancel_button_radar,
                    new RadarEditorDismissListener(this)
                );
            alert.show();
        }
    }

    /**
     * Checks run in this order: an empty name, then both limits off, then a distance below 100.
     * Each failure shows a toast and leaves the stored settings unchanged. The parse calls rely on
     * MaxValueTextWatcher keeping both fields numeric.
     */
    public void saveTemplate() {
        String nameTemplate = editorEditName.getText().toString();
        boolean useKm = radarKmSwitcher.isOn;
        boolean useCost = radarCostSwitcher.isOn;
        boolean useSound = radarSoundSwitcher.isOn;
        // Stays -1 when the distance limit is off, and getCost likewise becomes -1 when the cost
        // limit is off, so -1 marks an unused limit in the stored template.
        float getKm = -1;
        int getCost;
        if ("".equals(nameTemplate)) {
            postToast(getString(R.string.set_name_template));
        } else if (!(useKm || useCost)) {
            postToast(getString(R.string.alert_error_cost_and_km));
        } else {
            if (useKm) {
                float maxKm = Float.parseFloat(editorKmEditText.getText().toString());
                // For example, text 2500 gives 2.5. Text 99 is rejected just below, because that
                // check uses the unscaled value.
                getKm = maxKm / 1000;
                if (maxKm < 100) {
                    postToast(getString(R.string.error_min_km));
                    return;
                }
            }
            if (useCost) {
                getCost = Integer.parseInt(editorCostEditText.getText().toString());
            } else {
                getCost = -1;
            }
            RadarState existingSettings = settingsStore.loadSettings();
            ArrayList<ConfigValues> targets = existingSettings.targets;
            // An existing entry is changed in place and written back at the same index, which
            // keeps any other fields it holds; a new template is appended to the end of the list.
            if (modificationIndex != -1) {
                ConfigValues updatedTemplate = targets.get(modificationIndex);
                updatedTemplate.label = nameTemplate;
                updatedTemplate.vibrate = useKm;
                updatedTemplate.muted = useCost;
                updatedTemplate.ratio = getKm;
                updatedTemplate.count = getCost;
                updatedTemplate.active = useSound;
                targets.set(modificationIndex, updatedTemplate);
            } else {
                targets.add(new ConfigValues(getCost, getKm, useCost, useKm, nameTemplate, false, useSound));
            }
            existingSettings.targets = targets;
            // The whole RadarState is saved, not just one template, so the list loaded a moment
            // ago is what gets stored.
            settingsStore.saveSettings(existingSettings);
            // The editor is left only after a successful save; every validation failure returns
            // earlier and keeps the user on this screen.
            getWorkActivity().showRadar();
        }
    }

    /**
     * Returns the cost step as the number printed on the checked radio button.
     * setCostEnabled(false) checks the first button at start; with none checked, the id would be
     * -1 and the lookup would return null. A button whose text is not an integer throws
     * NumberFormatException.
     */
    public int getSelectedCost() {
        int idSelectet = radiogroupCost.getCheckedRadioButtonId();
        RadioButton radioButtonTemp = (RadioButton) getView().findViewById(idSelectet);
        return Integer.parseInt(radioButtonTemp.getText().toString());
    }

    /**
     * Looks up the five cost-step buttons by id on each call, so all five must exist in the
     * inflated layout.
     */
    private void setRadioButtonsEnabled(boolean ifEnabled) {
        int[] ids = { R.id.radio_1, R.id.radio_2, R.id.radio_3, R.id.radio_4, R.id.radio_5 };
        for (int id : ids) {
            RadioButton radioButton = (RadioButton) getView().findViewById(id);
            radioButton.setEnabled(ifEnabled);
        }
    }

    /**
     * Colours the eight editor_table_line views: R.color.text_comment when enabled, and the
     * theme's secondary text colour when disabled.
     */
    private void setItemEnabled(boolean ifEnabled) {
        // selectByTheme returns a colour resource id, not a colour, so the result still goes
        // through getColorById.
        int navNomerDef = App.settings.selectByTheme(R.color.text_secondary, R.color.night_text_secondary);
        int lineid[] = {
            R.id.editor_table_line1,
            R.id.editor_table_line2,
            R.id.editor_table_line3,
            R.id.editor_table_line4,
            R.id.editor_table_line5,
            R.id.editor_table_line6,
            R.id.editor_table_line7,
            R.id.editor_table_line8
        };
        for (int id : lineid) {
            getView().findViewById(id).setBackgroundColor(
                ifEnabled
                ? getColorById(R.color.text_comment)
                : getColorById(navNomerDef)
            );
        }
    }

    /**
     * Turning cost off also rechecks the first radio button. Either direction resets the field to
     * 50, so a typed value is lost on each toggle, and a stored cost must be written after this
     * call.
     */
    private void setCostEnabled(boolean ifEnabled) {
        maxCostNativ = ifEnabled;
        if (!ifEnabled) {
            radioOne.setChecked(true);
        }
        setItemEnabled(ifEnabled);
        setRadioButtonsEnabled(ifEnabled);
        radarCostSwitcher.setOn(ifEnabled);
        int navNomerDef = App.settings.selectByTheme(R.color.text_main, R.color.night_text_main);
        int navNomerDefNo = App.settings.selectByTheme(R.color.text_secondary,R.color.night_text_secondary);
        if (ifEnabled) {
            radioOne.setBackgroundResource(R.drawable.radar_editor_cost_bg);
        } else {
            radioOne.setBackgroundColor(getColorById(navNomerDefNo));
        }
        editorCostEditText.setHintTextColor(getColorById(ifEnabled ? navNomerDef : navNomerDefNo));
        editorCostEditText.setTextColor(getColorById(ifEnabled ? navNomerDef : navNomerDefNo));
        editorCostEditText.setText("50");
        editorCostEditText.setEnabled(ifEnabled);
        editorCostText.setTextColor(getColorById(!ifEnabled ? navNomerDefNo : navNomerDef));
        editorCostMinus.setEnabled(ifEnabled);
        editorCostPlus.setEnabled(ifEnabled);
    }

    /**
     * Works like setCostEnabled, but for distance. It resets the text and the seek bar to 100,
     * swaps the thumb drawable, and updates maxKmNativ, which onSeekBarTouch and onKmEditClick
     * read.
     */
    private void setKmEnabled(boolean ifEnabled) {
        radarKmSwitcher.setOn(ifEnabled);
        int navNomerDef = App.settings.selectByTheme(R.color.text_main, R.color.night_text_main);
        int navNomerDefNo = App.settings.selectByTheme(R.color.text_secondary, R.color.night_text_secondary);
        editorKmEditText.setHintTextColor(getColorById(ifEnabled ? navNomerDef : navNomerDefNo));
        editorKmEditText.setTextColor(getColorById(ifEnabled ? navNomerDef : navNomerDefNo));
        editorKmEditText.setText("100");
        editorKmEditText.setEnabled(ifEnabled);
        editorKmText.setTextColor(getColorById(!ifEnabled ? navNomerDefNo : navNomerDef));
        editorKmMinus.setEnabled(ifEnabled);
        editorKmPlus.setEnabled(ifEnabled);
        maxKmNativ = ifEnabled;
        editorSeekBar.setThumb(getDrawableById(ifEnabled ? R.drawable.editor_thumb_enabled : R.drawable.editor_thumb_disabled));
        editorSeekBar.setProgress(100);
    }

    /**
     * A new template is saved directly. For an existing template the button was relabelled as
     * delete in onActivityCreated, so it asks for confirmation instead.
     */
    @OnClick(R.id.edit_button)
    public void onEditButtonClick() {
        if (modificationIndex == -1) {
            saveTemplate();
        } else {
            showConfirmDialog(getString(R.string.title_dialog_radar), getString(R.string.delete_template));
        }
    }

    @OnClick(R.id.editor_set_edit_name)
    public void onEditNameClick() {
        editorEditName.requestFocus();
        showKeyboard();
    }

    /**
     * Does nothing while the distance limit is off, when the field is disabled.
     */
    @OnClick(R.id.editor_show_km_edit)
    public void onKmEditClick() {
        if (maxKmNativ) {
            editorKmEditText.requestFocus();
            showKeyboard();
        }
    }

    /**
     * toggleSoftInput flips the keyboard state, so calling it while the keyboard is already open
     * hides it.
     */
    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getWorkActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @OnClick(R.id.editor_show_cost_edit)
    public void onCostEditClick() {
        if (maxCostNativ) {
            editorCostEditText.requestFocus();
            showKeyboard();
        }
    }

    @OnClick(R.id.idit_image_back)
    public void onBackClick() {
        handleBack();
    }

    /**
     * Runs the same handling as the on-screen back arrow and always returns true.
     */
    @Override
    public boolean isBackEnabled() {
        handleBack();
        return true;
    }

    /**
     * Editing an existing template saves it on the way out, so a failed validation keeps the user
     * here with a toast; a new template is discarded without saving.
     */
    private void handleBack() {
        if (modificationIndex != -1) {
            saveTemplate();
        } else {
            getWorkActivity().showRadar();
        }
    }

    /**
     * Steps the distance by 100 in both the text and the seek bar. Plus acts only while the value
     * is below 10000: 9900 becomes 10000, and further presses are ignored. Minus has no lower
     * check, so 50 becomes -50. The text watcher turns that into 0, and the seek bar clamps it to
     * its minimum.
     */
    @OnClick({R.id.editor_plus_b, R.id.editor_minus_b})
    public void onPlusMinusKmClick(View view) {
        String stringKm = editorKmEditText.getText().toString();
        // An empty field counts as 0.
        int valueKm = Integer.parseInt(
            "".equals(stringKm)
            ? "0"
            : stringKm
        );
        if (view.getId() == R.id.editor_plus_b) {
            if (valueKm < 10000) {
                editorKmEditText.setText(String.valueOf(valueKm + 100));
                editorSeekBar.setProgress(valueKm + 100);
            }
        } else {
            editorKmEditText.setText(String.valueOf(valueKm - 100));
            editorSeekBar.setProgress(valueKm - 100);
        }
    }

    /**
     * Steps the cost by the number on the checked radio button. For example, 50 with a step of 100
     * gives 150 on plus and -50 on minus, which the text watcher replaces with 0.
     */
    @OnClick({R.id.editor_cost_plus_b, R.id.editor_cost_minus_b})
    public void onPlusMinusCostClick(View view) {
        String stringCost = editorCostEditText.getText().toString();
        int valueCost = Integer.parseInt(
            "".equals(stringCost)
                ? "0"
                : stringCost
        );
        if (view.getId() == R.id.editor_cost_plus_b) {
            editorCostEditText.setText(String.valueOf(
                valueCost + getSelectedCost()
            ));
        } else {
            editorCostEditText.setText(String.valueOf(
                    valueCost - getSelectedCost()
            ));
        }
    }

    /**
     * Each toggle passes through setKmEnabled, so switching distance back on restarts it at 100
     * rather than restoring the previous value.
     */
    @OnClick(R.id.radar_km_switcher)
    public void onKmSwitcherClick() {
        if (radarKmSwitcher.isOn) {
            setKmEnabled(false);
        } else {
            setKmEnabled(true);
        }
    }

    /**
     * Returning true consumes the touch, so the seek bar ignores dragging while the distance limit
     * is off. performClick runs for every touch event, not once per gesture.
     */
    @OnTouch(R.id.editor_seek_bar)
    public boolean onSeekBarTouch(View view, MotionEvent event) {
        view.performClick();
        return !maxKmNativ;
    }

    @OnClick(R.id.radar_cost_switcher)
    public void onCostSwitcherClick() {
        if (radarCostSwitcher.isOn) {
            setCostEnabled(false);
        } else {
            setCostEnabled(true);
        }
    }

    /**
     * The status line is set from the switch state each time the screen resumes, and
     * onSoundSwitcherClick updates it after later changes.
     */
    @Override
    public void onResume() {
        super.onResume();
        statusSoundInfo.setText(
            radarSoundSwitcher.isOn
                ? "Новые заказы со звуком"
                : getString(R.string.radar_sound_new_order)
        );
    }

    /**
     * Unlike the distance and cost switches, sound is flipped directly here, with no enable
     * routine and no other widgets affected.
     */
    @OnClick(R.id.radar_sound_switcher)
    public void onSoundSwitcherClick() {
        radarSoundSwitcher.setOn(!radarSoundSwitcher.isOn);
        statusSoundInfo.setText(
            radarSoundSwitcher.isOn
                ? getString(R.string.enabled_sound_new_order)
                : getString(R.string.radar_sound_new_order)
        );
    }

    /**
     * On Done, focus moves to the hidden editor_edit_hide field and the keyboard is toggled;
     * returning false lets the system's own Done handling continue.
     */
    @Override
    public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            editorEditHide.requestFocus();
            showKeyboard();
        }
        return false;
    }

}
