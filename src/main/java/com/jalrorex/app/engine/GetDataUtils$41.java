package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIUserMessage;

class GetDataUtils$41 extends BaseEngine {
    GetDataUtils$41(Context engineContext, boolean flag, Context context,
                    Handler handler) {
        super(engineContext, flag);
        this.context = context;
        this.handler = handler;

    }

    private final Context context;
    private final Handler handler;

    /**
     * The raw JSON, not the parsed Data, goes to the handler under 401. Parsing only supplies
     * Status and ErrorCode. Empty content gives null data, and nothing is sent.
     */
    public void finishCallBack(String content) {
        try {
            ResultData<UIUserMessage[]> data = (ResultData) new Gson()
                    .fromJson(content,
                            new GetDataUtils$41$1().getType());
            GetDataUtils.sendMessage(context, handler, 401,
                    data.Status, data.ErrorCode, content);
        } catch (Exception e) {
        }
    }
}
