package com.dortano.backend

import com.dortano.backend.oauth.AsyncNotificationAuthResponse
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackendJsonTest {
    private val adapter = Moshi.Builder().build().adapter(AsyncNotificationAuthResponse::class.java)

    @Test
    fun readsAndWritesTheAuthResponseByItsJsonNames() {
        val json = """{"access_token":"abc","token_type":"Bearer","expires_in":3600,"other":[1]}"""
        val response = adapter.fromJson(json)!!
        assertEquals(AsyncNotificationAuthResponse("abc", "Bearer", 3600), response)
        assertEquals(
            """{"access_token":"abc","token_type":"Bearer","expires_in":3600}""",
            adapter.toJson(response)
        )
    }

    @Test
    fun absentKeysStayNull() {
        assertNull(adapter.fromJson("{}")!!.accessToken)
    }
}
