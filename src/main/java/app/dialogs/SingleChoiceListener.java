package app.dialogs;

import android.content.DialogInterface;

import app.listeners.UnitPickerListener;

/**
 * A row picked in a picker's dialog. Code 3 sets the number of decimals and code 4 the angle
 * unit. Either way the pick is shown in the picker's display and the current triangle is shown
 * again with it.
 */
public final class SingleChoiceListener implements DialogInterface.OnClickListener {
   public final UnitPickerListener picker;
   public final int code;

   public SingleChoiceListener(final UnitPickerListener picker, final int code) {
      this.picker = picker;
      this.code = code;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      switch (code) {
         case 3:
            picker.activity.digits = which;
            break;

         default:
            picker.activity.angleUnits = which;
            picker.activity.updateAngleVisibility();
            picker.activity.updateAngleTitle();
      }
      picker.display.setText(picker.choices[which]);
      if (picker.activity.triButton) {
         picker.activity.solveTriangleTwo();
      } else {
         picker.activity.solveTriangleOne();
      }
      dialog.dismiss();
   }
}
