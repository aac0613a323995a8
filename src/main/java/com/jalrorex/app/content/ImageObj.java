package com.jalrorex.app.content;

/**
 * Carries one image inline as text rather than by URL, for request bodies.
 */
public class ImageObj {
	public String ext;//图片文件扩展名
	public String base64Code;//图片base64编码
}
