/*
 * Holds one geofence rule as a model row and converts it into a Location Services Geofence. Its
 * schema, GeoNotificationTable, reads the stored columns back into these public fields and fills
 * latitude and longitude from a linked location row. toGeofence uses the id as the request id, so
 * a transition can be traced back to its rule.
 */
package com.bridania.master.proximity.manager.geofence;

import com.bridania.master.modelcore.Model;
import com.google.android.gms.location.Geofence;

public class GeoNotification extends Model
{
    private static final String TAG = GeoNotification.class.getSimpleName();
    /**
     * Shared schema instance; getModelType delegates to it.
     */
    public static final GeoNotificationTable SCHEMA = new GeoNotificationTable();

    public long id;
    public long radius;
    public String message;
    public long startDate;
    public long endDate;
    public long linkingId;
    public int linkingTypeId;
    public int maxDisplayCount;
    public int displayCount;
    /**
     * True means the geofence fires on entry and false on exit; toGeofence never asks for both.
     */
    public boolean displayOnEntry;
    public double latitude;
    public double longitude;

    public GeoNotification() { }

    /**
     * A notification known by its id alone, for looking it up in a list (equals compares ids).
     */
    public GeoNotification(long id)
    {
        this.id = id;
    }

    public GeoNotification(long id, long radius, String message, long startDate,
                        long endDate, int linkingTypeId, long linkingId,
                        int maxDisplayCount, int displayCount, boolean displayOnEntry,
                        double latitude, double longitude)
    {
        this.id = id;
        this.radius = radius;
        this.message = message;
        this.startDate = startDate;
        this.endDate = endDate;
        this.linkingTypeId = linkingTypeId;
        this.linkingId = linkingId;
        this.maxDisplayCount = maxDisplayCount;
        this.displayCount = displayCount;
        this.displayOnEntry = displayOnEntry;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public long getId()
    {
        return id;
    }

    public Geofence toGeofence()
    {
        // The request id is the id in decimal, so 42 becomes "42", and this is the id
        // ReceiveTransitionsIntentService hands to onRuleTriggered. The long radius widens to the
        // float the builder takes, and the fence never expires, so it lasts until removed.
        return new Geofence.Builder()
                .setRequestId(String.valueOf(id))
                .setTransitionTypes(transitionType(displayOnEntry))
                .setCircularRegion(latitude, longitude, radius)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .build();
    }

    private int transitionType(boolean onEntry)
    {
        return onEntry ? Geofence.GEOFENCE_TRANSITION_ENTER :  Geofence.GEOFENCE_TRANSITION_EXIT;
    }

    @Override
    public Model.ModelType getModelType()
    {
        return SCHEMA.getModelType();
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof GeoNotification)
        {
            // Only ids are compared, so two notifications with the same id but different places
            // count as equal. GeofenceManager.addRule relies on this to drop duplicate rules.
            return this.id == (((GeoNotification) o).id);
        }

        return super.equals(o);
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("--------------" + super.toString() + "--------------").append("\n");
        builder.append("mId:" + id).append("\n");
        builder.append("mRadius:" + radius).append("\n");
        builder.append("mMessage:" + message).append("\n");
        builder.append("mStartDate:" + startDate).append("\n");
        builder.append("mEndDate:" + endDate).append("\n");
        builder.append("mLinkingTypeId:" + linkingTypeId).append("\n");
        builder.append("mLinkingId:" + linkingId).append("\n");
        builder.append("mMaxDisplayCount:" + maxDisplayCount).append("\n");
        builder.append("mDisplayCount:" + displayCount).append("\n");
        builder.append("mDisplayOnEntry:" + displayOnEntry).append("\n");
        builder.append("mLat:" + latitude).append("\n");
        builder.append("mLon:" + longitude).append("\n");
        builder.append("--------------" + super.toString() + "--------------");

        return builder.toString();
    }
}
