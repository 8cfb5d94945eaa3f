package a.yumi.toy.lib.base.http

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.http.GET

class Toy(val name: String)

interface ToyApi {
    @GET("toy")
    fun toy(): Call<Toy>
}

@RunWith(RobolectricTestRunner::class)
class RetrofitUtilTest {
    @Test
    fun fetchesAndParsesJson() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"name":"bear"}"""))
            val api = RetrofitUtil.get(server.url("/api/").toString()).create(ToyApi::class.java)
            assertEquals("bear", api.toy().execute().body()!!.name)
            assertEquals("/api/toy", server.takeRequest().path)
        }
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesABaseUrlNotEndingInSlash() {
        RetrofitUtil.get("http://localhost/api")
    }
}
