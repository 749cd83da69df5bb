// Part of the stand-in for the AMap search SDK, whose address search runs on AMap's servers; the
// app asks for no geocoding, so this result is never made.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
