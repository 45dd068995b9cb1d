/*
 * Loads district records from the District.xml asset into a static map grouped by parent id.
 * getDistricts runs parse on first use while it holds the map's lock. parse clears the map and
 * then fills it from each District element's attributes. Parse errors are only printed, so an
 * empty map is loaded again on the next call.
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

public class LoadDistricts {

    /**
     * The key is a district's parent_id attribute. Each value lists maps with the keys CID (the
     * same parent id), ID and DistrictName.
     */
    public static final HashMap<String, List<HashMap<String, String>>> districts = new HashMap<String, List<HashMap<String, String>>>();

    public static void parse(InputStream is) throws Exception {
        // Clearing first lets a repeated parse replace the old contents.
        districts.clear();
        XmlPullParser xpp = Xml.newPullParser();
        xpp.setInput(is, "UTF-8");
        int eventType = xpp.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    HashMap<String, String> attr = new HashMap<String, String>();
                    if (xpp.getName().equals("District")) {
                        // Attributes come from the element's namespace, and a missing attribute is
                        // stored as null.
                        String nameSpace = xpp.getNamespace();
                        String pid = xpp.getAttributeValue(nameSpace, "parent_id");
                        attr.put("CID", pid);
                        String id = xpp.getAttributeValue(nameSpace, "id");
                        attr.put("ID", id);
                        String DistrictName = xpp.getAttributeValue(nameSpace, "name");
                        attr.put("DistrictName", DistrictName);
                        // Districts that share a parent id are added to one list in the order they
                        // appear in the file.
                        if (districts.containsKey(pid)) {
                            List<HashMap<String, String>> list = districts.get(pid);
                            list.add(attr);
                        } else {
                            List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
                            list.add(attr);
                            districts.put(pid, list);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
            }
            eventType = xpp.next();
        }
    }

    public static List<HashMap<String, String>> getDistricts(Context context, String key) {
        synchronized (districts) {
            // Once the map holds any district, later calls skip the asset entirely.
            if (districts.isEmpty()) {
                try (InputStream is = context.getAssets().open("District.xml")) {
                    parse(is);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns null when no district lists the key as its parent id.
        return districts.get(key);
    }

}
