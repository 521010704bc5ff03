/*
 * Turns the text of one input field into a number stored on the shared Trig_CalcActivity, with one
 * watcher per field and the target picked by variableIndex. After every edit the target value is
 * zeroed and the activity's solved flag is cleared. The text is then parsed with a comma accepted
 * as the decimal mark, and text that does not parse stores 0.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldazo.trig_calc.Trig_CalcActivity;

public final class InputTextWatcher implements TextWatcher {
   /**
    * 0, 1 and 2 write tempSideA, tempSideB and tempSideC; 3 and 4 write angleA and angleB; every
    * other value, negatives included, falls to the default branch and writes angleC.
    */
   public final int variableIndex;
   public final Trig_CalcActivity activity;
   
   public InputTextWatcher(final Trig_CalcActivity activity, final int variableIndex) {
      this.variableIndex = variableIndex;
      this.activity = activity;
   }
   
   @Override
   public void afterTextChanged(Editable s) {
      switch (variableIndex) {
      
      case 0:
         // Zeroed first so that a null Editable leaves 0.0 rather than the value from the previous
         // edit.
         activity.tempSideA = 0.0;
         
         // Any change, even one that parses to the same number, marks the current result as not
         // solved.
         activity.solved = false;

         if (s != null) {
            try {
               // Only commas are swapped, so "3,5" parses as 3.5, while "1,2,3" becomes "1.2.3"
               // and fails.
               activity.tempSideA = Double
                        .parseDouble(s.toString().replace(',', '.'));

            } catch (NumberFormatException unknownNumber) {
               // Empty text, a lone "-" or ".", and letters all throw here, so a half-typed number
               // counts as 0.
               activity.tempSideA = 0;
            }
         }
         break;

      case 1:
         activity.tempSideB = 0.0;
         
         activity.solved = false;

         if (s != null) {
            try {
               activity.tempSideB = Double
                        .parseDouble(s.toString().replace(',', '.'));

            } catch (NumberFormatException unknownNumber) {
               activity.tempSideB = 0;
            }
         }

         break;
         
      case 2:
         activity.tempSideC = 0.0;
         
         activity.solved = false;

         if (s != null) {
            try {
               activity.tempSideC = Double
                        .parseDouble(s.toString().replace(',', '.'));

            } catch (NumberFormatException unknownNumber) {
               activity.tempSideC = 0;
            }
         }
         break;

      case 3:
         activity.angleA = 0.0;
         
         activity.solved = false;

         if (s != null) {
            try {
               activity.angleA = Double
                        .parseDouble(s.toString().replace(',', '.'));

            } catch (NumberFormatException unknownNumber) {
               activity.angleA = 0;
            }
         }
         break;
         
      case 4:
         activity.angleB = 0.0;
         
         activity.solved = false;

         if (s != null) {
            try {
               activity.angleB = Double
                        .parseDouble(s.toString().replace(',', '.'));

            } catch (NumberFormatException unknownNumber) {
               activity.angleB = 0;
            }
         }

         break;
         
      default:
         activity.angleC = 0.0;
         
         activity.solved = false;

         if (s != null) {
            try {
               activity.angleC = Double
                        .parseDouble(s.toString().replace(',', '.'));

            } catch (NumberFormatException unknownNumber) {
               activity.angleC = 0;
            }
         }

         break;
      }
   }

   /**
    * The hooks before and during the change are empty; parsing waits until the edit has been
    * applied.
    */
   @Override
   public void beforeTextChanged(CharSequence sequence, final int start,
         final int count, final int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, final int start,
         final int before, final int count) {
   }
}
