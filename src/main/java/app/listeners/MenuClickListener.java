/*
 * Handles the calculator's menu clicks, with the behaviour chosen by the action number given at
 * construction. Action 0 opens a full-screen settings dialog, shows the current precision and
 * angle-unit labels, and wires its rows to UnitPickerListener pickers and to further instances of
 * this class with actions 2 to 5. Action 1 steps the right-triangle picture through four
 * animations, and action 2 shows a scrolling help dialog. Actions 3, 4 and every other value open
 * store pages, with a web fallback. The work reads and writes shared activity state: digits,
 * angleUnits, isRightTriangle and rightTriImage.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldazo.trig_calc.R;
import com.weldazo.trig_calc.Trig_CalcActivity;

import androidx.core.content.res.ResourcesCompat;

public final class MenuClickListener implements View.OnClickListener {
   /**
    * 0 is the settings dialog, 1 the next right-triangle animation, 2 help, 3 the app store page
    * and 4 the developer page; 5 and any other value open the pro version page.
    */
   public final int action;
   public final Trig_CalcActivity activity;
   
   public MenuClickListener(final Trig_CalcActivity activity, final int action) {
      this.action = action;
      this.activity = activity;
   }
   
   @Override
   public void onClick(View view) {
      switch(action) {
         case 0:
            final Dialog settingsMenu = new Dialog(
                activity, android.R.style.Theme_Light_NoTitleBar);
            
            // The layout must be set before the findViewById calls below, because they search this
            // dialog's views, not the activity's.
            settingsMenu.setContentView(R.layout.settings);
            
            settingsMenu.show();
            
            final View menuPrecision = settingsMenu.findViewById(R.id.menu_precision);
            final View menuUnits = settingsMenu.findViewById(R.id.menu_units);
            final View menuHelp = settingsMenu.findViewById(R.id.menu_help);
            final View menuRate = settingsMenu.findViewById(R.id.menu_rate);
            final View menuMore = settingsMenu.findViewById(R.id.menu_more);
            final View menuProVersion = settingsMenu.findViewById(R.id.menu_proVersion);
            final TextView menuPrecisionUnits = settingsMenu.findViewById(R.id.menu_precision_units);
            final TextView menuUnitsUnits = settingsMenu.findViewById(R.id.menu_units_units);
            
            // Index 0 maps to num0 through index 5 to num5. The same array goes to the precision
            // picker, so the dialog rows and this label use one list.
            final CharSequence[] precisionUnits = new CharSequence[] {activity.getString(R.string.num0), activity.getString(R.string.num1),activity.getString(R.string.num2),activity.getString(R.string.num3),activity.getString(R.string.num4),activity.getString(R.string.num5)};
            
            // digits must be 0 to 5 and angleUnits 0 to 3, or these lookups throw
            // ArrayIndexOutOfBoundsException.
            menuPrecisionUnits.setText(precisionUnits[activity.digits]);
            
            // The index order is degree, radian, grad, degreeM, which matches activity.angleUnits
            // values 0 to 3.
            final CharSequence[] angleUnits = new CharSequence[]{activity.getString(R.string.degree),activity.getString(R.string.radian),activity.getString(R.string.grad),activity.getString(R.string.degreeM)};

            menuUnitsUnits.setText(angleUnits[activity.angleUnits]);
            
            // Mode 0 gives the precision picker and mode 1 the angle-unit picker, and each is
            // handed the label TextView of its own row.
            menuPrecision.setOnClickListener(
                new UnitPickerListener(activity, precisionUnits, menuPrecisionUnits, 0));
            
            menuUnits.setOnClickListener(
                new UnitPickerListener(activity, angleUnits, menuUnitsUnits, 1));
            
            
            // These rows reuse this class with actions 2 to 5, so a click on them runs the
            // matching case below.
            menuHelp.setOnClickListener(new MenuClickListener(activity, 2));
            menuRate.setOnClickListener(new MenuClickListener(activity, 3));
            menuMore.setOnClickListener(new MenuClickListener(activity, 4));
            menuProVersion.setOnClickListener(new MenuClickListener(activity, 5));
            
            break;
            
         case 1:
            // Outside right-triangle mode this click does nothing.
            if (activity.isRightTriangle) {
               final ImageView image = activity.findViewById(R.id.image);

               //rightTriImage cycles through 0..3, one animation per value
               activity.rightTriImage++;

               // Wraps 3 round to 0, as in 3 → 4 → 0. A negative starting value matches none of
               // the four branches below and leaves the image unchanged.
               if (activity.rightTriImage > 3) 
                                             activity.rightTriImage=0;

               if (activity.rightTriImage == 0) {
                  image.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.anim_tri_0, null));
                  // The cast throws ClassCastException unless the resource is an
                  // AnimationDrawable, and the same holds in the three branches below. start()
                  // runs on the drawable that was just set.
                  final AnimationDrawable animation0 = (AnimationDrawable) image.getDrawable(); 
                  animation0.start();
               }

               if (activity.rightTriImage == 1) {
                  image.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.anim_tri_1, null));
                  final AnimationDrawable animation1 = (AnimationDrawable) image.getDrawable();
                   animation1.start();
               }

               if (activity.rightTriImage == 2) {
                  image.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.anim_tri_2, null));
                  final AnimationDrawable animation2 = (AnimationDrawable) image.getDrawable();
                   animation2.start();
               }

               if (activity.rightTriImage == 3) {
                  image.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.anim_tri_3, null));
                  final AnimationDrawable animation3 = (AnimationDrawable) image.getDrawable();
                   animation3.start();
               }
            }
            break;
            
         case 2:
            final AlertDialog.Builder helpDialog = new AlertDialog.Builder(activity, R.style.DialogTheme);
            helpDialog.setTitle(R.string.app_name);
            helpDialog.setIcon(R.drawable.icon);
            // A null listener means OK only closes the dialog.
            helpDialog.setNeutralButton("OK", null);
            final String helpText = activity.getString(R.string.help);
            final ScrollView helpScroll = new ScrollView(activity.getApplicationContext());
            final TextView helpView = new TextView(activity.getApplicationContext());
            // When the context is restricted, no font is loaded, and the null typeface leaves the
            // TextView on its default.
            final Typeface helpTypeface = activity.isRestricted()
                                   ? null
                                   : ResourcesCompat.getFont(activity, R.font.roboto_regular);
            helpView.setText(helpText);
            helpView.setTypeface(helpTypeface);
            helpView.setTextColor(Color.BLACK);
            helpScroll.addView(helpView);
            helpDialog.setView(helpScroll);
            // angleTitle is looked up in the activity's layout, not in the dialog. Its text size
            // in pixels becomes the padding, so 42.7 px gives 42 px on the left, top and right,
            // with 0 at the bottom.
            final TextView angleTitle = activity.findViewById(R.id.angleTitle);
            final int helpPadding = (int)angleTitle.getTextSize();
            helpScroll.setPadding(helpPadding, helpPadding, helpPadding, 0);
            helpDialog.show();

            break;

      case 3:
         final int storeUrl = Trig_CalcActivity.launchCount;
         final String appMarketLink = activity.getString(R.string.appMarketLink);
         final String appWebLink = activity.getString(R.string.appWebLink);
         
         // If no installed app can handle the market link, the web link is opened instead.
         try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appMarketLink)));
            
         } catch (ActivityNotFoundException storeLink) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appWebLink)));
         }
         
         break;
      
      case 4:
         final int more = Trig_CalcActivity.launchCount;
         final String devMarketLink = activity.getString(R.string.devMarketLink);
         final String devWebLink = activity.getString(R.string.devWebLink);

         // Uses the same market-then-web fallback as case 3, here for the developer page.
         try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(devMarketLink)));
            
         } catch (ActivityNotFoundException moreAppsLink) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(devWebLink)));
         }
         
         break;
         
      // Reached by action 5 from the settings menu and by any action outside 0 to 4.
      default:
         final int trial = Trig_CalcActivity.launchCount;
         final String appMarketLinkPro = activity.getString(R.string.appMarketLinkPro);
         final String appWebLinkPro = activity.getString(R.string.appWebLinkPro);

         // Uses the same market-then-web fallback, here for the pro version links.
         try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appMarketLinkPro)));
            
         } catch (ActivityNotFoundException trialLink) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appWebLinkPro)));
         }
         
         break;
      }
   }
}
