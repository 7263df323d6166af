/*
 * Prepares analytics at startup. It preconfigures UMConfigure with an app key and a channel read
 * from a string resource, then hands the remaining setup to an AnalyticsRunnable on the shared
 * TaskExecutor pool. It finishes by logging an app_start event tagged new_user or old_user. If no
 * earlier caller has created that pool, it is created here.
 */
package app.startup;

import app.analytics.Analytics;
import analytics.AnalyticsRunnable;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import concurrent.NamedThreadFactory;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import app.core.AppHolder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import app.util.CoroutineUtils;

import kotlinx.coroutines.CoroutineScope;

import util.TaskExecutor;

public final class AnalyticsInitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Comes from the constructor and supplies the channel resource and the start count, while
     * preInit gets the instance returned by AppHolder.
     */
    public final WeaponApplication application;

    @Override // functions.Function2
    public final Object invoke(Object coroutineScope, Object obj) {
        CoroutineScope coroutineScope2 = (CoroutineScope) coroutineScope;
        AnalyticsInitTask task = (AnalyticsInitTask) create(coroutineScope2, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        String value = "YOUR_UMENG_APP_KEY";
        String appId = value;
        // Logging is switched off before preInit, so the setting is already in place while
        // preconfiguration runs.
        UMConfigure.setLogEnabled(false);
        WeaponApplication.Companion.getClass();
        WeaponApplication application = AppHolder.getApplication();

        String channel = this.application.getString(2131820634);
        MobclickAgent.PageMode pageMode = MobclickAgent.PageMode.AUTO;

        UMConfigure.preInit(application, appId, channel);

        // appContext is set before the runnable is queued and before logEvent runs below.
        Analytics.appContext = application;

        TaskExecutor taskExecutor = TaskExecutor.INSTANCE;
        AnalyticsRunnable task = new AnalyticsRunnable(application, channel, pageMode);

        // Double-checked creation: the unlocked null test skips the lock once the pool exists, and
        // the second test under the lock stops two threads from each building a pool.
        if (taskExecutor.threadPool == null) {
            Object obj2;
            obj2 = taskExecutor.lock;
            synchronized (obj2) {
                if (taskExecutor.threadPool == null) {
                    // With an unbounded LinkedBlockingQueue the pool grows no larger than
                    // corePoolSize, so maxPoolSize and the 60 s keep-alive only matter for threads
                    // above that size.
                    taskExecutor.threadPool = new ThreadPoolExecutor(
                        taskExecutor.corePoolSize,
                        taskExecutor.maxPoolSize,
                        60L,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>(),
                        new NamedThreadFactory(1)
                    );
                }
            }
        }

        // The runnable runs asynchronously, so the event below may be logged before it finishes.
        taskExecutor.threadPool.execute(task);

        // A count of 0 logs new_user; any other value, for example 3, logs old_user.
        if (this.application.getStartAppCountByIntoMain2() == 0) {
            Analytics.logEvent("app_start", "new_user");
        } else {
            Analytics.logEvent("app_start", "old_user");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Passes the stored application on, so the fresh instance keeps the same field.
        return new AnalyticsInitTask(this.application, continuation);
    }

    public AnalyticsInitTask(WeaponApplication weaponApplication, Continuation continuation) {
        super(2, continuation);
        this.application = weaponApplication;
    }
}
