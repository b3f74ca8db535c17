/*
 * Retrofit endpoint definitions for the backend. Paths are relative to the base URL set where the
 * service is built. Most calls send the same token and language query parameters. Lists come in
 * "Head" and "NextPack" pairs: the head call asks for the first limit items, and the next-pack
 * call adds from as an offset to page further. For example, limit 20 gives the first page, then
 * from 20 with limit 20 gives the next one.
 */
package pl.obsalix.obretor.provider.api;

import java.util.List;

import panels.NearestShop;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import app.ads.AdPlacements;

import shops.CategoryPaper;

import app.content.ContentItem;
import app.content.Issue;

import ui.Category;


public interface ObretorService {
  @GET("categories?")
  Call<List<Category>> getAllCategories(@Query("token")String token, @Query("lang") String userPrefLanguage);

  /**
   * paperNewTime=48 is fixed in the path and sent with every call, together with the token and
   * language.
   */
  @GET("contractors?paperNewTime=48")
  Call<List<CategoryPaper>> getAllShopingCenters(@Query("token")String token, @Query("lang") String userPrefLanguage);

  /**
   * latitude and longitude are boxed Doubles, so they may be null, and Retrofit leaves null query
   * values out of the URL.
   */
  @GET("papers?")
  Call<List<Issue>> getHeadActualPapers(@Query("limit") int limit, @Query("token") String token, @Query("lang") String userPrefLanguage, @Query("latitude") Double latitude, @Query("longitude") Double longitude);

  @GET("papers?")
  Call<List<Issue>> getNextPackActualPapers(@Query("from") int from, @Query("limit") int limit, @Query("token") String token, @Query("lang") String userPrefLanguage, @Query("latitude") Double latitude, @Query("longitude") Double longitude);

  @GET("papers/{id}?")
  Call<Issue> getPapers(@Path("id") int id, @Query("token") String token, @Query("lang") String userPrefLanguage);

  @GET("contractors/{id}?")
  Call<CategoryPaper> getShopingCenter(@Path("id") int id, @Query("token") String token, @Query("lang") String userPrefLanguage);

  @GET("papers/{id}/paper_pages?")
  Call<List<ContentItem>>  getPaperPages(@Path("id") int id, @Query("token") String token, @Query("lang") String userPrefLanguage);

  @GET("contractors/{id}/papers?")
  Call<List<Issue>>  getAllShopingCenterPapers(@Path("id") int id, @Query("token") String token, @Query("lang") String userPrefLanguage);

  @GET("categories/{id}/papers?")
  Call<List<Issue>>  getHeadCategoryPapers(@Path("id") int id, @Query("limit") int limit, @Query("token") String token, @Query("lang") String userPrefLanguage);

  @GET("categories/{id}/papers?")
  Call<List<Issue>>  getNextPackCategoryPapers(@Path("id") int id, @Query("from") int from, @Query("limit") int limit, @Query("token") String token, @Query("lang") String userPrefLanguage);

  /**
   * os=Android is fixed in the URL. The other device details are sent as query parameters, not as
   * a body, and the answer has no content.
   */
  @POST("mobile_devices?os=Android")
  Call<Void> registerDevice(@Query("identifier") String identifier, @Query("lang") String userPrefLanguage, @Query("os_version") String os, @Query("model") String model, @Query("mobile_services") String mobileServices);

  @GET("papers/{id}/similar?")
  Call<List<Issue>>  getAllRecommendatedPapers(@Path("id") int id, @Query("token") String token, @Query("lang") String userPrefLanguage);

  @GET("search/tags?")
  Call<List<String>>  getTags(@Query("tag") String tag, @Query("token") String token, @Query("lang") String userPrefLanguage);

  @GET("search?")
  Call<List<Issue>> getHeadSearchTagResult(@Query("tag") String tag, @Query("limit") int limit, @Query("token") String token, @Query("lang") String userPrefLanguage);

  @GET("search?")
  Call<List<Issue>> getNextPackSearchTagResult(@Query("tag") String tag, @Query("from") int from, @Query("limit") int limit, @Query("token") String token, @Query("lang") String userPrefLanguage);

  /**
   * Uses the same nullable latitude and longitude as the paper lists, but sends no language
   * parameter.
   */
  @GET("contractors/{shopCenterId}/stores?")
  Call<List<NearestShop>> getNearestShops(@Path("shopCenterId") int shopCenterId, @Query("token") String token, @Query("latitude") Double latitude, @Query("longitude") Double longitude);

  @GET("settings?")
  Call<AdPlacements> getSettings(@Query("token") String token, @Query("lang") String userPrefLanguage);

  @GET
  Call<ResponseBody> getResponse(@Url String url);

}
