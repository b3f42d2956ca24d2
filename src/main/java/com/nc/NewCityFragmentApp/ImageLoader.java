package com.nc.NewCityFragmentApp;

/**
 * Held by the gallery screens as an unused field; they load their images through BackgroundConnect2.
 */
public class ImageLoader {
}
