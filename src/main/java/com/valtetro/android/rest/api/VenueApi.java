/*
 * Declares the venue, level, seat, vendor, item and event lookups. Each is a GET whose IDs fill
 * path segments and whose API key, coordinates and search text go in the query string. Calls
 * return at once and deliver Jackson-decoded results or failures through ErrorCallback. Several
 * paths appear twice with different result types, so the method a caller picks decides how the
 * same reply is decoded.
 */
package com.valtetro.android.rest.api;

import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Event;
import com.valtetro.android.data.EventDetail;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.Level;
import com.valtetro.android.data.LevelParent;
import com.valtetro.android.data.LevelParentCombined;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.SectionSeatRowParent;
import com.valtetro.android.data.Venue;
import com.valtetro.android.data.VenueListResponse;
import com.valtetro.android.rest.ErrorCallback;

import java.util.ArrayList;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface VenueApi {

    /**
     * Query names come from the annotations, so the key being the first argument here only affects
     * callers, not the request.
     */
    @GET("/welcome")
    void getVenues(@Query("api_key") String api_key,
                   @Query("latitude") String latitude,
                   @Query("longitude") String longitude,
                   ErrorCallback<VenueListResponse> callback);

    @GET("/venues/{venue_id}")
    void getVenue(@Path("venue_id") String venueId,
                  @Query("api_key") String apikey,
                  ErrorCallback<Venue> callback);

    /**
     * getLevels and getLevelsV3 hit the same path. The first expects a JSON object fitting
     * LevelParent, the second a top-level array of Level. If the reply's top level is the other
     * kind, conversion fails and failure runs, and a reply without an "error" string then gives
     * handleError a null message.
     */
    @GET("/venues/{venue_id}/levels")
    void getLevels(@Path("venue_id") String venueId,
                   @Query("api_key") String apikey,
                   ErrorCallback<LevelParent> callback);

    @GET("/venues/{venue_id}/levels")
    void getLevelsV3(@Path("venue_id") String venueId,
                   @Query("api_key") String apikey,
                   ErrorCallback<ArrayList<Level>> callback);

    @GET("/venues/{venue_id}/vendors/{vendor_id}")
    void getVendorWithoutSeats(@Path("venue_id") String venueId,
                               @Path("vendor_id") String vendorId,
                               @Query("api_key") String apikey,
                               ErrorCallback<Counter> callback);

    @GET("/venues/{venue_id}/seats")
    void getSeatObjectFromSuggestedSeatText(@Path("venue_id") String venueId,
                                            @Query("seat_text") String seatText,
                                            @Query("api_key") String apikey,
                                            ErrorCallback<SeatInfo> callback);

    @GET("/venues/{venue_id}/levels/{level_id}/seats")
    void getSectionSeatRow(@Path("venue_id") String venueId,
                           @Path("level_id") String levelId,
                           @Query("api_key") String apikey,
                           ErrorCallback<SectionSeatRowParent> callback);

    /**
     * This is the same path as getLevelsForVendor below, with the reply decoded as a list of Level
     * there it is decoded as LevelParentCombined.
     */
    @GET("/venues/{venue_id}/vendors/{vendor_id}/seats")
    void getSectionSeatRowForVendor(@Path("venue_id") String venueId,
                                    @Path("vendor_id") String vendorId,
                                    @Query("api_key") String apikey,
                                    ErrorCallback<ArrayList<Level>> callback);

    @GET("/venues/{venue_id}/vendors/{vendor_id}/seats")
    void getLevelsForVendor(@Path("venue_id") String venueId,
                           @Path("vendor_id") String vendorId,
                           @Query("api_key") String apikey,
                           ErrorCallback<LevelParentCombined> callback);

    /**
     * The single placeholder takes whatever string is passed, URL-encoded, as the one segment
     * between /venues/ and /vendors.
     */
    @GET("/venues/{path}/vendors")
    void getVendorsWithoutSeat(@Path("path") String path,
                               @Query("api_key") String apikey,
                               ErrorCallback<ArrayList<Counter>> responseCallback);

    /**
     * Placeholders bind by name, not by parameter order. A value containing a slash is encoded and
     * stays within its own segment.
     */
    @GET("/venues/{venue_id}/levels/{level_id}/sections/{section_id}/rows/{row_id}/vendors")
    void getVendorsWithSeat(@Path("venue_id") String venueId,
                            @Path("level_id") String levelId,
                            @Path("section_id") String sectionId,
                            @Path("row_id") String rowId,
                            @Query("api_key") String apikey,
                            ErrorCallback<ArrayList<Counter>> responseCallback);

    @GET("/venues/{venue_id}/vendors/{vendor_id}/all_items")
    void getAllItemsWithoutSeat(@Path("venue_id") String venueId,
                                @Path("vendor_id") String vendorId,
                                @Query("api_key") String apikey,
                                ErrorCallback<ArrayList<Item>> responseCallback);

    /**
     * This uses the same seat path as getVendorsWithSeat, with the vendor ID and /all_items
     * appended. getAllItemsWithoutSeat reaches the vendor's items without the level, section and
     * row segments.
     */
    @GET("/venues/{venue_id}/levels/{level_id}/sections/{section_id}/rows/{row_id}/vendors/{vendor_id}/all_items")
    void getAllItemsWithSeat(@Path("venue_id") String venueId,
                             @Path("level_id") String levelId,
                             @Path("section_id") String sectionId,
                             @Path("row_id") String rowId,
                             @Path("vendor_id") String vendorId,
                             @Query("api_key") String apikey,
                             ErrorCallback<ArrayList<Item>> responseCallback);

    /**
     * Coordinates are passed as text, so the caller chooses their precision, and a null latitude
     * or longitude is dropped from the query.
     */
    @GET("/eventwelcome")
    void getEvents(@Query("venue_id") String venueId,
                   @Query("api_key") String apikey,
                   @Query("latitude") String latitude,
                   @Query("longitude") String longitude,
                   ErrorCallback<ArrayList<Event>> responseCallback);

    /**
     * The int ID is written in decimal into the path, so 42 becomes /eventdetails/42.
     */
    @GET("/eventdetails/{event_id}")
    void getEventDetail(@Path("event_id") int eventId,
                        @Query("api_key") String apikey,
                        ErrorCallback<EventDetail> responseCallback);
}
