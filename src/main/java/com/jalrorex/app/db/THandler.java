/*
 * Handler base holding its target only weakly; subclasses call get(), which returns null once the
 * target has been collected.
 */
package com.jalrorex.app.db;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * 避免内部UI实例内存泄漏的Handler基类，通过弱引用持有目标对象。
 * 
 * <T> 需要加上弱引用的对象
 */
public class THandler<T> extends Handler {
	private WeakReference<T> wrT;

	public THandler(T t) {
		super();
		wrT = new WeakReference<T>(t);
	}

	/**
	 * 获取需要加上弱引用的实例化对象
	 * 
	 * @return T 实例化的T对象，可以为Null
	 */
	protected T get() {
		return wrT != null ? wrT.get() : null;
	}
}
