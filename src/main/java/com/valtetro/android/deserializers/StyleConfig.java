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

/**
 * Style groups read from the "styles" node by ConfigManager.parseStyles and applied through
 * AppetizeManager.setSession. There are no setters, and each field is null unless deserialization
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

    /**
     * Getters return the stored reference, not a copy.
     */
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


}
