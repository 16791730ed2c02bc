/*
 * Holds a route as a start point, an end point and a list of via points, and passes it between
 * Android components as a Parcelable. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them: start, end, then the typed list. The two methods must change
 * together, or values land in the wrong fields. The no-argument constructor leaves every field
 * null until the setters fill it.
 */
package com.tt.travel_and_driver.carpool.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class NavRouleBean implements Parcelable {
    private LatLonPoint mapStartPoint;
    private LatLonPoint mapEndPoint;
    private List<LatLonPoint> passedByPoints;

    /**
     * Android finds CREATOR by its name when it rebuilds instances from a Parcel. It hands each
     * one to the Parcel constructor.
     */
    public static final Creator<NavRouleBean> CREATOR = new Creator<NavRouleBean>() {
        @Override
        public NavRouleBean createFromParcel(Parcel in) {
            return new NavRouleBean(in);
        }

        @Override
        public NavRouleBean[] newArray(int size) {
            return new NavRouleBean[size];
        }
    };

    public NavRouleBean(Parcel in) {
        mapStartPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        mapEndPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        // A list written as null by writeTypedList comes back as null here, not as an empty list.
        passedByPoints = in.createTypedArrayList(LatLonPoint.CREATOR);
    }

    public NavRouleBean() {

    }

    public LatLonPoint getMapStartPoint() {
        return mapStartPoint;
    }

    public void setMapStartPoint(LatLonPoint mapStartPoint) {
        this.mapStartPoint = mapStartPoint;
    }

    public LatLonPoint getMapEndPoint() {
        return mapEndPoint;
    }

    public void setMapEndPoint(LatLonPoint mapEndPoint) {
        this.mapEndPoint = mapEndPoint;
    }

    public List<LatLonPoint> getPassedByPoints() {
        return passedByPoints;
    }

    public void setPassedByPoints(List<LatLonPoint> passedByPoints) {
        this.passedByPoints = passedByPoints;
    }

    @Override
    public String toString() {
        return "NavRouleBean{" +
                "mapStartPoint=" + mapStartPoint +
                ", mapEndPoint=" + mapEndPoint +
                ", passedByPoints=" + passedByPoints +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each point together with its class, so a null start or end point
        // is written and read back as null.
        dest.writeParcelable(mapStartPoint, flags);
        dest.writeParcelable(mapEndPoint, flags);
        dest.writeTypedList(passedByPoints);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }
}
