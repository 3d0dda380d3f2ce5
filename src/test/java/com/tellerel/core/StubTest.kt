package com.tellerel.core

import android.os.Looper
import com.gushenge.atools.util.ApiUrlHelper
import com.tellerel.stub.StubServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Base of the tests: a fresh stub API server per test, the API-URL setting pointed at it. */
@RunWith(RobolectricTestRunner::class)
abstract class StubTest {
    lateinit var server: StubServer
    val app get() = MyApplication.instance

    @Before
    fun startServer() {
        server = StubServer.start()
        ApiUrlHelper.setApiUrl(app, server.url)
    }

    @After
    fun stopServer() = server.stop()
}

/** Runs the main looper until [done] holds (requests answer on OkHttp's threads). */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
