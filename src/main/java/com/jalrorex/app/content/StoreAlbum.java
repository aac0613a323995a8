/*
 * Image URL with description, made Parcelable so lists of them can go into an Intent, as
 * OnIvsClickListener does with putParcelableArrayListExtra.
 */
package com.jalrorex.app.content;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreAlbum implements Parcelable {
	/**
	 * Reads description, then imageURL, matching the write order; a null string that was written
	 * reads back as null.
	 */
	public static final Creator<StoreAlbum> CREATOR = new Creator<StoreAlbum>() {
		@Override
		public StoreAlbum createFromParcel(Parcel source) {
			StoreAlbum msg = new StoreAlbum();
			msg.description = source.readString();
			msg.imageURL = source.readString();
			return msg;
		}

		@Override
		public StoreAlbum[] newArray(int size) {
			return new StoreAlbum[size];
		}
	};
	public String description;
	public String imageURL;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		parcel.writeString(description);
		parcel.writeString(imageURL);
	}
}
