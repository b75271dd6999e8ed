/*
 * Holds parsed style configuration in two forms: thirteen typed style fields with getters only,
 * and a name-to-group map filled through the @JsonAnySetter method. The named getters each look up
 * one fixed key. When that key is absent they return a new empty StyleGroup, so they never return
 * null. Changes made to such an empty group are not stored, and two calls return different
 * objects.
 */
package com.valtetro.android.deserializers;

import com.valtetro.android.models.Bounds;
import com.valtetro.android.models.Counts;
import com.valtetro.android.models.Dimensions;
import com.valtetro.android.models.Extent;
import com.valtetro.android.models.Grid;
import com.valtetro.android.models.Insets;
import com.valtetro.android.models.Layout;
import com.valtetro.android.models.Margins;
import com.valtetro.android.models.Metrics;
import com.valtetro.android.models.Offsets;
import com.valtetro.android.models.Range;
import com.valtetro.android.models.Settings;
import com.valtetro.android.models.Span;
import com.valtetro.android.models.StyleGroup;

import org.codehaus.jackson.annotate.JsonAnySetter;

import java.util.HashMap;
import java.util.Map;

/**
 * Style groups read from the "styles" node by ConfigManager.parseStyles and applied through
 * AppetizeManager.setStyles. There are no setters, and each field is null unless deserialization
 * wrote it.
 */
public class StyleConfig {

    private Settings buttonStyle;
    private Grid textStyle;
    private Counts headerStyle;
    private Bounds labelStyle;
    private Offsets shadowStyle;
    private Insets colorStyle;
    private Margins iconStyle;
    private Range borderStyle;
    private Span animationStyle;
    private Extent spacingStyle;
    private Dimensions layoutStyle;
    private Layout imageStyle;
    private Metrics fontStyle;

    public Settings getButtonStyle() {
        return buttonStyle;
    }

    public Grid getTextStyle() {
        return textStyle;
    }

    public Counts getHeaderStyle() {
        return headerStyle;
    }

    public Bounds getLabelStyle() {
        return labelStyle;
    }

    public Offsets getShadowStyle() {
        return shadowStyle;
    }

    public Insets getColorStyle() {
        return colorStyle;
    }

    public Margins getIconStyle() {
        return iconStyle;
    }

    public Range getBorderStyle() {
        return borderStyle;
    }

    public Span getAnimationStyle() {
        return animationStyle;
    }

    public Extent getSpacingStyle() {
        return spacingStyle;
    }

    public Dimensions getLayoutStyle() {
        return layoutStyle;
    }

    public Layout getImageStyle() {
        return imageStyle;
    }

    public Metrics getFontStyle() {
        return fontStyle;
    }

    /**
     * The groups the screens read, keyed by their name in the "styles" node (getThemeColors reads
     * "themeColors"). An absent group reads as an empty one, i.e. the default colours.
     */
    private final Map<String, StyleGroup> groups = new HashMap<String, StyleGroup>();

    /**
     * Jackson calls this for each property it does not bind otherwise, converting the value to a
     * StyleGroup. A key that Jackson binds to one of the typed fields does not reach the map. A
     * repeated name keeps the last group. A JSON null stores null, which group treats as absent.
     */
    @JsonAnySetter
    public void setGroup(String name, StyleGroup group) {
        groups.put(name, group);
    }

    /**
     * Returns the stored group, or a new StyleGroup when the name is missing or mapped to null;
     * nothing is added to the map.
     */
    private StyleGroup group(String name) {
        StyleGroup group = groups.get(name);
        return group != null ? group : new StyleGroup();
    }

    /**
     * Each getter here differs only in its key. HashMap lookup is case-sensitive, so a group sent
     * as "AppTheme" is stored under that spelling and this getter returns an empty group.
     */
    public StyleGroup getAppTheme() { return group("appTheme"); }
    public StyleGroup getAppearance() { return group("appearance"); }
    public StyleGroup getBranding() { return group("branding"); }
    public StyleGroup getButtonColors() { return group("buttonColors"); }
    public StyleGroup getButtonTheme() { return group("buttonTheme"); }
    public StyleGroup getButtons() { return group("buttons"); }
    public StyleGroup getColorScheme() { return group("colorScheme"); }
    public StyleGroup getColors() { return group("colors"); }
    public StyleGroup getContentColors() { return group("contentColors"); }
    public StyleGroup getDetailTheme() { return group("detailTheme"); }
    public StyleGroup getFormTheme() { return group("formTheme"); }
    public StyleGroup getHeaderTheme() { return group("headerTheme"); }
    public StyleGroup getInputStyle() { return group("inputStyle"); }
    public StyleGroup getInputTheme() { return group("inputTheme"); }
    public StyleGroup getInstantOrderTheme() { return group("instantOrderTheme"); }
    public StyleGroup getItemColors() { return group("itemColors"); }
    public StyleGroup getLevelTheme() { return group("levelTheme"); }
    public StyleGroup getMainColors() { return group("mainColors"); }
    public StyleGroup getMainTheme() { return group("mainTheme"); }
    public StyleGroup getMenuColors() { return group("menuColors"); }
    public StyleGroup getPalette() { return group("palette"); }
    public StyleGroup getPastOrderColors() { return group("pastOrderColors"); }
    public StyleGroup getRootTheme() { return group("rootTheme"); }
    public StyleGroup getScreenColors() { return group("screenColors"); }
    public StyleGroup getSeatPickerTheme() { return group("seatPickerTheme"); }
    public StyleGroup getStyle() { return group("style"); }
    public StyleGroup getTabColors() { return group("tabColors"); }
    public StyleGroup getTabTheme() { return group("tabTheme"); }
    public StyleGroup getTextColors() { return group("textColors"); }
    public StyleGroup getTheme() { return group("theme"); }
    public StyleGroup getThemeColors() { return group("themeColors"); }
    public StyleGroup getTitleColors() { return group("titleColors"); }
}
