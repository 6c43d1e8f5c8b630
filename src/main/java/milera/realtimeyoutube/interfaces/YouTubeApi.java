/*
 * Retrofit description of GET calls to the YouTube Data API search and channels endpoints and to a
 * YQL public query endpoint. Each method returns a Call that the caller runs, and each parameter
 * becomes a query string entry. The two getYouTubeSub overloads differ in parameters and response
 * type.
 */
package milera.realtimeyoutube.interfaces;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Query;

import milera.realtimeyoutube.models.CombineExample;
import milera.realtimeyoutube.models.Example;
import milera.realtimeyoutube.models.ItemSubs;
import milera.realtimeyoutube.models.SearchExample;

public interface YouTubeApi {

    /**
     * Interface fields are implicitly public static final, so this is a constant that is always
     * null.
     */
    HTTP parv = null;

    @GET("/youtube/v3/search/")
    Call<SearchExample> getYouTubeVideos(
            @Query("key") String apiKey,
            @Query("q") String keywords,
            @Query("part") String part,
            @Query("type") String vid,
            @Query("maxResults") int numResults);

    @GET("/youtube/v3/channels/")
    Call<SearchExample> getYouTube(
            @Query("key") String apiKey,
            @Query("id") String keywords,
            @Query("part") String part,
            @Query("fields") String fields);

    @GET("/youtube/v3/channels/")
    Call<CombineExample> getYouTubeStats(
            @Query("key") String apiKey,
            @Query("id") String keywords,
            @Query("part") String part);

    @GET("/youtube/v3/channels/")
    Call<ItemSubs> getYouTubeSub(
            @Query("key") String apiKey,
            @Query("id") String keywords,
            @Query("part") String part, @Query("fields") String fields);


    /**
     * encoded = true sends the values as given, so the caller must percent-encode the query
     * beforehand.
     */
    @GET("/v1/public/yql")
    Call<Example> getYouTubeSub(

            @Query(value = "q", encoded = true) String keywords,
            @Query(value = "format", encoded = true) String format,
            @Query(value = "env", encoded = true) String env);
}
