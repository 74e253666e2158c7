package utils;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Calls to the bhunaksha server. Every call is given its full address; bodies come back as text,
 * and the callbacks run on the main thread, where the screens update their views.
 */
public class ApiClient {

    public interface ApiService {
        @FormUrlEncoded
        @POST
        Call<String> post(@Url String url, @Field("state") String state, @Field("level") String level,
                          @Field("levels") String levels, @Field("OP") String op);

        @GET
        Call<String> get(@Url String url);

        @FormUrlEncoded
        @POST
        Call<String> getPlotReportPdf(@Url String url, @Field("state") String state, @Field("giscode") String gisCode,
                                      @Field("plotno") String plotNo, @Field("isOwner") String isOwner,
                                      @Field("x") String x, @Field("y") String y, @Field("scale") String scale,
                                      @Field("srs") String srs);
    }

    public static ApiService builder() {
        return new Retrofit.Builder()
                .baseUrl("http://bhunaksha.bihar.gov.in/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class);
    }
}
