/*
 * Collects every key of one JSON style object into a string map through Jackson's any-setter and
 * answers typed questions from it. Each colour getter parses its own key, and when the key is
 * absent or empty it falls back by the key's name. Each logo flag reads one of two keys as a loose
 * boolean. Nothing is validated on input; bad colour text fails only when its getter is called.
 */
package com.valtetro.android.models;

import android.graphics.Color;

import org.codehaus.jackson.annotate.JsonAnySetter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One named group of the "styles" node, e.g. {"textColor": "#333333", "defaultLogo": true}.
 * Colours are "#RRGGBB" strings; an absent colour falls back to white for backgrounds (and the plain
 * "color", which the screens paint behind text), near-black for text and titles (in any case) and
 * blue for everything else, so screens stay readable without a style.
 * "defaultLogo" shows the bundled logo, "blackLogo" picks its black variant, "logoUrl" a custom one.
 */
public class StyleGroup {

    /**
     * One entry per JSON key; a repeated key keeps its last value, and every value is kept in text
     * form whatever its JSON type.
     */
    private final Map<String, String> values = new HashMap<String, String>();

    @JsonAnySetter
    public void set(String key, Object value) {
        // String.valueOf turns JSON true into "true" and 1 into "1", which are the texts flag()
        // compares against. A JSON null is stored as null, which reads the same as an absent key.
        values.put(key, value == null ? null : String.valueOf(value));
    }

    /**
     * A stored value is parsed with or without its leading #, so "333333" and "#333333" give the
     * same colour, and eight hex digits add an alpha channel. A colour name such as "red" becomes
     * "#red", and Color.parseColor throws IllegalArgumentException on it, as it does on any
     * unreadable text; the exception reaches the getter's caller.
     */
    private int color(String key) {
        String value = values.get(key);
        if (value != null && value.length() > 0) {
            return Color.parseColor(value.startsWith("#") ? value : "#" + value);
        }
        // This test is case-sensitive and skips the first letter, so it matches backgroundColor as
        // well as listBackground and mainBackgroundColor; only the exact key "color" joins it. It
        // runs before the text check, so background keys always fall back to white.
        if (key.contains("ackground") || key.equals("color")) {
            return Color.WHITE;
        }
        // Lowercasing lets buttonTextColor and rowTitleColor match as "text" and "title", and
        // Locale.US keeps the case folding the same on every device locale. For example,
        // headerTextColor falls back to rgb(33,33,33), while accentColor, matching neither, falls
        // back to rgb(25,118,210).
        String name = key.toLowerCase(Locale.US);
        return (name.contains("text") || name.contains("title")) ? Color.rgb(33, 33, 33) : Color.rgb(25, 118, 210);
    }

    private boolean flag(String key) {
        String value = values.get(key);
        // Only the exact, case-sensitive texts "true", "1" and "y" count; "True", "yes", "0" or an
        // absent key all read as false.
        return "true".equals(value) || "1".equals(value) || "y".equals(value);
    }

    /**
     * Each colour getter passes one fixed key to color(), so its fallback depends only on that
     * key's name.
     */
    public int getAccentColor() { return color("accentColor"); }
    public int getActiveColor() { return color("activeColor"); }
    public int getAddButtonColor() { return color("addButtonColor"); }
    public int getBackgroundColor() { return color("backgroundColor"); }
    public int getBaseColor() { return color("baseColor"); }
    public int getButtonColor() { return color("buttonColor"); }
    public int getButtonTextColor() { return color("buttonTextColor"); }
    public int getCartIconColor() { return color("cartIconColor"); }
    public int getCartTextColor() { return color("cartTextColor"); }
    public int getCloseButtonTextColor() { return color("closeButtonTextColor"); }
    public int getColor() { return color("color"); }
    public int getCostColor() { return color("costColor"); }
    public int getCountColor() { return color("countColor"); }
    public int getDateTextColor() { return color("dateTextColor"); }
    public int getDescriptionColor() { return color("descriptionColor"); }
    public int getDisabledColor() { return color("disabledColor"); }
    public int getDividerColor() { return color("dividerColor"); }
    public int getFieldBackgroundColor() { return color("fieldBackgroundColor"); }
    public int getFieldTextColor() { return color("fieldTextColor"); }
    public int getFirstStatusColor() { return color("firstStatusColor"); }
    public int getHeaderColor() { return color("headerColor"); }
    public int getHeaderTextColor() { return color("headerTextColor"); }
    public int getHighlightColor() { return color("highlightColor"); }
    public int getIconColor() { return color("iconColor"); }
    public int getInactiveColor() { return color("inactiveColor"); }
    public int getItemNameColor() { return color("itemNameColor"); }
    public int getLabelTextColor() { return color("labelTextColor"); }
    /**
     * listBackground and listBackgroundColor are separate keys; setting one leaves the other
     * alone, and both fall back to white. The wheel pair below behaves the same way.
     */
    public int getListBackground() { return color("listBackground"); }
    public int getListBackgroundColor() { return color("listBackgroundColor"); }
    public int getLogoTextColor() { return color("logoTextColor"); }
    /**
     * The only raw string getter: it returns the stored text unchecked, or null when the key is
     * absent.
     */
    public String getLogoUrl() { return values.get("logoUrl"); }
    public int getMainBackgroundColor() { return color("mainBackgroundColor"); }
    public int getMainButtonColor() { return color("mainButtonColor"); }
    public int getMainTextColor() { return color("mainTextColor"); }
    public int getOrderNumberColor() { return color("orderNumberColor"); }
    public int getPageBackground() { return color("pageBackground"); }
    public int getPriceColor() { return color("priceColor"); }
    public int getPrimaryColor() { return color("primaryColor"); }
    public int getRefundedTextColor() { return color("refundedTextColor"); }
    public int getRemoveButtonColor() { return color("removeButtonColor"); }
    public int getRootBackground() { return color("rootBackground"); }
    public int getRowBackgroundColor() { return color("rowBackgroundColor"); }
    public int getRowTitleColor() { return color("rowTitleColor"); }
    public int getSeatTitleColor() { return color("seatTitleColor"); }
    public int getSecondaryColor() { return color("secondaryColor"); }
    public int getSectionTitleColor() { return color("sectionTitleColor"); }
    public int getSelectedBackgroundColor() { return color("selectedBackgroundColor"); }
    public int getSelectedColor() { return color("selectedColor"); }
    public int getSelectedStrokeColor() { return color("selectedStrokeColor"); }
    public int getSelectedTextColor() { return color("selectedTextColor"); }
    public int getTableBackgroundColor() { return color("tableBackgroundColor"); }
    public int getTextColor() { return color("textColor"); }
    public int getThirdStatusColor() { return color("thirdStatusColor"); }
    public int getTintColor() { return color("tintColor"); }
    public int getTitleColor() { return color("titleColor"); }
    public int getTitleTextColor() { return color("titleTextColor"); }
    public int getTotalTextColor() { return color("totalTextColor"); }
    public int getUnselectedBackgroundColor() { return color("unselectedBackgroundColor"); }
    public int getUnselectedStrokeColor() { return color("unselectedStrokeColor"); }
    public int getUnselectedTextColor() { return color("unselectedTextColor"); }
    public int getVenueNameColor() { return color("venueNameColor"); }
    public int getWheelBackground() { return color("wheelBackground"); }
    public int getWheelBackgroundColor() { return color("wheelBackgroundColor"); }
    /**
     * Eight of the flag getters below read defaultLogo and four read blackLogo. Getters on the
     * same key always agree, and none of them looks at logoUrl.
     */
    public boolean hasCustomLogo() { return flag("defaultLogo"); }
    public boolean hasLogo() { return flag("defaultLogo"); }
    public boolean isBlackLogo() { return flag("blackLogo"); }
    public boolean isDefaultLogo() { return flag("defaultLogo"); }
    public boolean isLogoBlack() { return flag("blackLogo"); }
    public boolean isLogoDark() { return flag("blackLogo"); }
    public boolean showAppetizeLogo() { return flag("defaultLogo"); }
    public boolean useAppetizeLogo() { return flag("defaultLogo"); }
    public boolean useBlackLogo() { return flag("blackLogo"); }
    public boolean useBuiltInLogo() { return flag("defaultLogo"); }
    public boolean useDefaultLogo() { return flag("defaultLogo"); }
    public boolean useLocalLogo() { return flag("defaultLogo"); }
}
