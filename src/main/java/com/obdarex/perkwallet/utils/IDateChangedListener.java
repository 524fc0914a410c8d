/*
 * Callback for receiving a changed date, passed as a string.
 */
package com.obdarex.perkwallet.utils;

public interface IDateChangedListener {
    void onDateChanged(String date);
}
