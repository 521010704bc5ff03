/*
 * Receives the ads SDK's initialization-complete callback and does nothing with it; the
 * InitializationStatus passed in is ignored.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
   @Override
   public void onInitializationComplete(InitializationStatus status) {
   }
}
