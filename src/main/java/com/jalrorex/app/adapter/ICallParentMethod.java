/*
 * Single callback contract taking an int position and a Bundle of arguments.
 */
package com.jalrorex.app.adapter;

import android.os.Bundle;

public interface ICallParentMethod {

	public abstract void callChangeFragment(int position, Bundle bundle);

}
