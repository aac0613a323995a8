/*
 * Callback contract that receives raw response bytes and headers, one method for success and one
 * for failure.
 */
package com.zalroro.common;

import org.apache.http.Header;

public interface IAPIFinishCallBack
{
 
	public void onFinishCallBack(byte[] resultRawData,Header[] header);
	public void onFailureCallBack(byte[] resultRawData,Header[] header);

}
