/*
 * Tests of custom presets from saving to deletion. The tab helpers of EqualizerFragmentTest open
 * the tab and drag band 0 so the levels become custom. The save button's RenameDialog then names
 * the new preset, and EqEditActivityTest opens the editor that renames and deletes it. The tab's
 * preset data and the editor work on the same EqualizerModel objects, and the stored preset list
 * in ps_eq_data0 is checked after the editor pauses.
 */
package app.equalizer.ui;

import static app.equalizer.ui.EqualizerFragmentTest.click;
import static equalizer.bassbooster.volumebooster.soundeffect.main.equalizer.EqEditActivityTest.name;
import static equalizer.bassbooster.volumebooster.soundeffect.main.equalizer.EqEditActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.EqMode;
import app.dialog.RenameDialog;
import app.equalizer.model.EqualizerModel;
import app.ui.support.AppServiceLocator;
import equalizer.bassbooster.volumebooster.soundeffect.R;
import equalizer.bassbooster.volumebooster.soundeffect.main.equalizer.EqEditActivity;
import equalizer.bassbooster.volumebooster.soundeffect.main.equalizer.EqEditActivityTest;

/** Custom presets: saved from the Equalizer tab, renamed and deleted in the preset editor (past its check). */
@RunWith(RobolectricTestRunner.class)
public class SavePresetListenerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // Each test starts from a new process state in five-band mode, as the tab tests do.
        EqualizerFragmentTest.freshProcess(EqMode.FIVE_BAND);
    }

    @After
    public void closeTab() {
        // closeTab ends the controller held in EqualizerFragmentTest's static field, so a new
        // instance is enough to reach it.
        new EqualizerFragmentTest().closeTab();
    }

    private static String storedPresets() {
        // The empty default means no preset list has been stored yet.
        return AppServiceLocator.getPrefsStore(RuntimeEnvironment.getApplication()).getString("ps_eq_data0", "");
    }

    /** Types a name into the rename dialog and confirms it. */
    private static void enterName(RenameDialog dialog, String name) {
        Dialog window = dialog.getDialog();
        // A null name keeps the dialog's suggested text, so the save goes through under the
        // suggestion.
        if (name != null) ((EditText) window.findViewById(R.id.et_message)).setText(name);
        click(window.findViewById(R.id.bt_rename));
    }

    @Test
    public void customPresetIsSavedRenamedDeletedAndListedAgain() {
        EqualizerFragment tab = EqualizerFragmentTest.openTab();
        EqualizerFragmentTest.dragBand(tab, 0, 1);
        click(tab.getView().findViewById(R.id.bg_eq_save));
        RenameDialog save = tab.dialogFragment;
        assertEquals("Custom 1", String.valueOf(((EditText) save.getDialog().findViewById(R.id.et_message)).getText()));
        enterName(save, null);
        // The saved preset gets id 1, after the built-in preset 0.
        EqualizerModel saved = tab.eqDataMg.findModelById(1);
        assertTrue(saved.custom);
        assertEquals("Custom 1", saved.name);
        // The levels are the dragged ones divided by 100: 1500, 400 and 100 become 15, 4 and 1.
        assertEquals(Arrays.asList(15, 4, 1, 0, 0), saved.bands);
        assertEquals(1, tab.eqDataMg.selectedIndex);
        // The new preset now holds the levels, so the tab selects it at index 1 and leaves custom
        // mode.
        assertFalse(tab.eqDataMg.customEnabled);
        assertEquals("Custom 1", String.valueOf(((TextView) tab.getView().findViewById(R.id.tv_eq_switch)).getText()));
        assertTrue(storedPresets().contains("[15,4,1,0,0]"));

        EqEditActivity editor = EqEditActivityTest.openEditor(new Intent(app, EqEditActivity.class));
        assertEquals(1, editor.customEqAdapter.getItemCount());
        // The tab at index 1 shows the custom presets, and it must be selected before its rows can
        // be read.
        click(editor.tabLayout.getTabAt(1).view);
        assertEquals("Custom 1", name(row(editor, editor.customEqAdapter, 0)));
        click(row(editor, editor.customEqAdapter, 0).findViewById(R.id.iv_eq_rename));
        // In the editor, the rename dialog is held in asyncLoader.
        enterName(editor.asyncLoader, "Party");
        // The model found through the tab changes too, so the editor renames the same instance.
        assertEquals("Party", saved.name);
        assertEquals("Party", name(row(editor, editor.customEqAdapter, 0)));

        click(row(editor, editor.customEqAdapter, 0).findViewById(R.id.iv_eq_delete));
        // Deletion waits for the confirm button in progressDialog.
        click(editor.progressDialog.findViewById(R.id.bt_delete));
        assertEquals(0, editor.customEqAdapter.getItemCount());
        assertEquals(1, editor.eqDataMg.getModelList().size());
        // Deleting the preset in use falls back to preset 0, whose band 0 level is 600.
        assertEquals("the deleted preset was in use: back to the first", 0, editor.eqDataMg.selectedIndex);
        assertEquals(600, ((EqualizerEffect) editor.eqApplyMg).equalizer.getBandLevel((short) 0));
        // The cl_ph view shows once the custom list is empty.
        assertEquals(View.VISIBLE, editor.viewPager.findViewById(R.id.cl_ph).getVisibility());
        // The removal is written to the stored list only when the editor pauses, so the
        // stored-list check must follow onPause.
        editor.onPause();
        assertFalse(storedPresets().contains("[15,4,1,0,0]"));
    }

    @Test
    public void nameDialogRefusesTakenAndBlankNamesAndCountsItsSuggestions() {
        EqualizerFragment tab = EqualizerFragmentTest.openTab();
        EqualizerFragmentTest.dragBand(tab, 0, 1);
        click(tab.getView().findViewById(R.id.bg_eq_save));
        Dialog window = tab.dialogFragment.getDialog();
        EditText input = window.findViewById(R.id.et_message);
        input.setText("  ");
        // Whitespace-only input counts as blank and disables the confirm button.
        assertFalse(window.findViewById(R.id.bt_rename).isEnabled());
        input.setText("Bass");
        // The counter shows the input's length against a 30-character limit: "Bass" gives 4/30.
        assertEquals("4/30", String.valueOf(((TextView) window.findViewById(R.id.tv_message_count)).getText()));
        click(window.findViewById(R.id.bt_rename));
        // "Bass" is the built-in preset's name, so confirming keeps the dialog open and shows the
        // error text.
        assertTrue("a taken name keeps the dialog open", window.isShowing());
        assertEquals(View.VISIBLE, window.findViewById(R.id.tv_message_error).getVisibility());
        click(window.findViewById(R.id.bt_cancel));
        assertFalse(window.isShowing());
        // Cancelling saves nothing, so only the built-in preset remains.
        assertEquals(1, tab.eqDataMg.getModelList().size());

        click(tab.getView().findViewById(R.id.bg_eq_save));
        enterName(tab.dialogFragment, null);
        // pi_eq_rename_c0 counts the suggested names used, read with 0 as the default. One save
        // under a suggestion makes it 1, and the next suggestion becomes "Custom 2".
        assertEquals(1, AppServiceLocator.getPrefsStore(app).getInt(0, "pi_eq_rename_c0"));
        EqualizerFragmentTest.dragBand(tab, 1, 1);
        click(tab.getView().findViewById(R.id.bg_eq_save));
        assertEquals("Custom 2", String.valueOf(((EditText) tab.dialogFragment.getDialog().findViewById(R.id.et_message)).getText()));
    }
}
