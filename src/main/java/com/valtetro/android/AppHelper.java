/*
 * Shared static helpers cover cart serialisation, JSON persistence of the chosen venue, counter,
 * seat, event and offline items in default preferences, state-based button and text styling,
 * dialogs and alcohol-limit checks. Cart building flattens each cart entry and its bundle items
 * into simple records and writes them as one snake_case JSON array. Each save method stores the
 * JSON beside a staging-server flag and a save time under keys with a common prefix. The matching
 * load method reads back only the JSON, giving null when absent or unreadable. The alcohol checks
 * combine a per-order total with a rolling count kept in preferences that expires after a time
 * window.
 */
package com.valtetro.android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valtetro.android.data.BasicCartItem;
import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Event;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.ItemCart;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.Venue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import widgets.wheel.picker.adapter.TextPickerAdapter;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.PropertyNamingStrategy;
import retrofit.client.Response;

/**
 * Simple Helper class to take out repeated code.
 */
public class AppHelper {

    // simple date format
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Determines if this is the main app flavour
     *
     * @param context The context.
     * @return Is the main app.
     */
    public static boolean isFlagshipApp(Context context) {
        // Only a case-insensitive match of the installed package name against this one fixed name
        // returns true; every other package returns false.
        if (context.getPackageName().equalsIgnoreCase("com.appetizeapp.android")) {
            return true;
        }
        return false;
    }

    /**
     * Apply the title colours of the current session to the given style.
     *
     * @param context
     * @param adapter The picker adapter to style.
     */
    public static void applyStyle(Context context, TextPickerAdapter adapter) {
        // Sets the text view id the adapter fills, then hands it the title primary and secondary
        // colours and the value 20 twice; the colours are fetched from the manager singleton on
        // every call, so they follow the current session styles.
        adapter.setItemTextResource(R.id.text);
        adapter.c(AppetizeManager.getInstance(context).getStyles().getTitleColors().getPrimaryColor());
        adapter.d(AppetizeManager.getInstance(context).getStyles().getTitleColors().getSecondaryColor());
        adapter.f(20);
        adapter.e(20);
    }

    public static boolean markAlcoholWarningAccepted(Context context) {
        // Writes true under the same key that isAlcoholWarningAccepted reads; commit writes
        // synchronously and its result, true when the write succeeded, is returned to the caller.
        SharedPreferences.Editor finishedTask = PreferenceManager.getDefaultSharedPreferences(context).edit();
        finishedTask.putBoolean("21", true);
        return finishedTask.commit();
    }

    /**
     * Builds and prepares the Cart to be sent to the server
     *
     * @param ftp  is the fast pass order
     * @param id   The venue id
     * @param cart The cart
     * @return The json of the cart
     */
    public static String buildCartJson(boolean ftp, String id, ArrayList<ItemCart> cart) {

        // Output is flat and ordered: each entry's bundle records come before the entry itself, so
        // entries A, B, C where B has bundle items b1 and b2 produce A, b1, b2, B, C.
        ArrayList<BasicCartItem> cartArray = new ArrayList<>();

        for (int i = 0; i < cart.size(); i++) {

            // Create a cart item
            BasicCartItem cartItem = new BasicCartItem();
            cartItem.setVenueId(String.valueOf(id));
            cartItem.setQuantity(String.valueOf(cart.get(i).quantity));
            // Only the parent record carries the lane; the bundle records built in addMixerItems
            // leave it unset.
            cartItem.setFastPassLane((ftp) ? "DELIVERY" : "PICKUP");
            cartItem.setCost(String.valueOf(cart.get(i).item.getCost()));
            cartItem.setName(cart.get(i).item.getName());
            cartItem.setFoodId(String.valueOf(cart.get(i).item.getId()));
            // -1 marks an entry with no group, so the group id is left unset instead of being
            // written as "-1".
            if (cart.get(i).groupId != -1) {
                cartItem.setGroupId(String.valueOf(cart.get(i).groupId));
            }
            cartItem.setAlcohol(cart.get(i).item.getIsAlcohol() == 1);
            // Called before cartArray.add below, which is what places the bundle records ahead of
            // their parent in the array.
            addMixerItems(cart.get(i), String.valueOf(id), cartArray);

            // save the ids of the additional items
            ArrayList<String> cartItemNames = getCartItemNames(cart.get(i));
            // Left unset when there are no additional items, because getCartItemNames then returns
            // an empty list rather than null.
            if (cartItemNames.size() > 0) {
                cartItem.setAdditionalItems(cartItemNames);
            }

            Log.d("BuildCart", "Adding CartItem to Array : " + cartItem.toString());
            cartArray.add(cartItem);
        }

        // Create correct JsonString
        if (!cartArray.isEmpty()) {
            // Map cart array
            ObjectMapper mapper = new ObjectMapper();
            // Property names are written in snake case; for example a property named venueId comes
            // out as venue_id in the JSON.
            mapper.setPropertyNamingStrategy(PropertyNamingStrategy.CAMEL_CASE_TO_LOWER_CASE_WITH_UNDERSCORES);

            // Map cart array
            String jsonData = null;
            try {
                jsonData = mapper.writeValueAsString(cartArray);
            } catch (JsonGenerationException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // jsonData stays null when one of the exceptions above was caught, so callers receive
            // null both for an empty cart and for a serialisation failure.
            return jsonData;
        }
        return null;
    }

    // creates a tint filter
    public static ColorFilter createTintFilter(final int color) {

        // Extract each color component
        final int r = (color & 0x00ff0000) / 65535;
        final int g = (color & 0x0000ff00) / 255;
        final int b = (color & 0x000000ff);

        // Each colour row ignores the source pixel and outputs only the constant in its last
        // column, while the fourth row passes alpha through unchanged, so every pixel takes the
        // same colour but keeps its own transparency.
        float[] tintMatrix = new float[]{
                0, 0, 0, 0, r,
                0, 0, 0, 0, g,
                0, 0, 0, 0, b,
                0, 0, 0, 1, 0
        };
        return new ColorMatrixColorFilter(new ColorMatrix(tintMatrix));
    }

    // add mixers to cartItem
    private static void addMixerItems(ItemCart itemCart, String venueId, ArrayList<BasicCartItem> cartArray) {
        // Each bundle item becomes a separate record with quantity fixed at 1, the parent's venue
        // and group id, and its own cost, name, id and alcohol flag.
        if (itemCart.bundleItems != null && itemCart.bundleItems.size() > 0) {
            // add the items in a bundle
            for (int i_ = 0; i_ < itemCart.bundleItems.size(); i_++) {
                BasicCartItem cartItem = new BasicCartItem();
                cartItem.setVenueId(venueId);
                cartItem.setQuantity(String.valueOf(1));
                cartItem.setCost(String.valueOf(itemCart.bundleItems.get(i_).getCost()));
                cartItem.setName(itemCart.bundleItems.get(i_).getName());
                cartItem.setFoodId(String.valueOf(itemCart.bundleItems.get(i_).getId()));
                if (itemCart.groupId != -1) {
                    cartItem.setGroupId(String.valueOf(itemCart.groupId));
                }
                cartItem.setAlcohol(itemCart.bundleItems.get(i_).getIsAlcohol() == 1);
                Log.d("BuildCart", "Mixer cart : Adding CartItem to Array : " + cartItem.toString());
                cartArray.add(cartItem);
            }
        }
    }

    public static void saveVenue(Context context, Venue venue) {

        // Map the venue array
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // Map cart array
        String jsonData = null;
        try {
            // If writing fails, jsonData is still null and that null is passed to
            // PreferenceHelper.putString below.
            jsonData = mapper.writeValueAsString(venue);
        } catch (IOException e) {
            e.printStackTrace();
        }
        PreferenceHelper.putString(context, "stored_venue_json", jsonData);
        // Stores 1 when the staging server was in use at save time and 0 otherwise, next to the
        // save time in milliseconds since the epoch.
        PreferenceHelper.putInt(context, "stored_venue_is_stage", ((AppetizeManager.getInstance(context).getConfig().getUseStagingServer()) ? 1 : 0));
        PreferenceHelper.putLong(context, "stored_venue_last_saved", (new Date()).getTime());

    }

    public static int getScreenWidth(Context context) {
        // Returns the default display's width in pixels as reported by Display.getSize.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        return width;
    }

    public static Venue loadVenue(Context context) {

        // the venue
        Venue venue = null;

        // Map the venue array
        ObjectMapper mapper = new ObjectMapper();
        // Unknown properties are ignored, so stored JSON containing fields the Venue class lacks
        // still loads.
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // load venue
        String jsonVenue = PreferenceHelper.getString(context, "stored_venue_json", null);
        try {

            // With nothing stored, parsing is skipped and null is returned; a parse failure is
            // logged and also leaves venue null.
            if (jsonVenue != null) {
                venue = mapper.readValue(jsonVenue, Venue.class);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // return the venue
        return venue;
    }

    /**
     * Follows the same layout as saveVenue under the stored_counter prefix: JSON, staging flag and
     * save time.
     */
    public static void saveCounter(Context context, Counter counter) {

        // Map the counter array
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // Map cart array
        String jsonData = null;
        try {
            jsonData = mapper.writeValueAsString(counter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        PreferenceHelper.putString(context, "stored_counter_json", jsonData);
        PreferenceHelper.putInt(context, "stored_counter_is_stage", ((AppetizeManager.getInstance(context).getConfig().getUseStagingServer()) ? 1 : 0));
        PreferenceHelper.putLong(context, "stored_counter_last_saved", (new Date()).getTime());

    }

    public static Counter loadCounter(Context context) {

        // the counter
        Counter counter = null;

        // Map the counter array
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // load counter
        String jsonCounter = PreferenceHelper.getString(context, "stored_counter_json", null);
        try {

            // Mirrors loadVenue for the counter key: null when nothing is stored or the JSON
            // cannot be read, with unknown properties ignored.
            if (jsonCounter != null) {
                counter = mapper.readValue(jsonCounter, Counter.class);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // return the counter
        return counter;
    }

    /**
     * Follows the same layout as saveVenue under the stored_seat prefix: JSON, staging flag and
     * save time.
     */
    public static void saveSeat(Context context, SeatInfo seat) {

        // Map the seat array
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // Map seat array
        String jsonData = null;
        try {
            jsonData = mapper.writeValueAsString(seat);
        } catch (IOException e) {
            e.printStackTrace();
        }
        PreferenceHelper.putString(context, "stored_seat_json", jsonData);
        PreferenceHelper.putInt(context, "stored_seat_is_stage", ((AppetizeManager.getInstance(context).getConfig().getUseStagingServer()) ? 1 : 0));
        PreferenceHelper.putLong(context, "stored_seat_last_saved", (new Date()).getTime());

    }

    public static SeatInfo loadSeat(Context context) {

        // the seat
        SeatInfo seat = null;

        // Map the seat array
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // load seat
        String jsonSeat = PreferenceHelper.getString(context, "stored_seat_json", null);
        try {

            // Mirrors loadVenue for the seat key: null when nothing is stored or the JSON cannot
            // be read.
            if (jsonSeat != null) {
                seat = mapper.readValue(jsonSeat, SeatInfo.class);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // return the seat
        return seat;
    }

    /**
     * Stores the event under the stored_event prefix with the same three values as the other save
     * methods.
     */
    public static void saveEvent(Context context, Event event) {

        // Map the event array
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // Map event array
        String jsonData = null;
        try {
            jsonData = mapper.writeValueAsString(event);
        } catch (IOException e) {
            e.printStackTrace();
        }
        PreferenceHelper.putString(context, "stored_event_json", jsonData);
        PreferenceHelper.putInt(context, "stored_event_is_stage", ((AppetizeManager.getInstance(context).getConfig().getUseStagingServer()) ? 1 : 0));
        PreferenceHelper.putLong(context, "stored_event_last_saved", (new Date()).getTime());

    }

    public static void saveOfflineItems(Context context, ArrayList<Item> items, long venue_id, long counter_id, long seat_id) {

        // Map the item array
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // Map the array
        String jsonData = null;
        try {
            jsonData = mapper.writeValueAsString(items);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The venue, counter and seat ids are kept beside the list; loadOfflineItems reads back
        // only the list, not these ids, the staging flag or the save time.
        PreferenceHelper.putLong(context, "offline_items_venue_id", venue_id);
        PreferenceHelper.putLong(context, "offline_items_counter_id", counter_id);
        PreferenceHelper.putLong(context, "offline_items_seat_id", seat_id);
        PreferenceHelper.putString(context, "offline_items_json_list", jsonData);
        PreferenceHelper.putInt(context, "offline_items_is_stage", ((AppetizeManager.getInstance(context).getConfig().getUseStagingServer()) ? 1 : 0));
        PreferenceHelper.putLong(context, "offline_items_last_saved", (new Date()).getTime());

    }

    public static ArrayList<Item> loadOfflineItems(Context context) {

        // the ArrayList of items
        ArrayList<Item> offlineItems = null;

        // Map the ArrayList array
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // load offline items
        String jsonOffline = PreferenceHelper.getString(context, "offline_items_json_list", null);
        try {

            if (jsonOffline != null) {
                // The TypeReference subclass keeps the generic element type, so Jackson builds
                // Item objects instead of generic maps.
                offlineItems = mapper.readValue(jsonOffline, new ItemListTypeReference());
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // return the items
        return offlineItems;
    }

    // collects the ids of the additional items, if any
    private static ArrayList<String> getCartItemNames(ItemCart itemCart) {
        // Returns an empty list, never null, when there are no additional items, which lets
        // buildCartJson test size() directly.
        ArrayList<String> cartItemNames = new ArrayList<>();
        if (itemCart.additionalItems != null && itemCart.additionalItems.size() > 0) {
            for (int i = 0; i < itemCart.additionalItems.size(); i++) {
                cartItemNames.add(String.valueOf(itemCart.additionalItems.get(i).getId()));
            }
        }
        return cartItemNames;
    }

    /* resolves a theme attribute and returns its data value */
    public static int resolveThemeColor(Context context, int attrId) {
        // If the attribute does not resolve, typedValue.data keeps its initial 0 and that value is
        // returned.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrId, typedValue, true);
        int color = typedValue.data;
        // The log shows only the RGB part; the returned value still includes the alpha byte.
        Log.d("color", "colr: " + String.format("#%06X", (0xFFFFFF & color)));
        return color;
    }

    public static void setButtonStateColors(Context context, ImageButton picker, int activeColor, int patternColor, int strokeColor) {
        // A StateListDrawable uses the first entry whose states all match, so selected is checked
        // before pressed, and the empty state set, added last, serves as the fallback for every
        // other state.
        StateListDrawable res = new StateListDrawable();
        GradientDrawable normalColorDrawable = new GradientDrawable();
        GradientDrawable activeColorDrawable = new GradientDrawable();
        // Selected / pressed state
        activeColorDrawable.setColor(activeColor);
        // Both shapes share a 1 dp stroke in strokeColor and 4 dp corners, so only the fill colour
        // changes between states.
        activeColorDrawable.setStroke(dpToPxByDensity(1, context), strokeColor); // strokeColor -> contour
        activeColorDrawable.setCornerRadius(dpToPxByDensity(4, context));
        // Default state
        normalColorDrawable.setColor(patternColor);
        normalColorDrawable.setStroke(dpToPxByDensity(1, context), strokeColor);
        normalColorDrawable.setCornerRadius(dpToPxByDensity(4, context));
        // Set states on drawable
        res.addState(new int[]{android.R.attr.state_selected}, activeColorDrawable);
        res.addState(new int[]{android.R.attr.state_pressed}, activeColorDrawable);
        res.addState(new int[]{}, normalColorDrawable);
        // Apply it
        picker.setBackgroundDrawable(res);
    }

    public static void setButtonBackground(Button button, int activeColor, int patternColor) {
        // Uses the same state order as setButtonStateColors, but with flat colour fills and no
        // border or rounding.
        StateListDrawable res = new StateListDrawable();
        res.addState(new int[]{android.R.attr.state_selected},
                new ColorDrawable(activeColor));
        res.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(activeColor));
        res.addState(new int[]{},
                new ColorDrawable(patternColor));
        button.setBackgroundDrawable(res);
    }

    public static void setViewBackground(View button, int activeColor, int patternColor) {
        // Identical to setButtonBackground except that it accepts any View.
        StateListDrawable res = new StateListDrawable();
        res.addState(new int[]{android.R.attr.state_selected},
                new ColorDrawable(activeColor));
        res.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(activeColor));
        res.addState(new int[]{},
                new ColorDrawable(patternColor));
        button.setBackgroundDrawable(res);
    }

    public static void setThemedBackground(View button, Context context) {
        // Selected and enabled use the primary button colour, pressed and the fallback use the
        // secondary; pressed is listed before enabled, so pressing an enabled view shows
        // secondary, and the empty entry applies only to views that are not selected, pressed or
        // enabled.
        StateListDrawable res = new StateListDrawable();
        res.addState(new int[]{android.R.attr.state_selected},
                createRoundedDrawable(context, AppetizeManager.getInstance(context).getStyles().getButtonColors().getPrimaryColor()));
        res.addState(new int[]{android.R.attr.state_pressed},
                createRoundedDrawable(context, AppetizeManager.getInstance(context).getStyles().getButtonColors().getSecondaryColor()));
        res.addState(new int[]{android.R.attr.state_enabled},
                createRoundedDrawable(context, AppetizeManager.getInstance(context).getStyles().getButtonColors().getPrimaryColor()));
        res.addState(new int[]{},
                createRoundedDrawable(context, AppetizeManager.getInstance(context).getStyles().getButtonColors().getSecondaryColor()));
        button.setBackgroundDrawable(res);
    }

    // setThemedBackground helper function
    public static Drawable createRoundedDrawable(Context context, int color) {
        GradientDrawable grad = new GradientDrawable();
        grad.setShape(GradientDrawable.RECTANGLE);
        // The radius is 8 raw pixels, not converted from dp, so the rounding looks smaller on
        // denser screens.
        grad.setCornerRadius(8);
        grad.setColor(color);
        return grad;
    }

    public static void setTextColors(Button button, int activeColor, int patternColor) {
        // ColorStateList also takes the first matching entry, so selected or pressed text gets
        // activeColor and any other state gets patternColor.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        int[] colors = new int[]{
                activeColor,
                activeColor,
                patternColor
        };
        button.setTextColor(new ColorStateList(states, colors));
    }

    public static void setTextColorStates(Button button, int transColor, int colorEnabled, int colorDisabled, int colorPattern) {
        // The -state_enabled entry matches views whose enabled state is false; enabled views that
        // are neither selected nor pressed get colorEnabled.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };
        int[] colors = new int[]{
                transColor,
                transColor,
                colorEnabled,
                colorDisabled,
                colorPattern
        };
        button.setTextColor(new ColorStateList(states, colors));
    }

    /**
     * Display an error dialog.
     *
     * @param message  The messgae to display.
     * @param context  The calling context.
     * @param listener Click listener to the buttons.
     */
    public static void showErrorDialog(String message, Context context, final Callback2 listener) {

        // dialog builder
        AlertDialog.Builder popup = new AlertDialog.Builder(context);
        // Retry dismisses the dialog and calls onSuccess, while Cancel and a back-press cancel
        // both call onError on the same listener.
        popup.setTitle(R.string.error);
        popup.setIcon(android.R.drawable.ic_dialog_alert);
        popup.setMessage(message);
        // intialise retry by default
        popup.setPositiveButton(R.string.retry, new RetryClickListener(listener));
        // intialise cancel by default
        popup.setNeutralButton(R.string.cancel, new CancelClickListener(listener));
        // intialise listener
        popup.setOnCancelListener(new DialogCancelListener(listener));
        popup.show();

    }

    /**
     * Display an warning dialog.
     *
     * @param message  The messgae to display.
     * @param context  The calling context.
     * @param listener Click listener to the buttons.
     */
    public static void showConfirmDialog(String message, Context context, final Callback2 listener) {

        // dialog builder
        AlertDialog.Builder popup = new AlertDialog.Builder(context);
        // Yes dismisses the dialog and calls onSuccess, while No and a back-press cancel both call
        // onError on the same listener.
        popup.setTitle(R.string.warning);
        popup.setIcon(android.R.drawable.ic_dialog_alert);
        popup.setMessage(message);
        // intialise yes by default
        popup.setPositiveButton(R.string.yes, new YesClickListener(listener));
        // intialise no by default
        popup.setNeutralButton(R.string.no, new NoClickListener(listener));
        // initialise listener
        popup.setOnCancelListener(new WarningCancelListener(listener));
        popup.show();

    }

    /**
     * Display a simple dialog.
     *
     * @param message The messgae to display.
     * @param context The calling context.
     */
    public static void showMessageDialog(String message, Context context) {

        // dialog builder
        AlertDialog.Builder popup = new AlertDialog.Builder(context);
        // Uses the error title as well; the OK button only dismisses the dialog and makes no
        // callback.
        popup.setTitle(R.string.error);
        popup.setIcon(android.R.drawable.ic_dialog_alert);
        popup.setMessage(message);
        // initialise OK by default
        popup.setPositiveButton("OK", new OkClickListener());
        popup.show();

    }

    /**
     * Display a simple closing dialog.
     *
     * @param message The messgae to display.
     * @param context The calling context.
     */
    public static void showNonCancelableError(String message, Context context, final Completion completion) {

        // dialog builder
        AlertDialog.Builder popup = new AlertDialog.Builder(context);
        popup.setTitle(R.string.error);
        popup.setIcon(android.R.drawable.ic_dialog_alert);
        popup.setMessage(message);
        // initialise OK by default
        popup.setPositiveButton("OK", new OkCancelListener(completion));
        // Back presses and outside touches do nothing, so the OK button and its onComplete call
        // are the only way to close this dialog.
        popup.setCancelable(false);
        popup.show();

    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, and the null check turns that
        // into false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    @SuppressLint("NewApi")
    public static boolean isSmallScreen(Context context) {
        // Below 600 dp on the shortest side counts as small, so 360 dp is small and 600 dp is not.
        int screenSize = context.getResources().getConfiguration().smallestScreenWidthDp;
        return (screenSize < 600);
    }

    public static int dpToPx(int dp, Context context) {
        // Uses the display's logical density, so 10 dp at density 2.0 gives 20 px; the cast
        // truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPxByDensity(int dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Scales by the physical horizontal dpi over 160 instead of logical density, so 4 dp at an
        // xdpi of 320 gives 8 px after rounding.
        return Math.round(metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT * dp);
    }

    public static Drawable loadDrawableByName(String s, Context context) {
        // The name is expected to end in a four-character extension such as .png, which is cut
        // off; null or names of four characters or fewer fall back to icon_default.png, giving
        // drawable/icon_default.
        if (s == null || s.length() <= 4)
            s = "icon_default.png";
        String drawablePath = "drawable/" + s.substring(0, s.length() - 4);
        Drawable temp = null;
        Resources res = context.getResources();
        try {
            // getIdentifier gives 0 for an unknown name, and getDrawable then throws
            // NotFoundException, which is swallowed so the method returns null.
            temp = res.getDrawable(res.getIdentifier(drawablePath, null, context.getPackageName()));
        } catch (Resources.NotFoundException ignore) {
        }
        return temp;
    }

    public static boolean isAlcoholWarningAccepted(Context context) {
        // Reads the key that markAlcoholWarningAccepted and clearAlcoholWarningAccepted write; an absent key reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("21", false);
    }

    public static boolean clearAlcoholWarningAccepted(Context context) {
        // Writes false instead of removing the key; isAlcoholWarningAccepted treats false and an
        // absent key the same way.
        SharedPreferences.Editor finishedTask = PreferenceManager.getDefaultSharedPreferences(context).edit();
        finishedTask.putBoolean("21", false);
        return finishedTask.commit();
    }

    public static String readResponseBody(Response response) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            // The body is decoded with the platform default charset, and readLine drops line
            // breaks, so two lines come back joined with no separator; on a read error the text
            // read so far, possibly empty, is returned.
            reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // reader is null only when opening the body stream failed, in which case there is
            // nothing to close.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    public static void showDismissableMessage(Context context, String msg, boolean finish) {
        // Shows a custom layout with no title bar; the OK button gets the themed rounded
        // background and the button text colour.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_with_msg);

        AppHelper.setThemedBackground(((Button) dialog.findViewById(R.id.btn_ok)), context);
        ((Button)dialog.findViewById(R.id.btn_ok)).setTextColor(AppetizeManager.getInstance(context).getStyles().getButtonColors().getTextColor());

        TextView text = (TextView) dialog.findViewById(R.id.msg);
        text.setText(msg);

        // With finish true the listener casts the context to Activity and finishes it on OK, so
        // pass true only with an Activity context.
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new DialogDismissListener(finish, context, dialog));
        dialog.show();
    }

    public static boolean hasMerchItems(ArrayList<Item> items) {
        // A null list gives false; each item's type must be non-null because equals is called on
        // it.
        if (items != null) {
            for (Item item : items) {
                if (item.getType().equals("MERCH")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasMixerItems(ArrayList<Item> items) {
        if (items != null) {
            for (Item item : items) {
                // A MIXER counts only when its alcohol flag equals 1, while a MIXER_BUILT counts
                // whatever its flag is.
                if ((item.getType().equals("MIXER") && item.getIsAlcohol() == 1) || item.getType().equals("MIXER_BUILT")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasFoodOrDrinkItems(ArrayList<Item> items) {
        if (items != null) {
            for (Item item : items) {
                // BUNDLE items count here together with FOOD and DRINK.
                if (item.getType().equals("FOOD") || item.getType().equals("DRINK") || item.getType().equals("BUNDLE")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean checkOrderLimits(Context context, Counter counter, CartInfo cart) {

        boolean limitReached = false;
        boolean rolling_limit = false;
        boolean per_order_limit = false;
        // Both limits are judged against this cart's alcohol count; when the counter has no
        // alcohol settings neither check runs and the result is false.
        int count = cart.countAlcoholItems();

        if (counter.getAlcohol() != null) {

            if (counter.getAlcohol().getLimitEnabled() == 1) {
                // Rolling limit: with 3 drinks already recorded, 2 in the cart and a limit of 5, 3
                // + 2 is at least 5, so the limit is reached.
                rolling_limit = isDrinkLimitReached(context, counter.getAlcohol().getLimit(), count);
            }

            if (counter.getAlcohol().getTotalLimitEnabled() == 1) {
                // Per-order limit: a total limit of 4 with 4 alcohol items gives true, since
                // reaching the limit exactly counts as reached.
                per_order_limit = isAtLeast(counter.getAlcohol().getTotalLimit(), count);
            }

        }

        if (rolling_limit || per_order_limit) {
            limitReached = true;
        }

        return limitReached;
    }

    // per order limit
    public static boolean isAtLeast(int per_time, int total_count_alcohol) {
        // Equality counts as reached, so 3 items against a limit of 3 returns true.
        return (total_count_alcohol >= per_time);
    }


    // per event limit
    public static boolean isDrinkLimitReached(Context context, int max_drinks, int total_count_alcohol) {

        boolean limit_reached = false;
        long current_order_date = (new Date()).getTime();
        // -1 means no alcohol order time is stored, and the check below requires a positive value,
        // so the reset branch is skipped.
        long last_order_date = PreferenceHelper.getLong(context, "per_event_drink_limit_last_alcohol_order", -1L);
        // counters reset after 15 minutes on stage, after 5 hours otherwise
        long offset = (AppetizeManager.getInstance(context).getConfig().getUseStagingServer()) ?
                900000L : 18000000L;

        // Once the window has passed, the stored quantity and time are cleared and only this
        // cart is checked against the maximum. Example off stage: a last order 6 hours ago
        // exceeds 18000000 ms (5 hours).
        if (last_order_date > 0 && (current_order_date - last_order_date) > offset) {
            // These writes happen during the check itself, so calling it clears expired state even
            // when no order follows; the method never adds to the stored quantity.
            PreferenceHelper.putInt(context, "per_event_drink_limit_quantity", 0);
            PreferenceHelper.putLong(context, "per_event_drink_limit_last_alcohol_order", -1L);
            limit_reached = total_count_alcohol >= max_drinks;
        } else {
            // Reached when the stored count plus this cart meets the maximum; for example 2 stored
            // plus 3 in the cart with a maximum of 5 returns true.
            int current_drink_limit_quantity = PreferenceHelper.getInt(context, "per_event_drink_limit_quantity", 0);
            if ((current_drink_limit_quantity + total_count_alcohol) >= max_drinks) {
                limit_reached = true;
            }
        }

        return limit_reached;
    }


}
