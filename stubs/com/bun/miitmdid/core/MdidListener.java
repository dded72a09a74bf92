// Stand-in for the device-identifier (OAID) service's result listener: how the service hands the
// app the device's OAID. Name and method are this project's own.
package com.bun.miitmdid.core;

public interface MdidListener {

    /**
     * supported: whether the device gives an OAID; oaid: the id, null when it gives none.
     */
    void onIdResult(boolean supported, String oaid);
}
