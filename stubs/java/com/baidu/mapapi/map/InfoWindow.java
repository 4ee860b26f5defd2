// Stand-in for the Baidu Map SDK: a pop-up over the map (the app only declares a field of this type).
package com.baidu.mapapi.map;

public class InfoWindow {
}
