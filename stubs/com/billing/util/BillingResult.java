// Stand-in for the in-app billing library (not served): response code and message of an operation.
package com.billing.util;

import com.b.a.o;

public class BillingResult implements o {
    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public boolean a() {
        return isSuccess();
    }

    public boolean b() {
        return isFailure();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
