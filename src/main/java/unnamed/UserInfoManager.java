/*
 * Keeps the current user's profile in memory for a UserService, getting it from the server through
 * UserApi or from a device-tagged entry in a key-value store, and hands it to waiting listeners.
 * loadUser is the main entry: it answers at once when a profile is held, queues listeners while a
 * fetch is pending, takes a cache under 30 minutes old outside debug mode, and otherwise fetches.
 * applyUserInfo and onUserInfoError end each fetch and clear the one-shot listener lists. Login
 * responses go through handleLoginResponse or saveLoginResponse, which parse, cache and record
 * ctime. The bind flags, ctime and lastSyncTime mirror the held profile and the store.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserInfoManager implements UserService {

    private final UserApi userApi;
    /**
     * Restored from the store in the constructor and replaced only by non-zero values through
     * setCtime; getLastSyncTime falls back to it.
     */
    private long ctime;
    /**
     * Changed only by non-zero values through setLastSyncTime; zero means unset, so
     * getLastSyncTime returns ctime instead.
     */
    private long lastSyncTime;
    /**
     * Null until a fetch, a cache load or a login sets it; loadUser's fast path, uploadData and
     * queryUserInfo all test it.
     */
    private UserInfo userInfo;
    /**
     * Set when loadUser answers from a fresh cache; refreshUserInfo clears it and refetches once.
     */
    private boolean loadedFromCache = false;
    /**
     * True after a failed fetch with no usable cache, so addUserInfoCallback fails new callers at
     * once; loadUser resets it before each network fetch.
     */
    private boolean loadFailed = false;
    /**
     * One-shot listeners of the pending loadUser; a non-empty list here or in errorCallbacks marks
     * a fetch in flight. Copy-on-write lists let listeners be added while another thread iterates.
     */
    private final List<Callbacks.JsonCallback<UserInfo>> successCallbacks;
    private final List<Callbacks.ErrorListener> errorCallbacks;
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    /**
     * Long-lived listeners: unlike the two lists above they are never cleared, so each one is told
     * on every later applyUserInfo or fetch failure.
     */
    private List<ResultCallback7<UserInfo>> userInfoCallbacks;
    private String userId;

    private static final String storeName = CipherFacade.keyedTransform("");
    private static final String ctimeKey = CipherFacade.keyedTransform("");
    private static final String lastSyncTimeKey = CipherFacade.keyedTransform("");
    private static final String userInfoKey = CipherFacade.keyedTransform("");
    private static final String lastLoginTimeKey = CipherFacade.keyedTransform("");

    /** As ServiceLocator makes the registered UserService. */
    public UserInfoManager() {
        this(SdkCore.getApp());
    }

    public UserInfoManager(Context context) {
        // The listener lists must exist before any loadUser call; the stored longs are read here,
        // a missing key reading as zero, so getLastSyncTime works before any fetch.
        userApi = new UserApi(context);
        successCallbacks = new CopyOnWriteArrayList<>();
        errorCallbacks = new CopyOnWriteArrayList<>();
        // Restore the stored ctime and last sync time
        MMKV store = KeyValueStore.getStore(CipherFacade.keyedTransform(""));
        ctime = store.decodeLong(CipherFacade.keyedTransform(""));
        lastSyncTime = store.decodeLong(CipherFacade.keyedTransform(""));
        userInfoCallbacks = new CopyOnWriteArrayList<>();
    }

    private void parseAndSaveUserInfo(JSONObject response) {
        // Success path of loadUser's fetch: applying with saving also syncs server time, records
        // ctime and rewrites the cache.
        UserInfo info = JSON.parseObject(response.toString(), UserInfo.class);
        applyUserInfo(info, false);
    }

    private void saveLoginResponse(JSONObject response) {
        AdLogger.logDebug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + response);
        // Same parse, cache and ctime steps as handleLoginResponse but with no listener;
        // bindWeixinFlag can only become true here, and pending loadUser listeners are not told.
        userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        cacheUserInfo(userInfo);
        setCtime(userInfo.getCtime());
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
    }

    /**
     * Replaces the user info in memory without writing it to the cache.
     */
    private void restoreUserInfo(JSONObject response) {
        UserInfo info = JSON.parseObject(response.toString(), UserInfo.class);
        // Unlike applyUserInfo it tells no listener and touches no session state; a null parse
        // keeps the old profile.
        if (info != null) {
            userInfo = info;
            bindWeixinFlag = info.isBindWeixinFlag();
            bindAliFlag = userInfo.isBindAliFlag();
            ServerTimeSync.syncTime(userInfo.getCurrentTimeStamp());
        }
    }

    /**
     * Loads the cached user info; returns null if there is none, it cannot be parsed
     * or it belongs to another device.
     */
    private UserInfo loadCachedUserInfo() {
        // Any exception, such as malformed JSON, reaches the catch and yields null.
        try {
            String cached = KeyValueStore.getStore(storeName).decodeString(userInfoKey);
            if (TextUtils.isEmpty(cached)) {
                return null;
            }
            UserInfo info = JSON.parseObject(cached, UserInfo.class);
            // An entry with no device id is accepted as well as one tagged with this device's
            // code; its timestamp is replaced with the local clock.
            if (TextUtils.isEmpty(info.getDeviceId()) || info.getDeviceId().equals(SdkCore.getDeviceCode(SdkCore.getApp()))) {
                info.setCurrentTimeStamp(System.currentTimeMillis());
            } else {
                return null;
            }
            return info;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Falls back to the cached user info when the request fails, otherwise notifies the listeners.
     */
    private void onUserInfoError(VolleyError error) {
        // A usable cache turns the failure into a success for the listeners, applied without
        // saving again.
        UserInfo cached = loadCachedUserInfo();
        if (cached != null) {
            applyUserInfo(cached, true);
        } else {
            // Only when no cache exists is the load marked failed, the session set to background
            // and each listener told.
            loadFailed = true;
            SessionManager.getInstance().setForeground(false);
            for (Callbacks.ErrorListener cb : errorCallbacks) {
                if (cb != null) cb.onError(error);
            }
            if (userInfoCallbacks != null) {
                for (ResultCallback7<UserInfo> callback : userInfoCallbacks) {
                    callback.onFail(error.getMessage());
                }
            }
        }
        // Clearing both lists ends the pending request, so the next loadUser starts a fresh fetch.
        successCallbacks.clear();
        errorCallbacks.clear();
    }

    private void setCtime(long ctime) {
        // Zero is ignored, so a response without ctime keeps the stored value.
        if (ctime == 0) return;
        this.ctime = ctime;
        KeyValueStore.getStore(storeName).encode(ctimeKey, this.ctime);
    }

    /**
     * Tags the user info with this device and stores it in the background.
     */
    private void cacheUserInfo(UserInfo userInfo) {
        // The device id is set on the passed object itself, so the held profile carries it too;
        // loadCachedUserInfo later rejects entries tagged by other devices.
        userInfo.setDeviceId(SdkCore.getDeviceCode(SdkCore.getApp()));
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                MMKV store = KeyValueStore.getStore(CipherFacade.keyedTransform(""));
                store.encode(CipherFacade.keyedTransform(""), JSON.toJSONString(userInfo));
                // Stores the write time in milliseconds next to the profile JSON.
                store.encode(CipherFacade.keyedTransform(""), System.currentTimeMillis());
            }
        });
    }

    private void handleLoginResponse(Callbacks.JsonCallback<UserInfo> successListener, JSONObject response) {
        // Login success path from requestLogin: the profile replaces the held one and is cached
        // before the listener gets it; pending loadUser listeners are not notified.
        AdLogger.logDebug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + response);
        userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        cacheUserInfo(userInfo);
        setCtime(userInfo.getCtime());
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
        if (successListener != null) {
            successListener.onSuccess(userInfo);
        }
    }

    /**
     * Stores the user info and notifies the pending listeners.
     */
    private void applyUserInfo(UserInfo info, boolean skipMmkvSave) {
        // Runs for a fetched profile (save) and for a cached one (skip); only the fetched case
        // syncs server time, starts ad preloading, records ctime and rewrites the cache, as the
        // cached entry is already stored.
        userInfo = info;
        if (userInfo != null) {
            SessionManager.getInstance().setForeground(true);
            bindWeixinFlag = userInfo.isBindWeixinFlag();
            bindAliFlag = userInfo.isBindAliFlag();
            if (!skipMmkvSave) {
                ServerTimeSync.syncTime(userInfo.getCurrentTimeStamp());
                AdPreloadManager2.initAsync();
                setCtime(userInfo.getCtime());
                cacheUserInfo(userInfo);
            }
            SessionManager.getInstance().refreshPendingSync();
            for (Callbacks.JsonCallback<UserInfo> cb : successCallbacks) {
                if (cb != null) cb.onSuccess(userInfo);
            }
        }
        // Lists are cleared even when info is null, so a null result drops pending listeners
        // without calling them.
        successCallbacks.clear();
        errorCallbacks.clear();

        // These callbacks are told every time, receiving null when info is null.
        if (userInfoCallbacks != null) {
            for (ResultCallback7<UserInfo> callback : userInfoCallbacks) {
                callback.onSuccess(userInfo);
            }
        }
    }

    public void uploadData(String data, Callbacks.JsonCallback<JSONObject> responseHandler, Callbacks.ErrorListener errorListener) {
        // Without a profile the error listener is called synchronously and no request is sent, so
        // errorListener must not be null here.
        if (userInfo == null) {
            errorListener.onError(new VolleyError(CipherFacade.keyedTransform("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(CipherFacade.keyedTransform(""), data);
        userApi.uploadMap(params, responseHandler, errorListener);
    }

    public void addUserInfoCallback(ResultCallback7<UserInfo> callback) {
        // Answers at once when a profile or a failure is already known; otherwise the callback
        // waits in userInfoCallbacks and stays there for later updates.
        if (userInfo != null) {
            callback.onSuccess(userInfo);
        } else if (loadFailed) {
            callback.onFail(CipherFacade.keyedTransform(""));
        } else if (userInfoCallbacks != null) {
            userInfoCallbacks.add(callback);
        }
    }

    public void loadUser(Callbacks.JsonCallback<UserInfo> successListener, Callbacks.ErrorListener errorListener) {
        if (userInfo != null) {
            if (successListener != null) {
                successListener.onSuccess(userInfo);
            }
            return;
        }
        // A request is already pending: only queue the listeners
        if (!successCallbacks.isEmpty() || !errorCallbacks.isEmpty()) {
            if (successListener != null) successCallbacks.add(successListener);
            if (errorListener != null) errorCallbacks.add(errorListener);
            AdLogger.logDebug(null, CipherFacade.keyedTransform(""));
            return;
        }
        // The first caller's listeners start the pending lists that the branch above tests.
        if (successListener != null) {
            successCallbacks.add(successListener);
        }
        if (errorListener != null) {
            errorCallbacks.add(errorListener);
        }

        // Debug mode always goes to the network.
        if (!SdkCore.isDebugMode()) {
            UserInfo cached = loadCachedUserInfo();
            // Example: a login time stored 20 minutes ago gives a difference of 1,200,000 ms,
            // under 1,800,000, so the cache is used; a missing login time reads as zero and makes
            // the difference far too large.
            long lastLoginTime = KeyValueStore.getStore(storeName).decodeLong(lastLoginTimeKey);
            // Use the cache if it is less than 30 minutes old
            if (cached != null && System.currentTimeMillis() - lastLoginTime < (30 * 60 * 1000L)) {
                AdLogger.logDebug(null, CipherFacade.keyedTransform(""));
                loadedFromCache = true;
                applyUserInfo(cached, true);
                return;
            }
        }
        // Reset before fetching so addUserInfoCallback queues new callers during a retry instead
        // of failing them.
        loadFailed = false;
        userApi.fetchLogs(this::parseAndSaveUserInfo, this::onUserInfoError);
    }

    public void setAliUserId(String aliUserId) {
        // Ignored when no profile is held or the id is empty; only the in-memory profile changes,
        // the cache is not rewritten.
        if (!TextUtils.isEmpty(aliUserId) && userInfo != null) {
            userInfo.setAliUserId(aliUserId);
            userInfo.setBindAliFlag(true);
            bindAliFlag = true;
        }
    }

    /** The SDK account's user id from the server's config (SessionManager). */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getLastSyncTime() {
        // Example: lastSyncTime 0 and ctime 1500 returns 1500.
        if (lastSyncTime > 0) return lastSyncTime;
        return ctime;
    }

    /**
     * Reloads the user info from the server if it was taken from the cache.
     */
    public void refreshUserInfo() {
        // The flag is cleared before the request, so repeated calls send one refetch; on failure
        // the cached profile stays in use.
        if (loadedFromCache) {
            loadedFromCache = false;
            userApi.fetchLogs(this::restoreUserInfo, new Callbacks.ErrorListener() {
                @Override
                public void onError(VolleyError error) {
                    // errors are ignored
                }
            });
        }
    }

    public long getCtime() {
        return ctime;
    }

    public boolean isBindAli() {
        return bindAliFlag;
    }

    public void queryUserInfo(String data, Callbacks.JsonCallback<JSONObject> responseHandler, Callbacks.ErrorListener errorListener) {
        // Same guard as uploadData: errorListener is called synchronously when no profile is held.
        if (userInfo == null) {
            errorListener.onError(new VolleyError(CipherFacade.keyedTransform("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(CipherFacade.keyedTransform(""), data);
        userApi.uploadMap(params, responseHandler, errorListener);
    }

    public void requestLogin(Profile request, Callbacks.JsonCallback<UserInfo> responseHandler, Callbacks.ErrorListener errorListener) {
        // A null request fails without any network call.
        if (request == null) {
            if (errorListener != null) {
                errorListener.onError(new VolleyError(CipherFacade.keyedTransform("")));
            }
            return;
        }
        Profile.Config loginConfig = request.getConfig();
        // A missing config sends empty host and region strings.
        String host2 = loginConfig != null ? loginConfig.getHost2() : "";
        String region = loginConfig != null ? loginConfig.getRegion() : "";

        userApi.reportEvent(region, host2, request.getTitle(), request.getAuthor(), response -> {
            handleLoginResponse(responseHandler, response);
        }, error -> {
            AdLogger.logError(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + error.getMessage());
            if (errorListener != null) {
                errorListener.onError(error);
            }
        });
    }

    public void setLastSyncTime(long lastSyncTime) {
        if (lastSyncTime == 0) return;
        this.lastSyncTime = lastSyncTime;
        KeyValueStore.getStore(storeName).encode(lastSyncTimeKey, this.lastSyncTime);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void syncUserInfo(Callbacks.JsonCallback<UserInfo> successListener, Callbacks.ErrorListener errorListener) {
        // The fetched profile goes only to the listener; the held profile, the cache and the flags
        // stay unchanged.
        userApi.fetchConfig(response -> {
            if (successListener != null) {
                successListener.onSuccess(JSON.parseObject(response.toString(), UserInfo.class));
            }
        }, error -> {
            // Errors are logged only when a listener is present.
            if (errorListener != null) {
                AdLogger.logWarn(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + error.getMessage());
                errorListener.onError(error);
            }
        });
    }

    public void bindAlipay(String openId, String aliUserId, String nickname, String avatarUrl) {
        // Returns without a request when bindWeixinFlag is set; on success saveLoginResponse
        // replaces and caches the profile, and failures are only logged.
        if (bindWeixinFlag) {
            // Already bound
            AdLogger.logDebug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            return;
        }
        userApi.reportEvent(openId, aliUserId, nickname, avatarUrl, response -> {
            saveLoginResponse(response);
        }, error -> {
            AdLogger.logError(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + error.getMessage());
        });
    }

    public boolean isBindWeixin() {
        return bindWeixinFlag;
    }
}
