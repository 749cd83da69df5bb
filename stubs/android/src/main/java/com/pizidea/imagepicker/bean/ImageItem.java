// Stand-in for the image picker library's item, which is not served: one picked image file.
package com.pizidea.imagepicker.bean;

public class ImageItem {
    public String path;
}
