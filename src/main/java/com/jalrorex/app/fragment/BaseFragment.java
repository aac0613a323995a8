/*
 * Base class for fragments that builds its view, wires listeners and runs one-time setup through a
 * shared message handler. In onCreate the host activity becomes the listener if it implements
 * ICallParentMethod. onCreateView inflates getRootLayoutId, then calls findViews and
 * bindListeners. The first onResume posts MSG_START_INIT, and the handler turns that message into
 * a call to init. Every other message goes to switchMessage. Each lifecycle callback logs the
 * concrete class name under the tag "lifetrace".
 */
package com.jalrorex.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.jalrorex.app.adapter.ICallParentMethod;
import com.jalrorex.app.db.THandler;

public abstract class BaseFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * The handler drops every message while get() returns null. Otherwise MSG_START_INIT runs
	 * init, and any other what value is passed to the subclass's switchMessage.
	 */
	protected THandler<Fragment> handler = new THandler<Fragment>(this) {
		public void handleMessage(Message msg) {
			if (get() != null) {
				if (msg.what == MSG_START_INIT) {
					init();
				} else {
					switchMessage(msg);
				}
			}
		};
	};

	protected LayoutInflater inflater;
	protected static final int MSG_START_INIT = 98;
	/**
	 * Page size that subclasses use when they request paged data and when they decide whether
	 * another page may exist.
	 */
	protected final static int pageSize = 10;
	/**
	 * Stays null unless the host activity implements ICallParentMethod, so subclasses must check
	 * it before calling it.
	 */
	protected ICallParentMethod listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.getActivity() instanceof ICallParentMethod) {
			listener = (ICallParentMethod) this.getActivity();
		}
		Logi("lifetrace", "BaseFragment.onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		// The layout is inflated without a parent. The order of the next two calls matters:
		// subclasses attach listeners in bindListeners to the views that findViews stored.
		View v = inflater.inflate(getRootLayoutId(), null);
		findViews(v);
		bindListeners();
		Logi("lifetrace", "BaseFragment.onCreateView");
		return v;
	}

	private void Logi(String tag, String string) {
		Log.i(tag, this.getClass().getName() + ":" + string);
	}

	/**
	 * 类似返回键处理操作
	 */
	public boolean catchBackPressed() {
		// By default the fragment does not consume the back action; subclasses return true to
		// handle it themselves.
		return false;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logi("lifetrace", "BaseFragment.onAttach");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logi("lifetrace", "BaseFragment.onActivityCreated");
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		Logi("lifetrace", "BaseFragment.onViewStateRestored");
	}

	@Override
	public void onStart() {
		super.onStart();
		Logi("lifetrace", "BaseFragment.onStart");
	}

	protected boolean hasLauncher;

	@Override
	public void onResume() {
		super.onResume();
		Logi("lifetrace", "BaseFragment.onResume");
		// hasLauncher limits init to one run per fragment instance, so later resumes skip it. The
		// 1 ms delay puts init on the message queue, so it runs after onResume has returned.
		if (!hasLauncher) {
			hasLauncher = true;
			handler.sendEmptyMessageDelayed(MSG_START_INIT, 1);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Logi("lifetrace", "BaseFragment.onPause");
	}

	@Override
	public void onStop() {
		super.onStop();
		Logi("lifetrace", "BaseFragment.onStop");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logi("lifetrace", "BaseFragment.onDestroyView");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logi("lifetrace", "BaseFragment.onDestroy");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Logi("lifetrace", "BaseFragment.onDetach");
	}

	/* 初始化UI */
	protected abstract int getRootLayoutId();

	/* 绑定视图 */
	protected abstract void findViews(View v);

	/* 绑定监听器 */
	protected abstract void bindListeners();

	/* 初始化逻辑操作 */
	protected abstract void init();

	/* 处理消息 */
	protected abstract void switchMessage(Message msg);

	/**
	 * 获取新消息
	 */
	public abstract void update(int unReadCount, String latestContent);
}
