/*
 * Binder that carries a reference to the ListenNetStateService that created it.
 */
package com.solvevo.main;

import android.os.Binder;

public class ListenNetStateBinder extends Binder {
    final ListenNetStateService service;

    public ListenNetStateBinder(ListenNetStateService service) {
        this.service = service;
    }
}
