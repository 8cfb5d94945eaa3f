/*
 * Builds a new Retrofit for a base URL on every call, backed by a new OkHttpClient. The client
 * logs full request and response bodies at the network level, and Gson parses the bodies.
 */
package a.yumi.toy.lib.base.http

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtil {

    fun get(url: String): Retrofit {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        val client = OkHttpClient.Builder()
                .addInterceptor {
                    it.proceed(it.request())
                }
                .addNetworkInterceptor {
                    it.proceed(it.request())
                }
                .addNetworkInterceptor(logging)
                .build()
        return Retrofit.Builder()
                .client(client)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

}
