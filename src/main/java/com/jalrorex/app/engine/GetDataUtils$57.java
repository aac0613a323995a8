package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIHotWords;

import java.util.ArrayList;

class GetDataUtils$57 extends BaseEngine {
    GetDataUtils$57(Context context, boolean flag, Handler handler) {
        super(context, flag);
        this.handler = handler;
    }

    private final Handler handler;

    /**
     * Unguarded: empty content or a null Status throws to the caller. Success is Status "0", and
     * Data goes out under 415.
     */
    public void finishCallBack(String content) {
        ResultData<ArrayList<UIHotWords>> rd = (ResultData) new Gson()
                .fromJson(content,
                        new GetDataUtils$57$1().getType());

        GetDataUtils.sendMessage(handler, 415, rd.Status
                .equals("0"), rd.Data);
    }
}
