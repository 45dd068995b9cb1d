/*
 * Loads province records from the Province.xml asset into a static map keyed by province id.
 * getProvinces and getData each run parse on first use while they hold the map's lock.
 * getProvinces returns the whole map and getData returns one entry. A failed parse is only printed
 * and leaves the map empty, so it is retried on the next call.
 */
package com.obvotix.customer.utils;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class LoadProvinces {

    /**
     * Each value holds the keys ID and ProvinceName, taken from a Province element's attributes.
     */
    public static final HashMap<String, HashMap<String, String>> province = new HashMap<String, HashMap<String, String>>();

    public static void parse(InputStream is) throws Exception {
        // Clearing first makes each parse replace the map's contents.
        province.clear();
        XmlPullParser xpp = Xml.newPullParser();
        xpp.setInput(is, "UTF-8");
        int eventType = xpp.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    HashMap<String, String> attr = new HashMap<String, String>();
                    if (xpp.getName().equals("Province")) {
                        String nameSpace = xpp.getNamespace();
                        String id = xpp.getAttributeValue(nameSpace, "id");
                        attr.put("ID", id);
                        String ProvinceName = xpp.getAttributeValue(nameSpace, "name");
                        attr.put("ProvinceName", ProvinceName);
                        // A repeated id replaces the earlier record, so the last one in the file
                        // wins.
                        province.put(id, attr);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
            }
            eventType = xpp.next();
        }
    }

    public static HashMap<String, HashMap<String, String>> getProvinces(Context context) {
        synchronized (province) {
            if (province.isEmpty()) {
                try (InputStream is = context.getAssets().open("Province.xml")) {
                    parse(is);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The shared map itself is returned, not a copy, so any change a caller makes is seen by
        // every later caller.
        return province;
    }

    /**
     * The lookup key is the province id attribute, because that is the map's key; the result is
     * null when no province has that id.
     */
    public static HashMap<String, String> getData(String name, Context context) {
        synchronized (province) {
            if (province.isEmpty()) {
                try (InputStream is = context.getAssets().open("Province.xml")) {
                    parse(is);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return province.get(name);
    }

}
