/*
 * A parameter object for map requests: a point, search settings and callbacks. Three kinds of
 * request have factories: showing the map, fetching markers and requesting a location. Each
 * factory fills exactly one of the three callback fields and leaves the other two null. Each also
 * sets radius, count and distance to 0 and type to an empty string. Latitude and longitude are 0
 * unless the overload that takes them is used. All fields also have plain getters and setters.
 */
package com.talnora.tc.entity;

import com.talnora.sdk.entrance.entity.EfunBaseEntity;
import com.talnora.tc.callback.EfunFetchMarkerCallback;
import com.talnora.tc.callback.EfunLocationRequestCallback;
import com.talnora.tc.callback.EfunMapCallback;

public class EfunMapEntity extends EfunBaseEntity {
	private static final long serialVersionUID = 1L;
	private double longitude;
	private double latitude;
	private int radius;
	private String userId;
	private int count;
	private int distance;
	private String type;

	/**
	 * Only one callback is set per factory, so code reading the entity should expect null in the
	 * other two.
	 */
	private EfunMapCallback mapCallback;
	private EfunFetchMarkerCallback markerCallback;
	private EfunLocationRequestCallback locationRequestCallback;

	public static EfunMapEntity getShowMapEntity(EfunMapCallback mapCallback) {
		// With no coordinates given, the point stays at latitude 0, longitude 0.
		return new EfunMapEntity(0, 0, 0, 0, 0, "", mapCallback, null, null);
	}

	/**
	 * Parameters are latitude then longitude, the reverse of the field order above; mixing them up
	 * swaps the point with no error.
	 */
	public static EfunMapEntity getShowMapEntity(double latitude,
			double longitude, EfunMapCallback mapCallback) {
		return new EfunMapEntity(latitude, longitude, 0, 0, 0, "", mapCallback,
				null, null);
	}

	public static EfunMapEntity getFetchMapMarkersEntity(
			EfunFetchMarkerCallback markerCallback) {
		return new EfunMapEntity(0, 0, 0, 0, 0, "", null, markerCallback, null);
	}

	public static EfunMapEntity getFetchMapMarkersEntity(double latitude,
			double longitude, EfunFetchMarkerCallback markerCallback) {
		return new EfunMapEntity(latitude, longitude, 0, 0, 0, "", null,
				markerCallback, null);
	}

	public static EfunMapEntity getLocationRequestEntity(
			EfunLocationRequestCallback locationRequestCallback) {
		return new EfunMapEntity(0, 0, 0, 0, 0, "", null, null,
				locationRequestCallback);
	}

	/**
	 * The public constructor takes latitude before longitude, while the fields are declared
	 * longitude first. userId is not a parameter, so it stays null until setUserId is called.
	 */
	public EfunMapEntity(double latitude, double longitude, int radius,
			int count, int distance, String type, EfunMapCallback mapCallback,
			EfunFetchMarkerCallback markerCallback,
			EfunLocationRequestCallback locationRequestCallback) {
		// The base entity is given null here, so any state it keeps from that argument starts
		// empty.
		super(null);
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.count = count;
		this.distance = distance;
		this.type = type;
		this.mapCallback = mapCallback;
		this.markerCallback = markerCallback;
		this.locationRequestCallback = locationRequestCallback;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	/**
	 * Both overrides read and write this class's own userId field, not anything held by the base
	 * entity.
	 */
	@Override
	public String getUserId() {
		return userId;
	}

	@Override
	public void setUserId(String mUserId) {
		userId = mUserId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public EfunMapCallback getMapCallback() {
		return mapCallback;
	}

	public void setMapCallback(EfunMapCallback mapCallback) {
		this.mapCallback = mapCallback;
	}

	public EfunFetchMarkerCallback getMarkerCallback() {
		return markerCallback;
	}

	public void setMarkerCallback(EfunFetchMarkerCallback markerCallback) {
		this.markerCallback = markerCallback;
	}

	public EfunLocationRequestCallback getLocationRequestCallback() {
		return locationRequestCallback;
	}

	public void setLocationRequestCallback(
			EfunLocationRequestCallback locationRequestCallback) {
		this.locationRequestCallback = locationRequestCallback;
	}
}
