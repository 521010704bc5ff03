/*
 * Base class for the screen tests. Before each test it launches the app and keeps both the
 * controller and the activity. A test can destroy the activity through controller and call launch
 * again, which replaces both fields. The helpers find views by id in the current activity and
 * stand for what a user does: typing, clicking, reading fields, opening settings and picking
 * dialog rows.
 */
package com.weldazo.trig_calc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import java.util.StringJoiner;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app started from its launcher entry, used as its user uses it. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screen {
    /**
     * The controller is kept so that tests can pause, stop and destroy the activity.
     */
    ActivityController<? extends android.app.Activity> controller;
    Trig_CalcActivity app;

    @Before
    public void launch() throws ClassNotFoundException {
        controller = Launcher.launch();
        app = (Trig_CalcActivity) controller.get();
    }

    void type(int id, String text) {
        ((TextView) app.findViewById(id)).setText(text);
    }

    void click(int id) {
        app.findViewById(id).performClick();
    }

    String text(int id) {
        return ((TextView) app.findViewById(id)).getText().toString();
    }

    /**
     * Texts are joined with single spaces, so empty fields still keep their places, for example "
     * " for three empty fields.
     */
    String shown(int... ids) {
        StringJoiner all = new StringJoiner(" ");
        for (int id : ids) {
            all.add(text(id));
        }
        return all.toString();
    }

    String sides() {
        return shown(R.id.editSideA, R.id.editSideB, R.id.editSideC);
    }

    String angles() {
        return shown(R.id.editAngleA, R.id.editAngleB, R.id.editAngleC);
    }

    String toast() {
        // Returns null when no toast has shown since the last reset.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /**
     * A value of 0 leaves its field empty, so only whole numbers can be typed this way and a 0
     * means no input. The toast record is reset first, so toast() afterwards reports only this
     * solve.
     */
    void solve(int sideA, int sideB, int sideC, int angleA, int angleB, int angleC) {
        int[] ids = {R.id.editSideA, R.id.editSideB, R.id.editSideC, R.id.editAngleA, R.id.editAngleB, R.id.editAngleC};
        int[] values = {sideA, sideB, sideC, angleA, angleB, angleC};
        ShadowToast.reset();
        for (int i = 0; i < ids.length; i++) {
            type(ids[i], values[i] == 0 ? "" : String.valueOf(values[i]));
        }
        click(R.id.buttonSolve);
    }

    Dialog settings() {
        // The menu button opens the settings dialog, which is the most recently shown dialog.
        click(R.id.buttonMenu);
        return ShadowDialog.getLatestDialog();
    }

    /** The precision and the angle unit that the settings dialog shows. */
    String chosen(Dialog settings) {
        return ((TextView) settings.findViewById(R.id.menu_precision_units)).getText() + " "
                + ((TextView) settings.findViewById(R.id.menu_units_units)).getText();
    }

    /** Picks a row of the precision (menu_precision) or unit (menu_units) dialog. */
    AlertDialog pick(int setting, int row) {
        settings().findViewById(setting).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Rows count from 0. A unit pick re-shows the current triangle, as JobsTest checks.
        shadowOf(picker).clickOnItem(row);
        return picker;
    }
}
