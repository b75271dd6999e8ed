/*
 * Volley JSON request that gunzips the response body, parses it into a JSONObject and adds the
 * HTTP status code to it under status_code. getHeaders sends the stored access token as an OAuth
 * Authorization header when one exists, along with fixed Accept and gzip Accept-Encoding headers.
 * The parser treats every non-null body as gzip data.
 */
package com.bridania.master.api;

import android.util.Log;

import com.bridania.master.settings.AppSettings;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class GzipJsonRequest extends JsonObjectRequest {
   public GzipJsonRequest( int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener ) {
      super( method, url, jsonRequest, listener, errorListener );
   }

   @Override
   protected Response<JSONObject> parseNetworkResponse( NetworkResponse response ) {

      Log.d( "STATUS URL", getUrl() );
      Log.d( "STATUS CODE", String.valueOf( response.statusCode ) );

      StringBuilder builder = new StringBuilder();

      try
      {
         // The body is expected to be gzip-compressed (see Accept-Encoding header)
         if( response.data != null )
         {
            // Bytes that are not gzip make this constructor or the reads below throw an
            // IOException, which ends in a ParseError.
            GZIPInputStream gzipInputStream = new GZIPInputStream( new ByteArrayInputStream( response.data ) );
            InputStreamReader reader = new InputStreamReader( gzipInputStream );
            BufferedReader in = new BufferedReader( reader );

            String line;
            // readLine strips line breaks, so the lines are joined with nothing between them.
            while ( ( line = in.readLine() ) != null )
            {
               builder.append( line );
            }

            reader.close();
            in.close();
            gzipInputStream.close();
         }
      } catch( IOException e )
      {
         // Any decompression or read failure goes to the error listener instead of the success
         // listener.
         return Response.error( new ParseError() );
      }

      // A null body, or one that decompresses to nothing, skips parsing, and the listener then
      // receives null as a success.
      JSONObject parsedObject = null;
      if( builder.length() > 0 )
      {
         try
         {
            parsedObject = new JSONObject( builder.toString() );
            parsedObject.put( "status_code", response.statusCode );
         } catch( Exception e )
         {
            // Text that is not valid JSON is only logged; the result stays null and is still
            // delivered as a success.
            e.printStackTrace();
         }
      }

      // Volley builds its cache entry from the response's caching headers.
      return Response.success( parsedObject, HttpHeaderParser.parseCacheHeaders( response ) );
   }

   @Override
   public Map<String, String> getHeaders() {
      Map<String, String> headers = new HashMap<>();
      // Without a stored access token the request goes out with no Authorization header.
      if ( AppSettings.getUserCredentials().getAccessToken() != null )
         headers.put( "Authorization", "OAuth " + AppSettings.getUserCredentials().getAccessToken() );
      headers.put( "Accept", "application/vnd.example.festapp.cobra+json" );
      headers.put( "Accept-Encoding", "gzip" );
      return headers;
   }
}
