// Part of the stand-in for the AMap search SDK, whose search runs on AMap's servers: the places it
// knows, read from places.txt beside it (one place a line).
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PlaceList {

    public static List<PoiItem> all() {
        List<PoiItem> places = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                PlaceList.class.getResourceAsStream("/com/amap/api/services/places.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.startsWith("#")) {
                    places.add(new PoiItem(line.split("\\|")));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return places;
    }
}
