package app.listeners;

import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.weldazo.trig_calc.Trig_CalcActivity;

/**
 * Click handler that returns the calculator to its empty state. It zeroes the activity's working
 * values, clears the listed fields and unlocks the mode toggle.
 */
public final class ResetClickListener
	implements View.OnClickListener
{
	public final Trig_CalcActivity calc;
	public final EditText inputB;
	public final EditText inputC;
	public final EditText inputD;
	public final EditText inputF;
	public final EditText inputG;
	public final TextView resultH;
	public final TextView resultI;
	public final EditText inputJ;
	public final EditText inputK;
	public final EditText inputL;
	public final EditText inputM;
	public final EditText inputN;
	public final EditText inputO;
	public final ToggleButton squareToggle;
	public final EditText inputQ;
	public final EditText inputR;
	public final EditText inputS;
	public final EditText inputT;
	public final ToggleButton modeToggle;
	
	public ResetClickListener(Trig_CalcActivity calcIn, EditText inputBIn, EditText inputCIn, EditText inputDIn, EditText inputFIn, EditText inputGIn, TextView resultHIn, TextView resultIIn, EditText inputJIn, EditText inputKIn, EditText inputLIn, EditText inputMIn, EditText inputNIn, EditText inputOIn, ToggleButton squareToggleIn, EditText inputQIn, EditText inputRIn, EditText inputSIn, EditText inputTIn, ToggleButton modeToggleIn)
	{
		calc = calcIn;
		inputB = inputBIn;
		inputC = inputCIn;
		inputD = inputDIn;
		inputF = inputFIn;
		inputG = inputGIn;
		resultH = resultHIn;
		resultI = resultIIn;
		inputJ = inputJIn;
		inputK = inputKIn;
		inputL = inputLIn;
		inputM = inputMIn;
		inputN = inputNIn;
		inputO = inputOIn;
		squareToggle = squareToggleIn;
		inputQ = inputQIn;
		inputR = inputRIn;
		inputS = inputSIn;
		inputT = inputTIn;
		modeToggle = modeToggleIn;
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
	   inputB.setText("");
	   inputC.setText("");
	   inputD.setText("");
	   inputF.setText("");
	   inputG.setText("");
	   resultH.setText("");
	   resultI.setText("");
	   inputJ.setText("");
	   inputK.setText("");
	   inputL.setText("");
	   inputM.setText("");
	   inputN.setText("");
	   inputO.setText("");
	   // Nothing counts as solved or entered after a reset, so the next entries start from an
	   // input count of 0.
	   calc.solved = false;
	   calc.errorState = 0;
	   calc.hasSecondTriangle = false;
	   calc.done = false;
	   calc.triButton = false;
	   
	   // Disabled and also unchecked, so a checked state cannot carry over into the next set of
	   // inputs.
	   squareToggle.setEnabled(false);
	   squareToggle.setChecked(false);
	   
	   // This comes after setChecked because a ToggleButton rewrites its text to its on or off
	   // label whenever its checked state changes.
	   squareToggle.setText(Html.fromHtml("&#160;&#916; &#178;"));	
	   // A zero radius shadow, unlike the radius 1 shadow given to modeToggle below.
	   squareToggle.setShadowLayer(0,0,0, 0xff000000);
	   
	   // Angle C, its degrees and fields Q to T are cleared only outside triangle mode. In
	   // triangle mode they keep their values.
	   if (!calc.isRightTriangle)
	   {
		   calc.angleC = 0;
		   inputQ.setText("");
		   calc.angleCDegrees = 0;
		   inputR.setText("");
		   inputS.setText("");
		   inputT.setText("");
		   modeToggle.setChecked(false);
	   }
	   // Either way, modeToggle ends up checked exactly when isRightTriangle is true.
	   if (calc.isRightTriangle)
	   {
		   modeToggle.setChecked(true);
	   }
	   // The mode toggle is always unlocked on reset, whatever isRightTriangle is.
	   modeToggle.setEnabled(true);
	   calc.grey90 = false;
	   modeToggle.setShadowLayer(1, 1, 1, 0xff000000);
	}
	
}
