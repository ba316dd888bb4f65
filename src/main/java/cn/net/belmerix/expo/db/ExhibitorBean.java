package cn.net.belmerix.expo.db;

/**
 * An exhibitor; the map listeners only hold it as a type.
 */
public class ExhibitorBean {
}
