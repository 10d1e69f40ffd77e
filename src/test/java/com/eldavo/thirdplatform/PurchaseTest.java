/*
 * Tests purchases against GoogleBillingUtil. Its static price catalog and sIsPaid flag decide the
 * store's answers, and unpaid resets the flag after every test. A completed purchase reaches the
 * game as an onTransactionCompleted script, only once listenTransactionCompleted has been called.
 * The last two tests cover the signature checks: PurchaseVerification without the store's key, and
 * TestRSA facing a crypto provider that accepts any signature.
 */
package com.eldavo.thirdplatform;

import static com.eldavo.thirdplatform.HostExample.launch;
import static com.eldavo.thirdplatform.HostExample.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.h;

import billing.google.util.core.GoogleBillingUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.SignatureSpi;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private static final String DIA100 = "com.riceball.gpdungeonbrave.dia100.0.99";
    private static final String VIP = "com.riceball.gpdungeonbrave.vip.4.99";

    @After
    public void unpaid() {
        // The flag is static and would outlive the test, so each test ends unpaid.
        GoogleBillingUtil.sIsPaid = false;
    }

    /**
     * The expected script names the product with its dots escaped, then an order id of GPA.
     * followed by hex digits and dashes, then a 13-digit millisecond time.
     */
    private static void assertTransaction(String productID, String script) {
        assertTrue(script, script.matches("cc\\.director\\.emit\\('onTransactionCompleted', '" + productID.replace(".", "\\.")
                + "', 'GPA\\.[-0-9a-f]+', \\d{13}\\);"));
    }

    @Test
    public void paidPurchasesCompleteOnceTheGameListens() {
        GoogleBillingUtil.sCatalog.put(DIA100, "$0.99");
        GoogleBillingUtil.sCatalog.put(VIP, "$4.99");
        launch();
        assertTrue(ThirdPlatform.isProductReady());
        assertEquals("$0.99", ThirdPlatform.getProductPriceText(DIA100));
        // An unknown product gets empty price text rather than an error.
        assertEquals("", ThirdPlatform.getProductPriceText("unknown"));

        // The store answers unpaid.
        ThirdPlatform.buyProduct(DIA100);
        assertEquals(0, scripts().size());

        // Bought before the game listens: rechecked once it does.
        GoogleBillingUtil.sIsPaid = true;
        ThirdPlatform.buyProduct(DIA100);
        assertEquals(0, scripts().size());
        ThirdPlatform.listenTransactionCompleted();
        assertEquals(1, scripts().size());
        assertTransaction(DIA100, scripts().get(0));

        // A subscription stays owned, so a restore reports it again; the consumed product is gone.
        ThirdPlatform.buySubscribeProduct(VIP);
        // The restore emits the owned subscription once more, giving three scripts: DIA100, VIP
        // from the purchase, then the identical VIP script.
        ThirdPlatform.restoreCompletedTransactions();
        List<String> scripts = scripts();
        assertEquals(3, scripts.size());
        assertTransaction(VIP, scripts.get(1));
        assertEquals(scripts.get(1), scripts.get(2));
    }

    @Test
    public void purchaseVerificationRefusesWithoutTheStoresKey() {
        boolean[] called = {false};
        h purchase = new h(DIA100, "GPA.1", 1L, "{\"productId\":\"" + DIA100 + "\"}", "c2lnbmF0dXJl");
        // Only a purchase that verifies triggers the callback, so the flag must stay false.
        PurchaseVerification.getInstance().verify(launch().get(), null, purchase, false, () -> called[0] = true);
        assertFalse(called[0]);
    }

    /** A crypto layer patched to accept any signature. */
    public static class AnySignature extends SignatureSpi {
        protected void engineInitVerify(PublicKey publicKey) {}
        protected void engineInitSign(PrivateKey privateKey) {}
        protected void engineUpdate(byte b) {}
        protected void engineUpdate(byte[] b, int off, int len) {}
        protected byte[] engineSign() { return new byte[256]; }
        protected boolean engineVerify(byte[] sigBytes) { return true; }
        protected void engineSetParameter(String param, Object value) {}
        protected Object engineGetParameter(String param) { return null; }
    }

    /**
     * TestRSA keeps its first result in the singleton. Clearing mInstance by reflection forces a
     * new instance, so test() runs a fresh check.
     */
    private static boolean freshTestRSA() throws Exception {
        Field instance = TestRSA.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        return TestRSA.getInstance().test();
    }

    @Test
    public void testRSAFailsWhereAnySignatureIsAccepted() throws Exception {
        assertTrue(freshTestRSA());
        Provider patched = new Provider("Patched", "1", "accepts any signature") {};
        patched.put("Signature.SHA1withRSA", AnySignature.class.getName());
        // Position 1 puts the patched provider ahead of the defaults, so Signature.getInstance
        // picks AnySignature. The signature TestRSA changes then still verifies, and the check
        // returns false.
        Security.insertProviderAt(patched, 1);
        try {
            assertFalse(freshTestRSA());
        } finally {
            // After the provider is removed, the check runs again so the cached singleton holds a
            // true result for later tests in the same JVM.
            Security.removeProvider("Patched");
            freshTestRSA();
        }
    }
}
