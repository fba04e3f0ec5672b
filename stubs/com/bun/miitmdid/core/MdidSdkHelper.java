// Stand-in for the MSA OAID SDK (not served by any registry): answers as on a device without an id provider, that no id is supported and the OAID is empty.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MdidSdkHelper {

    /** Calls the listener at once with isSupport false and an empty OAID. */
    public static void InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        IdSupplier supplier = () -> "";
        listener.OnSupport(false, supplier);
    }
}
