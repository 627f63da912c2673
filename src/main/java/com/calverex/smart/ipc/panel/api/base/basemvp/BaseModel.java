/*
 * Wraps async work so that it is bound to a lifecycle when one is attached, and posts values to a
 * keyed event bus. The presenter attaches the lifecycle and detaches it on teardown. The lifecycle
 * hooks are empty for subclasses to override.
 */
package com.calverex.smart.ipc.panel.api.base.basemvp;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.calverex.android.eventbus.ThingLiveBus;
import com.calverex.smart.asynclib.Async;
import com.calverex.smart.asynclib.rx.Attaches.Promise;
import com.calverex.smart.asynclib.rx.functions.Action;
import com.calverex.smart.asynclib.rx.functions.Call;

public abstract class BaseModel implements IBaseModel {

  private Lifecycle lifecycle;

  /**
   * Before attach or after detach the lifecycle is null, so the task is returned unbound.
   */
  private <T> Async<T> lifecycle(@NonNull Async<T> async) {
    return lifecycle != null ? async.lifecycle(lifecycle) : async;
  }

  /**
   * The three action overloads differ only in the kind of work they wrap; each goes through the
   * same lifecycle binding.
   */
  public <T> Async<T> action(@NonNull Call<T> call) {
    return lifecycle(Async.action(call));
  }

  public <T> void sendLiveData(String key, T t) {
    // The channel is typed by the runtime class of t, so a null t throws NullPointerException from
    // getClass.
    ThingLiveBus.with(key, t.getClass()).send(t);
  }

  public <T> Async<T> action(@NonNull Action<T> action) {
    return lifecycle(Async.action(action));
  }

  public <T> Async<T> action(@NonNull Promise<T> promise) {
    return lifecycle(Async.action(promise));
  }

  @Override
  public void attach(Lifecycle lifecycle) {
    this.lifecycle = lifecycle;
  }

  @Override
  public void detach() {
    lifecycle = null;
  }
  @Override
  public void onDestroy() {
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onPause() {
  }
}
