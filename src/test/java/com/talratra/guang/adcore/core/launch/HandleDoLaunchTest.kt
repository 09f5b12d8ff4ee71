package com.talratra.guang.adcore.core.launch

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdConfig
import unnamed.CipherFacade
import unnamed.SdkCore

/** Links from ads or push payloads: HandleDoLaunch hands the payload down its chain (WebPageLauncher first). */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = Application::class)
class HandleDoLaunchTest {

    @Test
    fun webPagePayload_goesDownTheWholeChain() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SdkCore.initWithConfig(app, AdConfig.AdConfigBuilder().build())
        // the {action, payload} message an ad click builds (ClickReporter), with the page to open
        val page = JSONObject().put(CipherFacade.keyedTransform(""), "https://example.com/page")
        val payload = JSONObject().put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
            .put(CipherFacade.keyedTransform(""), page)

        // (fails for a hidden string) WebPageLauncher and PushMessageHandler compare the action with blank names,
        // so every link declines the payload and YGSdkWebActivity is not started
        assertFalse(HandleDoLaunch.launch(app, payload.toString()))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
