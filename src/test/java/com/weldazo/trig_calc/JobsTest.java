/*
 * Robolectric tests that drive the launched calculator through Screen's helpers, one test per job
 * its user does: solving, switching between two triangles, the right-triangle toggle, the picture
 * animation, clearing, degree-minute-second entry, the settings and picker dialogs, help, store
 * links and the state restored after the activity is destroyed. Each test starts from a fresh
 * launch done by Screen's @Before method, so it begins at 2 decimals and degrees. Several fields
 * are compared as one string of texts joined by single spaces, so three empty fields read as two
 * spaces.
 */
package com.weldazo.trig_calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** One test for each of the app's jobs, as its user does it. */
public class JobsTest extends Screen {
    @Test
    public void startsFromTheLauncherWithTheMainScreen() {
        // On a fresh launch the angle fields show in decimal form, the degree-minute-second fields
        // are hidden and the second-triangle button is disabled until a solve finds two triangles.
        assertEquals("Angles\u02da", text(R.id.angleTitle));
        assertEquals("  ", sides());
        assertEquals(View.VISIBLE, app.findViewById(R.id.editAngleA).getVisibility());
        assertEquals(View.GONE, app.findViewById(R.id.editAngleAdegree).getVisibility());
        assertFalse(app.findViewById(R.id.buttonTwo).isEnabled());
        assertTrue(app.findViewById(R.id.adView) instanceof AdView);
        assertEquals(R.drawable.triangle_equal, drawableOf(R.id.image));
    }

    @Test
    public void solvesThreeSides() {
        // In the 3-4-5 triangle angle A is asin(3/5) = 36.87 and B is 53.13, the area is 3·4/2 =
        // 6, and the height is 2·6/5 = 2.4, the height onto side c.
        solve(3, 4, 5, 0, 0, 0);
        assertEquals("36.87 53.13 90", angles());
        assertEquals("6 2.4", shown(R.id.textArea, R.id.textHeight));
    }

    @Test
    public void refusesTooLittleInput() {
        // One side alone is too little to solve, so the error0 toast shows and no area is written.
        solve(5, 0, 0, 0, 0, 0);
        assertEquals(app.getString(R.string.error0), toast());
        assertEquals("", text(R.id.textArea));
    }

    @Test
    public void switchesToTheSecondTriangleAndBack() {
        // Sides a = 6 and c = 10 with A = 30 give sin C = 10·0.5/6 ≈ 0.833, so C is 56.44 or
        // 123.56. The first triangle shows C = 56.44 and B = 93.56, and buttonTwo flips to C =
        // 123.56 and B = 26.44 and back.
        solve(6, 0, 10, 30, 0, 0);
        assertEquals("6 11.98 10", sides());
        assertEquals("30 93.56 56.44", angles());
        click(R.id.buttonTwo);
        assertEquals("6 5.34 10", sides());
        assertEquals("30 26.44 123.56", angles());
        click(R.id.buttonTwo);
        assertEquals("6 11.98 10", sides());
    }

    @Test
    public void rightTriangleFixesAngleC() {
        // The right-triangle toggle writes 90 into angle C and locks it, and the second click
        // empties it again.
        click(R.id.buttonRight);
        assertEquals("90", text(R.id.editAngleC));
        assertFalse(app.findViewById(R.id.editAngleC).isEnabled());
        assertEquals(R.drawable.triangle_right, drawableOf(R.id.image));
        click(R.id.buttonRight);
        assertEquals("", text(R.id.editAngleC));
        assertTrue(app.findViewById(R.id.editAngleC).isEnabled());
        assertEquals(R.drawable.triangle_equal, drawableOf(R.id.image));
    }

    @Test
    public void imageTapsStepThroughTheRightTrianglePictures() {
        // Outside right-triangle mode a tap leaves the plain picture. In right mode each tap
        // starts an animation whose frame at index 1 is the next picture, cycling through three
        // steps back to triangle_right.
        click(R.id.image);
        assertEquals(R.drawable.triangle_equal, drawableOf(R.id.image));
        click(R.id.buttonRight);
        int[] frames = {R.drawable.triangle_right1, R.drawable.triangle_right2, R.drawable.triangle_right3, R.drawable.triangle_right};
        for (int frame : frames) {
            click(R.id.image);
            AnimationDrawable animation = (AnimationDrawable) ((ImageView) app.findViewById(R.id.image)).getDrawable();
            assertTrue(animation.isRunning());
            assertEquals(frame, shadowOf(animation.getFrame(1)).getCreatedFromResId());
        }
    }

    @Test
    public void clearEmptiesEverything() {
        // Clear empties the sides, the angles, the area and the height, and re-enables the
        // right-triangle toggle. The second solve shows that clearing lets the same input be
        // solved again.
        solve(3, 4, 5, 0, 0, 0);
        click(R.id.buttonClear);
        assertEquals("  ", sides());
        assertEquals("  ", angles());
        assertEquals(" ", shown(R.id.textArea, R.id.textHeight));
        assertTrue(app.findViewById(R.id.buttonRight).isEnabled());
        solve(3, 4, 5, 0, 0, 0);
        assertEquals("36.87 53.13 90", angles());
    }

    @Test
    public void solvesInDegreesMinutesAndSeconds() {
        // Unit row 3 is the degree-minute-second entry. 30°15'36" is 30.26°, so with B = 60, C =
        // 89.74° = 89°44'24". With c = 10, a = 10·sin 30.26° ≈ 5.04 and b ≈ 8.66.
        pick(R.id.menu_units, 3);
        type(R.id.editAngleAdegree, "30");
        type(R.id.editAngleAmin, "15");
        type(R.id.editAngleAsec, "36");
        type(R.id.editAngleBdegree, "60");
        type(R.id.editSideC, "10");
        click(R.id.buttonSolve);
        assertEquals("89 44 24", shown(R.id.editAngleCdegree, R.id.editAngleCmin, R.id.editAngleCsec));
        assertEquals("5.04 8.66 10", sides());
    }

    @Test
    public void settingsShowTheCurrentChoices() {
        // The settings dialog opens from the menu button. It starts at 2 decimals in degrees, and
        // its help, rate, more and pro rows each have a click handler.
        Dialog settings = settings();
        assertTrue(settings.isShowing());
        assertEquals("2 Degrees", chosen(settings));
        for (int row : new int[] {R.id.menu_help, R.id.menu_rate, R.id.menu_more, R.id.menu_proVersion}) {
            assertTrue(settings.findViewById(row).hasOnClickListeners());
        }
    }

    @Test
    public void precisionReshowsTheResults() {
        solve(3, 4, 5, 0, 0, 0);
        // Precision row 4 re-shows the solved angles at four decimals and closes its picker, and
        // the settings dialog then reports the new value.
        AlertDialog picker = pick(R.id.menu_precision, 4);
        assertEquals("36.8699 53.1301 90", angles());
        assertFalse(picker.isShowing());
        assertEquals("4 Degrees", chosen(settings()));
    }

    @Test
    public void angleUnitReshowsTheAngles() {
        // Row 1 turns the 3-4-5 angles into radians (36.87° ≈ 0.64) and row 2 into grads, at 10/9
        // of the degrees (36.87 → 40.97, 90 → 100). Row 3 gives 36.8699° = 36°52'11.6", which
        // rounds to 12 seconds.
        solve(3, 4, 5, 0, 0, 0);
        pick(R.id.menu_units, 1);
        assertEquals("0.64 0.93 1.57", angles());
        assertEquals("Angles (rad)", text(R.id.angleTitle));
        pick(R.id.menu_units, 2);
        assertEquals("40.97 59.03 100", angles());
        pick(R.id.menu_units, 3);
        assertEquals(View.GONE, app.findViewById(R.id.editAngleA).getVisibility());
        assertEquals("36 52 12", shown(R.id.editAngleAdegree, R.id.editAngleAmin, R.id.editAngleAsec));
    }

    @Test
    public void helpShowsTheHelpText() {
        // Help opens an alert titled with the app name. Its view is a ScrollView whose first child
        // holds the help text in a set typeface.
        settings().findViewById(R.id.menu_help).performClick();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.app_name), shadowOf(help).getTitle().toString());
        TextView helpText = (TextView) ((ScrollView) shadowOf(help).getView()).getChildAt(0);
        assertEquals(app.getString(R.string.help), helpText.getText().toString());
        assertNotNull(helpText.getTypeface());
    }

    @Test
    public void storeRowsOpenTheirStoreLinks() {
        // Each store row starts an ACTION_VIEW intent for its link resource.
        // getNextStartedActivity takes the started intents in order, one per click.
        Dialog settings = settings();
        int[][] rows = {{R.id.menu_rate, R.string.appMarketLink}, {R.id.menu_more, R.string.devMarketLink},
                {R.id.menu_proVersion, R.string.appMarketLinkPro}};
        for (int[] row : rows) {
            settings.findViewById(row[0]).performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(app.getString(row[1]), opened.getDataString());
        }
    }

    @Test
    public void comingBackShowsTheSavedState() throws ClassNotFoundException {
        // Precision 3 and radians are chosen before the solve. After destroy, Screen.launch starts
        // a new activity and replaces app, so the values read back come from saved state (0.6435 →
        // 0.644).
        pick(R.id.menu_precision, 3);
        pick(R.id.menu_units, 1);
        solve(3, 4, 5, 0, 0, 0);
        controller.pause().stop().destroy();
        launch();
        assertEquals("3 4 5", sides());
        assertEquals("0.644 0.927 1.571", angles());
        assertEquals("Angles (rad)", text(R.id.angleTitle));
        assertEquals("6 2.4", shown(R.id.textArea, R.id.textHeight));
    }

    /**
     * Robolectric records which drawable resource an image was built from, so pictures are
     * compared by resource id.
     */
    private int drawableOf(int id) {
        return shadowOf(((ImageView) app.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
