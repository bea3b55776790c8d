// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// receives the device state changes of AmapSwitchManager.
package com.amap.location.support.signal.status;

public interface StatusChangeListener {
    /**
     * The action this listener wants: 5 Wi-Fi connection, 6 screen on or off.
     */
    int getAction();

    /**
     * status is the new state (connected, screen on); the two ints carry nothing for 5 and 6.
     */
    void onChange(int action, boolean status, int extra1, int extra2);
}
