package app.notification;

import H5.Function2;
import a7.CoroutineScope;
import b.ResultKt;
import s5.Unit;
import w5.Continuation;
import y5.SuspendLambda;

public final class ReleasePlayerCoroutine extends SuspendLambda implements Function2 {
   public final SoundPoolHost player;

   public ReleasePlayerCoroutine(SoundPoolHost player, Continuation continuation) {
      super(2, continuation);
      this.player = player;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      return new ReleasePlayerCoroutine(this.player, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((ReleasePlayerCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      this.player.soundPool().release();
      return Unit.INSTANCE;
   }
}
