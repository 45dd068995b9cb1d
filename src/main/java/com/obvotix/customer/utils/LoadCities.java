/*
 * Loads city records from the City.xml asset into a static map grouped by parent id, so callers
 * get all cities under one parent. getCities runs parse on first use while it holds the map's
 * lock. parse clears the map and then fills it from each City element's attributes. A failed parse
 * is only printed, so the map can stay empty, and the next call tries again.
 */
package com.obvotix.customer.utils;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class LoadCities {

    /**
     * The key is the parent_id attribute. Each value lists one map per City, with the keys PID,
     * ID, CityName and ZipCode.
     */
    public static final HashMap<String, List<HashMap<String, String>>> cities = new HashMap<String, List<HashMap<String, String>>>();

    public static void parse(InputStream is) throws Exception {
        // Clearing first means a repeated parse replaces the map's contents instead of adding to
        // them.
        cities.clear();
        XmlPullParser xpp = Xml.newPullParser();
        xpp.setInput(is, "UTF-8");
        int eventType = xpp.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    // A fresh map is made for every start tag, but only City tags fill it and
                    // store it.
                    HashMap<String, String> attr = new HashMap<String, String>();
                    if (xpp.getName().equals("City")) {
                        // Attributes are looked up in the element's own namespace; a missing
                        // attribute gives null, and null is stored as the value.
                        String nameSpace = xpp.getNamespace();
                        String pid = xpp.getAttributeValue(nameSpace, "parent_id");
                        attr.put("PID", pid);
                        String id = xpp.getAttributeValue(nameSpace, "id");
                        attr.put("ID", id);
                        String CityName = xpp.getAttributeValue(nameSpace, "name");
                        attr.put("CityName", CityName);
                        String ZipCode = xpp.getAttributeValue(nameSpace, "code");
                        attr.put("ZipCode", ZipCode);
                        // Cities with the same parent id go into the same list in document order,
                        // so two cities with parent_id "1" give a list of two.
                        if (cities.containsKey(pid)) {
                            List<HashMap<String, String>> list = cities.get(pid);
                            list.add(attr);
                        } else {
                            List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
                            list.add(attr);
                            cities.put(pid, list);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
            }
            eventType = xpp.next();
        }
    }

    public static List<HashMap<String, String>> getCities(Context context, String key) {
        synchronized (cities) {
            // Only an empty map triggers loading, so after one parse that yields cities the asset
            // is not read again.
            if (cities.isEmpty()) {
                try (InputStream is = context.getAssets().open("City.xml")) {
                    parse(is);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns null when no city has the given key as its parent id.
        return cities.get(key);
    }

}
