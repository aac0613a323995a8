/*
 * Holds one eagerly created, app-wide Observable: observers register on it, and notifyALLL wakes
 * all of them without an argument.
 */
package com.jalrorex.app.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class DataObserver extends Observable {

	private DataObserver() {

	}

	public static DataObserver getInstance() {
		return instance;
	}

	public static DataObserver instance = new DataObserver();

	private List<Observer> observers = new ArrayList<Observer>();

	@Override
	public void addObserver(Observer observer) {
		super.addObserver(observer);
		observers.add(observer);
	}

	@Override
	public void deleteObserver(Observer observer) {
		super.deleteObserver(observer);
		observers.remove(observer);
	}

	public void notifyALLL() {
		// Observable.notifyObservers does nothing unless the changed flag is set, so setChanged
		// must come first.
		this.setChanged();
		this.notifyObservers();
	}
}
