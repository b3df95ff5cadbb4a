/*
 * Forwards onCreate and onSaveInstanceState to each registered ActivityObserver in registration
 * order, holding the list's lock so registration from other threads waits until the loop ends.
 */
package com.zalrorix.b2b.menhu3.ui.activity.observable;

import android.database.Observable;
import android.os.Bundle;

/**
 * 将页面生命周期转发给各观察者
 */
public class ActivityObservable extends Observable<ActivityObserver> {

	public void onCreate(Bundle savedInstanceState) {
		synchronized (mObservers) {
			for (ActivityObserver observer : mObservers) {
				observer.onCreate(savedInstanceState);
			}
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		synchronized (mObservers) {
			for (ActivityObserver observer : mObservers) {
				observer.onSaveInstanceState(outState);
			}
		}
	}
}
