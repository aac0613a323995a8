/*
 * Generic reply envelope with status, error code, error description and a typed payload;
 * BaseEngine's fallback JSON uses the same keys.
 */
package com.jalrorex.app.db;

/**
 * server端返回的信息。
 * 
 * Data 对应的数据类型，参见相关的content。
 * 
 */
public class ResponseInfo<T> {
	public String Status;
	public String ErrorCode;
	public String ErrorDescription;
	public T Data;
	
	public ResponseInfo(){
		
	}
	
	public ResponseInfo(String status,String errorCode,String errorDescription,T data){
		Status = status;
		ErrorCode = errorCode;
		ErrorDescription = errorDescription;
		Data = data;
	}
}
