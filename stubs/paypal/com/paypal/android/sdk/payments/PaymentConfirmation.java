// Stand-in for com.paypal.android.sdk.payments.PaymentConfirmation (PayPal payments SDK): not
// served by Maven Central. The PaymentActivity stand-in never confirms a payment, so none is made
// here but by a test.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfirmation implements Parcelable {

    /** The proof of payment that PayPal returns. */
    public static class ProofOfPayment {
        private final String paymentId;

        ProofOfPayment(String paymentId) {
            this.paymentId = paymentId;
        }

        public JSONObject toJSONObject() throws JSONException {
            return new JSONObject().put("id", paymentId);
        }
    }

    private final String paymentId;

    public PaymentConfirmation(String paymentId) {
        this.paymentId = paymentId;
    }

    public ProofOfPayment getProofOfPayment() {
        return new ProofOfPayment(paymentId);
    }

    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject().put("response", getProofOfPayment().toJSONObject());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentId);
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel in) {
            return new PaymentConfirmation(in.readString());
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
