package ads.mediation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;

import pl.obsalix.obretor.R;

/**
 * Two uses. The three-argument constructor builds a mediation load callback; the Context
 * constructor builds a font cache whose fields hold Typefaces.
 */
public final class AdLoadCallbackWrapper implements MediationAdLoadCallback {

   public final Object adHolder;
   public final Object listener;
   public final Object adWrapper;

   public AdLoadCallbackWrapper(Object adHolder, Object listener, Object adWrapper) {
      this.adHolder = adHolder;
      this.listener = listener;
      this.adWrapper = adWrapper;
   }

   public AdLoadCallbackWrapper(Context context) {
      // listener holds Medium, adWrapper holds Regular and adHolder holds Bold.
      listener = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
      adWrapper = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
      adHolder = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
   }

   /**
    * volatile, so a thread that skips the lock still sees a fully built instance.
    */
   public static volatile AdLoadCallbackWrapper instance = null;

   /**
    * The context is used only on the first call, to load the fonts.
    */
   public static AdLoadCallbackWrapper getInstance(Context context) {
      if (instance == null) {
         synchronized (AdLoadCallbackWrapper.class) {
            if (instance == null) {
               instance = new AdLoadCallbackWrapper(context);
            }
         }
      }

      return instance;
   }

   public static Typeface loadFont(AttributeSet attrs, Context ctx) {
      TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.Font);
      // 1 gives Medium, 2 Regular, 3 Bold. A missing attribute (-1) or any other value returns
      // null.
      int fontType = ta.getInt(0, -1);
      Typeface typeface = null;
      switch (fontType) {
         case 1:
            typeface = (Typeface) getInstance(ctx).listener;
            break;
         case 2:
            typeface = (Typeface) getInstance(ctx).adWrapper;
            break;
         case 3:
            typeface = (Typeface) getInstance(ctx).adHolder;
            break;
         default:
            break;
      }
      // Recycled before returning; ta must not be used after this.
      ta.recycle();
      return typeface;
   }

   @Override
   public final void onFailure(String errorMsg) {
      // Code 0 and domain "undefined" wrap a plain message.
      AdError error = new AdError(0, errorMsg, "undefined");
      onFailure(error);
   }

   /**
    * The Mobile Ads SDK's internal listener and ad holder that this callback fed are not part of the
    * app (nor of the ad stand-in): a failure is logged.
    */
   @Override
   public final void onFailure(AdError error) {
      Log.w("AdLoadCallbackWrapper", error.toString());
   }

   @Override
   public final Object onSuccess(Object ad) {
      MediationAppOpenAd mediationAdAppOpen = (MediationAppOpenAd) ad;
      // A null ad is reported as a failure. No callback object is returned.
      if (mediationAdAppOpen == null) {
         Log.w("AdLoadCallbackWrapper", "Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
         onFailure("Adapter returned null.");
      }
      return null;
   }
}
