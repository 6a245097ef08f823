/*
 * Stand-in for GeoCoder of Baidu's map SDK (a device service that is not rebuilt here).
 * Three screens keep an unused field of this type, so the class is empty.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
}
