/*
 * Holds a product's name, price and subscription flag; the package-private constructor fills all
 * three fields.
 */
package com.eldavo.thirdplatform;

class ProductInfo {
    public String name;
    public double price;
    public boolean subscribe;

    ProductInfo(String name, double priceUSD, boolean isSubscribe) {
        this.name = name;
        this.price = priceUSD;
        this.subscribe = isSubscribe;
    }
}
