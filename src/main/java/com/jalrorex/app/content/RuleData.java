package com.jalrorex.app.content;

/**
 * Array of entries, each holding a name, an integer value and an id.
 */
public class RuleData {
	public VoucherData[] datas;

	public class VoucherData {
		public String eiName;
		public int val;
		public int eiId;
	}
}
