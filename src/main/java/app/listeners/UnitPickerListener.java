/*
 * Opens a single-choice dialog over the choices array from the settings menu, either for precision
 * (mode 0) or for angle units (any other mode). The dialog preselects the activity's current
 * digits or angleUnits. Choosing a row goes to SingleChoiceListener and cancelling goes to
 * CancelButtonListener. Both receive this listener, whose public fields expose activity, choices
 * and display.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.dialogs.CancelButtonListener;
import app.dialogs.SingleChoiceListener;

import com.weldazo.trig_calc.R;
import com.weldazo.trig_calc.Trig_CalcActivity;

public final class UnitPickerListener implements View.OnClickListener {
   /**
    * 0 opens the precision dialog; any other value opens the angle-unit dialog.
    */
   public final int mode;
   public final Trig_CalcActivity activity;
   public final CharSequence[] choices;
   public final TextView display;
   
   public UnitPickerListener(final Trig_CalcActivity activity, final CharSequence[] choices,
            final TextView display, final int mode) {
      this.mode = mode;
      this.activity = activity;
      this.choices = choices;
      this.display = display;
   }
   
   @Override
   public void onClick(View view) {
      switch (mode) {
         case 0:
            final AlertDialog.Builder precision = new AlertDialog.Builder(activity,
                                               R.style.DialogTheme);

            precision.setTitle(R.string.digitsZero);
            // digits marks the preselected row and must index into choices.
            precision.setSingleChoiceItems(choices,
                                     activity.digits,
                                     new SingleChoiceListener(this, 3));
            
            // The precision dialog passes codes 3 and 1, and the unit dialog passes 4 and 2, so
            // the shared listener classes get a different code from each picker.
            precision.setNegativeButton(R.string.cancel,     
                                     new CancelButtonListener(1));
            
            precision.show();
            
            break;
         
         default:
            final AlertDialog.Builder units = new AlertDialog.Builder(activity,
                                          R.style.DialogTheme);
            
            units.setTitle(R.string.menu_angleUnits);
            
            // Cancelable is set only on this builder; the precision builder keeps the
            // AlertDialog.Builder default.
            units.setCancelable(true);
            
            // angleUnits marks the preselected row.
            units.setSingleChoiceItems(choices,
                                 activity.angleUnits,
                                 new SingleChoiceListener(this, 4));
            
            units.setNegativeButton(R.string.cancel,     
                                 new CancelButtonListener(2));
            
            units.show();
         }
   }
}
