/*
 * Connects an FRadarEditor to its layout. inject looks up each view by id through a ButterKnife
 * Finder, stores it in the matching editor field and attaches the click and touch listeners. reset
 * clears those fields again. inject has to run on the inflated view before the editor uses any of
 * its view fields, because onActivityCreated reads them straight away. Each description string
 * only labels its view in the error raised when a required id is missing.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import ru.onlinetaxicity.driver.R;

public class FRadarEditor$$ViewInjector {

    /**
     * current_view is the root that is searched. Every lookup is required, so a layout that lacks
     * one of these ids stops injection with an exception at that point and leaves the later fields
     * unset.
     */
    public static void inject(ButterKnife.Finder finder, final FRadarEditor current_f_Radar_editor, Object current_view) {
        current_f_Radar_editor.statusSoundInfo = (TextView)finder.findRequiredView(current_view, R.id.radar_sound_new_order_info, "field 'statusSoundInfo'");
        current_f_Radar_editor.editTitle = (TextView)finder.findRequiredView(current_view, R.id.edit_title, "field 'editTitle'");
        // Each cast is checked only at run time, so a view of another type at this id fails with
        // ClassCastException.
        current_f_Radar_editor.editButton = (Button)finder.findRequiredView(current_view, R.id.edit_button, "field 'editButton' and method 'sendMemory'");

        ((View)current_f_Radar_editor.editButton).setOnClickListener(new EditorSaveClickListener(current_f_Radar_editor));

        current_f_Radar_editor.editorEditHide = (EditText)finder.findRequiredView(current_view, R.id.editor_edit_hide, "field 'editorEditHide'");
        current_f_Radar_editor.editorEditName = (EditText)finder.findRequiredView(current_view, R.id.editor_edit_name, "field 'editorEditName'");
        current_f_Radar_editor.editorKmEditText = (EditText)finder.findRequiredView(current_view, R.id.editor_km_edit_text, "field 'editorKmEditText'");
        current_f_Radar_editor.editorCostEditText = (EditText)finder.findRequiredView(current_view, R.id.editor_cost_edit_text, "field 'editorCostEditText'");
        // The seek bar is the only view here that gets a touch listener rather than a click
        // listener.
        current_f_Radar_editor.editorSeekBar = (SeekBar)finder.findRequiredView(current_view, R.id.editor_seek_bar, "field 'editorSeekBar' and method 'onTouch'");

        ((View)current_f_Radar_editor.editorSeekBar).setOnTouchListener(new RadarEditorTouchListener(current_f_Radar_editor));

        // Each of the four step buttons gets its own listener class, so a change to one button's
        // behaviour is confined to that class.
        current_f_Radar_editor.editorKmMinus = (ImageView)finder.findRequiredView(current_view, R.id.editor_minus_b, "field 'editorKmMinus' and method 'onClickPlusAndMinusKm'");

        ((View)current_f_Radar_editor.editorKmMinus).setOnClickListener(new RadarEditorClickListener(current_f_Radar_editor));

        current_f_Radar_editor.editorKmPlus = (ImageView)finder.findRequiredView(current_view, R.id.editor_plus_b, "field 'editorKmPlus' and method 'onClickPlusAndMinusKm'");

        ((View)current_f_Radar_editor.editorKmPlus).setOnClickListener(new RadarEditorPrimaryClickListener(current_f_Radar_editor));

        current_f_Radar_editor.editorCostMinus = (ImageView)finder.findRequiredView(current_view, R.id.editor_cost_minus_b, "field 'editorCostMinus' and method 'onClickPlusAndMinusCost'");

        ((View)current_f_Radar_editor.editorCostMinus).setOnClickListener(new RadarEditorSecondaryClickListener(current_f_Radar_editor));

        current_f_Radar_editor.editorCostPlus = (ImageView)finder.findRequiredView(current_view, R.id.editor_cost_plus_b, "field 'editorCostPlus' and method 'onClickPlusAndMinusCost'");

        ((View)current_f_Radar_editor.editorCostPlus).setOnClickListener(new RadarEditorTertiaryClickListener(current_f_Radar_editor));

        current_f_Radar_editor.editorKmText = (TextView)finder.findRequiredView(current_view, R.id.editor_km_text, "field 'editorKmText'");
        current_f_Radar_editor.editorCostText = (TextView)finder.findRequiredView(current_view, R.id.editor_cost_rouble, "field 'editorCostText'");
        // The three switches are wired here for clicks only; the editor reads their isOn state
        // directly when it saves.
        current_f_Radar_editor.radarKmSwitcher = (DefSwitch)finder.findRequiredView(current_view, R.id.radar_km_switcher, "field 'radarKmSwitcher' and method 'onRadarKmSwitcher'");

        ((View)current_f_Radar_editor.radarKmSwitcher).setOnClickListener(new RadarEditorQuaternaryClickListener(current_f_Radar_editor));

        current_f_Radar_editor.radarCostSwitcher = (DefSwitch)finder.findRequiredView(current_view, R.id.radar_cost_switcher, "field 'radarCostSwitcher' and method 'onCostSwitcher'");

        ((View)current_f_Radar_editor.radarCostSwitcher).setOnClickListener(new RadarEditorQuinaryClickListener(current_f_Radar_editor));

        current_f_Radar_editor.radarSoundSwitcher = (DefSwitch)finder.findRequiredView(current_view, R.id.radar_sound_switcher, "field 'radarSoundSwitcher' and method 'onRadarSoundSwitcher'");

        ((View)current_f_Radar_editor.radarSoundSwitcher).setOnClickListener(new RadarEditorSenaryClickListener(current_f_Radar_editor));

        // Only the group is stored here; onActivityCreated sets its OnCheckedChangeListener.
        current_f_Radar_editor.radiogroupCost = (RadioGroup)finder.findRequiredView(current_view, R.id.editor_radio_cost_group, "field 'radiogroupCost'");
        // radioOne is kept because setCostEnabled rechecks and restyles it. The four views looked
        // up after it are not stored and serve only to route the name, distance, cost and back
        // clicks to the editor.
        current_f_Radar_editor.radioOne = (RadioButton)finder.findRequiredView(current_view, R.id.radio_1, "field 'radioOne'");
        ((View)finder.findRequiredView(current_view, R.id.editor_set_edit_name, "method 'onClickEditName'"))
                .setOnClickListener(new EditorNameClickListener(current_f_Radar_editor));
        ((View)finder.findRequiredView(current_view, R.id.editor_show_km_edit, "method 'onEditorShowKm'"))
                .setOnClickListener(new EditorKmClickListener(current_f_Radar_editor));
        ((View)finder.findRequiredView(current_view, R.id.editor_show_cost_edit, "method 'onEditorShowCost'"))
                .setOnClickListener(new EditorCostClickListener(current_f_Radar_editor));
        ((View)finder.findRequiredView(current_view, R.id.idit_image_back, "method 'onBack'"))
                .setOnClickListener(new EditorBackClickListener(current_f_Radar_editor));
    }


    /**
     * Sets every view field that inject filled back to null, so the editor no longer references
     * the old view tree. The listeners stay on the views themselves. Any editor code that touches
     * these fields afterwards gets a NullPointerException until inject runs again.
     */
    public static void reset(FRadarEditor current_f_Radar_editor) {
        current_f_Radar_editor.statusSoundInfo = null;
        current_f_Radar_editor.editTitle = null;
        current_f_Radar_editor.editButton = null;
        current_f_Radar_editor.editorEditHide = null;
        current_f_Radar_editor.editorEditName = null;
        current_f_Radar_editor.editorKmEditText = null;
        current_f_Radar_editor.editorCostEditText = null;
        current_f_Radar_editor.editorSeekBar = null;
        current_f_Radar_editor.editorKmMinus = null;
        current_f_Radar_editor.editorKmPlus = null;
        current_f_Radar_editor.editorCostMinus = null;
        current_f_Radar_editor.editorCostPlus = null;
        current_f_Radar_editor.editorKmText = null;
        current_f_Radar_editor.editorCostText = null;
        current_f_Radar_editor.radarKmSwitcher = null;
        current_f_Radar_editor.radarCostSwitcher = null;
        current_f_Radar_editor.radarSoundSwitcher = null;
        current_f_Radar_editor.radiogroupCost = null;
        current_f_Radar_editor.radioOne = null;
    }
}
