package billing;

/**
 * Price of one subscription offer as the store shows it.
 */
public final class PriceInfo {
    public final String formattedPrice;
    public final long priceMicros;

    public PriceInfo(String formattedPrice, long priceMicros) {
        this.formattedPrice = formattedPrice;
        this.priceMicros = priceMicros;
    }

    public final String getFormattedPrice() {
        return formattedPrice;
    }

    public final long getPriceMicros() {
        return priceMicros;
    }
}
