package com.belletia.aawork.mvp.Entity;

/**
 * user/user-solicitude: followed onebook (陪你读书) courses, in the shape of the professional list.
 */
public class MineSolicitudeInfoOB extends MineSolicitudeInfoJX {
}
