/*
 * Holds a boxed readonly code and a boxed user flag and passes them between Android components as
 * a Parcelable.
 */
package com.melsaza.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadOnlyBean implements Parcelable {
   /**
    * Boxed so the field can stay null when unset. writeValue and readValue carry that null through
    * the Parcel, so callers must null-check before unboxing.
    */
   private Integer readonly;

    public Integer getReadonly() {
        return readonly;
    }

    public void setReadonly(Integer readonly) {
        this.readonly = readonly;
    }

    public Boolean getUser() {
        return user;
    }

    public void setUser(Boolean user) {
        this.user = user;
    }

    private Boolean user;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.readonly);
        dest.writeValue(this.user);
    }

    public ReadOnlyBean() {
    }

    protected ReadOnlyBean(Parcel in) {
        // Each readValue result is cast to the type written in that position. Swapping the two
        // writes would make these casts throw ClassCastException for non-null values.
        this.readonly = (Integer) in.readValue(Integer.class.getClassLoader());
        this.user = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReadOnlyBean> CREATOR = new Parcelable.Creator<ReadOnlyBean>() {
        @Override
        public ReadOnlyBean createFromParcel(Parcel source) {
            return new ReadOnlyBean(source);
        }

        @Override
        public ReadOnlyBean[] newArray(int size) {
            return new ReadOnlyBean[size];
        }
    };
}
