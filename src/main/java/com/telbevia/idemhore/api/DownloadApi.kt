/*
 * Builds a Retrofit client whose one endpoint fetches any URL as a raw response body wrapped in an
 * RxJava 2 Observable. ApiFactory sets up an OkHttp client with a logging interceptor that logs
 * nothing and a network interceptor that passes each request on unchanged, then binds that client
 * to Retrofit. Each createApi call returns a new DownloadApi instance.
 */
package com.telbevia.idemhore.api

import io.reactivex.Observable
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Url

interface DownloadApi {
    @GET
    fun fetch(@Url fileUrl: String): Observable<Response<ResponseBody>>

    object ApiFactory {

        fun createApi(): DownloadApi {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.NONE
            val httpClient = createHttpClient()
                    .addInterceptor(interceptor)
                    .addNetworkInterceptor(PassThroughInterceptor())

            val retrofit = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl("https://nis.hzs.sk/")
                    .client(httpClient.build())
                    .build()
            return retrofit.create(DownloadApi::class.java)
        }

        private fun createHttpClient(): OkHttpClient.Builder {
            return OkHttpClient.Builder()
        }

        class PassThroughInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                val request = chain.request().newBuilder().build()
                return chain.proceed(request)
            }
        }
    }
}
