package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIStoreBranch;

import java.util.ArrayList;

class GetDataUtils$58 extends BaseEngine {
    GetDataUtils$58(Context context, Handler handler) {
        super(context);
        this.handler = handler;

    }

    private final Handler handler;

    /**
     * Same parse as GetDataUtils$56 but reported under 416. Empty content or a null Status throws
     * to the caller.
     */
    public void finishCallBack(String content) {
        ResultData<ArrayList<UIStoreBranch>> rd = (ResultData) new Gson()
                .fromJson(content,
                        new GetDataUtils$58$1().getType());

        GetDataUtils.sendMessage(this.handler, 416, rd.Status
                .equals("0"), rd.Data);
    }
}
