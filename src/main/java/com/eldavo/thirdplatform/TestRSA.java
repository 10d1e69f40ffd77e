package com.eldavo.thirdplatform;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

/**
 * Tells whether this device's RSA signature checks can be trusted before a purchase is processed:
 * a key pair made here signs sample bytes, the signature must verify and a changed one must not.
 * The first result is kept.
 */
public class TestRSA {
    private static final String TAG = "TestRSA";
    private static TestRSA mInstance = null;
    private Boolean mResult = null;

    public static synchronized TestRSA getInstance() {
        if (mInstance == null) {
            mInstance = new TestRSA();
        }
        return mInstance;
    }

    public synchronized boolean test() {
        if (mResult == null) {
            mResult = check();
        }
        return mResult;
    }

    private boolean check() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair keyPair = generator.generateKeyPair();
            byte[] data = "TestRSA sample".getBytes("UTF-8");

            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(keyPair.getPrivate());
            signer.update(data);
            byte[] signature = signer.sign();

            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(keyPair.getPublic());
            verifier.update(data);
            boolean isValid = verifier.verify(signature);

            signature[signature.length - 1] ^= 1;
            verifier.initVerify(keyPair.getPublic());
            verifier.update(data);
            boolean isChangedValid = verifier.verify(signature);

            return isValid && !isChangedValid;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
