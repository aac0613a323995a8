package com.jalrorex.app.content;

/**
 * Generic response wrapper: payload of type T plus status and error code and description.
 */
public class ResultData<T> {
	public T Data;
	public String ErrorCode;
	public String ErrorDescription;
	public String Status;
}
