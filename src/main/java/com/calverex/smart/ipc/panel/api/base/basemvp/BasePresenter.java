/*
 * Binds a model and a view to a lifecycle owner and subscribes to keyed bus channels. If an owner
 * is present, a subscription is made with that owner. Without one, the subscription is made
 * forever and recorded so onDestroy can remove it. Lifecycle calls are passed on to the model when
 * it is set.
 */
package com.calverex.smart.ipc.panel.api.base.basemvp;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calverex.android.eventbus.ThingLiveBus;
import com.calverex.android.eventbus.ThingLiveData;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.ipc.panel.api.base.basemvp.livedata.LiveDataObserver;
import com.calverex.smart.ipc.panel.api.base.basemvp.livedata.ObserverListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Presenter 基类
 *
 * @param <M> 代表接口实现类
 * @param <V> 泛型 代表UI接口
 */
@SuppressLint({})
public abstract class BasePresenter<M extends IBaseModel, V> implements IBasePresenter<M, V>,
    ObserverListener {

  public M mIModel;
  public V mIView;

  private LifecycleOwner lifecycleOwner;

  private String TAG = "BasePresenter";

  @Override
  public void attachMV(@NonNull V v, @NonNull M m, @NonNull LifecycleOwner lifecycleOwner) {
    // The model gets the owner's lifecycle before anything else. onObserver runs last, so subclass
    // subscriptions see the owner already set and are made against it.
    mIModel = m;
    mIModel.attach(lifecycleOwner.getLifecycle());
    mIView = v;
    this.lifecycleOwner = lifecycleOwner;
    onObserver();
  }

  @Override
  public void detachMV() {
    // mIModel is dereferenced without a check, so this requires a previous attachMV. The model
    // reference itself is kept.
    mIModel.detach();
    L.i(TAG, "detachMV: " + this.getClass().getName());
    mIView = null;
    lifecycleOwner = null;
  }

  public <T> void observer(String key, Class<T> tClass) {
    // The default observer is a LiveDataObserver that reports back to this presenter as its
    // ObserverListener, tagged with the key.
    observer(key, tClass, new LiveDataObserver(key, this));
  }

  // An empty hook that subclasses override to subscribe to channels at attach time.
  public void onObserver() {
  }
  // Holds only the observers registered without an owner, keyed by their channel.
  public Map<ThingLiveData, Observer> liveDataObserverMap = new ConcurrentHashMap<>();

  public <T> void observer(String key, Class<T> tClass, Observer<? super T> observer) {
    // A subscription made with an owner is not recorded in the map.
    if (lifecycleOwner != null) {
      ThingLiveBus.with(key, tClass).observe(lifecycleOwner, observer);
    } else {
      ThingLiveData thingLiveData = ThingLiveBus.with(key, tClass);
      liveDataObserverMap.put(thingLiveData, observer);
      thingLiveData.observeForever(observer);
    }
  }

  @Override
  public void onDestroy() {
    if (mIModel != null) {
      mIModel.onDestroy();
    }
    // Removes every forever observer from its channel; the map entries themselves are left in
    // place.
    if (liveDataObserverMap != null && !liveDataObserverMap.isEmpty()) {
      for (Map.Entry<ThingLiveData, Observer> observer : liveDataObserverMap.entrySet()) {
        ThingLiveData key = observer.getKey();
        key.removeObserver(observer.getValue());
      }
    }
  }

  @Override
  public void onResume() {
    if (mIModel != null) {
      mIModel.onResume();
    }
  }

  @Override
  public void onPause() {
    if (mIModel != null) {
      mIModel.onPause();
    }
  }
}
