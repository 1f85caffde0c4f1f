package com.melsaza.http.callback;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The answer to one request, delivered on the main thread by OkHttpManager. mType is the generic
 * argument of the subclass: the reply is parsed into it, or handed over as it is when it is String.
 */
public abstract class ResultCallback<T> {

    public Type mType;

    public ResultCallback() {
        mType = getSuperclassTypeParameter(getClass());
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    /**
     * A failed request: the server's status and message, or -1 for a network or parse failure.
     */
    public abstract void onError(int status, String errorMsg);

    public abstract void onResponse(T response);

    /**
     * The server answered that the session token is missing or no longer valid.
     */
    public abstract void onTokenError();
}
