/*
 * Plain holder for a server error: three integer codes and a message.
 */
package com.jalrorex.app.db;

/**
 * server端错误返回的错误信息的格式。
 * 
 */
public class ErrorInfo {
	public int Code;
	public int Id;
	public int SubCode;
	public String Message;
}
