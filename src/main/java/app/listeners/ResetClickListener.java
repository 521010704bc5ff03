package app.listeners;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.weldazo.trig_calc.Trig_CalcActivity;

/**
 * Click handler that returns the calculator to its empty state. It zeroes the activity's working
 * values, clears the listed fields and unlocks the right toggle.
 */
public final class ResetClickListener
	implements View.OnClickListener
{
	public final Trig_CalcActivity calc;
	public final EditText editSideA;
	public final EditText editSideB;
	public final EditText editSideC;
	public final EditText editAngleA;
	public final EditText editAngleB;
	public final TextView textArea;
	public final TextView textHeight;
	public final EditText editAngleAdegree;
	public final EditText editAngleBdegree;
	public final EditText editAngleAmin;
	public final EditText editAngleBmin;
	public final EditText editAngleAsec;
	public final EditText editAngleBsec;
	public final ToggleButton buttonTwo;
	public final EditText editAngleC;
	public final EditText editAngleCdegree;
	public final EditText editAngleCmin;
	public final EditText editAngleCsec;
	public final ToggleButton buttonRight;
	
	public ResetClickListener(Trig_CalcActivity calcIn, EditText editSideAIn, EditText editSideBIn, EditText editSideCIn, EditText editAngleAIn, EditText editAngleBIn, TextView textAreaIn, TextView textHeightIn, EditText editAngleAdegreeIn, EditText editAngleBdegreeIn, EditText editAngleAminIn, EditText editAngleBminIn, EditText editAngleAsecIn, EditText editAngleBsecIn, ToggleButton buttonTwoIn, EditText editAngleCIn, EditText editAngleCdegreeIn, EditText editAngleCminIn, EditText editAngleCsecIn, ToggleButton buttonRightIn)
	{
		calc = calcIn;
		editSideA = editSideAIn;
		editSideB = editSideBIn;
		editSideC = editSideCIn;
		editAngleA = editAngleAIn;
		editAngleB = editAngleBIn;
		textArea = textAreaIn;
		textHeight = textHeightIn;
		editAngleAdegree = editAngleAdegreeIn;
		editAngleBdegree = editAngleBdegreeIn;
		editAngleAmin = editAngleAminIn;
		editAngleBmin = editAngleBminIn;
		editAngleAsec = editAngleAsecIn;
		editAngleBsec = editAngleBsecIn;
		buttonTwo = buttonTwoIn;
		editAngleC = editAngleCIn;
		editAngleCdegree = editAngleCdegreeIn;
		editAngleCmin = editAngleCminIn;
		editAngleCsec = editAngleCsecIn;
		buttonRight = buttonRightIn;
	}

	@Override
	public void onClick(View v)
	{
		//All input fields are reset to "" and 0.0
	   calc.tempSideA = 0;
	   calc.tempSideB = 0;
	   calc.tempSideC = 0;
	   calc.angleA = 0;
	   calc.angleB = 0;
	   calc.altSideA = 0;
	   calc.altSideB = 0;
	   calc.altSideC = 0;
	   calc.altAngleA = 0;
	   calc.altAngleB = 0;
	   calc.altAngleC = 0;
	   calc.angleADegrees = 0;
	   calc.angleAMinutes = 0;
	   calc.angleASeconds = 0;
	   calc.angleBDegrees = 0;
	   calc.angleBMinutes = 0;
	   calc.angleBSeconds = 0;
	   calc.angleCMinutes = 0;
	   calc.angleCSeconds = 0;
	   calc.rawAngleA = 0;
	   calc.rawAngleB = 0;
	   calc.rawAngleC = 0;
	   calc.sideA = 0;
	   calc.sideB = 0;
	   calc.sideC = 0;
	   calc.height = 0;
	   calc.heightTwo = 0;
	   editSideA.setText("");
	   editSideB.setText("");
	   editSideC.setText("");
	   editAngleA.setText("");
	   editAngleB.setText("");
	   textArea.setText("");
	   textHeight.setText("");
	   editAngleAdegree.setText("");
	   editAngleBdegree.setText("");
	   editAngleAmin.setText("");
	   editAngleBmin.setText("");
	   editAngleAsec.setText("");
	   editAngleBsec.setText("");
	   // Nothing counts as solved after a reset, and no error state or second triangle is left.
	   calc.solved = false;
	   calc.errorState = 0;
	   calc.hasSecondTriangle = false;
	   calc.done = false;
	   calc.triButton = false;
	   
	   // Disabled and also unchecked, so a checked state cannot carry over into the next set of
	   // inputs.
	   buttonTwo.setEnabled(false);
	   buttonTwo.setChecked(false);
	   
	   // This comes after setChecked because a ToggleButton rewrites its text to its on or off
	   // label whenever its checked state changes.
	   buttonTwo.setText(Html.fromHtml("&#160;&#916; &#178;"));	
	   // A zero radius shadow, unlike the radius 1 shadow given to buttonRight below.
	   buttonTwo.setShadowLayer(0,0,0, Color.BLACK);
	   
	   // Angle C, its degrees and its fields are cleared only outside right-triangle mode. In
	   // right-triangle mode they keep their values.
	   if (!calc.isRightTriangle)
	   {
		   calc.angleC = 0;
		   editAngleC.setText("");
		   calc.angleCDegrees = 0;
		   editAngleCdegree.setText("");
		   editAngleCmin.setText("");
		   editAngleCsec.setText("");
		   buttonRight.setChecked(false);
	   }
	   // Either way, buttonRight ends up checked exactly when isRightTriangle is true.
	   if (calc.isRightTriangle)
	   {
		   buttonRight.setChecked(true);
	   }
	   // The right toggle is always unlocked on reset, whatever isRightTriangle is.
	   buttonRight.setEnabled(true);
	   calc.grey90 = false;
	   buttonRight.setShadowLayer(1, 1, 1, Color.BLACK);
	}
	
}
