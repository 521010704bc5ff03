package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.weldazo.trig_calc.Trig_CalcActivity;

/**
 * Copies a degree, minute or second field's whole number into the activity part chosen by
 * partIndex, as onCreate hands them out: 7, 8 and 0 to angle A's degrees, minutes and seconds, 1
 * to 3 to angle B's and 4 to 6 to angle C's. The angle's single value is zeroed, since a solve
 * builds it from its parts only while it is 0.
 */
public final class AngleTextWatcher implements TextWatcher {
   public final Trig_CalcActivity activity;
   public final EditText field;
   public final int partIndex;

   public AngleTextWatcher(final Trig_CalcActivity activity, final EditText field,
         final int partIndex) {
      this.activity = activity;
      this.field = field;
      this.partIndex = partIndex;
   }

   @Override
   public void afterTextChanged(Editable s) {
      int part;
      try {
         part = Integer.parseInt(field.getText().toString());
      } catch (NumberFormatException unknownNumber) {
         // Empty text throws here too, so a cleared field reads as 0.
         part = 0;
      }
      activity.solved = false;

      switch (partIndex) {
      case 7:
         activity.angleADegrees = part;
         activity.angleA = 0;
         break;
      case 8:
         activity.angleAMinutes = part;
         activity.angleA = 0;
         break;
      case 0:
         activity.angleASeconds = part;
         activity.angleA = 0;
         break;
      case 1:
         activity.angleBDegrees = part;
         activity.angleB = 0;
         break;
      case 2:
         activity.angleBMinutes = part;
         activity.angleB = 0;
         break;
      case 3:
         activity.angleBSeconds = part;
         activity.angleB = 0;
         break;
      case 4:
         activity.angleCDegrees = part;
         activity.angleC = 0;
         break;
      case 5:
         activity.angleCMinutes = part;
         activity.angleC = 0;
         break;
      default:
         activity.angleCSeconds = part;
         activity.angleC = 0;
         break;
      }
   }

   @Override
   public void beforeTextChanged(CharSequence sequence, final int start,
         final int count, final int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, final int start,
         final int before, final int count) {
   }
}
