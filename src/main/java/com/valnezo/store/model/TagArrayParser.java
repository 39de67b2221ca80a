/*
 * Converts a JSON array, element by element, into a Tag array of the same length.
 */
package com.valnezo.store.model;

import com.valnezo.common.json.parser.ArrayParser;

import org.json.JSONArray;
import org.json.JSONObject;

final class TagArrayParser implements ArrayParser {
    @Override
    public Object[] constructArrayFromJSONArray(JSONArray array) {
        return parseArray(array);
    }

    public Tag[] parseArray(JSONArray array) {
        int len =  array.length();
        Tag[] ret = new Tag[len];
        for(int i = 0; i < len; i++){
            // An element that is not an object, or whose Tag construction throws, is printed and
            // its slot stays null, so the result length always equals the input length.
            try {
                JSONObject obj = array.getJSONObject(i);
                if(obj != null){
                    ret[i] = new Tag(obj);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return ret;
    }
}
