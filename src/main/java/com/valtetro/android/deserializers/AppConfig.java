/*
 * Settings that ConfigManager.parseAppConfig reads from the "settings" node of the configuration
 * JSON, ignoring unknown keys, and then completes with the manager's API token and staging flag.
 * The object is handed to the shared manager through setConfig and read back through its getters.
 * Apart from the two setters, nothing here changes it after parsing. Each boolean flag is
 * annotated to be read through BooleanDeserializer. A flag whose key is missing keeps Java's
 * default false, while a missing text setting stays null.
 */
package com.valtetro.android.deserializers;

public class AppConfig  {

    /**
     * Names of 25 settings keys, each spelt exactly like a field below; timestamp, eventMode,
     * eventDetailEnabled and locationServicesMessage are the only fields without an entry.
     */
    static String[] jsonKeys = { "apiToken", "venueIdentifier", "useStagingServer", "beaconPaymentAtCounterEnabled" ,
            "shouldUseAppetizeLoginOnCheckout" ,
            "itemsOfflineModeEnabled", "itemsImagesOfflinePreDownloadEnabled","shouldShowEmailButtonOnConfirmationScreen", "shouldShowUsernameOnCheckoutButton" ,
            "shouldShowLogoutButtonAtCheckout", "appetizeLogEnabled", "sponsorTermsOfServiceFooterTextForBundlesOffer",
            "sponsorTermsOfServiceUrlStringForBundlesOffer", "sourceJSONParameter" , "alcoholPerOrderLimitReachedDialogText",
    "alcoholPerEventLimitReachedDialogText", "alcoholLimitReachedDialogText", "showChaseBanners", "shouldPreselectDefaultTip",
    "shouldAmexCardReduceFee", "shouldShowConfirmationScreenHeader", "loginButtonText", "showVendorTypeSelector", "circularRevolvingImage", "loginScreenLogoVisible"};

    /**
     * After parseAppConfig this holds ConfigManager's token, not any token the JSON carried.
     */
    private String apiToken;
    private String venueIdentifier;
    /**
     * Like apiToken, this is overwritten by parseAppConfig with the staging flag given to
     * startConfigLoad, whatever the settings node said.
     */
    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean useStagingServer;

    /**
     * This field has no setter, no deserializer annotation and no entry in jsonKeys, so
     * getTimestamp returns 0 unless deserialization writes it.
     */
    private long timestamp;

    /**
     * parseAppConfig calls this only after readValue, so its value wins over the parsed one.
     */
    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public void setUseStagingServer(boolean useStagingServer) {
        this.useStagingServer = useStagingServer;
    }

    /**
     * Returns ConfigManager's token once parseAppConfig has run, or null if the manager had no
     * token yet.
     */
    public String getApiToken() {
        return apiToken;
    }

    /**
     * The annotation sends this flag's JSON value through BooleanDeserializer instead of Jackson's
     * own boolean parsing; the same holds for each annotated flag below.
     */
    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean beaconPaymentAtCounterEnabled ;

    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean shouldShowUsernameOnCheckoutButton;

    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean shouldShowLogoutButtonAtCheckout;

    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean shouldUseAppetizeLoginOnCheckout;

    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean itemsOfflineModeEnabled;

    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean itemsImagesOfflinePreDownloadEnabled;

    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean shouldShowEmailButtonOnConfirmationScreen;

    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean showVendorTypeSelector;

    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean appetizeLogEnabled;

    /**
     * The six text settings here carry no custom deserializer and no fallback text, so each getter
     * returns null when its key is absent.
     */
    private String sponsorTermsOfServiceFooterTextForBundlesOffer;
    private String sponsorTermsOfServiceUrlStringForBundlesOffer;
    private String sourceJSONParameter;
    private String alcoholPerOrderLimitReachedDialogText;
    private String alcoholPerEventLimitReachedDialogText;
    private String alcoholLimitReachedDialogText;

    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean showChaseBanners;

    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean shouldPreselectDefaultTip;

    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean shouldAmexCardReduceFee;

    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean shouldShowConfirmationScreenHeader;

    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean circularRevolvingImage;

    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean loginScreenLogoVisible;

    /**
     * This value is read back through getLoginLabel, the one getter whose name does not follow its
     * field.
     */
    private String loginButtonText;

    /**
     * In event mode the first venue opens on its event detail screen.
     */
    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean eventMode;

    /**
     * Like eventMode and locationServicesMessage, this flag has no entry in jsonKeys.
     */
    @org.codehaus.jackson.map.annotate.JsonDeserialize(using = BooleanDeserializer.class)
    private boolean eventDetailEnabled;

    private String locationServicesMessage;

    /**
     * Returns null unless deserialization wrote the field.
     */
    public String getLocationServicesMessage() {
        return locationServicesMessage;
    }

    /**
     * Returns null when loginButtonText was not configured, so a caller has to supply its own
     * label in that case.
     */
    public String getLoginLabel() {
        return loginButtonText;
    }

    public boolean isEventMode() {
        return eventMode;
    }

    public boolean isEventDetailEnabled() {
        return eventDetailEnabled;
    }


    public boolean getShouldShowLogoutButtonAtCheckout() {
        return shouldShowLogoutButtonAtCheckout;
    }


    public boolean getAppetizeLogEnabled() {
        return appetizeLogEnabled;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean getShouldUseAppetizeLoginOnCheckout() {
        return shouldUseAppetizeLoginOnCheckout;
    }

    public String getVenueIdentifier() {
        return venueIdentifier;
    }

    public boolean getItemsImagesOfflinePreDownloadEnabled() {
        return itemsImagesOfflinePreDownloadEnabled;
    }

    public boolean getShouldAmexCardReduceFee() {
        return shouldAmexCardReduceFee;
    }

    public boolean getShowChaseBanners() {
        return showChaseBanners;
    }


    public boolean getShouldShowEmailButtonOnConfirmationScreen() {
        return shouldShowEmailButtonOnConfirmationScreen;
    }

    /**
     * Reports the flag that parseAppConfig copied from ConfigManager, not a value from the
     * settings JSON.
     */
    public boolean getUseStagingServer() {
        return useStagingServer;
    }

    public boolean getItemsOfflineModeEnabled() {
        return itemsOfflineModeEnabled;
    }

    public boolean getShouldPreselectDefaultTip() {
        return shouldPreselectDefaultTip;
    }

    public boolean getShouldShowUsernameOnCheckoutButton() {
        return shouldShowUsernameOnCheckoutButton;
    }

    public String getSponsorTermsOfServiceUrlStringForBundlesOffer() {
        return sponsorTermsOfServiceUrlStringForBundlesOffer;
    }

    public String getSponsorTermsOfServiceFooterTextForBundlesOffer() {
        return sponsorTermsOfServiceFooterTextForBundlesOffer;
    }

    public String getSourceJSONParameter() {
        return sourceJSONParameter;
    }

    public String getAlcoholPerOrderLimitReachedDialogText() {
        return alcoholPerOrderLimitReachedDialogText;
    }

    public boolean getBeaconPaymentAtCounterEnabled() {
        return beaconPaymentAtCounterEnabled;
    }

    public boolean getShouldShowConfirmationScreenHeader() {
        return shouldShowConfirmationScreenHeader;
    }

    public String getAlcoholLimitReachedDialogText() {
        return alcoholLimitReachedDialogText;
    }

    public boolean getShowVendorTypeSelector() {
        return showVendorTypeSelector;
    }

    public boolean getCircularRevolvingImage() {
        return circularRevolvingImage;
    }

    public boolean getLoginScreenLogoVisible() {
        return loginScreenLogoVisible;
    }

    public String getAlcoholPerEventLimitReachedDialogText() {
        return alcoholPerEventLimitReachedDialogText;
    }
}
