package billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.support.AppUtils;

/**
 * The app's Play Billing client: it connects to the store, learns which subscriptions the user owns
 * and what the offers cost, and runs the purchase flow. The paywall screen listening is told about
 * loaded products, failures and purchases. Premium means an owned, purchased subscription.
 */
public final class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {
    public static final Shared shared = new Shared();

    public final BillingClient client;
    public final ArrayList<Purchase> purchases = new ArrayList<>();
    public final HashMap<String, ProductDetails> productDetails = new HashMap<>();
    public List<String> pendingProductIds = Collections.emptyList();
    public Listener listener;

    public BillingManager(Context context) {
        this.client = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        connect();
    }

    /**
     * What a paywall screen is told.
     */
    public interface Listener {
        void onProductsLoaded();

        void onBillingError(int responseCode);

        void onPurchased(Purchase purchase, ArrayList<Purchase> purchases);
    }

    /**
     * One manager for the whole app, made on first use.
     */
    public static final class Shared {
        private BillingManager instance;

        public synchronized BillingManager get(Context context) {
            if (instance == null) {
                instance = new BillingManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    public static boolean isActive(BillingManager manager) {
        return manager.isPremium();
    }

    /**
     * Connects again when the connection was lost, so that a new purchase can start.
     */
    public static void launchFlow(BillingManager manager) {
        manager.connect();
    }

    public final boolean isPremium() {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    public final void connect() {
        if (!client.isReady()) {
            client.startConnection(this);
        }
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            notifyError(billingResult.getResponseCode());
            return;
        }
        client.queryPurchasesAsync(BillingClient.ProductType.SUBS, (result, owned) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                purchases.clear();
                purchases.addAll(owned);
            }
        });
        if (!pendingProductIds.isEmpty()) {
            queryProducts(pendingProductIds);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        AppUtils.logError("billing disconnected");
    }

    /**
     * Asks the store for the subscription products; the listener is told they loaded, or the
     * error when the store has none of them.
     */
    public final void queryProducts(List<String> productIds) {
        pendingProductIds = productIds;
        if (!client.isReady()) {
            connect();
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id).setProductType(BillingClient.ProductType.SUBS).build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        client.queryProductDetailsAsync(params, (result, list) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || list.isEmpty()) {
                notifyError(result.getResponseCode() == BillingClient.BillingResponseCode.OK
                        ? BillingClient.BillingResponseCode.ITEM_UNAVAILABLE : result.getResponseCode());
                return;
            }
            for (ProductDetails details : list) {
                productDetails.put(details.getProductId(), details);
            }
            if (listener != null) {
                listener.onProductsLoaded();
            }
        });
    }

    /**
     * The offer of a product whose offer id or base plan id is offerId, or null when the store did
     * not give it.
     */
    public final ProductDetails.SubscriptionOfferDetails findOffer(String productId, String offerId) {
        ProductDetails details = productDetails.get(productId);
        if (details == null || details.getSubscriptionOfferDetails() == null) {
            return null;
        }
        for (ProductDetails.SubscriptionOfferDetails offer : details.getSubscriptionOfferDetails()) {
            if (offerId != null && (offerId.equals(offer.getOfferId()) || offerId.equals(offer.getBasePlanId()) && offer.getOfferId() == null)) {
                return offer;
            }
        }
        return null;
    }

    /**
     * The price the offer charges after any free phase.
     */
    public final PriceInfo getProductDetails(String productId, String offerId) {
        ProductDetails.SubscriptionOfferDetails offer = findOffer(productId, offerId);
        if (offer == null) {
            return null;
        }
        for (ProductDetails.PricingPhase phase : offer.getPricingPhases().getPricingPhaseList()) {
            if (phase.getPriceAmountMicros() > 0) {
                return new PriceInfo(phase.getFormattedPrice(), phase.getPriceAmountMicros());
            }
        }
        return null;
    }

    public final boolean isOfferAvailable(String productId, String offerId) {
        return findOffer(productId, offerId) != null;
    }

    /**
     * Starts the store's purchase flow for the base plan, or for its offer when one is given; an
     * offer the store did not give ends as an error.
     */
    public final void purchase(Activity activity, String productId, String basePlanId, String offerId) {
        ProductDetails.SubscriptionOfferDetails offer = offerId != null ? findOffer(productId, offerId) : null;
        if (offer == null) {
            offer = findOffer(productId, basePlanId);
        }
        if (offer == null) {
            notifyError(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
            return;
        }
        List<BillingFlowParams.ProductDetailsParams> params = new ArrayList<>();
        params.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails.get(productId)).setOfferToken(offer.getOfferToken()).build());
        BillingResult result = client.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setProductDetailsParamsList(params).build());
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            notifyError(result.getResponseCode());
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null || list.isEmpty()) {
            notifyError(billingResult.getResponseCode());
            return;
        }
        ArrayList<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                bought.add(purchase);
                purchases.add(purchase);
            }
        }
        if (listener != null && !bought.isEmpty()) {
            listener.onPurchased(bought.get(0), bought);
        }
    }

    private void notifyError(int responseCode) {
        if (listener != null) {
            listener.onBillingError(responseCode);
        }
    }
}
