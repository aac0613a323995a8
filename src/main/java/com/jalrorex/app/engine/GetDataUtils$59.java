package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIMapNear;

import java.util.ArrayList;

class GetDataUtils$59 extends BaseEngine {
    GetDataUtils$59(Context context, Handler handler) {
        super(context);
        this.handler = handler;

    }

    private final Handler handler;

    /**
     * The raw response is logged before parsing, so it is written even when parsing then throws.
     * Exceptions reach the caller. Success is Status "0".
     */
    public void finishCallBack(String content) {
        Log.e("test", "mapcontent:" + content);
        ResultData<ArrayList<UIMapNear>> rd = (ResultData) new Gson()
                .fromJson(content,
                        new GetDataUtils$59$1().getType());

        GetDataUtils.sendMessage(this.handler, 417, rd.Status
                .equals("0"), rd.Data);
    }
}
