package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

/**
 * Empty bean; only fields inherited from BaseBean are parsed, and every other key in the JSON is
 * dropped.
 */
public class MineSolicitudeInfoOB extends BaseBean{
}
