// Stand-in for the Play in-app billing service interface (not served): only getSkuDetails, over the binder.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.a.a.a.a_2;

/**
 * Unlike the Play in-app billing AIDL interface, which also declares isBillingSupported,
 * getBuyIntent, getPurchases and consumePurchase, this stub has only getSkuDetails, and its Stub
 * is a plain holder that does not extend Binder, so it cannot serve calls.
 */
public interface IInAppBillingService extends a_2 {

    class Stub {
        static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
        static final int TRANSACTION_getSkuDetails = IBinder.FIRST_CALL_TRANSACTION + 1;

        public static IInAppBillingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IInAppBillingService) {
                return (IInAppBillingService) local;
            }
            return new Proxy(binder);
        }
    }

    class Proxy implements IInAppBillingService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        public Bundle a(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(Stub.DESCRIPTOR);
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(type);
                if (skusBundle != null) {
                    data.writeInt(1);
                    skusBundle.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                remote.transact(Stub.TRANSACTION_getSkuDetails, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
