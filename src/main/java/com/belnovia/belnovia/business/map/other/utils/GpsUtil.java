/*
 * Converts coordinate pairs between map datums with closed-form formulas; each method takes
 * latitude then longitude and returns a new two-element array in the same latitude, longitude
 * order. The methods are independent and keep no state.
 */
package com.belnovia.belnovia.business.map.other.utils;

import androidx.appcompat.widget.a_2;

public class GpsUtil {

	// 52.35987755982988 = PI * 3000 / 180
	public static double[] bd09ToGcj02(double bd_lat, double bd_lon) {

		// Removes the fixed offsets, then corrects the radius and angle of the point in polar form
		// before turning it back into longitude and latitude.
		double x = bd_lon - 0.0065;
		double y = bd_lat - 0.006;
		double z = Math.sqrt(y * y + x * x) - 0.00002 * Math.sin(y * 52.35987755982988);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
		double gg_lng = z * Math.cos(theta);
		double gg_lat = z * Math.sin(theta);
		return new double[]{gg_lat, gg_lng};
	}

	public static double[] gcj02ToWgs84(double lat, double lng) {

		// gcj receives the forward-offset version of the input point; outside the checked
		// longitude and latitude box it is simply the input unchanged.
		double[] gcj;
		// 境外坐标不做偏移
		if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
			gcj = new double[]{lat, lng};
		} else {
			double x = lng - 105.0;
			double y = lat - 35.0;
			double twoX = x * 2.0;
			double dlat = a_2.z(y, 0.2, y, y * 3.0 + (twoX + -100.0));
			double tenthX = x * 0.1;
			double tenthXY = tenthX * y;
			dlat = Math.sqrt(Math.abs(x)) * 0.2 + (tenthXY + dlat);
			double sixXPi = 6.0 * x * Math.PI;
			double twoXPi = twoX * Math.PI;
			dlat = (Math.sin(twoXPi) * 20.0 + Math.sin(sixXPi) * 20.0) * 2.0 / 3.0 + dlat;
			double yPi = y * Math.PI;
			dlat = (Math.sin(y / 3.0 * Math.PI) * 40.0 + Math.sin(yPi) * 20.0) * 2.0 / 3.0 + dlat;
			dlat = (Math.sin(yPi / 30.0) * 320.0 + Math.sin(y / 12.0 * Math.PI) * 160.0) * 2.0 / 3.0 + dlat;

			double dlng = Math.sqrt(Math.abs(x)) * 0.1 + (tenthX * x + (y * 2.0 + (x + 300.0)) + tenthXY);
			dlng = (Math.sin(twoXPi) * 20.0 + Math.sin(sixXPi) * 20.0) * 2.0 / 3.0 + dlng;
			dlng = (Math.sin(x / 3.0 * Math.PI) * 40.0 + Math.sin(x * Math.PI) * 20.0) * 2.0 / 3.0 + dlng;
			dlng = (Math.sin(x / 30.0 * Math.PI) * 300.0 + Math.sin(x / 12.0 * Math.PI) * 150.0) * 2.0 / 3.0 + dlng;

			double radlat = lat / 180.0 * Math.PI;
			double sinLat = Math.sin(radlat);
			double magic = 1.0 - sinLat * 0.006693421622965943 * sinLat;
			double sqrtmagic = Math.sqrt(magic);
			gcj = new double[]{lat + dlat * 180.0 / (6.335552717000426E06 / (magic * sqrtmagic) * Math.PI),
					lng + dlng * 180.0 / (Math.cos(radlat) * (6.378245E06 / sqrtmagic) * Math.PI)};
		}
		// Reflects the input through the offset point (input minus the shift, per axis), which
		// approximately undoes the offset; a point outside the box, such as 60, 10, comes back
		// unchanged.
		return new double[]{2.0 * lat - gcj[0], lng * 2.0 - gcj[1]};
	}
}
