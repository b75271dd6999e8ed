package com.valtetro.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A counter's alcohol rules: status 1 means alcohol is sold; the limit is counted over the event
 * (rolling), the total limit over one order. Each "enabled" flag is 1 when its limit applies.
 */
public class AlcoholInfo implements Parcelable {

    @JsonProperty("status")
    private int status;

    @JsonProperty("limit_enabled")
    private int limitEnabled;

    @JsonProperty("limit")
    private int limit;

    @JsonProperty("total_limit_enabled")
    private int totalLimitEnabled;

    @JsonProperty("total_limit")
    private int totalLimit;

    public static final Creator<AlcoholInfo> CREATOR = new AlcoholInfoCreator();

    public AlcoholInfo() {
        super();
    }

    public AlcoholInfo(Parcel in) {
        status = in.readInt();
        limitEnabled = in.readInt();
        limit = in.readInt();
        totalLimitEnabled = in.readInt();
        totalLimit = in.readInt();
    }

    public int getStatus() {
        return status;
    }

    public int getLimitEnabled() {
        return limitEnabled;
    }

    public int getLimit() {
        return limit;
    }

    public int getTotalLimitEnabled() {
        return totalLimitEnabled;
    }

    public int getTotalLimit() {
        return totalLimit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(status);
        out.writeInt(limitEnabled);
        out.writeInt(limit);
        out.writeInt(totalLimitEnabled);
        out.writeInt(totalLimit);
    }
}
