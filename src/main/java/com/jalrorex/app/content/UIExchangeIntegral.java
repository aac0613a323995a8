package com.jalrorex.app.content;

/**
 * Three names, each paired with an integer count.
 */
public class UIExchangeIntegral {
	public String di;
	public String mao;
	public String ben;
	public int diNum;
	public int maoNum;
	public int benNum;
}
