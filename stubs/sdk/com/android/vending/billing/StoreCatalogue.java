/* Stand-in data for Google Play's in-app billing: the store's catalogue of this app's products
   (sku, price), in the order the store lists them. Plain data, not the real store. */
package com.android.vending.billing;

final class StoreCatalogue {
    /**
     * Prices are always sent as USD here; the real store gives local prices and currency.
     */
    static final String[][] PRODUCTS = {
        {"com.jaldatia.slotfever8.coin10k", "$0.99", "10,000 Coins"},
        {"com.jaldatia.slotfever8.coin25k", "$1.99", "25,000 Coins"},
        {"com.jaldatia.slotfever8.coin50k", "$3.99", "50,000 Coins"},
        {"com.jaldatia.slotfever8.coin100k", "$6.99", "100,000 Coins"},
        {"com.jaldatia.slotfever8.coin250k", "$14.99", "250,000 Coins"},
        {"com.jaldatia.slotfever8.coin500k", "$24.99", "500,000 Coins"},
        {"com.jaldatia.slotfever8.coin1000k", "$39.99", "1,000,000 Coins"},
    };

    private StoreCatalogue() {}
}
