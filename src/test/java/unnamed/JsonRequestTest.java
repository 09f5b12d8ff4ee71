package unnamed;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonRequestTest {

    private static ApiRequest2 request(String url, AtomicReference<VolleyError> error, AtomicReference<Object> response) {
        ApiRequest2.ApiRequestBuilder builder = ApiRequest2.createRequest(ApplicationProvider.getApplicationContext());
        builder.setUrl(url);
        builder.setModel(error::set);
        builder.setListener2(response::set);
        return (ApiRequest2) builder.build();
    }

    private static void await(AtomicReference<?> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signedBodyCarriesDeviceFieldsAndItsSignature() throws Exception {
        ApiRequest2 req = request("http://127.0.0.1:1/none", new AtomicReference<>(), new AtomicReference<>());
        JSONObject body = new JSONObject(req.buildBody(false));
        assertEquals(ApplicationProvider.getApplicationContext().getPackageName(), body.getString("package"));
        assertNotNull(body.optString("nonce", null));
    }

    @Test
    public void sentRequestEndsInTheErrorListenerInsteadOfThrowing() throws Exception {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        request("http://127.0.0.1:1/none", error, new AtomicReference<>()).sendAsync();
        await(error);
        assertNotNull(error.get());
    }

    @Test
    public void serverCodeOtherThanZeroIsReportedAsYGServerError() throws Throwable {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        AtomicReference<Object> response = new AtomicReference<>();
        ApiRequest2 req = request("http://127.0.0.1:1/none", error, response);
        String key = CipherFacade.keyedTransform("");
        req.parseResponse(ResponseBody.create(new JSONObject().put(key, 40301).toString(), null),
                new JSONObject(), req.responseHandler, error::set);
        await(error);
        assertTrue(error.get() instanceof YGServerError);
        assertEquals(40301, ((YGServerError) error.get()).getErrorCode());
        assertNull(response.get());

        error.set(null);
        JSONObject sent = new JSONObject().put("id", 7);
        req.parseResponse(ResponseBody.create(new JSONObject().put(key, 0).toString(), null),
                sent, null, error::set);
        await(response);
        assertEquals(sent, response.get());
        assertNull(error.get());
    }
}
