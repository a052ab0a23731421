/*
 * Parcelable grouping of a permission title, its description and a list of permission strings, so
 * a set of related permissions can travel in an Android Parcel, for example inside an Intent or
 * Bundle. writeToParcel and the Parcel constructor must stay in step, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.lorvono.master.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PermissionItem implements Parcelable {
    private String permissionTitle;
    private String permissionDescription;
    private List<String> permissionList;


    public PermissionItem() {
    }

    public PermissionItem(String permissionTitle, String permissionDescription, List<String> permissionList) {
        this.permissionTitle = permissionTitle;
        this.permissionDescription = permissionDescription;
        this.permissionList = permissionList;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (title, description, list);
     * changing one order without the other shifts every value.
     */
    protected PermissionItem(Parcel in) {
        permissionTitle = in.readString();
        permissionDescription = in.readString();
        // A null list written by writeStringList comes back as null here, not as an empty list.
        permissionList = in.createStringArrayList();
    }

    public static final Creator<PermissionItem> CREATOR = new Creator<PermissionItem>() {
        @Override
        public PermissionItem createFromParcel(Parcel in) {
            return new PermissionItem(in);
        }

        @Override
        public PermissionItem[] newArray(int size) {
            return new PermissionItem[size];
        }
    };

    public String getPermissionDescription() {
        return permissionDescription;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }

    public String getPermissionTitle() {
        return permissionTitle;
    }

    public void setPermissionDescription(String permissionDescription) {
        this.permissionDescription = permissionDescription;
    }

    public void setPermissionList(List<String> permissionList) {
        this.permissionList = permissionList;
    }

    public void setPermissionTitle(String permissionTitle) {
        this.permissionTitle = permissionTitle;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(permissionTitle);
        dest.writeString(permissionDescription);
        dest.writeStringList(permissionList);
    }
}
