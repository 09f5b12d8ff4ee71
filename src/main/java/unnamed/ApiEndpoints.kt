/*
 * Maps each public requestNN method to one server path and sends a request there. Every method
 * builds a NetRequest.NetRequestBuilder with a URL, a JSONObject body and the caller's
 * RedPackageCallback, then hands it to sendRequest. Paths come from the endPoint fields, which
 * CipherFacade.decode produces once when the instance is constructed, so they stay fixed for the
 * life of the object. A URL is made either by buildFullUrl from one path or by buildUrl from a
 * separate first string plus a path. The private requestPath wraps the buildFullUrl case, and no
 * method returns a value, so results reach callers only through the callback.
 */
package unnamed

import com.dalritro.pipi.wallpaper.base.AppManager
import org.json.JSONObject
import unnamed.ApiCallbacks as NetRequest

/**
 * The only state an instance holds is the endPoint strings. Each call creates its own builder, so
 * requests made through one instance never share a builder object.
 */
class ApiEndpoints : BaseApi() {

    /**
     * Because this is a getter, CipherFacade.decode runs again on every read of functionName
     * rather than once at construction like the endPoint fields.
     */
    override val functionName: String
        get() = CipherFacade.decode("")

    /**
     * Each endPoint field is evaluated once, in declaration order, while the object is
     * constructed, so an exception from CipherFacade.decode surfaces when the object is created
     * rather than when a request is made. Some fields are read by more than one method, so
     * changing a value moves every method that reads it.
     */
    private val endPoint01: String = CipherFacade.decode("")
    private val endPoint02: String = CipherFacade.decode("")
    private val endPoint03: String = CipherFacade.decode("")
    private val endPoint04: String = CipherFacade.decode("")
    private val endPoint05: String = CipherFacade.decode("")
    private val endPoint06: String = CipherFacade.decode("")
    private val endPoint07: String = CipherFacade.decode("")
    private val endPoint08: String = CipherFacade.decode("")
    private val endPoint09: String = CipherFacade.decode("")
    private val endPoint10: String = CipherFacade.decode("")
    private val endPoint11: String = CipherFacade.decode("")
    private val endPoint12: String = CipherFacade.decode("")
    private val endPoint13: String = CipherFacade.decode("")
    private val endPoint14: String = CipherFacade.decode("")
    private val endPoint15: String = CipherFacade.decode("")
    /**
     * endPoint16 is the one field declared var; within this class it is only read, by request35.
     */
    private var endPoint16: String = CipherFacade.decode("")
    private val endPoint17: String = CipherFacade.decode("")
    private val endPoint18: String = CipherFacade.decode("")
    private val endPoint19: String = CipherFacade.decode("")
    private val endPoint20: String = CipherFacade.decode("")
    private val endPoint21: String = CipherFacade.decode("")
    private val endPoint22: String = CipherFacade.decode("")
    private val endPoint23: String = CipherFacade.decode("")
    private val endPoint24: String = CipherFacade.decode("")
    private val endPoint25: String = CipherFacade.decode("")
    private val endPoint26: String = CipherFacade.decode("")
    private val endPoint27: String = CipherFacade.decode("")
    private val endPoint28: String = CipherFacade.decode("")
    private val endPoint29: String = CipherFacade.decode("")
    private val endPoint30: String = CipherFacade.decode("")
    private val endPoint31: String = CipherFacade.decode("")
    private val endPoint32: String = CipherFacade.decode("")
    private val endPoint33: String = CipherFacade.decode("")
    private val endPoint34: String = CipherFacade.decode("")
    private val endPoint35: String = CipherFacade.decode("")
    private val endPoint36: String = CipherFacade.decode("")
    private val endPoint37: String = CipherFacade.decode("")
    private val endPoint38: String = CipherFacade.decode("")
    private val endPoint39: String = CipherFacade.decode("")
    private val endPoint40: String = CipherFacade.decode("")
    private val endPoint41: String = CipherFacade.decode("")
    private val endPoint42: String = CipherFacade.decode("")
    private val endPoint43: String = CipherFacade.decode("")
    private val endPoint44: String = CipherFacade.decode("")
    private val endPoint45: String = CipherFacade.decode("")
    private val endPoint46: String = CipherFacade.decode("")
    private val endPoint47: String = CipherFacade.decode("")
    private val endPoint48: String = CipherFacade.decode("")
    private val endPoint49: String = CipherFacade.decode("")
    private val endPoint50: String = CipherFacade.decode("")
    private val endPoint51: String = CipherFacade.decode("")
    private val endPoint52: String = CipherFacade.decode("")
    private val endPoint53: String = CipherFacade.decode("")
    private val endPoint54: String = CipherFacade.decode("")
    private val endPoint55: String = CipherFacade.decode("")
    private val endPoint56: String = CipherFacade.decode("")
    private val endPoint57: String = CipherFacade.decode("")
    private val endPoint58: String = CipherFacade.decode("")
    private val endPoint59: String = CipherFacade.decode("")
    private val endPoint60: String = CipherFacade.decode("")
    private val endPoint61: String = CipherFacade.decode("")
    private val endPoint62: String = CipherFacade.decode("")
    private val endPoint63: String = CipherFacade.decode("")
    private val endPoint64: String = CipherFacade.decode("")
    private val endPoint65: String = CipherFacade.decode("")
    private val endPoint66: String = CipherFacade.decode("")
    private val endPoint67: String = CipherFacade.decode("")
    private val endPoint68: String = CipherFacade.decode("")
    private val endPoint69: String = CipherFacade.decode("")
    private val endPoint70: String = CipherFacade.decode("")
    private val endPoint71: String = CipherFacade.decode("")
    private val endPoint72: String = CipherFacade.decode("")
    private val endPoint73: String = CipherFacade.decode("")
    private val endPoint74: String = CipherFacade.decode("")
    private val endPoint75: String = CipherFacade.decode("")
    private val endPoint76: String = CipherFacade.decode("")
    private val endPoint77: String = CipherFacade.decode("")
    private val endPoint78: String = CipherFacade.decode("")
    private val endPoint79: String = CipherFacade.decode("")
    private val endPoint80: String = CipherFacade.decode("")
    private val endPoint81: String = CipherFacade.decode("")
    private val endPoint82: String = CipherFacade.decode("")
    private val endPoint83: String = CipherFacade.decode("")
    private val endPoint84: String = CipherFacade.decode("")
    private val endPoint85: String = CipherFacade.decode("")
    private val endPoint86: String = CipherFacade.decode("")
    private val endPoint87: String = CipherFacade.decode("")
    private val endPoint88: String = CipherFacade.decode("")
    private val endPoint89: String = CipherFacade.decode("")
    private val endPoint90: String = CipherFacade.decode("")
    private val endPoint91: String = CipherFacade.decode("")
    private val endPoint92: String = CipherFacade.decode("")
    private val endPoint93: String = CipherFacade.decode("")
    private val endPoint94: String = CipherFacade.decode("")
    private val endPoint95: String = CipherFacade.decode("")
    private val endPoint96: String = CipherFacade.decode("")
    private val endPoint97: String = CipherFacade.decode("")
    private val endPoint98: String = CipherFacade.decode("")
    private val endPoint99: String = CipherFacade.decode("")
    private val endPoint100: String = CipherFacade.decode("")
    private val endPoint101: String = CipherFacade.decode("")

    /**
     * Sends a request to the full URL of [path]; a missing [params] is sent as an empty object.
     */
    private fun requestPath(
        path: String,
        params: JSONObject? = null,
        callback: NetRequest.RedPackageCallback,
        send: Boolean = true
    ) {
        // url() receives buildFullUrl(path) and setParams is chained on what url() returns, while
        // setCallback is called on the builder itself inside apply. The elvis step means an
        // explicit null and an omitted params both send a new empty JSONObject.
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(path)).setParams(params ?: JSONObject())
            setCallback(callback)
        }
        // send defaults to true and no caller in this class overrides it, so every request routed
        // through here is sent with true.
        sendRequest(builder, send)
    }

    /**
     * Uses the two-part buildUrl form: its first argument is a separate string from
     * CipherFacade.decode, decoded again on every call, and endPoint76 is the path. The caller's
     * params object is handed to the builder as given.
     */
    fun request01(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildUrl(CipherFacade.decode(""), endPoint76)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Same two-part URL form as request01, with endPoint28 as the path and the caller's params as
     * the body.
     */
    fun request02(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildUrl(CipherFacade.decode(""), endPoint28)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Single-path form through buildFullUrl, which builds the same request that requestPath would
     * build for a non-null body.
     */
    fun request03(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint65)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Takes no body from the caller; a new empty JSONObject is created on each call, so no two
     * requests share one params instance.
     */
    fun request04(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint32)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request05(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint64)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Delegates to requestPath, which produces the same builder setup as the inline methods such
     * as request07 and sends with true.
     */
    fun request06(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint68, params, callback)
    }

    fun request07(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint18)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Passes null on purpose; requestPath replaces it with an empty JSONObject before it reaches
     * the builder.
     */
    fun request08(callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint73, null, callback)
    }

    fun request09(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint46)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Two-part buildUrl form with endPoint90 as the path and the caller's params unchanged.
     */
    fun request10(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildUrl(CipherFacade.decode(""), endPoint90)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request11(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint82)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request12(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint54, params, callback)
    }

    /**
     * Two-part URL with an empty body. The first buildUrl argument is decoded anew for every call,
     * unlike the endPoint fields, which are decoded once.
     */
    fun request13(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildUrl(CipherFacade.decode(""), endPoint79)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request14(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint59)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request15(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint61)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request16(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint71, params, callback)
    }

    fun request17(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint62)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request18(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint85, params, callback)
    }

    /**
     * Omits params by naming callback, so requestPath's default null applies and an empty body is
     * sent, the same effect as the explicit null in request08.
     */
    fun request19(callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint101, callback = callback)
    }

    fun request20(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint49, params, callback)
    }

    fun request21(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint57)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request22(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint86, params, callback)
    }

    fun request23(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint20)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request24(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint94, params, callback)
    }

    fun request25(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint44, params, callback)
    }

    fun request26(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint07)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request27(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint96)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request28(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint48, params, callback)
    }

    fun request29(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint04)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Two-part buildUrl form with endPoint92 and an empty body built fresh on each call.
     */
    fun request30(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildUrl(CipherFacade.decode(""), endPoint92)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request31(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint70, params, callback)
    }

    fun request32(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint42, params, callback)
    }

    /**
     * Two-part buildUrl form with endPoint87 as the path; the caller's params are passed through
     * without changes.
     */
    fun request33(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildUrl(CipherFacade.decode(""), endPoint87)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Explicit null body, which requestPath turns into an empty JSONObject.
     */
    fun request34(callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint06, null, callback)
    }

    /**
     * Reads endPoint16, the one var field; the request uses whatever value it holds at the moment
     * of the call.
     */
    fun request35(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint16)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request36(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint23)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request37(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint36)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Like request19, this relies on the default null params, so an empty object is sent to
     * endPoint100.
     */
    fun request38(callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint100, callback = callback)
    }

    fun request39(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint51)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request40(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint43, params, callback)
    }

    fun request41(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint83, params, callback)
    }

    fun request42(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint33)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request43(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint98, params, callback)
    }

    /**
     * The local params is a new empty JSONObject, so this sends the same kind of body as the
     * methods that pass JSONObject() inline.
     */
    fun request44(callback: NetRequest.RedPackageCallback) {
        val params = JSONObject()
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint01)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request45(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint21)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request46(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint38)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * request47 and request66 both send the caller's params to endPoint11 and build identical
     * requests, so a change to endPoint11 affects both.
     */
    fun request47(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint11)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Builds the body itself: one entry whose key comes from CipherFacade.decode and whose value
     * is value. Because value has a default and comes before callback, a caller must name callback
     * to use that default. For example, request48(callback = cb) sends 0, while request48(7, cb)
     * sends 7.
     */
    fun request48(value: Int = 0, callback: NetRequest.RedPackageCallback) {
        val params = JSONObject()
        // The JSONObject is new on every call, so after this put the body holds exactly one entry.
        params.put(CipherFacade.decode(""), value)
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint03)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Two-part buildUrl form with endPoint97; nothing is added to the caller's params.
     */
    fun request49(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildUrl(CipherFacade.decode(""), endPoint97)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request50(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint55)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Two-part buildUrl form with endPoint78 as the path.
     */
    fun request51(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildUrl(CipherFacade.decode(""), endPoint78)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request52(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint19)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Delegates to requestPath with endPoint52; a non-null params reaches the builder as given.
     */
    fun request53(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint52, params, callback)
    }

    fun request54(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint99, params, callback)
    }

    fun request55(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint67)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request56(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint66)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request57(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            // Two-part buildUrl form with endPoint74 as the path and the caller's params.
            url(buildUrl(CipherFacade.decode(""), endPoint74)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request58(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            // Two-part buildUrl form with endPoint88 as the path and the caller's params.
            url(buildUrl(CipherFacade.decode(""), endPoint88)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request59(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint56)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request60(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint40)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request61(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint80)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request62(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint37)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Empty body built inline; endPoint30 goes through buildFullUrl.
     */
    fun request63(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint30)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request64(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint31)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Same pattern as request44: a local empty JSONObject is the whole body.
     */
    fun request65(callback: NetRequest.RedPackageCallback) {
        val params = JSONObject()
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint09)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Builds the same request as request47, to endPoint11 with the caller's params.
     */
    fun request66(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint11)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request67(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint29)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request68(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint60)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request69(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            // Two-part buildUrl form with endPoint89 as the path.
            url(buildUrl(CipherFacade.decode(""), endPoint89)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request70(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint08)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request71(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint12)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Delegates to requestPath with endPoint69 and the caller's params.
     */
    fun request72(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint69, params, callback)
    }

    fun request73(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint50)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request74(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint14)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request75(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint63)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request76(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint15)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Explicit null body, turned into an empty JSONObject by requestPath.
     */
    fun request77(callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint72, null, callback)
    }

    /**
     * Two-part buildUrl form with endPoint93 and an empty body.
     */
    fun request78(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildUrl(CipherFacade.decode(""), endPoint93)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * request79 and request102 both send an empty body to endPoint17 and build identical requests.
     */
    fun request79(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint17)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request80(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint10)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request81(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint34)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * The only method in the class that passes false as the second argument of sendRequest. Every
     * other method, direct or through requestPath, passes true. Routing this call through
     * requestPath without naming send would change that argument to true.
     */
    fun request82(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildUrl(CipherFacade.decode(""), endPoint41)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, false)
    }

    /**
     * Explicit null body, turned into an empty JSONObject by requestPath.
     */
    fun request83(callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint53, null, callback)
    }

    fun request84(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint35)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request85(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint95, params, callback)
    }

    fun request86(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint05)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request87(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint84, params, callback)
    }

    fun request88(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint58)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request89(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint24)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request90(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint13)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Same body shape as request48, one Int entry with a default of 0, but sent to endPoint02, and
     * its key comes from its own CipherFacade.decode call. To send 0, a caller writes
     * request91(callback = cb).
     */
    fun request91(value: Int = 0, callback: NetRequest.RedPackageCallback) {
        val params = JSONObject()
        params.put(CipherFacade.decode(""), value)
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint02)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request92(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint81)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Two-part buildUrl form with endPoint91 as the path and the caller's params.
     */
    fun request93(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildUrl(CipherFacade.decode(""), endPoint91)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request94(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint39)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    fun request95(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint47, params, callback)
    }

    /**
     * The only method whose path comes from the caller. That string goes straight to buildFullUrl,
     * so it needs the same form as the endPoint fields that the other methods pass there.
     */
    fun request96(params: JSONObject, path: String, callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(path)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * The branch is evaluated on every call, so a change in the switch state applies to the next
     * request without building a new object. If isSwitchOn() returns true the path is endPoint75,
     * otherwise endPoint27, and either one goes through the two-part buildUrl form.
     */
    fun request97(params: JSONObject, callback: NetRequest.RedPackageCallback) {
        // The path depends on the switch state held by AppManager.
        val path = if (AppManager.isSwitchOn()) endPoint75 else endPoint27
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildUrl(CipherFacade.decode(""), path)).setParams(params)
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Explicit null body for endPoint45, turned into an empty JSONObject by requestPath.
     */
    fun request98(callback: NetRequest.RedPackageCallback) {
        requestPath(endPoint45, null, callback)
    }

    fun request99(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint22)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * request42 and request100 build identical requests to endPoint33 with an empty body.
     */
    fun request100(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint33)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Two-part buildUrl form with endPoint77 and an empty body.
     */
    fun request101(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildUrl(CipherFacade.decode(""), endPoint77)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }

    /**
     * Builds the same request as request79: endPoint17 with a new empty body.
     */
    fun request102(callback: NetRequest.RedPackageCallback) {
        val builder = NetRequest.NetRequestBuilder().apply {
            url(buildFullUrl(endPoint17)).setParams(JSONObject())
            setCallback(callback)
        }
        sendRequest(builder, true)
    }
}
