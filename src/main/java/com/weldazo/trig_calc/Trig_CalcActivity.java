/*
 * Runs a triangle calculator screen: it reads side and angle fields through the text watchers and
 * button listeners built in onCreate, and writes solved values back into the same fields along
 * with area and height. Angles live in degrees in the raw and alt fields. They are turned into
 * degrees, radians, grads or separate degree, minute and second fields only when shown, as chosen
 * by angleUnits 0 to 3. Shared public flags such as done, solved, errorState, isRightTriangle and
 * triButton decide which fields each display method fills, blanks or leaves alone. onPause saves
 * this state to the activity's private preferences, and onStart reads it back, rebuilds the angle
 * layout, title and image, and then redraws one of the two triangles.
 */
package com.weldazo.trig_calc;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;

import listeners.AngleTextWatcher;
import app.listeners.TriangleButtonListener;
import app.listeners.ResetClickListener;
import app.listeners.AdInitListener;
import app.listeners.MenuClickListener;
import app.listeners.InputTextWatcher;

/**
 * Triangle calculator screen. Angles are kept in degrees in rawAngleA..rawAngleC and
 * altAngleA..altAngleC and are converted to the unit in angleUnits only when shown. The alt* fields hold
 * a second triangle, which is shown when triButton is set.
 */
public class Trig_CalcActivity extends Activity {
	/**
	 * Holds the last string built by formatValue, which returns it as is when digits is outside 0
	 * to 10, so that case gives the previous result, or null before any format.
	 */
	public String formattedText;
	
	/**
	 * angleA..angleC are working copies that can hold the shown unit, unlike the degree-only raw
	 * and alt fields. tempSideA..tempSideC copy sideA..sideC in onStart and stand in for any zero
	 * alt side in the second triangle's area.
	 */
	public double angleA, angleB, angleC, sideA, sideB, sideC, altAngleA, altAngleB, altAngleC, altSideA, altSideB, altSideC, height, heightTwo, rawAngleA, rawAngleB, rawAngleC, tempSideA, tempSideB, tempSideC;
    /**
     * angleUnits picks the display unit: 0 degrees, 1 radians, 2 grads, 3 separate degree, minute
     * and second fields. digits is the decimal count for formatValue, saved and restored with a
     * default of 2. rightTriImage picks one of four right-triangle drawables. The angle*Degrees,
     * Minutes and Seconds ints hold the last split made by updateAngleFields.
     */
    public int angleUnits, digits = 2, rightTriImage = 0, angleADegrees, angleAMinutes, angleASeconds, angleBDegrees, angleBMinutes, angleBSeconds, angleCDegrees, angleCMinutes, angleCSeconds;    
    
    public static final int DEFAULT_STATE = 0;
    
    /**
     * done decides whether the display methods write values or only blank zero fields. solved is
     * set back to done after each redraw, and while true it keeps updateAngleTitle from rewriting
     * angle C. triButton selects the second triangle for display, hasSecondTriangle enables its
     * toggle in onStart, and grey90 disables the right-triangle toggle there.
     */
    public boolean isRightTriangle = false, hasSecondTriangle = false, triButton = false, solved = false, done = false, grey90 = false;
    /**
     * Only the value 2 is tested here: it makes updateAngleFields split angleC instead of
     * rawAngleC, and it lets the display methods write angles even when done is false.
     */
    public int errorState = 0;
    public static int launchCount;
    
    public AdView adView;

    /**
     * Returns the inverse sine in degrees. Inputs within 1e-9 of 1 are snapped to exactly 1, so a
     * ratio such as 1.0000000001, which Math.asin would turn into NaN, still gives 90.
     */
    public static double arcsinDegrees(double sine) {
    	if(Math.abs(sine - 1) < 1e-9){
    		sine = 1.000;
    	}
    	double x = Math.toDegrees(Math.asin(sine));
    	if(1 - (x - (long)x) < 9e-9){ // This condition will rarely happen.
    		// A result just below a whole number is rounded up: for 29.999999999 the fraction is
    		// .999999999, 1 minus it is 1e-9, and the result becomes 30. The test uses long
    		// truncation, so only positive results are snapped this way.
    		x = Math.round(x);
    	}

    	return x;
    }
    
    /**
     * Rounds to ten decimal places by scaling, rounding to a long and scaling back:
     * 0.12345678901234 becomes 1234567890.1234, rounds to 1234567890 and returns 0.123456789.
     * Math.round saturates at the long range, so magnitudes above about 9.2e8 come back clamped.
     */
    public static double roundTo10(double num)
    { 
        return Math.round(num * 1e10) / 1e10; 
    }
    
	// Convert the angles to degrees, minutes and seconds and show them.
    public final void updateAngleFields() {
    	// Splits each angle by truncation: the int cast takes the degrees, the remainder times 60
    	// gives the minutes, and the last remainder times 60 is rounded to seconds. For 45.2525
    	// that gives 45 degrees, then 0.2525·60 = 15.15 so 15 minutes, then 0.15·60 = 9 seconds.
    	// The results are kept in the angle*Degrees, Minutes and Seconds fields and then written
    	// to the nine edit fields as errorState and done allow.
    	double a = rawAngleA;
    	double b = rawAngleB;
    	double c = rawAngleC;
    	// With errorState 2 angle C comes from angleC instead of rawAngleC, while A and B still come from
    	// the raw values.
    	if(errorState == 2) {
    		// C then takes the working angleC, such as the 90 that updateAngleTitle sets in unit
    		// 3, instead of the saved raw value.
    		c = angleC;
    	}
    	// Convert for angle A.
    	angleADegrees = (int)a;
        a = (a - angleADegrees) * 60d;
        angleAMinutes = (int)a;
        angleASeconds = (int)Math.round((a - angleAMinutes) * 60);
        
        // Convert for angle B.
        angleBDegrees = (int)b;
        b = (b - angleBDegrees) * 60d;
        angleBMinutes = (int)b;
        angleBSeconds = (int)Math.round((b - angleBMinutes) * 60);
        
        // Convert for angle C.
        angleCDegrees = (int)c;
        c = (c - angleCDegrees) * 60d;
        angleCMinutes = (int)c;
        angleCSeconds = (int)Math.round((c - angleCMinutes) * 60);
        
        // Rounding can yield 60 seconds, as from 0.99999 of a minute, so it is carried into the
        // minutes, and 60 minutes into the degrees, so neither field shows 60.
        if(angleASeconds == 60) {
            angleAMinutes++;
            angleASeconds = 0;
        }
        if(angleBSeconds == 60) {
        	angleBMinutes++;
            angleBSeconds = 0;
        }
        if(angleCSeconds == 60) {
            angleCMinutes++;
            angleCSeconds = 0;
        }
        // The minute carry runs after the seconds carry because that carry can itself raise the
        // minutes to 60: 59 minutes with 59.7 seconds rounds to 60 seconds, becomes 60 minutes 0
        // seconds, and then one more degree.
        if(angleAMinutes == 60) { angleADegrees++; angleAMinutes = 0; }
        if(angleBMinutes == 60) { angleBDegrees++; angleBMinutes = 0; }
        if(angleCMinutes == 60) { angleCDegrees++; angleCMinutes = 0; }
        
        EditText editAngleAdegree = findViewById(R.id.editAngleAdegree);
        EditText editAngleAmin = findViewById(R.id.editAngleAmin);
        EditText editAngleAsec = findViewById(R.id.editAngleAsec);
        EditText editAngleBdegree = findViewById(R.id.editAngleBdegree);
        EditText editAngleBmin = findViewById(R.id.editAngleBmin);
        EditText editAngleBsec = findViewById(R.id.editAngleBsec);
        EditText editAngleCdegree = findViewById(R.id.editAngleCdegree);
        EditText editAngleCmin = findViewById(R.id.editAngleCmin);
        EditText editAngleCsec = findViewById(R.id.editAngleCsec);
 
        // With errorState 2 all nine fields are written whatever done is, but the side fields are
        // left untouched.
        if(errorState == 2) {
	        editAngleAdegree.setText(String.valueOf(angleADegrees));
	        editAngleAmin.setText(String.valueOf(angleAMinutes));
	        editAngleAsec.setText(String.valueOf(angleASeconds));
	        editAngleBdegree.setText(String.valueOf(angleBDegrees));
	        editAngleBmin.setText(String.valueOf(angleBMinutes));
	        editAngleBsec.setText(String.valueOf(angleBSeconds));
	        editAngleCdegree.setText(String.valueOf(angleCDegrees));
	        editAngleCmin.setText(String.valueOf(angleCMinutes));
	        editAngleCsec.setText(String.valueOf(angleCSeconds));
        	} else {
        		// Before a solve nothing is written, so typed values stay; only zero parts of B,
        		// and of C when isRightTriangle is false, are blanked. Angle A's fields are never
        		// blanked on this path.
        		if(!done) {
        	        if(angleBDegrees == 0) {
        	            editAngleBdegree.setText("");
        	        }
        	        if(angleBMinutes == 0) {
        	            editAngleBmin.setText("");
        	        }
        	        if(angleBSeconds == 0) {
        	            editAngleBsec.setText("");
        	        }
        	        if(!isRightTriangle) {
	            		if(angleCDegrees == 0) {
	            			editAngleCdegree.setText("");
	            		}
	            		if(angleCMinutes == 0) {
	            			editAngleCmin.setText("");
	            		}
	                	if(angleCSeconds == 0) {
	                		editAngleCsec.setText("");
	                	}        	        	
        	        }
        			
        	        return;
        		}
	            // After a solve all nine split fields and the three side fields are rewritten.
	            // This is where the sides are shown in unit 3, because solveTriangleOne skips its
	            // own side writes in that unit.
	            editAngleAdegree.setText(String.valueOf(angleADegrees));
	            editAngleAmin.setText(String.valueOf(angleAMinutes));
	            editAngleAsec.setText(String.valueOf(angleASeconds));
	            editAngleBdegree.setText(String.valueOf(angleBDegrees));
	            editAngleBmin.setText(String.valueOf(angleBMinutes));
	            editAngleBsec.setText(String.valueOf(angleBSeconds));
	            editAngleCdegree.setText(String.valueOf(angleCDegrees));
	            editAngleCmin.setText(String.valueOf(angleCMinutes));
	            editAngleCsec.setText(String.valueOf(angleCSeconds));
	            
            	EditText editA = findViewById(R.id.editSideA);
            	EditText editB = findViewById(R.id.editSideB);
            	EditText editC = findViewById(R.id.editSideC);
            	editA.setText(formatValue(sideA));
            	editB.setText(formatValue(sideB));
            	editC.setText(formatValue(sideC));
 
        	}
        return;
    }
    
    /**
     * Converts angleA..angleC in place from degrees: to radians for unit 1 and to grads for unit
     * 2, where 90 becomes 90·200/180 = 100. They must hold degrees on entry, and a second call
     * would convert them again. Unit 3 leaves them as they are and refreshes the split fields
     * through updateAngleFields, and unit 0 changes nothing.
     */
    public final void convertAngleUnits() {
    	if(angleUnits == 1) {
    		angleA = Math.toRadians(angleA);
        	angleB = Math.toRadians(angleB);
			angleC = Math.toRadians(angleC);    		
    	}
    	if(angleUnits == 2) {
    		angleA = (angleA * 200) / 180;
			angleB = (angleB * 200) / 180;
			angleC = (angleC * 200) / 180;    		
    	}
    	if(angleUnits == 3) {
    		updateAngleFields();
    	}
    	return;
    }

    // Format a value with the selected number of decimal digits.
    public final String formatValue(double value) {
    	// Each digits value from 0 to 10 builds a pattern with that many optional places. With 2,
    	// the value 3.14159 gives "3.14" and 2.0 gives "2", because # places drop trailing zeros.
    	// DecimalFormat rounds half-even by default and uses the default locale's decimal
    	// separator.
    	if(digits == 0) {
    		formattedText = new DecimalFormat("#").format(value);
    	}
    	if(digits == 1) {
    		formattedText = new DecimalFormat("#.#").format(value);
    	}
    	if(digits == 2) {
    		formattedText = new DecimalFormat("#.##").format(value);
    	}
    	if(digits == 3) {
    		formattedText = new DecimalFormat("#.###").format(value);
    	}
    	if(digits == 4) {
    		formattedText = new DecimalFormat("#.####").format(value);
    	}
    	if(digits == 5) {
    		formattedText = new DecimalFormat("#.#####").format(value);
    	}
    	if(digits == 6) {
    		formattedText = new DecimalFormat("#.######").format(value);
    	}
    	if(digits == 7) {
    		formattedText = new DecimalFormat("#.#######").format(value);
    	}
    	if(digits == 8) {
    		formattedText = new DecimalFormat("#.########").format(value);
    	}
    	if(digits == 9) {
    		formattedText = new DecimalFormat("#.#########").format(value);
    	}
    	if(digits == 10) {
    		formattedText = new DecimalFormat("#.##########").format(value);
    	}
    	return formattedText;
    }
    
    // Run method to change format when angles mode is selected.
    public final void updateAngleVisibility() {
        // Shows either the single angle fields (units 0 to 2) or the degree, minute and second
        // fields with their labels (unit 3). The other set is hidden with GONE, so it takes no
        // layout space.
        EditText editAngleA = findViewById(R.id.editAngleA);
        EditText editAngleB = findViewById(R.id.editAngleB);
        EditText editAngleC = findViewById(R.id.editAngleC);
        
        EditText editAngleAdegree = findViewById(R.id.editAngleAdegree);
        EditText editAngleAmin = findViewById(R.id.editAngleAmin);
        EditText editAngleAsec = findViewById(R.id.editAngleAsec);
        TextView AngleAdegreeLabel = findViewById(R.id.AngleAdegreeLabel);
        TextView AngleAminLabel = findViewById(R.id.AngleAminLabel);
        TextView AngleAsecLabel = findViewById(R.id.AngleAsecLabel);

        EditText editAngleBdegree = findViewById(R.id.editAngleBdegree);
        EditText editAngleBmin = findViewById(R.id.editAngleBmin);
        EditText editAngleBsec = findViewById(R.id.editAngleBsec);
        TextView AngleBdegreeLabel = findViewById(R.id.AngleBdegreeLabel);
        TextView AngleBminLabel = findViewById(R.id.AngleBminLabel);
        TextView AngleBsecLabel = findViewById(R.id.AngleBsecLabel);
        
        EditText editAngleCdegree = findViewById(R.id.editAngleCdegree);
        EditText editAngleCmin = findViewById(R.id.editAngleCmin);
        EditText editAngleCsec = findViewById(R.id.editAngleCsec);
        TextView AngleCdegreeLabel = findViewById(R.id.AngleCdegreeLabel);
        TextView AngleCminLabel = findViewById(R.id.AngleCminLabel);
        TextView AngleCsecLabel = findViewById(R.id.AngleCsecLabel);
        
        if(angleUnits == 3) {
            editAngleA.setVisibility(View.GONE);
            editAngleB.setVisibility(View.GONE);
            editAngleC.setVisibility(View.GONE);
            
            editAngleAdegree.setVisibility(View.VISIBLE);
            editAngleAmin.setVisibility(View.VISIBLE);
            editAngleAsec.setVisibility(View.VISIBLE);
            AngleAdegreeLabel.setVisibility(View.VISIBLE);
            AngleAminLabel.setVisibility(View.VISIBLE);
            AngleAsecLabel.setVisibility(View.VISIBLE);
            
            editAngleBdegree.setVisibility(View.VISIBLE);
            editAngleBmin.setVisibility(View.VISIBLE);
            editAngleBsec.setVisibility(View.VISIBLE);
            AngleBdegreeLabel.setVisibility(View.VISIBLE);
            AngleBminLabel.setVisibility(View.VISIBLE);
            AngleBsecLabel.setVisibility(View.VISIBLE);

            editAngleCdegree.setVisibility(View.VISIBLE);
            editAngleCmin.setVisibility(View.VISIBLE);
            editAngleCsec.setVisibility(View.VISIBLE);
            AngleCdegreeLabel.setVisibility(View.VISIBLE);
            AngleCminLabel.setVisibility(View.VISIBLE);
            AngleCsecLabel.setVisibility(View.VISIBLE);
        } else {
            editAngleA.setVisibility(View.VISIBLE);
            editAngleB.setVisibility(View.VISIBLE);
            editAngleC.setVisibility(View.VISIBLE);
            
            editAngleAdegree.setVisibility(View.GONE);
            editAngleAmin.setVisibility(View.GONE);
            editAngleAsec.setVisibility(View.GONE);
            AngleAdegreeLabel.setVisibility(View.GONE);
            AngleAminLabel.setVisibility(View.GONE);
            AngleAsecLabel.setVisibility(View.GONE);
            
            editAngleBdegree.setVisibility(View.GONE);
            editAngleBmin.setVisibility(View.GONE);
            editAngleBsec.setVisibility(View.GONE);
            AngleBdegreeLabel.setVisibility(View.GONE);
            AngleBminLabel.setVisibility(View.GONE);
            AngleBsecLabel.setVisibility(View.GONE);
            
            editAngleCdegree.setVisibility(View.GONE);
            editAngleCmin.setVisibility(View.GONE);
            editAngleCsec.setVisibility(View.GONE);
            AngleCdegreeLabel.setVisibility(View.GONE);
            AngleCminLabel.setVisibility(View.GONE);
            AngleCsecLabel.setVisibility(View.GONE);
        }
    }
    
    /**
     * Writes the first triangle into the fields. Before a solve, with errorState other than 2, it
     * only blanks zero angles and returns. Otherwise it converts rawAngleA..rawAngleC into the
     * shown unit, writes the angles and, unless errorState is 2, the sides, and then computes area
     * and height.
     */
    public final void solveTriangleOne() {
        EditText editA = findViewById(R.id.editSideA);
        EditText editB = findViewById(R.id.editSideB);
        EditText editC = findViewById(R.id.editSideC);

        EditText editAngleA = findViewById(R.id.editAngleA);
        EditText editAngleB = findViewById(R.id.editAngleB);
        EditText editAngleC = findViewById(R.id.editAngleC);

        // Clear all angle fields which are equal to zero so that user cannot see any zeroes.
        if((!done && errorState != 2)) {
			if(angleA == 0) {
				editAngleA.setText("");
	        }
	        if(angleB == 0) {
	        	editAngleB.setText("");
	        }
	        // Angle C is kept for a right triangle, where it shows the locked right angle.
	        if(!isRightTriangle) {
	            if(angleC == 0) {
	            	editAngleC.setText("");
	            }
	        }
	        // In unit 3 the split fields are blanked the same way, because updateAngleFields takes
	        // its own not-done path under the same conditions.
	        if(angleUnits == 3) {
	    		updateAngleFields();
    		}
			return;
		}
        // Set the fillable fields to the text output of the changed values sent to the method.
        double shownAngleA = rawAngleA;
        double shownAngleB = rawAngleB;
        double shownAngleC = rawAngleC;
        // Radians are computed straight from the degree values, so 90 shows as about 1.5708 before
        // formatting.
        if(angleUnits == 1) {
        	shownAngleA = Math.toRadians(rawAngleA);
        	shownAngleB = Math.toRadians(rawAngleB);
        	shownAngleC = Math.toRadians(rawAngleC);
        }
        if(angleUnits == 2) {
        	// For grads the product is rounded to ten places before the division, so 90 gives
        	// roundTo10(18000) / 180 = 100 exactly.
        	shownAngleA = (roundTo10(rawAngleA * 200) / 180);
        	shownAngleB = (roundTo10(rawAngleB * 200) / 180);
        	shownAngleC = (roundTo10(rawAngleC * 200) / 180);
        }
        
        if(angleUnits == 3) {
    		// In unit 3, updateAngleFields writes the angles and, once done, the sides, and the
    		// writes below are skipped.
    		updateAngleFields();
    	}
        else {
            editAngleA.setText(formatValue(shownAngleA));
	        editAngleB.setText(formatValue(shownAngleB));
	        if(isRightTriangle && angleUnits == 1) {
	        	// For a right triangle in radians, angle C is shown as the π/2 markup instead of
	        	// 1.5708.
	        	editAngleC.setText(Html.fromHtml("&#960;/<small>2</small>"));
	        } else {
	            editAngleC.setText(formatValue(shownAngleC));
	        }
	        
            // errorState 2 stops after the angles, leaving sides, area and height as they are.
            if(errorState == 2) {
            	return;
            }
        	editA.setText(formatValue(sideA));
        	editB.setText(formatValue(sideB));
        	editC.setText(formatValue(sideC));
        }
 
        // Calculate area using Heron's formula.
        TextView textArea = findViewById(R.id.textArea);
        TextView textHeight = findViewById(R.id.textHeight);
        // This point is reached in unit 3 even with errorState 2, since that return sits in the
        // other branch. A zero sideA is taken as no sides and leaves area and height as they are.
        if(sideA == 0) {
        	return;
        }
        // Heron's formula. Sides 3, 4, 5 give a half-perimeter s = 6 and area =
        // sqrt(6·3·2·1) = 6. Sides that cannot form a triangle make the product negative and the
        // area NaN.
        double halfPerimeter = 0.5 * (sideA + sideB + sideC);
        // The product under the root is halfPerimeter times its gap to each side. It is zero for
        // sides 1, 2, 3, where s = 3 equals the longest side, so both area and height come out 0.
        double area = Math.sqrt(halfPerimeter * (halfPerimeter - sideA) * (halfPerimeter - sideB) * (halfPerimeter - sideC));
        
        // Calculate height of selected side.
        if(isRightTriangle) {
            // For a right triangle the height shown is sideA itself.
            height = sideA;
        } else {
        	// Twice the area over the base: sides 3, 4, 5 with area 6 give 2·6 / 5 = 2.4.
        	height = 2 * area / sideC;
        }
        

        textArea.setText(formatValue(area));
        textHeight.setText(formatValue(height));
        // The field writes above fire the watchers that clear solved, but the fields show the
        // solved triangle again.
        solved = done;
        
    	return;
    }
    
    /**
     * Shows the second triangle held in altAngleA..altSideC, whose angles are in degrees and converted
     * only for display.
     */
    public final void solveTriangleTwo() {
        // Unlike solveTriangleOne, it writes every field with no check of done or errorState. Its
        // degree, minute and second split stays in locals, so angle*Degrees and the other split
        // fields keep the first triangle's values.
        EditText editA = findViewById(R.id.editSideA);
        EditText editB = findViewById(R.id.editSideB);
        EditText editC = findViewById(R.id.editSideC);
        
        EditText editAngleA = findViewById(R.id.editAngleA);
        EditText editAngleB = findViewById(R.id.editAngleB);
        EditText editAngleC = findViewById(R.id.editAngleC);

        TextView textArea = findViewById(R.id.textArea);
        TextView textHeight = findViewById(R.id.textHeight);
        
        // Set the fillable fields to the text output of the changed values sent to the method.
        double shownAngleA = altAngleA;
        double shownAngleB = altAngleB;
        double shownAngleC = altAngleC;
        if(angleUnits == 1) {
        	shownAngleA = Math.toRadians(altAngleA);
        	shownAngleB = Math.toRadians(altAngleB);
        	shownAngleC = Math.toRadians(altAngleC);
        }
        if(angleUnits == 2) {
        	// Grads here are not passed through roundTo10; formatValue still rounds them to digits
        	// places.
        	shownAngleA = (altAngleA * 200) / 180;
        	shownAngleB = (altAngleB * 200) / 180;
        	shownAngleC = (altAngleC * 200) / 180;
        }
        // Convert and update angle fields.
        if(angleUnits == 3) {
        	// The split repeats updateAngleFields on the alt angles: 30.5 gives 30 degrees, 0.5·60
        	// = 30 minutes and 0 seconds.
        	double a = altAngleA;
        	double b = altAngleB;
        	double c = altAngleC;
        	// Convert for angle A.
            int degreesA = (int)a;
            a = (a - degreesA) * 60d;
            int minutesA = (int)a;
            int secondsA = (int)Math.round((a - minutesA) * 60);
            
            // Convert for angle B.
            int degreesB = (int)b;
            b = (b - degreesB) * 60d;
            int minutesB = (int)b;
            int secondsB = (int)Math.round((b - minutesB) * 60);
            
            // Convert for angle C.
            int degreesC = (int)c;
            c = (c - degreesC) * 60d;
            int minutesC = (int)c;
            int secondsC = (int)Math.round((c - minutesC) * 60);
            
            // Seconds and minutes that round up to 60 are carried, as in updateAngleFields.
            if(secondsA == 60) { minutesA++; secondsA = 0; }
            if(secondsB == 60) { minutesB++; secondsB = 0; }
            if(secondsC == 60) { minutesC++; secondsC = 0; }
            if(minutesA == 60) { degreesA++; minutesA = 0; }
            if(minutesB == 60) { degreesB++; minutesB = 0; }
            if(minutesC == 60) { degreesC++; minutesC = 0; }
            
            EditText editAngleAdegree = findViewById(R.id.editAngleAdegree);
            EditText editAngleAmin = findViewById(R.id.editAngleAmin);
            EditText editAngleAsec = findViewById(R.id.editAngleAsec);
            EditText editAngleBdegree = findViewById(R.id.editAngleBdegree);
            EditText editAngleBmin = findViewById(R.id.editAngleBmin);
            EditText editAngleBsec = findViewById(R.id.editAngleBsec);
            EditText editAngleCdegree = findViewById(R.id.editAngleCdegree);
            EditText editAngleCmin = findViewById(R.id.editAngleCmin);
            EditText editAngleCsec = findViewById(R.id.editAngleCsec);
            
            editAngleAdegree.setText(String.valueOf(degreesA));
            editAngleAmin.setText(String.valueOf(minutesA));
            editAngleAsec.setText(String.valueOf(secondsA));
            editAngleBdegree.setText(String.valueOf(degreesB));
            editAngleBmin.setText(String.valueOf(minutesB));
            editAngleBsec.setText(String.valueOf(secondsB));
            editAngleCdegree.setText(String.valueOf(degreesC));
            editAngleCmin.setText(String.valueOf(minutesC));
            editAngleCsec.setText(String.valueOf(secondsC));
            
            // Update side fields for Triangle Mode Two.
        	editA.setText(formatValue(altSideA));
        	editB.setText(formatValue(altSideB));
        	editC.setText(formatValue(altSideC));
        } else {
	        editA.setText(formatValue(altSideA));
	        editB.setText(formatValue(altSideB));
	        editC.setText(formatValue(altSideC));
	        
	        editAngleA.setText(formatValue(shownAngleA));
	        editAngleB.setText(formatValue(shownAngleB));
	        // Angle C is left as it is for a right triangle, where updateRightTriangleImage has
	        // locked it.
	        if(!isRightTriangle) {
	        	editAngleC.setText(formatValue(shownAngleC));
	        }
        }
        // Calculate area using Heron's formula.
        double sideATwo = tempSideA;
        double sideBTwo = tempSideB;
        double sideCTwo = tempSideC;
        // Each alt side that is zero falls back to the matching tempSide copy of the first
        // triangle made in onStart. The area therefore uses the second triangle's sides where they
        // are set and the first triangle's elsewhere.
        if(altSideA != 0) {
        	sideATwo = altSideA;
        }
        if(altSideB != 0) {
        	sideBTwo = altSideB;
        }
        if(altSideC != 0) {
        	sideCTwo = altSideC;
        }
        double halfPerimeter = 0.5 * (sideATwo + sideBTwo + sideCTwo);
        double area = Math.sqrt(halfPerimeter * (halfPerimeter - sideATwo) * (halfPerimeter - sideBTwo) * (halfPerimeter - sideCTwo));

        // Calculate height of selected side.
        if(isRightTriangle) {
            heightTwo = sideA;
        } else {
        	// The second triangle's height is on its side C, with the same fallback as the area,
        	// and goes into heightTwo, which is the value displayed below.
        	heightTwo = 2 * area / sideCTwo;
        }

        textArea.setText(formatValue(area));
        textHeight.setText(formatValue(heightTwo)); 
        solved = done;
    }
    
    /**
     * Sets the triangle picture and the locked state of angle C from isRightTriangle. A right
     * triangle gets one of four images by rightTriImage (other values leave the image unchanged),
     * has angle C set to the right angle in the current unit, and has all C fields disabled in
     * grey. Otherwise the plain image is shown and every C field is cleared, zeroed and re-enabled
     * in white and black.
     */
    public final void updateRightTriangleImage() {
        final ImageView image = findViewById(R.id.image);
        final Drawable triangle_equal = ResourcesCompat.getDrawable(getResources(), R.drawable.triangle_equal, null); // Load the triangle drawables.
        final Drawable triangle_right = ResourcesCompat.getDrawable(getResources(), R.drawable.triangle_right, null);
        final Drawable triangle_right1 = ResourcesCompat.getDrawable(getResources(), R.drawable.triangle_right1, null);
        final Drawable triangle_right2 = ResourcesCompat.getDrawable(getResources(), R.drawable.triangle_right2, null);
        final Drawable triangle_right3 = ResourcesCompat.getDrawable(getResources(), R.drawable.triangle_right3, null);
        EditText editAngleC = findViewById(R.id.editAngleC);
        EditText editAngleCdegree = findViewById(R.id.editAngleCdegree);
        EditText editAngleCmin = findViewById(R.id.editAngleCmin);
        EditText editAngleCsec = findViewById(R.id.editAngleCsec);
        
        if(isRightTriangle) {
        	if(rightTriImage == 0) {
        		image.setImageDrawable(triangle_right);
        	}
        	if(rightTriImage == 1) {
        		image.setImageDrawable(triangle_right1);
        	}
        	if(rightTriImage == 2) {
        		image.setImageDrawable(triangle_right2);
        	}
        	if(rightTriImage == 3) {
        		image.setImageDrawable(triangle_right3);
        	}
            // Show angle c as solved 90 degrees
            if(angleUnits == 0) {
            	// The right angle in each unit is 90 degrees, π/2 radians or 100 grads. Unit 3
            	// sets only angleCDegrees and leaves angleC unchanged.
            	angleC = 90d;
            }
            if(angleUnits == 1) {
            	angleC = 1.570796326794897;
            }
            if(angleUnits == 2) {
            	angleC = 100d;
            }
            if(angleUnits == 3) {
            	angleCDegrees = 90;
            }
            if(angleUnits == 1) {
            	// Radians get the π/2 markup because the int cast below would show 1.5708 as 1;
            	// for degrees and grads the cast shows 90 or 100.
            	editAngleC.setText(Html.fromHtml("&#960;/<small>2</small>"));
            } else {
                editAngleC.setText(String.valueOf((int)angleC));
            }
            editAngleC.setEnabled(false);
            // The colors are ARGB: a light grey background and mid-grey text show the field as
            // disabled.
            editAngleC.setBackgroundColor(0xffdddddd);
            editAngleC.setTextColor(0xffa1a1a1);
            
            // A right angle has zero minutes and seconds in every unit, so these are set outside
            // the unit checks.
            angleCMinutes = 0;
            angleCSeconds = 0;

            editAngleCdegree.setText(String.valueOf(angleCDegrees));
            editAngleCmin.setText("0");
            editAngleCsec.setText("0");
            
            editAngleCdegree.setEnabled(false);
            editAngleCmin.setEnabled(false);
            editAngleCsec.setEnabled(false);
            
            editAngleCdegree.setBackgroundColor(0xffdddddd);
            editAngleCdegree.setTextColor(0xffa1a1a1);
            
            editAngleCmin.setBackgroundColor(0xffdddddd);
            editAngleCmin.setTextColor(0xffa1a1a1);
            
            editAngleCsec.setBackgroundColor(0xffdddddd);
            editAngleCsec.setTextColor(0xffa1a1a1);
        } else {
            image.setImageDrawable(triangle_equal);
            // The right angle is removed from angleC and its split, and the cleared texts below
            // fire the watchers of the C fields.
            angleC = 0;
            angleCDegrees = 0;
            angleCMinutes = 0;
            angleCSeconds = 0;
            
            editAngleC.setText("");
            editAngleC.setEnabled(true);
            editAngleC.setBackgroundColor(Color.WHITE);
            editAngleC.setTextColor(Color.BLACK);
            
            editAngleCdegree.setText("");
            editAngleCmin.setText("");
            editAngleCsec.setText("");
            
            editAngleCdegree.setEnabled(true);
            editAngleCmin.setEnabled(true);
            editAngleCsec.setEnabled(true);
            
            editAngleCdegree.setBackgroundColor(Color.WHITE);
            editAngleCdegree.setTextColor(Color.BLACK);
            
            editAngleCmin.setBackgroundColor(Color.WHITE);
            editAngleCmin.setTextColor(Color.BLACK);
            
            editAngleCsec.setBackgroundColor(Color.WHITE);
            editAngleCsec.setTextColor(Color.BLACK);
        }
    }
    
    /**
     * Sets the angles header for the unit: a ring sign for degrees and for unit 3, and (rad) or
     * (grad) in small markup. For a right triangle not yet solved, it also puts the right angle
     * into angleC in the current unit. It then writes that value to the single C field, and writes
     * angleCDegrees to the C degree field, which is set to 90 here only in unit 3.
     */
    public final void updateAngleTitle() {
        TextView angleTitle = findViewById(R.id.angleTitle);
        String title = getString(R.string.angles);
        if(angleUnits == 0) {
        	title = title + "\u02da";
        	angleTitle.setText(title);
        }
        if(angleUnits == 1) {
        	angleTitle.setText(Html.fromHtml(title + " <small>(rad)</small>"));
        }
        if(angleUnits == 2) {
        	angleTitle.setText(Html.fromHtml(title + " <small>(grad)</small>"));
        }
        if(angleUnits == 3) {
        	title = title + "\u02da";
        	angleTitle.setText(title);
        }
    	if(isRightTriangle) {
    		if(!solved) {
                // Show angle c as solved 90 degrees
                TextView editAngleC = findViewById(R.id.editAngleC);
                TextView editAngleCdegree = findViewById(R.id.editAngleCdegree);
                if(angleUnits == 0) {
                		angleC = 90d;
                }
                if(angleUnits == 1) {
                		angleC = 1.570796326794897;
                	}
                if(angleUnits == 2) {
                	angleC = 100d;
                }
                // Unlike updateRightTriangleImage, unit 3 here also sets angleC to 90 and clears
                // the minutes and seconds.
                if(angleUnits == 3) {
                	angleC = 90d;
                	angleCDegrees = 90;
                	angleCMinutes = 0;
                	angleCSeconds = 0;
                }
                if(angleUnits == 1) {
                	editAngleC.setText(Html.fromHtml("&#960;/<small>2</small>"));
                } else {
                    editAngleC.setText(String.valueOf((int)angleC));
                }
                editAngleCdegree.setText(String.valueOf(angleCDegrees));
    		}
    	}
    }

    // Running the program.
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
    	// Create default screen layout.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        // super.onCreate and setContentView come after requestWindowFeature, because Android
        // accepts window features only before content is added.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
		// Initialize the Mobile Ads SDK and load the banner.
		MobileAds.initialize(this, new AdInitListener());
		// The Mobile Ads SDK is started before the banner request, and the adView reference is
		// kept for the pause, resume and destroy calls in the lifecycle methods.
		adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
        
        // Generate fields in layout and define variables.
        final EditText editA = findViewById(R.id.editSideA);
        final EditText editB = findViewById(R.id.editSideB);
        final EditText editC = findViewById(R.id.editSideC);

        final EditText editAngleA = findViewById(R.id.editAngleA);
        final EditText editAngleB = findViewById(R.id.editAngleB);
        final EditText editAngleC = findViewById(R.id.editAngleC);

        final TextView textArea = findViewById(R.id.textArea);
        final TextView textHeight = findViewById(R.id.textHeight);
        
        final Button buttonSolve = findViewById(R.id.buttonSolve);
        final Button buttonClear = findViewById(R.id.buttonClear);
        final ToggleButton buttonTwo = findViewById(R.id.buttonTwo);
        final ToggleButton buttonRight = findViewById(R.id.buttonRight);
        final ImageButton buttonMenu = findViewById(R.id.buttonMenu);
        final View image = findViewById(R.id.image);
        
        final EditText editAngleAdegree = findViewById(R.id.editAngleAdegree);
        final EditText editAngleAmin = findViewById(R.id.editAngleAmin);
        final EditText editAngleAsec = findViewById(R.id.editAngleAsec);
        final EditText editAngleBdegree = findViewById(R.id.editAngleBdegree);
        final EditText editAngleBmin = findViewById(R.id.editAngleBmin);
        final EditText editAngleBsec = findViewById(R.id.editAngleBsec);
        final EditText editAngleCdegree = findViewById(R.id.editAngleCdegree);
        final EditText editAngleCmin = findViewById(R.id.editAngleCmin);
        final EditText editAngleCsec = findViewById(R.id.editAngleCsec);
        
        // The root view's tag names the layout variant in use, such as "std" or "sw600". Only
        // those two variants, at the pixel sizes tested below, are resized; "sw360", "sw800" and
        // other sizes keep their layout values.
        String screenSize = findViewById(R.id.main).getTag().toString();
		if(!screenSize.equals("sw360") && !screenSize.equals("sw800")) {
        	DisplayMetrics metrics = new DisplayMetrics();
            // Raw pixel sizes of the default display are compared, so a match needs exactly 800 or
            // 854 px of height for "std", or 600, 768 or 1536 px of width for "sw600".
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int resolutionY = metrics.heightPixels;
            int resolutionX = metrics.widthPixels;
            // Adjust image size for the screen.
    		Resources r = getResources();
    		int widthDp = 0, heightDp = 0;
    		boolean adjustSize = false;
    		
    		if(screenSize.equals("std") && resolutionY == 800) {
    			int topMarginDp = 10;
    			int bottomMarginDp = 10;
        
    			// Convert offset from dp to px.
    			int topMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topMarginDp, r.getDisplayMetrics());
    			int bottomMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMarginDp, r.getDisplayMetrics());
        
    			// Create new layout parameters with the offsets.
    			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
    					ViewGroup.LayoutParams.WRAP_CONTENT,
    					ViewGroup.LayoutParams.WRAP_CONTENT
    			);
    			layoutParams.setMargins(0, topMarginPx, 0, bottomMarginPx);
        
    			// Set the layout parameters to the image view.
    			image.setLayoutParams(layoutParams);
    			// The dp sizes are only stored here and are converted to pixels once, after all
    			// the cases, when adjustSize is set.
    			widthDp = 155;    				
    			heightDp = 206;        				
    			adjustSize = true;
    		}
    		if(screenSize.equals("std") && resolutionY == 854) {
    			int topMarginDp = 40;
    			int bottomMarginDp = 20;
        
    			// Convert offset from dp to px.
    			int topMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topMarginDp, r.getDisplayMetrics());
    			int bottomMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMarginDp, r.getDisplayMetrics());
        
    			// Create new layout parameters with the offsets.
    			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
    					ViewGroup.LayoutParams.WRAP_CONTENT,
    					ViewGroup.LayoutParams.WRAP_CONTENT
    			);
    			layoutParams.setMargins(0, topMarginPx, 0, bottomMarginPx);
        
    			// Set the layout parameters to the image view.
    			image.setLayoutParams(layoutParams);
    			widthDp = 155;
    			heightDp = 206;
    			adjustSize = true;        				
    		}
    		if(screenSize.equals("sw600") && (resolutionX == 600 || resolutionX == 768 || resolutionX == 1536)) { // Resize image for tablets.
    			int topMarginDp = 0;
    			int bottomMarginDp = 10;
        
    			// Convert offset from dp to px.
    			int topMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topMarginDp, r.getDisplayMetrics());
    			int bottomMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMarginDp, r.getDisplayMetrics());
        
    			// Create new layout parameters with the offsets.
    			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
    					ViewGroup.LayoutParams.WRAP_CONTENT,
    					ViewGroup.LayoutParams.WRAP_CONTENT
    			);
    			layoutParams.setMargins(0, topMarginPx, 0, bottomMarginPx);
        
    			// Set the layout parameters to the image view.
    			image.setLayoutParams(layoutParams);

    			// Adjust image size for tablets.
    			heightDp = 410;    				
    			widthDp = 310;    				
    			adjustSize = true;
    		}
    		// applyDimension multiplies dp by the screen density and the int cast truncates, so
    		// 155 dp at density 2.0 gives 310 px. The params read back are the FrameLayout ones
    		// just set, so the new size keeps their margins.
    		if(adjustSize) { // Adjust image to new size.
            	int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, r.getDisplayMetrics());
            	int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, r.getDisplayMetrics());
            	ViewGroup.LayoutParams params = image.getLayoutParams();
            	params.width = widthPx;
            	params.height = heightPx;
            	image.setLayoutParams(params);        				
    		}
        }
        
        // Listen for text change and call the solving method.
        editA.addTextChangedListener(new InputTextWatcher(Trig_CalcActivity.this, 0));
        // Each side and single angle field gets an InputTextWatcher with its own index: 0 to 2 for
        // sides A to C, and 3 to 5 for angles A to C.
        editB.addTextChangedListener(new InputTextWatcher(Trig_CalcActivity.this, 1));
        editC.addTextChangedListener(new InputTextWatcher(Trig_CalcActivity.this, 2));
        
        editAngleA.addTextChangedListener(new InputTextWatcher(Trig_CalcActivity.this, 3));
        editAngleB.addTextChangedListener(new InputTextWatcher(Trig_CalcActivity.this, 4));
        editAngleC.addTextChangedListener(new InputTextWatcher(Trig_CalcActivity.this, 5));
        // Create listeners for the degree, minute and second angle fields.
        editAngleAdegree.addTextChangedListener(new AngleTextWatcher(Trig_CalcActivity.this, editAngleAdegree, 7));
        // Each split field passes itself and a distinct index from 0 to 8 to AngleTextWatcher: 7
        // for A degrees, 8 for A minutes, then 0 for A seconds through 6 for C seconds.
        editAngleAmin.addTextChangedListener(new AngleTextWatcher(Trig_CalcActivity.this, editAngleAmin, 8));
        editAngleAsec.addTextChangedListener(new AngleTextWatcher(Trig_CalcActivity.this, editAngleAsec, 0));
        editAngleBdegree.addTextChangedListener(new AngleTextWatcher(Trig_CalcActivity.this, editAngleBdegree, 1));
        editAngleBmin.addTextChangedListener(new AngleTextWatcher(Trig_CalcActivity.this, editAngleBmin, 2));
        editAngleBsec.addTextChangedListener(new AngleTextWatcher(Trig_CalcActivity.this, editAngleBsec, 3));
        editAngleCdegree.addTextChangedListener(new AngleTextWatcher(Trig_CalcActivity.this, editAngleCdegree, 4));
        editAngleCmin.addTextChangedListener(new AngleTextWatcher(Trig_CalcActivity.this, editAngleCmin, 5));
        editAngleCsec.addTextChangedListener(new AngleTextWatcher(Trig_CalcActivity.this, editAngleCsec, 6));

        
        // Action after pressing the right triangle button. 
        buttonRight.setOnClickListener(new TriangleButtonListener(Trig_CalcActivity.this, buttonTwo, 0));        
        // Action after pressing the second triangle button. 
        buttonTwo.setOnClickListener(new TriangleButtonListener(Trig_CalcActivity.this, buttonTwo, 1));        
        // Initiate the listener to clear the fields when called.
        buttonClear.setOnClickListener(new ResetClickListener(Trig_CalcActivity.this, editA, editB, editC, editAngleA, editAngleB, textArea, textHeight, editAngleAdegree, editAngleBdegree, editAngleAmin, editAngleBmin, editAngleAsec, editAngleBsec, buttonTwo, editAngleC, editAngleCdegree, editAngleCmin, editAngleCsec, buttonRight));
        // Solve the listener.
        buttonSolve.setOnClickListener(new TriangleButtonListener(Trig_CalcActivity.this, buttonTwo, 2));   
        // Create listener for settings menu.
        buttonMenu.setOnClickListener(new MenuClickListener(Trig_CalcActivity.this, 0)); 
        // MenuClickListener gets mode 0 for the menu button and mode 1 for the triangle image. The
        // three TriangleButtonListener uses above all share buttonTwo and differ by mode: 0 for
        // the right toggle, 1 for the second-triangle toggle and 2 for solve.
        image.setOnClickListener(new MenuClickListener(Trig_CalcActivity.this, 1));
    }
           
    // Run when the app is paused.
    @Override
    public final void onPause() {
        // The banner is paused before super.onPause. The triangle state is then written to
        // preferences under the keys that onStart reads back.
        if (adView != null) {
            adView.pause(); 
        }
        super.onPause();
        // getPreferences gives a preferences file private to this activity class.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = prefs.edit(); 
        prefEditor.putInt("digit", digits); // stores digits value for use later.
        prefEditor.putInt("angleUnits", angleUnits); // stores current angle units for use later.
        // Doubles are stored as strings because SharedPreferences has no double type.
        // Double.toString keeps every digit, so parseDouble in onStart restores the same value.
        // The raw degree values are saved, not the angleA..angleC working values.
        prefEditor.putString("angleA", Double.toString(rawAngleA)); // stores angle a for use later.
        prefEditor.putString("angleB", Double.toString(rawAngleB)); // stores angle b for use later.
        prefEditor.putString("angleC", Double.toString(rawAngleC)); // stores angle c for use later.
        prefEditor.putString("sideA", Double.toString(sideA)); // stores side A for use later.
        prefEditor.putString("sideB", Double.toString(sideB)); // stores side B for use later.
        prefEditor.putString("sideC", Double.toString(sideC)); // stores side C for use later.
        // done, isRightTriangle and solved are saved under the keys "done", "right" and "solve",
        // which onStart must read with the same names.
        prefEditor.putBoolean("done", done); // stores done boolean for use later.
        prefEditor.putBoolean("right", isRightTriangle); // stores right boolean for use later.
        prefEditor.putBoolean("solve", solved); // stores solve boolean for use later.
        prefEditor.putBoolean("triTwo", hasSecondTriangle); // stores whether a second triangle exists.
        prefEditor.putBoolean("triButton", triButton); // stores the triangle mode toggle.
        prefEditor.putBoolean("grey90", grey90); // stores the right angle toggle.
        prefEditor.putInt("rightTriImage", rightTriImage); // stores image value for use later in method.
        
        // The second triangle's degrees and sides use the same key names with a 2 suffix.
        prefEditor.putString("angleA2", Double.toString(altAngleA)); // stores angle a2 for use later.
        prefEditor.putString("angleB2", Double.toString(altAngleB)); // stores angle b2 for use later.
        prefEditor.putString("angleC2", Double.toString(altAngleC)); // stores angle c2 for use later.
        prefEditor.putString("sideA2", Double.toString(altSideA)); // stores altSideA for use later.
        prefEditor.putString("sideB2", Double.toString(altSideB)); // stores altSideB for use later.
        prefEditor.putString("sideC2", Double.toString(altSideC)); // stores altSideC for use later.

        // apply writes to disk asynchronously and reports no failure, unlike commit.
        prefEditor.apply(); // apply the changes.
    }
    
    // Run when the activity is destroyed.
    @Override
    public final void onDestroy() {
        // The banner is destroyed before super.onDestroy; adView is null-checked in each lifecycle
        // method.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    public final void onResume() {
        // super.onResume runs before the banner resumes, the reverse of the order in onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    
    // Run when app is opened.
    @Override
    public final void onStart() {
        // Runs after onCreate and on each return to the foreground, rebuilding the screen from
        // saved state. On first launch the defaults give 2 digits, degrees, zero values and all
        // flags false.
        super.onStart();
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
 
        ToggleButton buttonRight = findViewById(R.id.buttonRight);

        // Restore digit value
        digits = prefs.getInt("digit", 2); // getting integer   ( 2 is default value)
        angleUnits = prefs.getInt("angleUnits", 0); // get angle units.
        // parseDouble reads back the Double.toString form saved in onPause; the default "0" gives
        // 0.
        rawAngleA = Double.parseDouble(prefs.getString("angleA", "0")); // gets angle a.
        rawAngleB = Double.parseDouble(prefs.getString("angleB", "0")); // gets angle b.
        rawAngleC = Double.parseDouble(prefs.getString("angleC", "0")); // gets angle c.
        sideA = Double.parseDouble(prefs.getString("sideA", "0")); // gets side A.
        sideB = Double.parseDouble(prefs.getString("sideB", "0")); // gets side B.
        sideC = Double.parseDouble(prefs.getString("sideC", "0")); // gets side C.
        done = prefs.getBoolean("done", false); // gets done.
        isRightTriangle = prefs.getBoolean("right", false); // gets right.
        solved = prefs.getBoolean("solve", false); // gets solve.
        hasSecondTriangle = prefs.getBoolean("triTwo", false); // gets whether a second triangle exists.
        triButton = prefs.getBoolean("triButton", false); // gets the triangle mode button state.
        grey90 = prefs.getBoolean("grey90", false); // gets the 90 toggle button.
        rightTriImage = prefs.getInt("rightTriImage", 0); // gets the right triangle image.
        
        altAngleA = Double.parseDouble(prefs.getString("angleA2", "0")); // gets angle a. 2
        altAngleB = Double.parseDouble(prefs.getString("angleB2", "0")); // gets angle b. 2
        altAngleC = Double.parseDouble(prefs.getString("angleC2", "0")); // gets angle c. 2
        altSideA = Double.parseDouble(prefs.getString("sideA2", "0")); // gets side A.
        altSideB = Double.parseDouble(prefs.getString("sideB2", "0")); // gets side B.
        altSideC = Double.parseDouble(prefs.getString("sideC2", "0")); // gets side C.
        
        // The layout, title and image are updated only after the units, isRightTriangle and solved
        // are restored, because these methods read them.
        updateAngleVisibility();
        updateAngleTitle();
        updateRightTriangleImage();
        
        // In both branches the toggle's checked state follows isRightTriangle; grey90 also
        // disables the toggle and drops its shadow.
        if(grey90) {
        	buttonRight.setEnabled(false);
            buttonRight.setShadowLayer(0, 0, 0, Color.BLACK); // remove the shadow.
            if(isRightTriangle) {
                buttonRight.setChecked(true);
            } else {
                buttonRight.setChecked(false);
            }
        }
        else {
            if(isRightTriangle) {
                buttonRight.setChecked(true);
            } else {
                buttonRight.setChecked(false);
            }
        }
        final ToggleButton buttonTwo = findViewById(R.id.buttonTwo);
        // Δ² and Δ¹, after a non-breaking space, label which triangle is shown. While hasSecondTriangle
        // is false, the button's enabled state is not changed here.
        if(hasSecondTriangle) {
        	// The toggle is enabled here only when a second triangle exists, and its checked state
        	// and label follow triButton.
        	buttonTwo.setEnabled(true);
            if(triButton) {
                buttonTwo.setChecked(true);
                buttonTwo.setText(Html.fromHtml("&#160;&#916; &#178;"));
            } else {
                buttonTwo.setChecked(false);
                buttonTwo.setText(Html.fromHtml("&#160;&#916; &#185;"));
            }
        } else {
        	buttonTwo.setShadowLayer(0, 0, 0, Color.BLACK); // remove the shadow.
        }

        // The right-angle value that updateRightTriangleImage or updateAngleTitle put into angleC
        // is replaced here by rawAngleC. tempSideA..tempSideC take a snapshot of the first
        // triangle's sides for the area fallback in solveTriangleTwo.
        angleA = rawAngleA;
    	angleB = rawAngleB;
    	angleC = rawAngleC;
    	tempSideA = sideA;
    	tempSideB = sideB;
    	tempSideC = sideC;
    	// triButton chooses which triangle is shown; on unsolved state solveTriangleOne only
    	// blanks zero fields.
    	if(triButton) {
    		solveTriangleTwo();
    	} else {
    		solveTriangleOne();
    	}
        // Read the haptic feedback setting.
        Settings.System.getInt(getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
    }
}
