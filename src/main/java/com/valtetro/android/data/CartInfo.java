/*
 * Holds an order being built: its line items, a running subtotal, the tip rate and tip option, and
 * the venue, counter and seat it is for. Once the server has priced the cart, it also holds that
 * cart's JSON along with payment, card and customer fields. Pricing methods read subtotal, tax and
 * fee from the cart JSON when one is held, and otherwise fall back to the counter's tax and fee
 * settings and the local subtotal. Checkout starts at startCheckout. It either fetches a payment
 * token first or goes straight to proceedToCheckout, which fetches a fresh cart or submits the
 * held one. Network replies go to callback objects that are handed this instance and the caller's
 * CartCallback.
 */
package com.valtetro.android.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.valtetro.android.AppHelper;
import com.valtetro.android.AppetizeManager;
import com.valtetro.android.CardType;
import com.valtetro.android.PreferenceHelper;
import com.valtetro.android.R;
import com.valtetro.android.StoringType;
import com.valtetro.android.dialogs.CurrencyMath;
import com.valtetro.android.rest.ApiServices;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class representing current cart information. Contains helper method for
 * pricing.
 */
public class CartInfo implements Parcelable {

    /**
     * Its id goes into every cart, checkout and token request, and it is dereferenced without a
     * null check in those paths and in startCheckout.
     */
    private Venue venue;
    /**
     * Supplies the tax rate and the tax and fee flags whenever no cart JSON is held.
     * getFulfillmentType dereferences it unchecked, so fetchCart, submitCheckout and
     * applyPromoCode2 need it to be set.
     */
    Counter counter;
    public void setSeat(SeatInfo seat) {
        this.seat = seat;
    }
    /**
     * Optional; a null seat sends a null seat id in cart, promo and checkout requests.
     */
    private SeatInfo seat;
    /**
     * Reset to null by clearPaymentMethod at the end of each submitCheckout; a null value is
     * written to a parcel as an empty string.
     */
    private String paymentMethod;
    /**
     * Starts null, but clearPromoAndCart sets it to "", so hasCartAndPromo checks both null and
     * length.
     */
    private String promoCode = null;
    private TipOption tipOption;
    /**
     * Passed as the rate to CurrencyMath.applyPercentFee in the same way that getTenPercentTip
     * passes 10, so it is held on that scale and not as a currency amount.
     */
    private double tip;
    /**
     * Each entry carries its own quantity, so one entry can stand for several units.
     */
    private ArrayList<ItemCart> items;
    /**
     * Running local subtotal kept by adjustSubtotal. recalculateSubtotal replaces it with the cart
     * JSON's subtotal when one can be read.
     */
    private BigDecimal subtotal = new BigDecimal("0.00");
    /**
     * Server-priced cart. While it is non-empty, getTax, getFeeAmount and getJsonSubtotal read
     * tax, fee and subtotal from it instead of computing them.
     */
    String cartJson;
    private String giftCardCode;
    String orderId;
    String checkoutToken;

    /**
     * Both this and serverSubtotal are filled only by applyServerSummary, from "original_subtotal"
     * and "subtotal".
     */
    private BigDecimal originalSubtotal;
    private BigDecimal serverSubtotal;
    private String cardLastFour;
    private String cardType;
    /**
     * The nonce and token are set by startCheckout. submitCheckout sends them only while
     * paymentType is null.
     */
    String paymentNonce;
    String paymentToken;
    private String chaseVoucherEarnedAmount;
    public String customerName;
    public String customerEmail;
    /**
     * Stored by startCheckout and later passed to isFeeWaived and getFeeAmount as the fee waiver
     * code; it is not written to a parcel.
     */
    private String verificationCode;
    private String referralCode;
    String notes;

    /**
     * When non-null, checkout sends it with the processor name "braintree" and leaves out the
     * nonce and token. It is not parceled, so a restored cart has it null.
     */
    String paymentType;


    /**
     * The cart starts with an empty item list and a 0.00 subtotal; cart JSON, promo and payment
     * fields start null.
     */
    public CartInfo(TipOption tipOption, double tip, Venue venue, Counter counter, SeatInfo seat) {
        items = new ArrayList<>();
        this.tipOption = tipOption;
        this.tip = tip;
        this.venue = venue;
        this.counter = counter;
        this.seat = seat;
    }

    /**
     * Used by CREATOR; every field comes from readFromParcel.
     */
    public CartInfo (Parcel in) {
        readFromParcel(in);
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public void setCounter(Counter counter) {
        this.counter = counter;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    /**
     * Returns the live list itself. Edits made through it skip the subtotal bookkeeping until
     * recalculateSubtotal runs.
     */
    public ArrayList<ItemCart> getItems() {
        return items;
    }

    public TipOption getTipOption() {
        return tipOption;
    }

    public void setTipOption(TipOption tipOption) {
        this.tipOption = tipOption;
    }

    public double getTip() {
        return tip;
    }

    public void setTip(double tip) {
        this.tip = tip;
    }

    /**
     * A null list also counts as empty.
     */
    public boolean isEmpty() {
        return items == null || items.size() == 0;
    }

    public String getCartJson() {
        return cartJson;
    }

    public void setCartJson(String cartJson) {
        this.cartJson = cartJson;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCheckoutToken() {
        return checkoutToken;
    }

    public String getCardLastFour() {
        return cardLastFour;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * Merges into the first entry for which isSameAs holds by raising its quantity by one; only
     * when no entry matches is the given object itself appended. Either way the running subtotal
     * is raised through adjustSubtotal.
     */
    public void addItem(ItemCart item) {
        boolean isFound = false;
        for (int i = 0; i < this.items.size(); i++) {
            ItemCart cartItem = this.items.get(i);

            if (cartItem.isSameAs(item)) {
                cartItem.quantity++;
                adjustSubtotal(cartItem.getTotalPrice(),true);
                isFound = true;
                break;
            }
        }
        if(!isFound) {
            this.items.add(item);
            adjustSubtotal(item.getTotalPrice(),true);
        }
    }

    /**
     * Go through all the cart items and count exactly how many alcohol items there are.
     */
    public int countAlcoholItems() {
        // Counts units, not entries. For example, one alcohol entry with quantity 3 and one
        // non-alcohol entry with quantity 2 give 3. An entry with quantity 0 or less adds nothing,
        // because its inner loop never runs.
        int drinksCount = 0;
        if(items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                for (int j = 0; j < items.get(i).quantity; j++) {
                    if (items.get(i).item.getIsAlcohol() == 1) {
                        drinksCount++;
                    }
                }
            }
        }
        return drinksCount;
    }

    /**
     * Only the first matching entry is changed, and by one unit. The entry is dropped once its
     * quantity reaches 0 or below. When nothing matches, neither the list nor the subtotal
     * changes.
     */
    public void removeItem(ItemCart item) {
            for (int i = 0; i < items.size(); i++) {
                ItemCart cartItem = items.get(i);

                if (cartItem.isSameAs(item)) {
                    cartItem.quantity--;
                    adjustSubtotal(item.getTotalPrice(),false);

                    if (cartItem.quantity <= 0) {
                        items.remove(i);
                    }
                    break;
                }
            }
    }

    /**
     * Unlike addItem, this never merges: every call appends a new entry, except for items of type
     * "MIXER_BUILT", which are ignored altogether. Entries with a non-empty bundleItems list get a
     * groupId drawn from 0 to 99.
     */
    public void addItemAssignRandom(ItemCart item) {
        if (!item.item.getType().equals("MIXER_BUILT")) {
            int id = new Random().nextInt(100);

            if (item.bundleItems != null && item.bundleItems.size() > 0) {
                item.groupId = id;
            }
            items.add(item);
            adjustSubtotal(item.getTotalPrice(),true);
        }

    }

    /**
     * Both this method and getTotalForCode pass shouldUpdate as true, so the subtotal is rebuilt
     * before summing.
     */
    public BigDecimal getTotal(Context context, boolean includePromo) {
        return computeTotal(context, true, includePromo, null);
    }

    public BigDecimal getTotalForCode(Context context, boolean includePromo, String feeWaiverCode) {
        return computeTotal(context, true, includePromo, feeWaiverCode);
    }

    /**
     * To calculate the total as per the fees
     */
    public BigDecimal computeTotal(Context context, boolean shouldUpdate, boolean includePromo, String feeWaiverCode) {
        // With shouldUpdate false, the total uses the running subtotal exactly as it stands.
        if (shouldUpdate) {
            recalculateSubtotal();
        }
        return sumTotal(context, subtotal, includePromo, feeWaiverCode);
    }

    /**
     * Returns null, not an empty list, when no entry has type "BUNDLE"; the type match ignores
     * case.
     */
    public ArrayList<ItemCart> getBundleItems() {
        ArrayList<ItemCart> bundleItems = null;
        if (items != null) {
            for (ItemCart item : items ) {
                if (item.item.getType().equalsIgnoreCase("BUNDLE")) {
                    if (bundleItems == null) {
                        bundleItems = new ArrayList<>();
                    }
                    bundleItems.add(item);
                }
            }
        }
        return bundleItems;
    }


    /**
     * A zero subtotal is returned as is and skips tip, tax and fee. An empty cart therefore totals
     * zero even when the counter charges a flat fee.
     */
    public BigDecimal getFinalTotal(Context context, boolean isAmex) {
        BigDecimal subTotal = getSubtotal();
        if (subTotal.doubleValue() != 0) {
            return computeGrossTotal(context, subTotal, isAmex);
        } else {
            return subTotal;
        }
    }



    /**
     * Tip is taken on the subtotal field rather than on localSubTotal; computeTotal passes that
     * same field, so the two agree. Example: subtotal 20.00, tip 3.00, tax 1.60 and fee 1.00 give
     * 25.60.
     */
    private BigDecimal sumTotal(Context context, BigDecimal localSubTotal, boolean includePromo, String feeWaiverCode) {
        BigDecimal tip = getTipOnSubtotal();
        BigDecimal tax = getTax(context, includePromo);
        BigDecimal fee = getFeeAmount(context, includePromo, feeWaiverCode);
        BigDecimal total = localSubTotal;
        total = total.add(tip);
        total = total.add(tax);
        total = total.add(fee);
        return total;
    }

    /**
     * Tip and fee are computed from the given subtotal, while calculateFeesAndTax returns only
     * tax, including any tax on the fee. Example: 20.00 + 3.00 tip + 1.60 tax + 1.00 fee = 25.60.
     */
    private BigDecimal computeGrossTotal(Context context, BigDecimal localSubtotal, boolean isAmex) {
        BigDecimal tip = calculateTip(localSubtotal);
        BigDecimal taxFeeTotal = calculateFeesAndTax(context, localSubtotal, isAmex);
        BigDecimal fee = getFeeAmountFor(context, localSubtotal, isAmex);
        BigDecimal localGrossTotal = new BigDecimal(0);
        localGrossTotal = localGrossTotal.add(localSubtotal);
        localGrossTotal = localGrossTotal.add(tip);
        localGrossTotal = localGrossTotal.add(taxFeeTotal);
        localGrossTotal = localGrossTotal.add(fee);
        return localGrossTotal;
    }

    /**
     * Takes the tip on the running subtotal field; calculateTip does the same for a subtotal
     * passed in.
     */
    public BigDecimal getTipOnSubtotal() {
        return CurrencyMath.applyPercentFee(subtotal, new BigDecimal(getTip()));
    }

    public BigDecimal calculateTip(BigDecimal localSubtotal) {
        return CurrencyMath.applyPercentFee(localSubtotal, new BigDecimal(getTip()));
    }

    /**
     * If the cart JSON is held but its "tax" cannot be read, the result is 0.0. If neither a cart
     * JSON nor a counter is set, the result is also 0.0.
     */
    public BigDecimal getTax(Context context, boolean includePromo) {

        BigDecimal totalPrice = new BigDecimal("0.0");
        if (cartJson != null && cartJson.length() > 0) {
            BigDecimal savingsPrice;
            JSONObject cartJsonObject;
            try {
                savingsPrice = new BigDecimal("0.00");
                cartJsonObject = getCartJsonObject();
                savingsPrice = CurrencyMath.fromDouble(cartJsonObject.getDouble("tax"));
                totalPrice = savingsPrice;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (counter != null) {
            BigDecimal tax = CurrencyMath.fromDouble(counter.getCollectedTaxRate());
            BigDecimal total = BigDecimal.ZERO;

            BigDecimal taxOnTip = BigDecimal.ZERO;
            // The tax rate is applied to the tip as well, if the counter asks for that.
            if (counter.getTaxOnTip() == 1) {
                taxOnTip = CurrencyMath.applyPercentFee(getTipOnSubtotal(), tax);

            }

            BigDecimal taxOnFee = BigDecimal.ZERO;
            if (counter.getTaxOnFee() == 1) {
                // getFees passes includePromo as its feeWaived argument, so the fee taxed here
                // follows the same waiver rule as getFeeAmount.
                taxOnFee = CurrencyMath.applyPercentFee(getFees(context, includePromo), tax);

            }



            // Without braces, the else belongs to the inner if. When getTaxOnTotal is not 1, total
            // stays zero and only the tax on fee and on tip remain.
            if (counter.getTaxOnTotal() == 1)
                if (counter.getTaxChargeAfterDiscount() == 1 && getJsonSubtotal() != null) {
                    total = CurrencyMath.applyPercentFee(getJsonSubtotal(), tax);
                } else {
                    total = CurrencyMath.applyPercentFee(getOriginalSubtotal(), tax);
                }

            total = total.add(taxOnFee).add(taxOnTip);
            totalPrice = total;
        }
        return totalPrice;
    }

    /**
     * The key is read as a string and parsed exactly. If it is missing or unparsable the result is
     * 0.0, and without a cart JSON the result is the running subtotal.
     */
    private BigDecimal getOriginalSubtotal() {

        BigDecimal sub;
        JSONObject cartJsonObject = getCartJsonObject();
        if (cartJsonObject != null) {

            try {
                sub = new BigDecimal(cartJsonObject.getString("original_subtotal"));
            } catch (Exception e) {
                e.printStackTrace();
                sub = new BigDecimal("0.0");
            }
        } else {
            sub = subtotal;
        }
        return sub;
    }

    /**
     * Calculate the tax for the given local subtotal from the counter's tax settings.
     */
    public BigDecimal calculateFeesAndTax(Context context, BigDecimal localSubtotal, boolean isAmex) {
        BigDecimal totalPrice = new BigDecimal("0.0");
        if (counter != null) {
            BigDecimal tax = CurrencyMath.fromDouble(counter.getCollectedTaxRate());
            BigDecimal total = BigDecimal.ZERO;

            BigDecimal taxOnTip = BigDecimal.ZERO;
            if (counter.getTaxOnTip() == 1) {
                taxOnTip = CurrencyMath.applyPercentFee(getTipOnSubtotal(), tax);

            }

            BigDecimal taxOnFee = BigDecimal.ZERO;
            if (counter.getTaxOnFee() == 1) {
                taxOnFee = CurrencyMath.applyPercentFee(getFeeAmountFor(context, localSubtotal, isAmex), tax);

            }



            if (counter.getTaxOnTotal() == 1)
                if (counter.getTaxChargeAfterDiscount() == 1 && getJsonSubtotal() != null) {
                    total = CurrencyMath.applyPercentFee(getJsonSubtotal(), tax);
                } else {
                    total = CurrencyMath.applyPercentFee(localSubtotal, tax);
                }

            total = total.add(taxOnFee).add(taxOnTip);
            totalPrice = total;
        }
        return totalPrice;
    }

    /**
     * Passes no waiver code, so only the logged-in user's stored card can trigger the waiver.
     */
    public BigDecimal getFees(Context context, boolean feeWaived) {
        return getFeeAmount(context, feeWaived, null);
    }

    /**
     * True only when the config flag getShouldAmexCardReduceFee is on, and either the logged-in
     * user has a stored card whose type passes CardType.isAmex or the given code passes
     * CardType.isAmex. With the flag off, the result is false whatever the card or code.
     */
    private boolean isFeeWaived(Context context, String feeWaiverCode) {
        User user = new User(context);
        boolean isAmex = false;
        if (User.isLoggedIn(context)) {
            if (user.getCreditCard() != null && user.getCreditCard().length() > 0 &&
                    user.getCardType() != null && CardType.isAmex(user.getCardType())) {
                isAmex = true;
            }
        }

        boolean isPromoEligible = false;
        if (feeWaiverCode != null) {
            if (CardType.isAmex(feeWaiverCode)) {//If the user is paying by amex code, we do not need to check for the associated types
                isPromoEligible = true;
            }
        }

        // The waiver only applies when the configuration enables it
        isAmex = AppetizeManager.getInstance(context).getConfig().getShouldAmexCardReduceFee() && (isAmex || isPromoEligible);

        return isAmex;
    }

    /**
     * A held cart JSON decides the fee on its own, through its "fee" value, or 0.0 if that value
     * cannot be read. Otherwise the counter fee is zeroed only when isFeeWaived holds and
     * feeWaived is false; passing true keeps the fee.
     */
    public BigDecimal getFeeAmount(Context context, boolean feeWaived, String feeWaiverCode) {

        BigDecimal fee = new BigDecimal("0.00");
        BigDecimal totalFee = new BigDecimal("0.0");
        boolean isAmex = isFeeWaived(context, feeWaiverCode);
        if (cartJson != null && cartJson.length() > 0) {
            JSONObject cartJsonObject;
            try {
                cartJsonObject = getCartJsonObject();
                fee = CurrencyMath.fromDouble(cartJsonObject.getDouble("fee"));
                totalFee = fee;
            } catch (Exception e) {
                e.printStackTrace();
                totalFee = new BigDecimal("0.0");
            }
        } else {
            // getFee must equal 1 for any counter fee to apply; any other value returns 0.0.
            if (counter != null && counter.getFee() == 1) {
                if (isAmex && !feeWaived) {
                    totalFee = new BigDecimal("0.0");
                } else if (counter.getFeeInPercent() == 1) {
                    BigDecimal convF = CurrencyMath.fromDouble(counter.getConvinceFee());
                    // No cart JSON is held in this branch, so getCartJsonObject returns null and
                    // the percentage is always taken on the running subtotal.
                    JSONObject cartJsonObject = getCartJsonObject();
                    if(cartJsonObject != null) {
                        try {
                            double subtotal = cartJsonObject.getDouble("original_subtotal");
                            totalFee = CurrencyMath.applyPercentFee(new BigDecimal(subtotal), convF);
                        } catch (Exception e) {
                            e.printStackTrace();
                            totalFee = new BigDecimal("0.0");
                        }
                    } else {
                        totalFee = CurrencyMath.applyPercentFee(subtotal, convF);
                    }
                } else {
                    // A flat fee is charged once per order and only when the cart has items. For
                    // example, a 1.50 fee with two entries gives 1.50, and an empty cart gives
                    // 0.0.
                    if (this.items != null && this.items.size() > 0) {
                        totalFee = CurrencyMath.fromDouble(counter.getConvinceFee());
                    } else {
                        totalFee = new BigDecimal("0.0");
                    }
                }
            } else {
                Log.d("CartInfo", "Fee is not enabled, Fees: returning 0");
                totalFee = new BigDecimal("0.0");
            }
        }
        return totalFee;
    }

    /**
     * Returns the fees from collective local variables
     * @param context
     * @param localSubTotal Local calculated subtotal
     * @param isAmex User's preference for fee waiver
     * @return BigDecimal fee amount
     */
    public BigDecimal getFeeAmountFor(Context context, BigDecimal localSubTotal, boolean isAmex) {
        // Differs from getFeeAmount in three ways. It checks only the stored card, and only while
        // the config flag is on. It zeroes the fee when that card matches and isAmex is false. In
        // percent mode it takes the cart JSON's "original_subtotal" when a cart is held, falling
        // back to localSubTotal only when none is.
        BigDecimal fee;

        User user = new User(context);
        boolean isCardAmex = false;
        if (AppetizeManager.getInstance(context).getConfig().getShouldAmexCardReduceFee()) {
            if (user != null && user.getCreditCard() != null && user.getCreditCard().length() > 0
                    && user.getCardType() != null && CardType.isAmex(user.getCardType())) {
                isCardAmex = true;
            }
        }

        if (counter != null && counter.getFee() == 1) {
            if (isCardAmex && !isAmex) {
                fee = new BigDecimal("0.0");
            } else if (counter.getFeeInPercent() == 1) {
                BigDecimal convF = CurrencyMath.fromDouble(counter.getConvinceFee());
                JSONObject cartJsonObject = getCartJsonObject();
                if(cartJsonObject != null) {
                    try {
                        double subtotal = cartJsonObject.getDouble("original_subtotal");
                        fee = CurrencyMath.applyPercentFee(new BigDecimal(subtotal), convF);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fee = new BigDecimal("0.0");
                    }
                } else {
                    fee = CurrencyMath.applyPercentFee(localSubTotal, convF);
                }
            } else {
                if (this.items != null && this.items.size() > 0) {
                    fee = CurrencyMath.fromDouble(counter.getConvinceFee());
                } else {
                    fee = new BigDecimal("0.0");
                }
            }
        } else {
            Log.d("CartInfo", "Fees: returning 0");
            fee = new BigDecimal("0.0");
        }
        return fee;
    }

    /**
     * The three preset tips all use the running subtotal; with a subtotal of 40.00 they pass rates
     * 10, 15 and 20 on 40.00 to applyPercentFee.
     */
    public BigDecimal getTenPercentTip() {
        return CurrencyMath.applyPercentFee(subtotal, new BigDecimal(10));
    }

    public BigDecimal getFifteenPercentTip() {
        return CurrencyMath.applyPercentFee(subtotal, new BigDecimal(15));
    }

    public BigDecimal getTwentyPercentTip() {
        return CurrencyMath.applyPercentFee(subtotal, new BigDecimal(20));
    }

    /**
     * Returns null, never zero, when there is no cart JSON or its "subtotal" cannot be read.
     * Callers use the null to fall back to local values.
     */
    private BigDecimal getJsonSubtotal() {
        if (cartJson != null && cartJson.length() > 0) {
            BigDecimal sub = null;
            JSONObject cartJsonObject;
            try {
                cartJsonObject = getCartJsonObject();
                sub = CurrencyMath.fromDouble(cartJsonObject.getDouble("subtotal"));
                return sub;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * A readable server subtotal wins. Otherwise the subtotal is rebuilt from 0.00 by one
     * adjustSubtotal call per unit: for example, an entry with quantity 2 and getTotalPrice 4.50
     * adds 4.50 twice, giving 9.00. An entry with quantity 0 or less still adds its price once.
     */
    public void recalculateSubtotal() {
        subtotal = getJsonSubtotal();
        if (subtotal == null) {
            subtotal = new BigDecimal("0.00");
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).quantity > 0) {
                        for (int j = 0; j < items.get(i).quantity; j++) {
                            adjustSubtotal(items.get(i).getTotalPrice(), true);
                        }
                    } else {
                        adjustSubtotal(items.get(i).getTotalPrice(),true );
                    }
                }
            }
        }
    }

    /**
     * Computes a value without changing the subtotal field. Without a server subtotal it sums
     * getTotalPrice once per unit of each entry's sequence, so entries whose sequence is 0 or less
     * add nothing.
     */
    public BigDecimal getSubtotal() {

        BigDecimal sub = getJsonSubtotal();
        if (sub == null) {
            sub = new BigDecimal("0.00");
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).sequence > 0) {
                        for (int j = 0; j < items.get(i).sequence; j++) {
                            sub = sub.add(BigDecimal.valueOf(items.get(i).getTotalPrice()));
                        }
                    } else {
                        sub = sub.add(new BigDecimal(0));
                    }

                }

            }
        }
        return sub;
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal form, so adding 0.1 adds exactly 0.1.
     * The running subtotal is not rounded here.
     */
    public BigDecimal adjustSubtotal(double cost, boolean isAddition){
        if (isAddition) {
            subtotal = subtotal.add(BigDecimal.valueOf(cost));
        } else {
            subtotal = subtotal.subtract(BigDecimal.valueOf(cost));
        }
        return subtotal;
    }


    /**
     * Runs at the end of every submitCheckout call, whichever branch was taken.
     */
    final void clearPaymentMethod() {
        paymentMethod = null;
    }

    /**
     * Parses a fresh object on each call, so edits to the result do not reach cartJson until it is
     * written back, as proceedToCheckout does. Malformed JSON yields null with no log.
     */
    public JSONObject getCartJsonObject() {
        JSONObject json = null;
        try {
            if (cartJson != null && cartJson.length() > 0)
                json = new JSONObject(cartJson);
        } catch (JSONException e) {
        }
        return json;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one must be
     * matched in the other. paymentType and verificationCode are not restored.
     */
    private void readFromParcel(Parcel parcel) {
        venue = parcel.readParcelable(Venue.class.getClassLoader());
        counter = parcel.readParcelable(Counter.class.getClassLoader());
        seat = parcel.readParcelable(SeatInfo.class.getClassLoader());
        // The subtotal goes through its toString form, which new BigDecimal parses back to the
        // same value and scale.
        subtotal = new BigDecimal(parcel.readString());
        cartJson = parcel.readString();
        promoCode = parcel.readString();
        giftCardCode = parcel.readString();
        orderId = parcel.readString();
        notes = parcel.readString();

        paymentMethod = parcel.readString();
        // valueOf throws for a name that is not a TipOption constant.
        tipOption = TipOption.valueOf(parcel.readString());
        tip = parcel.readDouble();

        // A fresh list is created before readList fills it, so a restored cart never has a null
        // list.
        items = new ArrayList<>();
        parcel.readList(items, ItemCart.class.getClassLoader());
        paymentToken = parcel.readString();
        paymentNonce = parcel.readString();
        // readValue pairs with writeValue and keeps nulls for these nullable fields.
        cardLastFour = (String) parcel.readValue(String.class.getClassLoader());
        referralCode = (String) parcel.readValue(String.class.getClassLoader());
        originalSubtotal = (BigDecimal) parcel.readValue(BigDecimal.class.getClassLoader());
        serverSubtotal = (BigDecimal) parcel.readValue(BigDecimal.class.getClassLoader());
        chaseVoucherEarnedAmount = parcel.readString();
        cardType = parcel.readString();
        customerEmail = parcel.readString();
        customerName = parcel.readString();
        checkoutToken = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null cartJson, promoCode, giftCardCode and paymentMethod are written as empty strings, so
     * after a round trip they come back as "" rather than null. The checks in this class test
     * length as well as null, so both mean absent. tipOption must be non-null here, since its
     * name() is written and valueOf reads it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(venue, flags);
        dest.writeParcelable(counter, flags);
        dest.writeParcelable(seat, flags);
        dest.writeString(subtotal.toString());
        dest.writeString(cartJson != null ? cartJson : "");
        dest.writeString(promoCode != null ? promoCode : "");
        dest.writeString(giftCardCode != null ? giftCardCode : "");
        dest.writeString(orderId);
        dest.writeString(notes);
        dest.writeString(paymentMethod != null ? paymentMethod : "");
        dest.writeString(tipOption.name());
        dest.writeDouble(tip);
        dest.writeList(items);
        dest.writeString(paymentToken);
        dest.writeString(paymentNonce);
        dest.writeValue(cardLastFour);
        dest.writeValue(referralCode);
        dest.writeValue(originalSubtotal);
        dest.writeValue(serverSubtotal);
        dest.writeString(chaseVoucherEarnedAmount);
        dest.writeString(cardType);
        dest.writeString(customerEmail);
        dest.writeString(customerName);
        dest.writeString(checkoutToken);
    }

    /**
     * Lets Android rebuild a cart from a parcel, for example when it is passed between components.
     */
    public final static Parcelable.Creator<CartInfo> CREATOR = new Parcelable.Creator<CartInfo>() {
        @Override
        public CartInfo createFromParcel(Parcel in) {
            return new CartInfo(in);
        }

        @Override
        public CartInfo[] newArray(int size) {
            return new CartInfo[size];
        }
    };

    /**
     * True only when both a cart JSON and a promo code are present and non-empty;
     * proceedToCheckout uses it to decide whether to fetch a new cart.
     */
    public boolean hasCartAndPromo() {
        return cartJson != null && cartJson.length() > 0 && promoCode != null && promoCode.length() > 0;
    }

    /**
     * The promo code becomes "" rather than null; the checks in this class treat both as absent.
     */
    public void clearPromoAndCart() {
        promoCode = "";
        cartJson = null;
    }

    /**
     * Clear information corresponding to this cart.
     */
    public void clearCart(Context context) {
        clearPromoAndCart();

        if (items != null) {
            items.clear();
        }

        giftCardCode = null;
        cartJson = null;
        subtotal = new BigDecimal("0.0");
        notes = null;
        orderId = null;

    }

    /**
     * Equals "original_subtotal" minus "subtotal" from the cart JSON; for example 25.00 minus
     * 20.00 gives 5.00. Without a cart, or if either key cannot be read, the result is 0.
     */
    public BigDecimal getSavings() {
        JSONObject json;
        BigDecimal totalPrice = new BigDecimal(0);
        if ((json = getCartJsonObject()) != null && cartJson != null && cartJson.length() > 0) {
            try {
                double subTotal = json.getDouble("subtotal");
                double sumPrice = json.getDouble("original_subtotal");
                totalPrice = new BigDecimal(sumPrice).subtract(new BigDecimal(subTotal));
            } catch (Exception e) {
                Log.d("CartInfo", e.getLocalizedMessage());
            }
        }
        return totalPrice;
    }

    /**
     * Apply the given promo/gift card code.
     */
    public void applyPromoCode2(Context context, String code, CartCallback cartCallback) {
        this.promoCode = code;
        String content = AppHelper.buildCartJson(isDelivery(), String.valueOf(venue.getId()), items);
        Log.d("CartInfo", "Requesting Cart JSON: " + content);

        String seatId = seat != null ? String.valueOf(seat.getSeatId()) : null;
        String userId = getUserToken(context);
        String counterId = counter != null ? String.valueOf(counter.getId()) : null;
        ApiServices.getUserApi(context).applyPromoCode(userId, content, counterId, promoCode, String.valueOf(getFees(context, true)), String.valueOf(getTax(context, true)), String.valueOf(counter.getTaxChargeAfterDiscount()), seatId, AppetizeManager.getInstance(context).getConfig().getApiToken(), new PromoCodeCallback(this, cartCallback, context));
    }

    public boolean isDelivery() {
        return getFulfillmentType().equals("DELIVERY");
    }

    /**
     * Lane values 0 and 2 mean DELIVERY and any other value means PICKUP; for example, a lane of 1
     * gives PICKUP.
     */
    public String getFulfillmentType() {
        if (counter.getFastPassLane() == 0 || counter.getFastPassLane() == 2) {
            return "DELIVERY";
        } else {
            return "PICKUP";
        }
    }

    public String getUserToken(Context context) {
        User user = new User(context);
        return (user != null) ? user.getUserId() : null;
    }

    /**
     * Store the summary values from the given cart JSON.
     */
    void applyServerSummary(String cartJsonSummary) {
        try {
            JSONObject json = new JSONObject(cartJsonSummary);

            this.originalSubtotal = new BigDecimal(json.getString("original_subtotal"));
            this.serverSubtotal = new BigDecimal(json.getString("subtotal"));
            cardLastFour = json.getString("card_number_last_four");
            cardType = json.getString("card_type");
            chaseVoucherEarnedAmount = json.getString("chase_merch_voucher_earned_amount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure, such as malformed JSON or a missing key, gives null, the same result as a reply
     * whose "success" is false.
     */
    final String parseOrderId(String orderIdJson) {
        String orderId = null;
        try {
            orderId = parseOrderIdJson(orderIdJson);
        } catch (Exception e) {

        }
        return orderId;
    }

    /**
     * Parse confirmation code from returned order JSON
     */
    final String parseConfirmationCode(String confirmationCodeJson) {
        String code = null;
        try {
            code = parseConfirmationJson(confirmationCodeJson);
        } catch (Exception e) {

        }
        return code;
    }

    /**
     * Parse order id from the order JSON; null when "success" is false.
     */
    private String parseOrderIdJson(String orderIdJson) throws JSONException {
        // "order_id" is read before "success", so a reply without it throws even when success is
        // false; parseOrderId turns that into null.
        JSONObject orderJson = new JSONObject(orderIdJson);
        String orderId = orderJson.getString("order_id");
        boolean isSuccess = orderJson.getBoolean("success");

        if (!isSuccess) {
            return null;
        } else {
            return orderId;
        }
    }

    /**
     * Parse confirmation code from the order JSON; null when "success" is false.
     */
    private String parseConfirmationJson(String confirmationJson) throws JSONException {
        JSONObject orderJson = new JSONObject(confirmationJson);
        String confirmationCode = orderJson.getString("confirmation_code");
        boolean isSuccess = orderJson.getBoolean("success");

        if (!isSuccess) {
            return null;
        } else {
            return confirmationCode;
        }
    }


    /**
     * The parameter shadows the cartJson field, so the JSON passed in is read, not the cart's own.
     * Missing items, an empty array or a missing "waittime" all return null.
     */
    public String getWaitTime(String cartJson) {
        try {
            // Only the first item's wait time is used.
            return new JSONObject(cartJson).getJSONArray("items").getJSONObject(0).getString("waittime");
        } catch (Exception e) {
            Log.i("CartInfo", "waitTimeForCartJSONString exception:" + e.getLocalizedMessage());
        }

        return null;
    }

    /**
     * Requests a Braintree token for the current venue.
     * @param context The callback context
     * @param cartCallback To notify of success/error
     */
    private void fetchBraintreeToken(final Context context, final CartCallback cartCallback) {

        // The venue id picks the token; the reply goes to PaymentTokenCallback with this cart and
        // the caller's callback.
        User user = new User(context);
        ApiServices.getUserApi(context).getBraintreeToken(user.getUserId(), String.valueOf(venue.getId()), AppetizeManager.getInstance(context).getConfig().getApiToken(), new PaymentTokenCallback(this, cartCallback, context));
    }

    /**
     * Pass the Braintree signature to the Braintree client.
     */
    void authorizeBraintree(Context context, String jwtSignature, CartCallback callback) {
        // The listener is given this cart, the context and the callback, so the checkout can
        // continue once setup reports back.
        com.braintreepayments.api.Braintree.setup(context, jwtSignature, new BraintreeTokenListener(this, context, callback));
    }

    /**
     * The payment values are stored before branching, because submitCheckout and isFeeWaived read
     * them from the fields later. The token path is taken only when both the token and the nonce
     * are non-null and the venue's getUseBraintree equals 1.
     */
    public void startCheckout(final Context context, String paymentNonce, String paymentToken, String verificationCode, final CartCallback cartCallback) {
        this.paymentNonce = paymentNonce;
        this.paymentToken = paymentToken;
        this.verificationCode = verificationCode;

        if (this.paymentToken != null && this.paymentNonce != null && venue.getUseBraintree() == 1) {
            fetchBraintreeToken(context, cartCallback);
        } else {
            proceedToCheckout(context, cartCallback);
        }
    }

    /**
     * Perform actual checkout process.
     */
    void proceedToCheckout(final Context context, CartCallback cartCallback) {
        JSONObject cartJsonObject = getCartJsonObject();

        // A new cart is fetched when no cart JSON or promo code is held, or when the held JSON
        // cannot be parsed; CartFetchCallback receives the reply.
        if (!hasCartAndPromo() || cartJsonObject == null) {
            fetchCart(context, cartCallback);
        } else {
            // Recompute the tax and clear the fee when the fee is waived
            if (isFeeWaived(context,verificationCode)) {
                BigDecimal tax = getTax(context, false);
                try {
                    cartJsonObject.remove("tax");
                    cartJsonObject.remove("fee");
                    cartJsonObject.put("tax", String.valueOf(tax));
                    cartJsonObject.put("fee", "0.00");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Writes the edited JSON back, so submitCheckout and later reads of the "fee" key see
            // the waived values.
            cartJson = cartJsonObject.toString();
            submitCheckout(context, cartJson, cartCallback);
        }
    }

    /**
     * Perform actual checkout process.
     */
    void submitCheckout(final Context context, String cartJson, final CartCallback cartCallback) {
        // A null cart JSON reports error_payment through the callback and sends nothing.
        if (cartJson != null) {
            String userId = getUserToken(context);
            String seatId = seat != null ? String.valueOf(seat.getSeatId()) : null;
            String counterId = counter != null ? String.valueOf(counter.getId()) : null;
            String fulfillmentType = isDelivery() ? "DELIVERY" : "PICKUP";

            String phoneNumber = AppetizeManager.getInstance(context).getStoredUserInfo(context, StoringType.UserMobileStoringType);
            String userEmail = AppetizeManager.getInstance(context).getStoredUserInfo(context, StoringType.UserEmailStoringType);
            // Subtotal, tip, fee and tax are sent as separate strings next to the cart JSON. The
            // fee uses verificationCode as its waiver code and the tax is computed with
            // includePromo false. Without a paymentType the nonce and token are sent; with one,
            // "braintree" and the type are sent instead.
            ApiServices.getUserApi(context).checkout(cartJson, userId, String.valueOf(venue.getId()), counterId, String.valueOf(subtotal), String.valueOf(getTipOnSubtotal()), String.valueOf(getFeeAmount(context, false, verificationCode)), String.valueOf(getTax(context, false)), fulfillmentType, "sdk_client_android", AppetizeManager.getInstance(context).getConfig().getSourceJSONParameter(), this.paymentType == null ? this.paymentNonce : null, "1", this.paymentType == null ? this.paymentToken : null, this.paymentType != null ? "braintree" : null, this.paymentType, seatId, phoneNumber, userEmail, "2.3", AppetizeManager.getInstance(context).getConfig().getApiToken(), new CartUpdateCallback(this, context, cartCallback));

        } else {
            cartCallback.onError(null, context.getString(R.string.error_payment));
        }

        clearPaymentMethod();
    }


    void clearStoredCartIfSame(Context context) {
        // The stored API token is set to "" only when a cart JSON is held and the promo code
        // equals that stored value.
        String storedApiToken = AppetizeManager.getInstance(context).getApiToken();
        // Clear the stored value when it matches the current promo code
        boolean isSameUsedCode = (getPromoCode() != null && storedApiToken != null && getPromoCode().equals(storedApiToken));
        if (getCartJsonObject() != null && isSameUsedCode) {
            AppetizeManager.getInstance(context).setApiToken("");
        }
    }

    /**
     * Adds the quantity of any alcohol in this order, to the current drinking limit stored.
     * Only increment limit for drink items.
     */
    void updateDrinkLimit(Context context) {
        // Counts alcohol units the same way countAlcoholItems does, one per unit of quantity.
        int drinksCount = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                for (int j = 0; j < items.get(i).quantity; j++) {
                    if (items.get(i).item.getIsAlcohol() == 1) {
                        drinksCount++;
                    }
                }
            }
        }

        if (drinksCount > 0) {
            int drinkLimit = PreferenceHelper.getInt(context, "per_event_drink_limit_quantity", 0);
            // The time is recorded only when the stored count is 0, so it marks the first alcohol
            // order counted. For example, a stored 0 plus an order of 3 records the time and
            // stores 3; a stored 2 plus 3 stores 5 and leaves the time as it was.
            if (drinkLimit == 0) {
                PreferenceHelper.putLong(context, "per_event_drink_limit_last_alcohol_order", new Date().getTime());
            }
            PreferenceHelper.putInt(context, "per_event_drink_limit_quantity", drinkLimit += drinksCount);
        }
    }

    private void fetchCart(final Context context, final CartCallback cartCallback) {
        // The current items and fulfillment type become the request body. promoCode is sent as it
        // stands, whether null or "". The reply goes to CartFetchCallback.
        String content = AppHelper.buildCartJson(isDelivery(), String.valueOf(venue.getId()), items);
        String userId = getUserToken(context);

        Log.d("CartInfo", "Requesting Cart JSON: " + content);

        String counterId = counter != null ? String.valueOf(counter.getId()) : null;
        String seatId = seat != null ? String.valueOf(seat.getSeatId()) : null;
        ApiServices.getUserApi(context).getCart(content, userId, counterId, promoCode, seatId, AppetizeManager.getInstance(context).getConfig().getApiToken(), new CartFetchCallback(this, cartCallback, context));
    }
}
