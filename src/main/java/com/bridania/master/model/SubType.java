/*
 * Holds one sub-type row with its id, name and removed flag, and classifies it by matching
 * keywords in its name. isPerformer and isPromoter lowercase the name with the fixed US locale and
 * then test for substrings, so matching ignores case and does not depend on the device language.
 */
package com.bridania.master.model;

import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.Model.ModelType;

import java.util.Locale;

public class SubType extends Model {

    public static final SubTypeTable table = new SubTypeTable();

    long id;
    String name;
    boolean isRemoved;

    SubType() { } // To be able to be built from cursor

    public SubType(long id, String name, boolean isRemoved) {
        this.id = id;
        this.name = name;
        this.isRemoved = isRemoved;
    }

    @Override
    public ModelType getModelType() {
        return ModelType.SUB_TYPE;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getName () {
        return name;
    }

    /**
     * Returns true when any listed phrase appears anywhere in the name. For example, "Lead Guitar
     * Player" becomes "lead guitar player" and matches "guitar player". The name must not be null.
     */
    public boolean isPerformer() {
        String lowerCaseName = name.toLowerCase(Locale.US);
        return lowerCaseName.contains("entertainer") || lowerCaseName.contains("male vocalist") || lowerCaseName.contains("female vocalist") ||
               lowerCaseName.contains("songwriter") || lowerCaseName.contains("bass player") || lowerCaseName.contains("guitar player") ||
               lowerCaseName.contains("drummer") || lowerCaseName.contains("keyboards player") || lowerCaseName.contains("steel guitar") ||
               lowerCaseName.contains("specialty instrument") || lowerCaseName.contains("audio engineer") || lowerCaseName.contains("producer");
    }

    public boolean isPromoter() {
        String lowerCaseName = name.toLowerCase(Locale.US);
        return lowerCaseName.contains("example agency buyer") || lowerCaseName.contains("promoter");
    }

}
