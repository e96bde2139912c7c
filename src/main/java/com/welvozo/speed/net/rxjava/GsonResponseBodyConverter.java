/*
 * Retrofit converter that reads the response body as text and parses it once into BaseBean to
 * check its status. It then either throws ApiException or parses the same text again into the
 * requested type.
 */
package com.welvozo.speed.net.rxjava;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.welvozo.speed.net.entity.BaseBean;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;
    private Context context;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so the text is kept in a local and both parses reuse it.
        String response = value.string();
        Log.d("===服务器返回数据===", "response>>" + response);
        BaseBean httpResult = gson.fromJson(response, BaseBean.class);
        Log.i("=====Msg=======", httpResult.getMsg());
        // Only statuses 200, 777 and 100 pass. For example, 500 throws here before the second
        // parse, and the Observable ends in an error carrying the server's msg.
        if (httpResult.getStatus() != 200 &&
                httpResult.getStatus() != 777 &&
                httpResult.getStatus() != 100) {
            Log.i("======错误代码======", httpResult.getStatus() + "===" + String.valueOf(httpResult.getData()));
            //返回的是错误状态码就抛出ApiException异常，让下游的 onError(Throwable e) 去处理
            throw new ApiException(httpResult);
        }
        return gson.fromJson(response, type);
    }
}
