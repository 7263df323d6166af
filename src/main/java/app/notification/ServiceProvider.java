/*
 * Supplies a context-bound object chosen by kind each time invoke runs: 0 gives the
 * PackageManager, 1 the camera service, and any other value a new SafeHandler.
 */
package app.notification;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import kotlin.jvm.functions.Function0;

public final class ServiceProvider
      implements Function0 {

   public final int kind;

   public final Context context;

   public ServiceProvider(
         Context context,
         int kind
   ) {
      this.kind = kind;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      CameraManager m = null;
      Context context = this.context;
      switch (kind) {
         case 0:
            return context.getPackageManager();
         case 1:
            Object service = context.getSystemService("camera");
            // A camera service that is not a CameraManager, including null, comes back as null.
            return service instanceof CameraManager ? (CameraManager) service : m;
         default:
            return new SafeHandler(context, null, null);
      }
   }
}
