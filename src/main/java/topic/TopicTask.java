package topic;

import androidx.annotation.NonNull;

import app.core.AppHolder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

/**
 * Runs when a topic subscription completes: a successful one is recorded as the subscribed topic,
 * with the time it was made.
 */
public final class TopicTask implements OnCompleteListener {
    public final String topic;
    public final int kind;

    public TopicTask(String topic, int kind) {
        this.topic = topic;
        this.kind = kind;
    }

    @Override
    public void onComplete(@NonNull Task task) {
        if (task.isSuccessful()) {
            WeaponApplication application = AppHolder.getInstance();
            application.subscribeTopic.setValue(application, WeaponApplication.propertyDelegates[61], topic);
            application.subscribeTopicTime.setValue(application, WeaponApplication.propertyDelegates[60], System.currentTimeMillis());
        }
    }
}
