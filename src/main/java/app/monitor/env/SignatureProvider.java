/*
 * Returns the raw bytes of the first signing certificate listed in the app's own PackageInfo,
 * fetched with GET_SIGNATURES. It returns null when that array is null or empty. Any further
 * signers are ignored, and an exception from the package manager reaches the dispatcher caller
 * unchanged.
 */
package app.monitor.env;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * 获取应用签名
 */
final class SignatureProvider extends Dispatcher.ServiceBase {
    SignatureProvider() {
    }

    @Override
    public Object handleRequest(int subId, long funId, String funName, Object param) throws Throwable {
        Context context = ContextHolder.getInstance().getContext();
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        Signature[] signatures = packageInfo.signatures;
        if (signatures != null && signatures.length > 0) {
            return signatures[0].toByteArray();
        }
        return null;
    }
}
