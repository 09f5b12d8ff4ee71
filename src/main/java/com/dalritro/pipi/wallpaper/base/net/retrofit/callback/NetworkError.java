/*
 * An IOException that carries an optional HTTP status code, so request failures can pass through
 * Retrofit's onFailure and LiveData as a single type.
 */
package com.dalritro.pipi.wallpaper.base.net.retrofit.callback;

import androidx.annotation.NonNull;

import java.io.IOException;

import unnamed.CipherFacade;

public class NetworkError extends IOException {

    public NetworkError(@NonNull String message) {
            super(message);
    }

    public NetworkError(@NonNull Throwable cause) {
            super(cause);
    }

    /**
     * Falls back to the CipherFacade.keyedTransform string instead of returning a null or empty
     * message.
     */
    @NonNull
    @Override
    public String getMessage() {
            String message = super.getMessage();
            if (message == null || message.length() == 0) {
                return CipherFacade.keyedTransform("");
            } else {
                return message;
            }
    }

    /**
     * 网络错误产生的状态码
     */
    private int mCode;

    /**
     * Stays 0 unless setCode is called.
     */
    public int getCode() {
            return mCode;
    }

    public void setCode(int code) {
            mCode = code;
    }
}
