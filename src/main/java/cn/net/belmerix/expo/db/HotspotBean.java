package cn.net.belmerix.expo.db;

/**
 * A map hotspot; the map listeners only hold it as a type.
 */
public class HotspotBean {
}
