/*
 * Record made Parcelable so it can be passed between Android components. CREATOR rebuilds it by
 * reading the six fields in the order writeToParcel wrote them.
 */
package com.jalrorex.app.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 描述： 我的领取
 * 
 */
public class ReveiveEntity implements Parcelable {

	/**
	 * Reading is positional: two ints, then four strings. Reordering either side makes strings
	 * land in the wrong fields.
	 */
	public static final Creator<ReveiveEntity> CREATOR = new Creator<ReveiveEntity>() {
		@Override
		public ReveiveEntity createFromParcel(Parcel source) {
			ReveiveEntity msg = new ReveiveEntity();
			msg.id = source.readInt();
			msg.storeId = source.readInt();
			msg.name = source.readString();
			msg.imgUrl = source.readString();
			msg.storeName = source.readString();
            msg.sort = source.readString();
			return msg;
		}

		@Override
		public ReveiveEntity[] newArray(int size) {
			return new ReveiveEntity[size];
		}
	};
	public int id;
	public int storeId;
	public String name;
	public String imgUrl;
	public String storeName;
    public String sort;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(id);
		parcel.writeInt(storeId);
		parcel.writeString(name);
		parcel.writeString(imgUrl);
		parcel.writeString(storeName);
        // sort is written last, so its read must also stay last in CREATOR.
        parcel.writeString(sort);
	}

}
