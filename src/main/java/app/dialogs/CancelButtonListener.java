package app.dialogs;

import android.content.DialogInterface;

/**
 * The Cancel button of the precision (code 1) and units (code 2) dialogs: it closes the dialog
 * and changes no setting.
 */
public final class CancelButtonListener implements DialogInterface.OnClickListener {
   public final int code;

   public CancelButtonListener(final int code) {
      this.code = code;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
