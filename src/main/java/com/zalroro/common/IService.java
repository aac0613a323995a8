/*
 * Service contract: process does the work and reports success, and finish acts on the resulting
 * state.
 */
package com.zalroro.common;

public interface IService
{
	/**
	 * 处理完后，进入根据状态再进行一些业务处理
	 */	
	void finish(ServiceParams params);
	
	
	/**
	 * 需要启用线程处理，如有耗时的请分开，另外业务逻辑在UI线程以上，注意不要有UI的操作
	 */
	boolean process(ServiceParams params);

}
