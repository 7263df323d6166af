package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Lançador baseado em Context (uso geral), que faz o melhor esforço para iniciar Atividades.
 */
public class ContextLauncher implements IntentLauncher {
    public final Context context;

    @Override
    public void startActivity(@NonNull Intent intent) {
        // A non-Activity Context needs FLAG_ACTIVITY_NEW_TASK on the intent.
        if (PermissionUtils.findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void startActivityForResult(@NonNull Intent intent, int requestCode) {
        // Sem Activity por trás do Context, o resultado não pode ser recebido.
        Activity activity = PermissionUtils.findActivity(context);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        // This path delivers no result. A non-Activity Context needs FLAG_ACTIVITY_NEW_TASK on the
        // intent, so it is added here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public ContextLauncher(Context context, AccessMarker marker) {
        this.context = context;
    }
}
