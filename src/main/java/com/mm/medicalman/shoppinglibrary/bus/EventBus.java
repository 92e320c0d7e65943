package com.mm.medicalman.shoppinglibrary.bus;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The shop's own event bus over RxJava 2. post hands an event to everyone observing its class (or a
 * superclass of it); an observation made with toObservable/observe ends when its owner (an activity
 * or fragment) is destroyed.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** The events of this type, until the owner is destroyed. */
    public <T> Observable<T> toObservable(LifecycleOwner owner, Class<T> eventType) {
        return bus.ofType(eventType).takeUntil(destroyed(owner));
    }

    public <T> Observable<T> observe(LifecycleOwner owner, Class<T> eventType) {
        return toObservable(owner, eventType);
    }

    /** Emits once when the owner reaches ON_DESTROY (at once if it already has). */
    private static Observable<Lifecycle.Event> destroyed(LifecycleOwner owner) {
        return Observable.create(emitter -> {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        });
    }
}
