/*
 * Handles the calculator's triangle buttons and solves a triangle from values held on the
 * activity. Each instance acts on a mode fixed at construction: mode 0 toggles right-angle mode,
 * mode 1 switches between the two candidate triangles, and any other mode runs the solver. The
 * solver reads and writes the activity's public fields directly. It converts entered angles to
 * degrees, counts the nonzero angles and sides, and picks a solving path from those counts. It
 * fills in the missing values and, only while errorState is still 0, copies the working values
 * into the stored sides and raw angles before calling solveTriangleOne. The flags solved,
 * errorState, hasSecondTriangle and triButton carry state from one press to the next, so the order
 * in which they are set and cleared matters.
 */
package app.listeners;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.weldazo.trig_calc.R;
import com.weldazo.trig_calc.Trig_CalcActivity;

/**
 * Holds nothing of its own beyond three final fields. All working values live on the activity, so
 * instances that share one activity see each other's changes.
 */
public final class TriangleButtonListener implements View.OnClickListener {
    /**
     * Chooses the action in onClick: 0, 1, or any other value for solving.
     */
    public final int mode;
    /**
     * Shared activity whose public fields are both the input and the output of every action.
     */
    public final Trig_CalcActivity activity;
    /**
     * Toggle for switching between the first and second triangle. Mode 0 disables it, mode 1 sets
     * its checked state and text, and the solver can enable and relabel it.
     */
    public final ToggleButton buttonTwo;
    /**
     * Stores its arguments without checking them.
     */
    public TriangleButtonListener(Trig_CalcActivity activity, ToggleButton buttonTwo, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.buttonTwo = buttonTwo;
    }

    @Override
    public final void onClick(View v) {
        // mode is fixed at construction. 0 toggles right-angle mode, 1 switches between the two
        // triangles, and any other value solves the triangle from the activity's fields.
        switch (mode) {
            case 0:
                // Turning right-angle mode on also drops the second triangle and disables
                // buttonTwo. Turning it off only clears the flag. Both paths clear
                // solved so a solve can run again.
                if(!activity.isRightTriangle) {
                    activity.isRightTriangle = true;
                    activity.hasSecondTriangle = false;
                    // Clearing triButton means the next mode 1 press treats the first triangle as
                    // current and switches to the second.
                    activity.triButton = false;
                    // The solver's second-triangle step is the only place that enables this toggle
                    // again.
                    buttonTwo.setEnabled(false);
                } else activity.isRightTriangle = false;
                activity.solved = false;
                // Called after all flags are set, so it sees the updated isRightTriangle value.
                activity.updateRightTriangleImage();
                break;
            case 1:
                // Toggles between the two triangles, keeping the checked state and label in step and
                // showing the second triangle or the first.
                if(!activity.triButton) {
                    activity.triButton = true;
                    buttonTwo.setChecked(true);
                    buttonTwo.setText(Html.fromHtml("&#160;&#916; &#178;"));
                    // solveTriangleTwo runs with triButton already true and the toggle already
                    // checked.
                    activity.solveTriangleTwo();
                } else {
                    activity.triButton = false;
                    buttonTwo.setChecked(false);
                    buttonTwo.setText(Html.fromHtml("&#160;&#916; &#185;"));
                    // Mirrors the branch above, so two presses in a row return to the starting
                    // state.
                    activity.solveTriangleOne();
                }
                break;
            default:
                // solved is set for the solvable input patterns in the counting step below and
                // stays true when that solve succeeds. A press after a successful solve therefore
                // stops here and does not recompute from values that are already filled in. Every
                // failure path clears it, so the user can retry.
                if(activity.solved){
                    // The refusal is only a short toast. The break leaves onClick without changing
                    // any values.
                    Toast.makeText(activity, R.string.error6, Toast.LENGTH_SHORT).show();
                    break;
                }
                // Resets the toggle text to the label that mode 1 uses for the first triangle,
                // because this solve starts over from triangle one. hasSecondTriangle itself is
                // not cleared here.
                if(activity.hasSecondTriangle) buttonTwo.setText(Html.fromHtml("&#160;&#916; &#185;"));
                // errorState starts at 0 for every solve. The save step at the end runs only if no
                // path below changes it.
                activity.errorState = 0;
                activity.solved = false;
                // In right-angle mode C is forced to a right angle in the active unit, which
                // overwrites any entered C in units 0 to 2. Minutes and seconds of C are zeroed,
                // so a unit 3 conversion of an empty C gives 90 + 0.
                if(activity.isRightTriangle){
                    activity.angleCMinutes = 0;
                    activity.angleCSeconds = 0;
                    if(activity.angleUnits == 0) activity.angleC = 90;
                    // In unit 1 this constant is passed through Math.toDegrees below and becomes
                    // about 90.
                    if(activity.angleUnits == 1) activity.angleC = 1.570796326794897;
                    // In unit 2, the value 100 becomes 180 * 100 / 200 = 90 in the conversion
                    // below.
                    if(activity.angleUnits == 2) activity.angleC = 100;
                    if(activity.angleUnits == 3) activity.angleCDegrees = 90;
                }
                // Convert the entered angles to degrees
                if (activity.angleUnits != 0) {
                    if (activity.angleUnits == 1) {
                        activity.angleA = Trig_CalcActivity.roundTo10(Math.toDegrees(activity.angleA));
                        activity.angleB = Trig_CalcActivity.roundTo10(Math.toDegrees(activity.angleB));
                        activity.angleC = Trig_CalcActivity.roundTo10(Math.toDegrees(activity.angleC));
                    }
                    if (activity.angleUnits == 2) {
                        // Unit 2 scales by 180 / 200, so 50 becomes 45. An entry of 0 stays 0 and
                        // still counts as missing.
                        activity.angleA = 180 * activity.angleA / 200;
                        activity.angleB = 180 * activity.angleB / 200;
                        activity.angleC = 180 * activity.angleC / 200;
                    }
                    if (activity.angleUnits == 3) {
                        // Unit 3 builds an angle from its degree, minute and second parts only
                        // when the decimal field is still 0. Example: 30 degrees, 15 minutes and
                        // 36 seconds gives 30 plus roundTo10 of 0.25 + 0.01, so about 30.26.
                        if (activity.angleA == 0)
                            activity.angleA = activity.angleADegrees + Trig_CalcActivity.roundTo10(activity.angleAMinutes / 60D + activity.angleASeconds / 3600D);
                        if (activity.angleB == 0)
                            activity.angleB = activity.angleBDegrees + Trig_CalcActivity.roundTo10(activity.angleBMinutes / 60D + activity.angleBSeconds / 3600D);
                        if (activity.angleC == 0)
                            activity.angleC = activity.angleCDegrees + Trig_CalcActivity.roundTo10(activity.angleCMinutes / 60D + activity.angleCSeconds / 3600D);
                        // Minutes or seconds above 60 only raise a warning toast. The computed
                        // angles are kept and solving goes on with them.
                        if (activity.angleAMinutes > 60 || activity.angleASeconds > 60 || activity.angleBMinutes > 60 || activity.angleBSeconds > 60 || activity.angleCMinutes > 60 || activity.angleCSeconds > 60) {
                            Toast.makeText(activity, R.string.error7, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                // A value of exactly 0 counts as not entered. These two counts decide every path
                // below.
                int enteredAngles = 0;
                if (activity.angleA != 0) enteredAngles++;
                if (activity.angleB != 0) enteredAngles++;
                if (activity.angleC != 0) enteredAngles++;
                int enteredSides = 0;
                // Sides are read from the tempSide fields, which the solver also writes its
                // results into. sideA to sideC receive them only in the save step.
                if (activity.tempSideA != 0) enteredSides++;
                if (activity.tempSideB != 0) enteredSides++;
                if (activity.tempSideC != 0) enteredSides++;
                // Here solved is set for input that can be solved, which routes it to the solving
                // branch below. The solvable patterns are two angles with one side, one angle with
                // two sides, three sides alone, and three angles summing to 180 with one side.
                if (enteredAngles == 2 && enteredSides == 1) activity.solved = true;
                if (enteredAngles == 1 && enteredSides == 2) activity.solved = true;
                if (enteredSides == 3 && enteredAngles == 0) activity.solved = true;
                // The sum uses the degree values, including the 90 forced for a right triangle.
                double angleSum = activity.angleA + activity.angleB + activity.angleC;
                // Passes any sum up to 180, unless exactly three angles were entered and they do
                // not total 180. Example: 50, 60 and 60 give 170 with three angles, so they go to
                // the error branch. 40 and 60 alone give 100 and pass.
                if (!(angleSum > 180) && (enteredAngles != 3 || angleSum == 180)) {
                    // Three angles with one side are accepted only here, inside the branch where
                    // the sum has already been checked.
                    if (enteredSides == 1 && enteredAngles == 3 && angleSum == 180)
                        activity.solved = true;
                    // Unsolvable input goes to one of the diagnostic branches. None of them
                    // reaches the save step, which sits in the else branch.
                    if (!activity.solved) {
                        // With two angles and no side, the shape is known but not its size. The
                        // third angle is completed and only the angles are stored, with errorState
                        // 2, before solveTriangleOne runs. Example: B = 40 and C = 60 give A = 80.
                        if (enteredSides == 0 && enteredAngles == 2) {
                            if (activity.angleA == 0) activity.angleA = 180 - activity.angleB - activity.angleC;
                            if (activity.angleB == 0) activity.angleB = 180 - activity.angleA - activity.angleC;
                            if (activity.angleC == 0) activity.angleC = 180 - activity.angleA - activity.angleB;
                            activity.rawAngleA = activity.angleA;
                            activity.rawAngleB = activity.angleB;
                            activity.rawAngleC = activity.angleC;
                            Toast.makeText(activity, R.string.error1, Toast.LENGTH_SHORT).show();
                            activity.errorState = 2;
                            activity.solveTriangleOne();
                        } else if (enteredSides == 3 && enteredAngles == 3) activity.errorState = 7;
                        else if ((enteredSides == 3 && enteredAngles != 0)
                                || (enteredAngles == 3 && enteredSides != 0)) {
                            Toast.makeText(activity, R.string.error5, Toast.LENGTH_SHORT).show();
                            activity.errorState = 6;
                            activity.convertAngleUnits();
                        } else if (enteredSides > 1 && enteredAngles > 1) {
                            Toast.makeText(activity, R.string.error5, Toast.LENGTH_SHORT).show();
                            activity.errorState = 6;
                            activity.convertAngleUnits();
                        } else {
                            Toast.makeText(activity, R.string.error0, Toast.LENGTH_SHORT).show();
                            activity.errorState = 1;
                            // Only units 1 and 2 are passed to convertAngleUnits here. The
                            // over-specified branches above call it for every unit.
                            if (activity.angleUnits == 1 || activity.angleUnits == 2) activity.convertAngleUnits();
                        }
                    } else {
                        // Three sides only: the triangle inequality is checked first, then two
                        // angles come from the law of cosines and the third from the 180 total.
                        // Example: sides 3, 4 and 5 give A = acos((16 + 25 - 9) / 40) = acos(0.8),
                        // about 36.87, and B = acos((9 + 25 - 16) / 30) = acos(0.6), about 53.13,
                        // so C is about 90.
                        if (enteredSides == 3) {
                            if (activity.tempSideA + activity.tempSideB < activity.tempSideC || activity.tempSideB + activity.tempSideC < activity.tempSideA || activity.tempSideC + activity.tempSideA < activity.tempSideB) {
                                Toast.makeText(activity, R.string.error3, Toast.LENGTH_LONG).show();
                                // Clearing solved keeps the next press from being refused. The
                                // break leaves the whole switch, so nothing is saved.
                                activity.solved = false;
                                activity.errorState = 4;
                                break;
                            }
                            activity.angleA = Trig_CalcActivity.roundTo10(Math.toDegrees(Math.acos((Math.pow(activity.tempSideB, 2) + Math.pow(activity.tempSideC, 2) - Math.pow(activity.tempSideA, 2)) / (2 * activity.tempSideB * activity.tempSideC))));
                            activity.angleB = Trig_CalcActivity.roundTo10(Math.toDegrees(Math.acos((Math.pow(activity.tempSideA, 2) + Math.pow(activity.tempSideC, 2) - Math.pow(activity.tempSideB, 2)) / (2 * activity.tempSideA * activity.tempSideC))));
                            // C is taken from the 180 total instead of a third acos, so it matches
                            // the rounded A and B.
                            activity.angleC = Trig_CalcActivity.roundTo10(180 - activity.angleA - activity.angleB);
                        }
                        // Every break of twoSides sets errorState 5 first. After it, the third side is
                        // not computed and nothing is saved. The law-of-sines step below does not
                        // apply, because only one angle was entered.
                        twoSides:
                        if (enteredSides > 1 && enteredAngles > 0) {
                            // True when some angle and its opposite side are both missing, which
                            // means the given angle is not between the two given sides. If the
                            // angle is the included one, the else branch uses the law of cosines
                            // instead.
                            if ((activity.angleA == 0 && activity.tempSideA == 0) || (activity.angleB == 0 && activity.tempSideB == 0) || (activity.angleC == 0 && activity.tempSideC == 0)) {
                                // Two sides and a non-included angle: a second triangle may also fit
                                if (activity.angleA != 0) {
                                    // With A and side c given, the law of sines gives sin C = c *
                                    // sin A / a. Example: A = 30, a = 6 and c = 10 give sin C =
                                    // 0.5 / 6 * 10, about 0.833.
                                    if (activity.tempSideC != 0) {
                                        double sineC = Math.sin(Math.toRadians(activity.angleA)) / activity.tempSideA * activity.tempSideC;
                                        // A sine above 1 means the side opposite the given angle
                                        // is too short, so no triangle exists. solved is cleared
                                        // so the next press is not refused. errorState 5 keeps the
                                        // save step from running.
                                        if (sineC > 1) {
                                            activity.solved = false;
                                            activity.errorState = 5;
                                            Toast.makeText(activity, R.string.error4, Toast.LENGTH_SHORT).show();
                                            break twoSides;
                                        }
                                        // The first triangle takes C from arcsinDegrees. In the
                                        // example that gives C of about 56.44, so B = 180 - 56.44
                                        // - 30, about 93.56.
                                        activity.angleC = Trig_CalcActivity.arcsinDegrees(sineC);
                                        activity.angleB = 180 - activity.angleC - activity.angleA;
                                        // A negative B means C plus A already exceed 180. Both
                                        // angles are zeroed so no partial result is left behind.
                                        if (activity.angleB < 0) {
                                            activity.angleC = 0;
                                            activity.angleB = 0;
                                            activity.solved = false;
                                            activity.errorState = 5;
                                            Toast.makeText(activity, R.string.error4, Toast.LENGTH_SHORT).show();
                                            break twoSides;
                                        }
                                        // The alternate triangle uses the supplementary angle. In
                                        // the example C' = 123.56 and B' = 180 - 30 - 123.56 =
                                        // 26.44.
                                        activity.altAngleC = 180 - activity.angleC;
                                        activity.altAngleB = 180 - activity.angleA - activity.altAngleC;
                                        activity.altAngleA = activity.angleA;
                                        // When C is exactly 90, C' equals C and B' equals B.
                                        // Clearing altAngleB makes the check below drop this
                                        // duplicate.
                                        if (activity.altAngleC == activity.angleC && activity.altAngleB == activity.angleB) activity.altAngleB = 0;
                                        // b' = a * sin B' / sin A by the law of sines. In the
                                        // example that is 6 * sin 26.44 / 0.5, about 5.34.
                                        activity.altSideB = activity.tempSideA * Trig_CalcActivity.roundTo10(Math.sin(Math.toRadians(activity.altAngleB)) / Math.sin(Math.toRadians(activity.angleA)));
                                        activity.altSideA = activity.tempSideA;
                                        activity.altSideC = activity.tempSideC;
                                        // The supplementary angle gives a second triangle only if
                                        // the given angle still fits beside it. Example: A = 30, a
                                        // = 10, c = 6 gives C = 17.46 and C' = 162.54. Since 30 +
                                        // 162.54 > 180, the alternate is cleared and
                                        // hasSecondTriangle is not set here.
                                        if ((activity.angleA + activity.altAngleC) > 180 || activity.altAngleB == 0 || activity.altSideB == 0) {
                                            activity.altAngleC = 0;
                                            activity.altAngleB = 0;
                                            activity.altSideB = 0;
                                        } else activity.hasSecondTriangle = true;
                                    } else {
                                        // Same steps with side b in place of c: sin B = b * sin A
                                        // / a, and the alternate triangle uses 180 - B.
                                        double sineB = Math.sin(Math.toRadians(activity.angleA)) / activity.tempSideA * activity.tempSideB;
                                        if (sineB > 1) {
                                            activity.solved = false;
                                            activity.errorState = 5;
                                            Toast.makeText(activity, R.string.error4, Toast.LENGTH_SHORT).show();
                                            break twoSides;
                                        }
                                        activity.angleB = Trig_CalcActivity.arcsinDegrees(sineB);
                                        activity.angleC = 180 - activity.angleB - activity.angleA;
                                        if (activity.angleC < 0) {
                                            activity.angleB = 0;
                                            activity.angleC = 0;
                                            activity.solved = false;
                                            activity.errorState = 5;
                                            Toast.makeText(activity, R.string.error4, Toast.LENGTH_SHORT).show();
                                            break twoSides;
                                        }
                                        activity.altAngleB = 180 - activity.angleB;
                                        activity.altAngleC = 180 - activity.angleA - activity.altAngleB;
                                        activity.altAngleA = activity.angleA;
                                        // A right angle at B would repeat the first triangle, so
                                        // altAngleC is cleared and the check below drops it.
                                        if (activity.altAngleB == activity.angleB && activity.altAngleC == activity.angleC) activity.altAngleC = 0;
                                        activity.altSideC = activity.tempSideA * Trig_CalcActivity.roundTo10(Math.sin(Math.toRadians(activity.altAngleC)) / Math.sin(Math.toRadians(activity.angleA)));
                                        activity.altSideA = activity.tempSideA;
                                        activity.altSideB = activity.tempSideB;
                                        if ((activity.angleA + activity.altAngleB) > 180 || activity.altAngleC == 0 || activity.altSideC == 0) {
                                            activity.altAngleB = 0;
                                            activity.altAngleC = 0;
                                            activity.altSideC = 0;
                                        } else activity.hasSecondTriangle = true;
                                    }
                                } else if (activity.angleB != 0) {
                                    // Angle B given: the unknown angle is C when c is known and A
                                    // otherwise. Each comes from sine = side * sin B / b.
                                    if (activity.tempSideC != 0) {
                                        double sineC = Math.sin(Math.toRadians(activity.angleB)) / activity.tempSideB * activity.tempSideC;
                                        if (sineC > 1) {
                                            activity.solved = false;
                                            activity.errorState = 5;
                                            Toast.makeText(activity, R.string.error4, Toast.LENGTH_SHORT).show();
                                            break twoSides;
                                        }
                                        activity.angleC = Trig_CalcActivity.arcsinDegrees(sineC);
                                        activity.angleA = 180 - activity.angleC - activity.angleB;
                                        if (activity.angleA < 0) {
                                            activity.angleC = 0;
                                            activity.angleA = 0;
                                            activity.solved = false;
                                            activity.errorState = 5;
                                            Toast.makeText(activity, R.string.error4, Toast.LENGTH_SHORT).show();
                                            break twoSides;
                                        }
                                        activity.altAngleC = 180 - activity.angleC;
                                        activity.altAngleA = 180 - activity.angleB - activity.altAngleC;
                                        activity.altAngleB = activity.angleB;
                                        // With C at exactly 90 the alternate repeats the first
                                        // triangle, so altAngleA is cleared to drop it.
                                        if (activity.altAngleC == activity.angleC && activity.altAngleA == activity.angleA) activity.altAngleA = 0;
                                        activity.altSideA = activity.tempSideB * Trig_CalcActivity.roundTo10(Math.sin(Math.toRadians(activity.altAngleA)) / Math.sin(Math.toRadians(activity.angleB)));
                                        activity.altSideB = activity.tempSideB;
                                        activity.altSideC = activity.tempSideC;
                                        if ((activity.angleB + activity.altAngleC) > 180 || activity.altAngleA == 0 || activity.altSideA == 0) {
                                            activity.altAngleC = 0;
                                            activity.altAngleA = 0;
                                            activity.altSideA = 0;
                                        } else {
                                            activity.hasSecondTriangle = true;
                                        }
                                    } else {
                                        double sineA = Math.sin(Math.toRadians(activity.angleB)) / activity.tempSideB * activity.tempSideA;
                                        if (sineA > 1) {
                                            activity.solved = false;
                                            activity.errorState = 5;
                                            Toast.makeText(activity, R.string.error4, Toast.LENGTH_SHORT).show();
                                            break twoSides;
                                        }
                                        activity.angleA = Trig_CalcActivity.arcsinDegrees(sineA);
                                        activity.angleC = 180 - activity.angleA - activity.angleB;
                                        if (activity.angleC < 0) {
                                            activity.angleC = 0;
                                            activity.angleA = 0;
                                            activity.solved = false;
                                            activity.errorState = 5;
                                            Toast.makeText(activity, R.string.error4, Toast.LENGTH_SHORT).show();
                                            break twoSides;
                                        }
                                        activity.altAngleA = 180 - activity.angleA;
                                        activity.altAngleC = 180 - activity.angleB - activity.altAngleA;
                                        activity.altAngleB = activity.angleB;
                                        if (activity.altAngleA == activity.angleA && activity.altAngleC == activity.angleC) activity.altAngleC = 0;
                                        // Here roundTo10 wraps the whole law-of-sines result,
                                        // while the sibling branches round only the sine ratio
                                        // before multiplying.
                                        activity.altSideC = Trig_CalcActivity.roundTo10(Math.sin(Math.toRadians(activity.altAngleC)) * activity.tempSideB / Math.sin(Math.toRadians(activity.angleB)));
                                        activity.altSideA = activity.tempSideA;
                                        activity.altSideB = activity.tempSideB;
                                        // This branch also clears altAngleB, so every alternate
                                        // angle is 0 when no second triangle fits.
                                        if ((activity.angleB + activity.altAngleA) > 180 || activity.altAngleC == 0 || activity.altSideC == 0) {
                                            activity.altAngleA = 0;
                                            activity.altAngleB = 0;
                                            activity.altAngleC = 0;
                                            activity.altSideC = 0;
                                        } else {
                                            activity.hasSecondTriangle = true;
                                        }
                                    }
                                } else if (activity.angleC != 0) {
                                    // Angle C given: sin A = a * sin C / c when a is known, and
                                    // sin B = b * sin C / c otherwise.
                                    if (activity.tempSideA != 0) {
                                        double sineA = Math.sin(Math.toRadians(activity.angleC)) / activity.tempSideC * activity.tempSideA;
                                        if (sineA > 1) {
                                            activity.solved = false;
                                            activity.errorState = 5;
                                            Toast.makeText(activity, R.string.error4, Toast.LENGTH_SHORT).show();
                                            break twoSides;
                                        }
                                        activity.angleA = Trig_CalcActivity.arcsinDegrees(sineA);
                                        activity.angleB = 180 - activity.angleA - activity.angleC;
                                        if (activity.angleB < 0) {
                                            activity.angleA = 0;
                                            activity.angleB = 0;
                                            activity.solved = false;
                                            activity.errorState = 5;
                                            Toast.makeText(activity, R.string.error4, Toast.LENGTH_SHORT).show();
                                            break twoSides;
                                        }
                                        activity.altAngleA = 180 - activity.angleA;
                                        activity.altAngleB = 180 - activity.altAngleA - activity.angleC;
                                        activity.altAngleC = activity.angleC;
                                        if (activity.altAngleA == activity.angleA && activity.altAngleB == activity.angleB) activity.altAngleB = 0;
                                        // Dividing by sin A' gives the same value as using c / sin
                                        // C, since a and c are opposite A' and C in the alternate
                                        // triangle.
                                        activity.altSideB = activity.tempSideA * Trig_CalcActivity.roundTo10(Math.sin(Math.toRadians(activity.altAngleB)) / Math.sin(Math.toRadians(activity.altAngleA)));
                                        activity.altSideA = activity.tempSideA;
                                        activity.altSideC = activity.tempSideC;
                                        if ((activity.angleC + activity.altAngleA) > 180 || activity.altAngleB == 0 || activity.altSideB == 0) {
                                            activity.altAngleA = 0;
                                            activity.altAngleB = 0;
                                            activity.altSideB = 0;
                                        } else {
                                            activity.hasSecondTriangle = true;
                                        }
                                    } else {
                                        double sineB = Math.sin(Math.toRadians(activity.angleC)) / activity.tempSideC * activity.tempSideB;
                                        if (sineB > 1) {
                                            activity.solved = false;
                                            activity.errorState = 5;
                                            Toast.makeText(activity, R.string.error4, Toast.LENGTH_SHORT).show();
                                            break twoSides;
                                        }
                                        activity.angleB = Trig_CalcActivity.arcsinDegrees(sineB);
                                        activity.angleA = 180 - activity.angleB - activity.angleC;
                                        if (activity.angleA < 0) {
                                            activity.angleA = 0;
                                            activity.angleB = 0;
                                            activity.solved = false;
                                            activity.errorState = 5;
                                            Toast.makeText(activity, R.string.error4, Toast.LENGTH_SHORT).show();
                                            break twoSides;
                                        }
                                        activity.altAngleB = 180 - activity.angleB;
                                        activity.altAngleA = 180 - activity.altAngleB - activity.angleC;
                                        activity.altAngleC = activity.angleC;
                                        if (activity.altAngleB == activity.angleB && activity.altAngleA == activity.angleA) activity.altAngleA = 0;
                                        // Same idea as above: a / sin A' equals b / sin B' in the
                                        // alternate triangle, so dividing by sin B' is consistent.
                                        activity.altSideA = activity.tempSideB * Trig_CalcActivity.roundTo10(Math.sin(Math.toRadians(activity.altAngleA)) / Math.sin(Math.toRadians(activity.altAngleB)));
                                        activity.altSideB = activity.tempSideB;
                                        activity.altSideC = activity.tempSideC;
                                        if ((activity.angleC + activity.altAngleB) > 180 || activity.altAngleA == 0 || activity.altSideA == 0) {
                                            activity.altAngleA = 0;
                                            activity.altAngleB = 0;
                                            activity.altSideA = 0;
                                        } else {
                                            activity.hasSecondTriangle = true;
                                        }
                                    }
                                }
                                // Both angles are now known, so the one missing side of the first
                                // triangle comes from the law of cosines with its opposite angle.
                                // Example: a = 6, c = 10 and B of about 93.56 give b = sqrt(36 +
                                // 100 - 120 * cos 93.56), about 11.98.
                                if (activity.tempSideA == 0)
                                    activity.tempSideA = Math.sqrt(Math.pow(activity.tempSideB, 2) + Math.pow(activity.tempSideC, 2) - 2 * activity.tempSideB * activity.tempSideC * Math.cos(Math.toRadians(activity.angleA)));
                                else if (activity.tempSideB == 0)
                                    activity.tempSideB = Math.sqrt(Math.pow(activity.tempSideA, 2) + Math.pow(activity.tempSideC, 2) - 2 * activity.tempSideA * activity.tempSideC * Math.cos(Math.toRadians(activity.angleB)));
                                else if (activity.tempSideC == 0)
                                    activity.tempSideC = Math.sqrt(Math.pow(activity.tempSideA, 2) + Math.pow(activity.tempSideB, 2) - 2 * activity.tempSideA * activity.tempSideB * Math.cos(Math.toRadians(activity.angleC)));
                                // Reached only when no break left twoSides early, so a failed
                                // solve of this kind never enables the toggle. The label is set
                                // for the first triangle, the one the save step passes on.
                                if (activity.hasSecondTriangle) {
                                    buttonTwo.setEnabled(true);
                                    buttonTwo.setText(Html.fromHtml("&#160;&#916; &#185;"));
                                    buttonTwo.setShadowLayer(1, 1, 1, Color.BLACK);
                                }
                            } else {
                                // Included angle: only the side opposite the entered angle is
                                // computed. Then acos recomputes A and B from all three sides, and
                                // C comes from 180. The entered angle is replaced by its
                                // recomputed value. Example: b = 4, c = 5 and A = 60 give a =
                                // sqrt(16 + 25 - 40 * 0.5) = sqrt(21), about 4.58.
                                if (activity.angleA != 0) activity.tempSideA = Math.sqrt(Math.pow(activity.tempSideB, 2) + Math.pow(activity.tempSideC, 2) - 2 * activity.tempSideB * activity.tempSideC * Math.cos(Math.toRadians(activity.angleA)));
                                if (activity.angleB != 0) activity.tempSideB = Math.sqrt(Math.pow(activity.tempSideA, 2) + Math.pow(activity.tempSideC, 2) - 2 * activity.tempSideA * activity.tempSideC * Math.cos(Math.toRadians(activity.angleB)));
                                if (activity.angleC != 0) activity.tempSideC = Math.sqrt(Math.pow(activity.tempSideA, 2) + Math.pow(activity.tempSideB, 2) - 2 * activity.tempSideA * activity.tempSideB * Math.cos(Math.toRadians(activity.angleC)));
                                activity.angleA = Trig_CalcActivity.roundTo10(Math.toDegrees(Math.acos((Math.pow(activity.tempSideB, 2) + Math.pow(activity.tempSideC, 2) - Math.pow(activity.tempSideA, 2)) / (2 * activity.tempSideB * activity.tempSideC))));
                                activity.angleB = Trig_CalcActivity.roundTo10(Math.toDegrees(Math.acos((Math.pow(activity.tempSideA, 2) + Math.pow(activity.tempSideC, 2) - Math.pow(activity.tempSideB, 2)) / (2 * activity.tempSideA * activity.tempSideC))));
                                activity.angleC = 180 - activity.angleA - activity.angleB;
                            }
                        }
                        // Two or three angles with one side: a missing third angle is filled from
                        // 180. The other two sides then come from the law of sines relative to the
                        // known side. Example: A = 30, B = 60 and a = 5 give C = 90, b = 5 * sin
                        // 60 / sin 30, about 8.66, and c = 5 * 1 / 0.5 = 10.
                        if (enteredAngles > 1 && enteredSides > 0) {
                            if (activity.angleA == 0) activity.angleA = 180 - activity.angleB - activity.angleC;
                            else if (activity.angleB == 0) activity.angleB = 180 - activity.angleA - activity.angleC;
                            else if (activity.angleC == 0) activity.angleC = 180 - activity.angleA - activity.angleB;
                            // Exactly one side is nonzero here, so only one of these branches
                            // runs, and it writes the other two sides.
                            if (activity.tempSideA != 0) {
                                activity.tempSideB = activity.tempSideA * Math.sin(Math.toRadians(activity.angleB)) / Math.sin(Math.toRadians(activity.angleA));
                                activity.tempSideC = activity.tempSideA * Math.sin(Math.toRadians(activity.angleC)) / Math.sin(Math.toRadians(activity.angleA));
                            } else if (activity.tempSideB != 0) {
                                activity.tempSideA = activity.tempSideB * Math.sin(Math.toRadians(activity.angleA)) / Math.sin(Math.toRadians(activity.angleB));
                                activity.tempSideC = activity.tempSideB * Math.sin(Math.toRadians(activity.angleC)) / Math.sin(Math.toRadians(activity.angleB));
                            } else if (activity.tempSideC != 0) {
                                activity.tempSideA = activity.tempSideC * Math.sin(Math.toRadians(activity.angleA)) / Math.sin(Math.toRadians(activity.angleC));
                                activity.tempSideB = activity.tempSideC * Math.sin(Math.toRadians(activity.angleB)) / Math.sin(Math.toRadians(activity.angleC));
                            }
                        }
                        // errorState stays 0 unless a step above set it, for example the breaks
                        // out of twoSides, which set 5. Only then do the working values become the
                        // stored result.
                        if(activity.errorState == 0) {
                            activity.sideA = activity.tempSideA;
                            activity.sideB = activity.tempSideB;
                            activity.sideC = activity.tempSideC;
                            activity.rawAngleA = activity.angleA;
                            activity.rawAngleB = activity.angleB;
                            activity.rawAngleC = activity.angleC;
                            // After a successful solve, the right-angle toggle is looked up and
                            // disabled, and its shadow is removed.
                            ToggleButton buttonRight = activity.findViewById(R.id.buttonRight);
                            buttonRight.setShadowLayer(0, 0, 0, Color.BLACK);
                            buttonRight.setEnabled(false);
                            // done and grey90 are set before solveTriangleOne, so that call runs
                            // with both already true.
                            activity.done = true;
                            activity.grey90 = true;
                            activity.solveTriangleOne();
                        }
                    }
                } else {
                    // This is reached when the angles exceed 180 in total, or when three angles do
                    // not sum to 180. solved is cleared so the flag from the counting step does
                    // not block the next press.
                    Toast.makeText(activity, R.string.error2, Toast.LENGTH_SHORT).show();
                    activity.errorState = 3;
                    // As in the other error branches, convertAngleUnits runs after errorState is
                    // set. Clearing solved comes last.
                    activity.convertAngleUnits();
                    activity.solved = false;
                }
                // Every solver path that does not break out earlier ends here. That includes the
                // errorState 7 case, which shows no message.
                break;
        }
    }
}
