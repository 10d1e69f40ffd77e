package com.eldavo.thirdplatform;

import android.app.Activity;
import android.util.Base64;

import com.android.billingclient.api.h;
import com.android.billingclient.api.m;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies the store's signature of a purchase (SHA1withRSA over its original data, with the
 * store's public key for this app) and calls back only for a purchase that verifies. No key is
 * shipped, so the key cannot be read and every purchase is refused.
 */
public class PurchaseVerification {
    private static final String TAG = "PurchaseVerification";
    private static final String BASE64_PUBLIC_KEY = "";
    private static final PurchaseVerification mInstance = new PurchaseVerification();

    public interface VerificationCallback {
        void call();
    }

    public static PurchaseVerification getInstance() {
        return mInstance;
    }

    public void verify(Activity activity, m skuDetails, h purchase, boolean isSubscribe, VerificationCallback callback) {
        if (isSignatureValid(purchase.b(), purchase.c())) {
            callback.call();
        }
    }

    private boolean isSignatureValid(String originalData, String signature) {
        try {
            byte[] keyBytes = Base64.decode(BASE64_PUBLIC_KEY, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(originalData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
