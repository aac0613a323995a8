/*
 * Message record made Parcelable so it can travel in Intents and Bundles. writeToParcel writes the
 * eight fields in a fixed order and CREATOR reads them back in that same order.
 */
package com.jalrorex.app.content;

import android.os.Parcel;
import android.os.Parcelable;

public class MyMsgEntity implements Parcelable {
	/**
	 * Reads are positional, so the order here must match writeToParcel exactly; swapping two reads
	 * silently shifts every later value into the wrong field.
	 */
	public static final Creator<MyMsgEntity> CREATOR = new Creator<MyMsgEntity>() {
		@Override
		public MyMsgEntity createFromParcel(Parcel source) {
			MyMsgEntity msg = new MyMsgEntity();
			msg.id = source.readInt();
			msg.type = source.readInt();
			msg.title = source.readString();
			msg.content = source.readString();
			msg.messageURL = source.readString();
			msg.createdTime = source.readString();
			msg.shortTitle = source.readString();
			msg.target = source.readInt();
			return msg;
		}

		@Override
		public MyMsgEntity[] newArray(int size) {
			return new MyMsgEntity[size];
		}
	};
	public int id;
	public int type;
	public String title;
	public String content;
	public String messageURL;
	public String createdTime;
	public String shortTitle;
	public int target;

	@Override
	public int describeContents() {
		// Zero means the parcel contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Any new field must be written here and read in CREATOR at the same position.
		parcel.writeInt(id);
		parcel.writeInt(type);
		parcel.writeString(title);
		parcel.writeString(content);
		parcel.writeString(messageURL);
		parcel.writeString(createdTime);
		parcel.writeString(shortTitle);
		parcel.writeInt(target);
	}
}
