package com.brasaren.gameapp.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

/**
 * Asks the OAID SDK for the device's advertising id (OAID) and hands the listener the OAID in its
 * answer; a device without an id provider answers an empty one, and callers fall back to their own
 * generated id.
 */
public class MiitHelper implements IIdentifierListener {
    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (listener != null) {
            listener.onIdsValid(supplier.getOAID());
        }
    }

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }
}
