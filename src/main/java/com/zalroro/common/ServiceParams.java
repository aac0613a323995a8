/*
 * A lazily created holder for one request's fields (URL, client, entity, content type) and its
 * results (success flag, response bytes, callback). Every caller of getInstance shares the same
 * mutable fields.
 */
package com.zalroro.common;

import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.HttpEntity;

public class ServiceParams
{
	public boolean		 isSuccess;// 标识操作是否成功
	public IAPIFinishCallBack callBack;
	public byte[] response;
	public String url;
	public AsyncHttpClient httpClient;
	public HttpEntity httpEntity;
	public String contentType;
	public long millisSeconds;
	
	private static volatile ServiceParams instance;
	private static final Object syncObj = new Object();

	private ServiceParams()
	{
	}

	public static ServiceParams getInstance()
	{
		// Double-checked locking: volatile on instance lets the unlocked first check see only a
		// fully built object.
		if (instance == null)
		{
			synchronized (syncObj)
			{
				if (instance == null)
				{
					instance = new ServiceParams();
				}
			}
		}
		return instance;
	}
}
