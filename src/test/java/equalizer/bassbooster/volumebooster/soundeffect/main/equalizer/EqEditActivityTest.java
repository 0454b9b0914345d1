/*
 * Tests EqEditActivity, the preset editor that the Equalizer tab opens, using the five-band state
 * that EqualizerFragmentTest sets up. openEditor creates the editor, expects the trapped exit,
 * sets the fields and listeners by hand, and then runs the rest of the lifecycle. row and name
 * read a drawn preset row from whichever ViewPager page holds a given adapter. The first test
 * applies Bass from the editor and checks the band levels, the selection mark and the values the
 * tab shows afterwards. The second saves a custom preset, shows that the preset in use is not
 * applied again, and deletes the custom preset without changing the selection.
 */
package equalizer.bassbooster.volumebooster.soundeffect.main.equalizer;

import static app.equalizer.ui.EqualizerFragmentTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.config.EqMode;
import app.equalizer.ui.EqDataManager;
import app.equalizer.ui.EqPresetAdapter;
import app.equalizer.ui.EqualizerEffect;
import app.equalizer.ui.EqualizerFragment;
import app.equalizer.ui.EqualizerFragmentTest;
import app.ui.support.AppServiceLocator;
import equalizer.bassbooster.volumebooster.soundeffect.ExitTrap;
import equalizer.bassbooster.volumebooster.soundeffect.R;

/**
 * The preset editor that the Equalizer tab opens. Its two inlined signature checks end the process on this host; the
 * editor is then driven past them: the two fields its initViews sets after the checks, then its own initListeners.
 */
@RunWith(RobolectricTestRunner.class)
public class EqEditActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        EqualizerFragmentTest.freshProcess(EqMode.FIVE_BAND);
    }

    @After
    public void closeTab() {
        // Reuses EqualizerFragmentTest's teardown on the tab each test opens.
        new EqualizerFragmentTest().closeTab();
    }

    public static EqEditActivity openEditor(Intent intent) {
        ActivityController<EqEditActivity> controller = Robolectric.buildActivity(EqEditActivity.class, intent);
        ExitTrap.ExitCalled exit = null;
        try (ExitTrap trap = new ExitTrap()) {
            // create reaches the signature checks, whose exit surfaces as a RuntimeException. Any
            // exception that is not that exit is rethrown.
            controller.create();
        } catch (RuntimeException e) {
            exit = ExitTrap.find(e);
            if (exit == null) throw e;
        }
        assertNotNull("the editor's signature check ends the process on this host", exit);
        EqEditActivity editor = controller.get();
        editor.eqDataMg = EqDataManager.prefs.getRemoteConfig(editor);
        editor.eqApplyMg = EqualizerEffect.versionKey.create();
        editor.initListeners();
        // The lifecycle continues from where create stopped. Idling lets the grids lay out their
        // rows so that row can find their view holders.
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** Row position of one of the editor's two preset grids, as drawn. */
    public static View row(EqEditActivity editor, EqPresetAdapter grid, int position) {
        // Only pages the ViewPager has already created are searched, so a grid on a page not yet
        // created ends in the AssertionError below.
        for (int page = 0; page < editor.viewPager.getChildCount(); page++) {
            RecyclerView list = editor.viewPager.getChildAt(page).findViewById(R.id.eq_edit_rv);
            // findViewHolderForAdapterPosition returns null for a position not drawn, which would
            // fail here with a NullPointerException.
            if (list.getAdapter() == grid) return list.findViewHolderForAdapterPosition(position).itemView;
        }
        throw new AssertionError("no page shows " + grid);
    }

    public static String name(View row) {
        return String.valueOf(((TextView) row.findViewById(R.id.tv_eq_switch)).getText());
    }

    @Test
    public void tabOpensTheEditorWhoseChosenPresetIsAppliedToTheBands() {
        EqualizerFragment tab = EqualizerFragmentTest.openTab();
        // Dragging band 0 makes the levels custom, so no preset row is marked when the editor
        // opens.
        EqualizerFragmentTest.dragBand(tab, 0, 1);
        click(tab.getView().findViewById(R.id.bg_eq_switch));
        Activity main = tab.getActivity();
        Intent intent = EqualizerFragmentTest.started(main, EqEditActivity.class);
        assertNotNull(intent);

        EqEditActivity editor = openEditor(intent);
        assertEquals(2, editor.tabLayout.getTabCount());
        // The editor starts with one built-in preset and no custom ones.
        assertEquals(1, editor.presetEqAdapter.getItemCount());
        assertEquals(0, editor.customEqAdapter.getItemCount());
        View bass = row(editor, editor.presetEqAdapter, 0);
        assertEquals("Bass", name(bass));
        assertFalse("custom levels: no preset marked", bass.findViewById(R.id.item_fg).isSelected());

        click(bass);
        EqualizerEffect eq = (EqualizerEffect) editor.eqApplyMg;
        // Choosing Bass sets band 0 to 600 on the equalizer effect.
        assertEquals(600, eq.equalizer.getBandLevel((short) 0));
        assertFalse(editor.eqDataMg.customEnabled);
        // The default passed is true, so this check only passes if false was actually stored once
        // the preset replaced the custom levels.
        assertFalse(AppServiceLocator.getPrefsStore(app).getBoolean("pb_eq_custom0", true));
        assertTrue(row(editor, editor.presetEqAdapter, 0).findViewById(R.id.item_fg).isSelected());

        click(editor.backButton);
        assertTrue(editor.isFinishing());
        // The result is delivered to the tab by hand. The tab then shows band levels of 6, 4, 1, 0
        // and 0, where the first value corresponds to the 600 set on band 0.
        tab.onActivityResult(0, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(6, 4, 1, 0, 0), tab.getAdapter().bands);
        assertEquals("Bass", String.valueOf(((TextView) tab.getView().findViewById(R.id.tv_eq_switch)).getText()));
    }

    @Test
    public void thePresetInUseIsNotChosenAgainAndDeletingAnotherKeepsTheSelection() {
        EqualizerFragment tab = EqualizerFragmentTest.openTab();
        EqualizerFragmentTest.dragBand(tab, 0, 1);
        // Saving through the rename dialog stores the dragged levels as a custom preset, which
        // gives customEqAdapter its one row.
        click(tab.getView().findViewById(R.id.bg_eq_save));
        click(tab.dialogFragment.getDialog().findViewById(R.id.bt_rename));
        EqEditActivity editor = openEditor(new Intent(app, EqEditActivity.class));
        EqualizerEffect eq = (EqualizerEffect) editor.eqApplyMg;
        click(row(editor, editor.presetEqAdapter, 0));
        assertEquals(0, editor.eqDataMg.selectedIndex);
        // Band 0 is changed directly on the effect, so the assertion below would show if clicking
        // the preset in use applied it again.
        eq.equalizer.setBandLevel((short) 0, (short) 0);
        click(row(editor, editor.presetEqAdapter, 0));
        assertEquals("Already in use", String.valueOf(((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.tv_tip)).getText()));
        assertEquals("not applied again", 0, eq.equalizer.getBandLevel((short) 0));

        click(editor.tabLayout.getTabAt(1).view);
        click(row(editor, editor.customEqAdapter, 0).findViewById(R.id.iv_eq_delete));
        // Delete is confirmed in progressDialog. Removing the only custom preset leaves
        // selectedIndex at 0 and band 0 unchanged.
        click(editor.progressDialog.findViewById(R.id.bt_delete));
        assertEquals(0, editor.customEqAdapter.getItemCount());
        assertEquals(0, editor.eqDataMg.selectedIndex);
        assertEquals(0, eq.equalizer.getBandLevel((short) 0));
    }
}
