/*
 * Retrofit interface: the base URL comes from where the Retrofit instance is built, and each
 * method returns a Call that runs only when executed or enqueued. postLocation sends the user's
 * position and profile as form fields, while the two GET methods differ only in whether gender
 * goes in the query.
 */
package org.telegram.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Endpoints of the radar service. Each answers with a list of users.
 */
public interface WebService {

    @FormUrlEncoded
    @POST("radar/location")
    Call<List<Radar>> postLocation(@Field("lat") String lat, @Field("lng") String lng,
                                   @Field("first_name") String firstName, @Field("user_id") String userId,
                                   @Field("address") String address, @Field("gender") String gender,
                                   @Field("username") String username);

    @GET("radar/nearby")
    Call<List<Radar>> getLocation(@Query("lat") double lat, @Query("lng") double lng,
                                  @Query("distance") float distance, @Query("gender") int gender);

    /**
     * Same path as getLocation, but the query carries no gender.
     */
    @GET("radar/nearby")
    Call<List<Radar>> getLocationNoSex(@Query("lat") double lat, @Query("lng") double lng,
                                       @Query("distance") float distance);
}
