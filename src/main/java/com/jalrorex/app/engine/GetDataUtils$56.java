package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIStoreBranch;

import java.util.ArrayList;

class GetDataUtils$56 extends BaseEngine {
    GetDataUtils$56(Context context, Handler handler) {
        super(context);
        this.handler = handler;

    }

    private final Handler handler;

    /**
     * There is no try block, so empty content or a null Status throws to whoever invoked this
     * callback.
     */
    public void finishCallBack(String content) {
        Log.e("test", "searchlist:" + content);
        ResultData<ArrayList<UIStoreBranch>> rd = (ResultData) new Gson()
                .fromJson(content,
                        new GetDataUtils$56$1().getType());

        // Success means Status equals "0".
        GetDataUtils.sendMessage(this.handler, 414, rd.Status
                .equals("0"), rd.Data);
    }
}
