/*
 * Robolectric tests for the solve branches behind the user jobs. They cover each input pattern,
 * the right-triangle solve, each error toast, the state kept after a refused or repeated solve,
 * comma decimals, grads and carried seconds, number formatting, the cancel button, the web-link
 * fallback, clearing in right-triangle mode and restoring the second triangle. Each test uses
 * Screen's fresh launch and helpers.
 */
package com.weldazo.trig_calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules, branches and error paths that the jobs rest on. */
public class SolveRulesTest extends Screen {
    @Test
    public void solvesEachInputPattern() {
        // Two sides with the angle between them: a² = 16 + 25 − 40·0.5 = 21, so a ≈ 4.58.
        solve(0, 4, 5, 60, 0, 0);
        assertEquals("4.58 4 5", sides());
        assertEquals("60 49.11 70.89", angles());
        // a = 10 is longer than c = 6, so sin C = 6·0.5/10 = 0.3 gives only C = 17.46 and the
        // second-triangle button stays disabled.
        solve(10, 0, 6, 30, 0, 0);
        assertEquals("10 14.74 6", sides());
        assertEquals("30 132.54 17.46", angles());
        assertFalse(app.findViewById(R.id.buttonTwo).isEnabled());
        // Two angles with one side: C = 90, b = 5·sin 60/sin 30 ≈ 8.66 and c = 10.
        solve(5, 0, 0, 30, 60, 0);
        assertEquals("5 8.66 10", sides());
        assertEquals("30 60 90", angles());
        // Three angles that sum to 180 together with one side are accepted without a toast.
        solve(0, 0, 10, 30, 60, 90);
        assertEquals("5 8.66 10", sides());
        assertNull(toast());
    }

    @Test
    public void solvesARightTriangleFromTwoSides() {
        click(R.id.buttonRight);
        type(R.id.editSideA, "3");
        type(R.id.editSideB, "4");
        click(R.id.buttonSolve);
        assertEquals("3 4 5", sides());
        assertEquals("36.87 53.13 90", angles());
        // The height shows 3 here, not the 2.4 that the same triangle gives outside right-triangle
        // mode.
        assertEquals("6 3", shown(R.id.textArea, R.id.textHeight));
    }

    @Test
    public void refusesEachMistakeWithItsMessage() {
        // Two angles with no side are refused with error1, but the third angle is still filled in
        // as 70.
        solve(0, 0, 0, 50, 60, 0);
        assertEquals(app.getString(R.string.error1), toast());
        assertEquals("50 60 70", angles());
        // 150 + 60 exceeds 180, so error2.
        solve(5, 0, 0, 150, 60, 0);
        assertEquals(app.getString(R.string.error2), toast());
        // 1 + 2 is less than 5, so the sides cannot close: error3.
        solve(1, 2, 5, 0, 0, 0);
        assertEquals(app.getString(R.string.error3), toast());
        // sin C = 10·0.5/2 = 2.5 exceeds 1, so no triangle exists: error4.
        solve(2, 0, 10, 30, 0, 0);
        assertEquals(app.getString(R.string.error4), toast());
        // With an obtuse A = 120 the opposite side must be the longest, and 10 < 11, so error4
        // again.
        solve(10, 0, 11, 120, 0, 0);
        assertEquals(app.getString(R.string.error4), toast());
        // Two sides given together with two angles are refused with error5.
        solve(2, 0, 10, 30, 30, 0);
        assertEquals(app.getString(R.string.error5), toast());
        solve(3, 4, 5, 0, 0, 0);
        assertNull(toast());
        // Pressing solve again on an unchanged, solved triangle gives error6.
        click(R.id.buttonSolve);
        assertEquals(app.getString(R.string.error6), toast());
        pick(R.id.menu_units, 3);
        click(R.id.buttonClear);
        type(R.id.editAngleAdegree, "30");
        // 61 minutes is out of range and gives error7.
        type(R.id.editAngleAmin, "61");
        type(R.id.editAngleBdegree, "60");
        type(R.id.editSideC, "10");
        click(R.id.buttonSolve);
        assertEquals(app.getString(R.string.error7), toast());
    }

    @Test
    public void aSolvedTriangleStaysSolvedWhenShownAgain() {
        solve(6, 0, 10, 30, 0, 0);
        click(R.id.buttonTwo);
        // The unit pick re-shows the second triangle, but the triangle stays marked as solved, so
        // the next solve still reports error6.
        pick(R.id.menu_units, 1);
        click(R.id.buttonSolve);
        assertEquals(app.getString(R.string.error6), toast());
    }

    @Test
    public void aRefusedSolveKeepsTheAnglesInTheChosenUnit() {
        pick(R.id.menu_units, 1);
        type(R.id.editSideA, "2");
        type(R.id.editSideC, "10");
        // After the refused solve, angle A must still read 0.5 radians. Then a = 2, b = 3 and A =
        // 0.5 rad give B ≈ 0.80, C ≈ 1.84 and c = 2·sin 1.84/sin 0.5 ≈ 4.02.
        type(R.id.editAngleA, "0.5");
        type(R.id.editAngleB, "0.5");
        click(R.id.buttonSolve);
        assertEquals(app.getString(R.string.error5), toast());
        type(R.id.editAngleB, "");
        type(R.id.editSideC, "");
        type(R.id.editSideB, "3");
        click(R.id.buttonSolve);
        assertEquals("0.5", text(R.id.editAngleA));
        assertEquals("2 3 4.02", sides());
    }

    @Test
    public void readsACommaAsADecimalPoint() {
        // A comma counts as a decimal point. An equilateral side of 2.5 gives 60° angles and an
        // area of √3/4·6.25 ≈ 2.71.
        type(R.id.editSideA, "2,5");
        type(R.id.editSideB, "2,5");
        type(R.id.editSideC, "2.5");
        click(R.id.buttonSolve);
        assertEquals("60 60 60", angles());
        assertEquals("2.71", text(R.id.textArea));
    }

    @Test
    public void convertsGradsAndCarriesSeconds() {
        // In grads 50 + 50 + 100 make 200, so this is a right isosceles triangle and a = 10·sin
        // 45° ≈ 7.07.
        pick(R.id.menu_units, 2);
        solve(0, 0, 10, 50, 50, 0);
        assertEquals("7.07 7.07 10", sides());
        assertEquals("50 50 100", angles());
        pick(R.id.menu_units, 3);
        click(R.id.buttonClear);
        // A = 2·asin(1/16) ≈ 7.16664° = 7°9'59.9". The seconds round to 60 and carry into the
        // minutes, giving 7 10 0.
        type(R.id.editSideA, "2");
        type(R.id.editSideB, "16");
        type(R.id.editSideC, "16");
        click(R.id.buttonSolve);
        assertEquals("7 10 0", shown(R.id.editAngleAdegree, R.id.editAngleAmin, R.id.editAngleAsec));
    }

    @Test
    public void formatsWithTheChosenDecimals() {
        // formatValue rounds to app.digits decimals, so 1.2345678 becomes 1.235 at 3 decimals.
        String[] shown = {"1", "1.2", "1.23", "1.235", "1.2346", "1.23457"};
        for (int digits = 0; digits < shown.length; digits++) {
            app.digits = digits;
            assertEquals(shown[digits], app.formatValue(1.2345678));
        }
        // digits is still 5 from the loop, and trailing zeros are dropped, so 2.50 shows as 2.5.
        assertEquals("2.5", app.formatValue(2.50));
    }

    @Test
    public void cancelClosesAPickerAndChangesNoSetting() {
        for (int setting : new int[] {R.id.menu_precision, R.id.menu_units}) {
            settings().findViewById(setting).performClick();
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // The main looper is run so that the dismiss takes effect before isShowing is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(picker.isShowing());
        }
        assertEquals("2 Degrees", chosen(settings()));
    }

    @Test
    public void storeLinkFallsBackToTheWebLink() {
        // With activity checking on, starting an intent that no activity resolves fails. Only the
        // web link is given a resolver, so the store link cannot open and the rate row must open
        // appWebLink instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.appWebLink)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        settings().findViewById(R.id.menu_rate).performClick();
        assertEquals(app.getString(R.string.appWebLink), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void clearKeepsTheRightAngleInRightTriangleMode() {
        // Clearing in right-triangle mode empties the sides but keeps the fixed 90 in angle C and
        // the toggle checked.
        click(R.id.buttonRight);
        solve(3, 4, 0, 0, 0, 0);
        click(R.id.buttonClear);
        assertEquals("  ", sides());
        assertEquals("90", text(R.id.editAngleC));
        assertTrue(((ToggleButton) app.findViewById(R.id.buttonRight)).isChecked());
        assertTrue(app.findViewById(R.id.buttonRight).isEnabled());
    }

    @Test
    public void comingBackShowsTheSecondTriangleWhereItWasShown() throws ClassNotFoundException {
        // The second triangle is shown before the activity is destroyed. After the relaunch it is
        // still the one shown, and buttonTwo is still checked.
        solve(6, 0, 10, 30, 0, 0);
        click(R.id.buttonTwo);
        controller.pause().stop().destroy();
        launch();
        assertEquals("6 5.34 10", sides());
        assertTrue(((ToggleButton) app.findViewById(R.id.buttonTwo)).isChecked());
    }
}
