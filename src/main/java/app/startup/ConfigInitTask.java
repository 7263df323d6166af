/*
 * Installs the hub's configuration. A HubConfig built with 9 and false gets an AppHolder and a
 * ToastHelper, is wrapped in an AdManager constructed with 6, and that manager is stored on
 * Hub.INSTANCE.config.
 */
package app.startup;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import config.HubConfig;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import app.core.AppHolder;

import hub.Hub;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import manager.AdManager;

import app.util.CoroutineUtils;

import kotlinx.coroutines.CoroutineScope;

import toast.ToastHelper;

public final class ConfigInitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override // functions.Function2
    public final Object invoke(Object coroutineScope, Object obj) {
        CoroutineScope coroutineScope2 = (CoroutineScope) coroutineScope;
        ConfigInitTask task = (ConfigInitTask) create(coroutineScope2, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        WeaponApplication.Companion.getClass();
        AppHolder.getApplication();
        Hub hub = Hub.INSTANCE;
        HubConfig config = new HubConfig(9, false);
        // Both helpers are attached before the config is wrapped, so the AdManager receives a
        // config that already holds them.
        config.applicationHolder = new AppHolder();
        config.toastHelper = new ToastHelper();
        // This overwrites whatever Hub.INSTANCE.config held before, so each run of the task
        // installs a new AdManager.
        hub.config = new AdManager(config, 6);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Ignores the scope and builds a fresh arity-2 task for each invoke.
        return new ConfigInitTask(2, continuation);
    }

    public ConfigInitTask(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
